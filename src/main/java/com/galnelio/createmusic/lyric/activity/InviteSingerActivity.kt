/*
 * Shows a refreshable list of singers whose data comes from InviteSingerViewModel through
 * BasicListHelper, over a blurred cover background. A tap on an item's child view opens the next
 * step for that singer, carrying the singer's user id and, when present, the lyric id this screen
 * was started with. initObserver uses the lateinit adapter, so initData must run before it.
 */
package com.galnelio.createmusic.lyric.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.databinding.ActivityInviteSingerBinding
import com.galnelio.createmusic.lyric.adapter.InviteSingerAdapter
import com.galnelio.createmusic.lyric.model.InviteSingerModel
import com.galnelio.createmusic.lyric.viewmodel.InviteSingerViewModel
import com.galnelio.createmusic.utils.StatusBarUtil

class InviteSingerActivity : BaseActivity<ActivityInviteSingerBinding, InviteSingerViewModel>() {

    companion object {
        /** Opens the singer list to invite a singer for the lyric lyricId (null: pick a lyric later). */
        @JvmStatic
        fun start(context: Context, lyricId: String?) {
            // A null lyricId is stored as a null extra, so getStringExtra later returns null.
            context.startActivity(Intent(context, InviteSingerActivity::class.java).putExtra("key_lyric_id", lyricId))
        }
    }

    private lateinit var adapter: InviteSingerAdapter

    override fun inflateBinding(inflater: LayoutInflater): ActivityInviteSingerBinding {
        return ActivityInviteSingerBinding.inflate(inflater)
    }

    override fun getViewModelClass(): Class<InviteSingerViewModel> {
        return InviteSingerViewModel::class.java
    }

    override fun isStatusBarDark(): Boolean = true

    override fun initData() {
        // Sizes the spacer view to the status bar height so that the content starts below the
        // status bar.
        mBinding.viewStatusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        adapter = InviteSingerAdapter()
        val recyclerView = mBinding.refreshRecyclerView.recyclerView
        recyclerView.adapter = adapter
        // refreshData starts the first load of the list.
        BasicListHelper(mBinding.refreshRecyclerView, adapter, this, mViewModel).refreshData()
    }

    override fun initViewModel() {
        // 加载背景图，模糊后显示
        mViewModel.coverLiveData.observe(this) {
            // Each cover value the LiveData emits starts a new Glide load with a fresh target.
            Glide.with(this).asBitmap().load(it).into(BlurCoverTarget(this))
        }
    }

    override fun initObserver() {
        // Read once here and captured by the click listener; it is null when the activity was
        // started without the extra.
        val id = intent.getStringExtra("key_lyric_id")
        adapter.setOnItemChildClickListener { _, _, position ->
            inviteSinger(id, adapter.data[position])
        }
    }

    /**
     * With a lyric (opened from a lyric) the singer's invite page opens for it; without one the
     * singer's lyric picker opens first.
     */
    private fun inviteSinger(lyricId: String?, singer: InviteSingerModel) {
        // Both null and "" open the lyric picker. For example, "abc" opens the describe page with
        // key_lyric_id "abc".
        val intent = if (lyricId.isNullOrEmpty()) {
            Intent(this, InviteSingerLyricListActivity::class.java)
        } else {
            Intent(this, InviteSingerDescribeActivity::class.java).putExtra("key_lyric_id", lyricId)
        }
        // The singer's user id is added to whichever intent was built above.
        startActivity(intent.putExtra("key_user_id", singer.userInfo.user.id))
    }
}
