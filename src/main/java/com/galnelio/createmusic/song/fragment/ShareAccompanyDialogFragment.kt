/*
 * Bottom-sheet menu of actions for one accompaniment. The companion show() first checks that a
 * user is logged in, then builds a ShareModel and packs it, together with the accompaniment, into
 * the fragment arguments. initView reads both back and builds the menu from the accompaniment's
 * state. ShareDialogHelper renders that menu and reports taps, which are dispatched by item type
 * code. Collecting posts a CollectAccompanyEvent, and reporting goes through the view model.
 * Deleting is confirmed through CTMAlert, and delete results are observed in initData.
 */
package com.galnelio.createmusic.song.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.common.fragment.BaseBottomDialogFragment
import com.galnelio.createmusic.common.helper.ShareDialogHelper
import com.galnelio.createmusic.common.model.ShareBottomItemModel
import com.galnelio.createmusic.common.model.ShareModel
import com.galnelio.createmusic.common.dialog.ReportDialog
import com.galnelio.createmusic.databinding.FragmentShareCommonBinding
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.market.activity.DispatchLambda
import com.galnelio.createmusic.personal.activity.CallbackDispatcher
import com.galnelio.createmusic.personal.dialog.ActionClickListener
import com.galnelio.createmusic.song.activity.GetAccompanyLicenseActivity
import com.galnelio.createmusic.song.event.CollectAccompanyEvent
import com.galnelio.createmusic.song.viewmodel.ShareAccompanyViewModel
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 伴奏分享弹窗
 */
class ShareAccompanyDialogFragment : BaseBottomDialogFragment<FragmentShareCommonBinding, ShareAccompanyViewModel>() {

    /**
     * Header data read from the "key_share_model" argument and handed to shareTopView.
     */
    private var shareModel: ShareModel? = null
    /**
     * Set from the "key_accompany" argument. Each click branch reads it through safe calls.
     */
    var accompany: AccompanyModel? = null
    /**
     * Menu entries in display order, filled during initView. Each entry's type code picks the
     * branch in the click handler.
     */
    private val menuItems: ArrayList<ShareBottomItemModel> = ArrayList()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentShareCommonBinding.inflate(inflater)
    }

    override fun getViewModelClass(): Class<ShareAccompanyViewModel> {
        return ShareAccompanyViewModel::class.java
    }

    override fun initView(view: View) {
        super.initView(view)
        // Expects show() to have put this argument. The cast is to a non-null type, so a missing
        // value throws here.
        accompany = arguments?.getSerializable("key_accompany") as AccompanyModel
        accompany?.let {
            menuItems.add(ShareBottomItemModel(1, "伴奏导出", R.drawable.icon_export, true))
            // Only a version whose isFull is false offers the customization item.
            if (!it.isFull) {
                menuItems.add(ShareBottomItemModel(2, "订制完整版", R.drawable.icon_customization, true))
            }
            // The label reflects the collect state when the sheet opened. Tapping it posts the
            // opposite state.
            if (it.isCollected) {
                menuItems.add(ShareBottomItemModel(3, "取消收藏", R.drawable.icon_collected))
            } else {
                menuItems.add(ShareBottomItemModel(3, "收藏", R.drawable.icon_collect))
            }
            menuItems.add(ShareBottomItemModel(6, "举报", R.drawable.icon_tipoff))
            // Delete is offered only when the accompaniment's user id is the current user. It is
            // added after report, so it appears last.
            if (UserSessionManager.getInstance().isCurrentUser(it.user.id)) {
                menuItems.add(ShareBottomItemModel(5, "删除", R.drawable.icon_delete))
            }
        }
        shareModel = arguments?.getParcelable("key_share_model")
        viewBinding.shareTopView.setData(shareModel)
        viewBinding.shareTopView.binding.actionButton.setOnClickListener(ActionClickListener(this, 5))
        // ShareDialogHelper inflates the items into layoutBottom and calls back with the tapped
        // model.
        ShareDialogHelper.addItemsToLayout(requireContext(), viewBinding.layoutBottom, menuItems, object : ShareDialogHelper.OnItemClickListener {
            override fun onItemClick(itemModel: ShareBottomItemModel) {
                when (itemModel.type) {
                    1 -> {
                        // 伴奏导出
                        if (!accompany?.licenseProductIds.isNullOrEmpty()) {
                            // This launch and the customization launch differ only by the mode
                            // argument (0 here, 1 there) and the product id list.
                            GetAccompanyLicenseActivity.launch(requireContext(), 0, accompany?.licenseProductIds)
                        } else {
                            CTMToast.showOtherStyledToast("该伴奏暂不支持授权")
                        }
                    }
                    2 -> {
                        // 订制完整版
                        if (!accompany?.crowdProductIds.isNullOrEmpty()) {
                            GetAccompanyLicenseActivity.launch(requireContext(), 1, accompany?.crowdProductIds)
                        } else {
                            CTMToast.showOtherStyledToast("该伴奏暂不支持订制完整版")
                        }
                    }
                    3 -> {
                        // 取消收藏 || 收藏
                        accompany?.let {
                            // Example: isCollected is true, so the user sees "取消收藏" and
                            // CollectAccompanyEvent(false) is posted. The model's own flag is left
                            // unchanged here.
                            if (it.isCollected) {
                                CTMToast.showStyledToast("取消收藏")
                                LiveEventBus.get(CollectAccompanyEvent::class.java).post(CollectAccompanyEvent(false))
                            } else {
                                CTMToast.showStyledToast("收藏成功")
                                LiveEventBus.get(CollectAccompanyEvent::class.java).post(CollectAccompanyEvent(true))
                            }
                            // Closing the sheet means the stale collect label is never shown
                            // again. The state-loss variant still dismisses after the host has
                            // saved its state.
                            dismissAllowingStateLoss()
                        }
                    }
                    5 -> {
                        // 删除
                        CTMAlert(requireContext()).apply {
                            title = "伴奏删除"
                            message = "确认要删除您创作的这首伴奏吗?"
                            confirmText = "删除"
                            confirmListener = CallbackDispatcher(this@ShareAccompanyDialogFragment, 5)
                            show()
                        }
                    }
                    6 -> {
                        // 举报
                        dismissAllowingStateLoss()
                        val dialog = ReportDialog.createAndShow(requireContext())
                        dialog.setConfirmListener(object : ReportDialog.OnClickConfirmListener {
                            override fun onConfirm(content: String) {
                                // The typed text and the accompaniment id, which may be null, go
                                // to the view model's report call.
                                viewModel.report(accompany?.id, content)
                            }
                        })
                    }
                }
            }
        })
    }

    override fun initData() {
        // Observed with the fragment as lifecycle owner. Results are handed to DispatchLambda,
        // built with this fragment and 13.
        viewModel.deleteResult.observe(this, DispatchLambda(this, 13));
    }

    companion object {
        @JvmStatic
        fun show(context: Context, fragmentManager: FragmentManager, accompany: AccompanyModel) {
            // With no logged-in user, the login screen opens and no sheet is shown.
            if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) {
                LoginNewActivity.start(context)
                return
            }
            // Includes a share link formed by appending the accompaniment id to a fixed prefix.
            val model = ShareModel("accompany",
                accompany.id,
                "https://www.sharelink.example/accompany/" + accompany.id,
                accompany.cover,
                accompany.title,
                accompany.description,
                accompany.url)
            val dialog = ShareAccompanyDialogFragment()
            val bundle = Bundle()
            // These keys must match the ones initView reads. Storing them in arguments keeps them
            // available if the fragment is recreated.
            bundle.putParcelable("key_share_model", model)
            bundle.putSerializable("key_accompany", accompany)
            dialog.arguments = bundle
            // The class name is used as the fragment tag.
            dialog.show(fragmentManager, ShareAccompanyDialogFragment::class.java.name)
        }
    }
}
