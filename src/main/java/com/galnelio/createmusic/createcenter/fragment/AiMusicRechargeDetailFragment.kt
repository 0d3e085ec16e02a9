/*
 * Shows a list of recharge detail entries in a dialog docked at the bottom of the screen. initView
 * attaches the adapter, passes the list, the adapter, this fragment and the view model to
 * BasicListHelper, and then starts the first load. onStart sizes the dialog window. observeData is
 * empty, so list data reaches the screen only through the helper.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.common.fragment.BaseDialogFragment
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.createcenter.adapter.AiMusicRechargeDetailAdapter
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicRechargeDetailViewModel
import com.galnelio.createmusic.databinding.FragmentAiMusicRechargeDetailBinding
import com.galnelio.createmusic.utils.UiUtil

class AiMusicRechargeDetailFragment : BaseDialogFragment<FragmentAiMusicRechargeDetailBinding, AiMusicRechargeDetailViewModel>() {

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentAiMusicRechargeDetailBinding.inflate(inflater)

    override fun getViewModelClass(): Class<AiMusicRechargeDetailViewModel> {
        return AiMusicRechargeDetailViewModel::class.java
    }

    val adapter = AiMusicRechargeDetailAdapter()

    override fun initView(view: View) {
        super.initView(view)

        viewBinding.recyclerView.recyclerView.adapter = adapter
        val basicListHelper = BasicListHelper(
            viewBinding.recyclerView,
            adapter,
            this,
            viewModel as BaseListViewModel<*>
        )
        basicListHelper.refreshData()
    }
    override fun observeData() {}
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.let {
            val window: Window? = it.window
            val params: WindowManager.LayoutParams? = window?.attributes
            params?.gravity = Gravity.BOTTOM
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            // The window is resized in onStart, once the dialog exists. On a 2400-pixel-tall
            // screen it spans the full width and is 1200 pixels tall.
            params?.height = UiUtil.getScreenHeight(requireContext()) / 2
            window?.attributes = params
            // A transparent window background leaves only the layout's own drawing visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
    companion object {
    }
}
