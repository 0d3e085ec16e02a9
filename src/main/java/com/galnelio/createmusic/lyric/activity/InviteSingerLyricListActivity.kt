/*
 * Lists lyrics for inviting a singer and opens InviteSingerDescribeActivity for the lyric whose
 * child view is tapped. The user id from the intent is captured once and forwarded with the chosen
 * lyric's id, while BasicListHelper ties the refresh layout, adapter and view model together and
 * starts the first load.
 */
package com.galnelio.createmusic.lyric.activity

import android.content.Intent
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.databinding.ActivityInviteSingerLyricListBinding
import com.galnelio.createmusic.lyric.adapter.InviteSingerLyricListAdapter
import com.galnelio.createmusic.lyric.viewmodel.InviteSingerLyricListViewModel

class InviteSingerLyricListActivity
    : BaseActivity<ActivityInviteSingerLyricListBinding,InviteSingerLyricListViewModel>() {

    override fun getViewModelClass(): Class<InviteSingerLyricListViewModel> = InviteSingerLyricListViewModel::class.java

    companion object {
        const val DEFAULT_FLAG5 = 0
    }


    override fun initData() {
        val userId = intent.getStringExtra("key_user_id")
        val recyclerView = binding.refreshRecyclerView.recyclerView
        val adapter = InviteSingerLyricListAdapter()
        // The adapter is attached before BasicListHelper is built, so the rows from the first
        // refreshData call have an adapter to land in.
        recyclerView.adapter = adapter
        BasicListHelper(
            binding.refreshRecyclerView,
            adapter,
            this,
            viewModel
        ).refreshData()
        // Only child-view clicks open the next screen; if getItem gives null for the position,
        // nothing is started.
        adapter.setOnItemChildClickListener { _, _, position ->
            adapter.getItem(position)?.let {
                val intent = Intent(this, InviteSingerDescribeActivity::class.java)
                // These keys must match what InviteSingerDescribeActivity reads: key_lyric_id in
                // initObserver and key_user_id in afterCreate. A null userId is forwarded
                // unchanged.
                intent.putExtra("key_lyric_id", it.id)
                intent.putExtra("key_user_id", userId)
                startActivity(intent)
            }
        }
    }

    override fun createViewBinding(inflater: LayoutInflater): ActivityInviteSingerLyricListBinding =
        ActivityInviteSingerLyricListBinding.inflate(inflater)

}
