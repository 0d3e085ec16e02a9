/*
 * Shows the publish-accompaniment page. initView sizes a status-bar spacer, makes the back image
 * close the page, and hands textEmail clicks to ActionClickListener with ITEM_CLICK_COPY. The base
 * class gets the view-model class and the binding from the overrides here.
 */
package com.galnelio.createmusic.createcenter.activity

import android.view.LayoutInflater
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.createcenter.viewmodel.PublishAccompanyViewModel
import com.galnelio.createmusic.databinding.ActivityPublishAccompanyBinding
import com.galnelio.createmusic.utils.StatusBarUtil

class PublishAccompanyActivity : BaseActivity<ActivityPublishAccompanyBinding, PublishAccompanyViewModel>() {
    companion object {}

    override fun getViewModelClass(): Class<PublishAccompanyViewModel> =
        PublishAccompanyViewModel::class.java
    override fun initView() {
        // The spacer takes the measured status bar height, so the content below starts under the
        // bar.
        binding.viewStatusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        binding.imgBack.setOnClickListener { finish() }
        binding.textEmail.setOnClickListener(ActionClickListener(this, ActionClickListener.ITEM_CLICK_COPY))
    }

    override fun isStatusBarDark(): Boolean {
        return true
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityPublishAccompanyBinding {
        return ActivityPublishAccompanyBinding.inflate(inflater)
    }
}
