/*
 * Invite screen. initView sets up the task list, the share button and the copy button. afterCreate
 * observes the view model's userInfo and invitationCode, then sends two requests whose
 * BaseObserver callbacks publish their results into those same LiveData fields. Rendering is done
 * by InviteDataCallback in the observers. The copy button reads the invitationCode value directly.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.createcenter.adapter.InviteAdapter
import com.galnelio.createmusic.createcenter.model.InvitationCodeMainModel
import com.galnelio.createmusic.createcenter.viewmodel.InviteViewModel
import com.galnelio.createmusic.databinding.ActivityInviteBinding
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.utils.AppUtil
import com.galnelio.createmusic.weight.CTMToast

/**
 * Invite screen: the user's header and AI generation count, the invitation code with its
 * illustration, the invite task list (activity/invitationCode/main) and a share button.
 */
class InviteActivity : BaseActivity<ActivityInviteBinding, InviteViewModel>() {

    companion object {
        const val defaultFlag = 0

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, InviteActivity::class.java))
        }

        @JvmStatic
        fun startTab(context: Context) = start(context)
    }

    /**
     * Exposed as a plain field, and it is the recycler view's adapter from initView on.
     */
    @JvmField
    val taskAdapter = InviteAdapter()

    override fun getViewModelClass(): Class<InviteViewModel> = InviteViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater): ActivityInviteBinding = ActivityInviteBinding.inflate(inflater)

    override fun initView() {
        binding.titleBar.setTitle("邀请好友")
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = taskAdapter
        binding.shareButton.setOnClickListener { ActivityActionSupplier(this, 11).invoke() }
        binding.copyText.setOnClickListener {
            (viewModel.invitationCode.value as? InvitationCodeMainModel)?.let {
                if (AppUtil.copyToClipboard(this, it.invitationCode.code)) CTMToast.showStyledToast("已复制")
            }
        }
    }

    /**
     * The casts to LiveData<ApiResponse<Any>> let the generic BaseObserver take both API calls.
     * The casts are not checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun afterCreate() {
        // Observers are attached before the requests start, and each LiveData's latest value is
        // delivered to its observer either way.
        viewModel.userInfo.observe(this, Observer { InviteDataCallback(this, 0).invoke(it) })
        viewModel.invitationCode.observe(this, Observer { InviteDataCallback(this, 1).invoke(it) })
        (CommonUtils.getCurrentUserInfo(ApiUtil.getUserApi()) as LiveData<ApiResponse<Any>>)
            .observe(this, BaseObserver(InviteViewModel.GetUserInfoCallback(viewModel)))
        (ApiUtil.getActivityApi().getInvitationCodeMain() as LiveData<ApiResponse<Any>>)
            .observe(this, BaseObserver(InviteViewModel.GetInvitationCodeMainCallback(viewModel)))
    }
}
