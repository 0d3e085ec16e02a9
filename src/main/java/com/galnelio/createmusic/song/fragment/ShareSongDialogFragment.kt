/*
 * Shows a bottom sheet for one song: a share header on top and a row of action buttons chosen from
 * the song's state and from whether the logged-in user owns it. The static showShareDialog checks
 * for a logged-in user, puts a ShareModel and the SongInfoModel into the fragment arguments, and
 * shows the fragment. initView reads both back, builds bottomItems and handles clicks by item
 * type. Collect, export, edit and report act at once, while privacy and top go through
 * ShareSongViewModel, and initData observes the view model's delete, privacy and top results.
 */
package com.galnelio.createmusic.song.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.SongInfoModel
import com.galnelio.createmusic.common.fragment.BaseBottomDialogFragment
import com.galnelio.createmusic.common.helper.ShareDialogHelper
import com.galnelio.createmusic.common.model.ShareBottomItemModel
import com.galnelio.createmusic.common.model.ShareModel
import com.galnelio.createmusic.common.dialog.ReportDialog
import com.galnelio.createmusic.databinding.FragmentShareCommonBinding
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.personal.dialog.ActionClickListener
import com.galnelio.createmusic.personal.activity.CallbackDispatcher
import com.galnelio.createmusic.song.viewmodel.ShareSongViewModel
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.song.activity.GetAccompanyLicenseActivity
import com.galnelio.createmusic.song.activity.SongUpdateActivity
import com.galnelio.createmusic.song.activity.WorkExportActivity
import com.galnelio.createmusic.song.event.CollectSongEvent
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.activity.CopyrightActivity
import com.jeremyliao.liveeventbus.LiveEventBus

class ShareSongDialogFragment : BaseBottomDialogFragment<FragmentShareCommonBinding, ShareSongViewModel>() {

    /**
     * Set from the arguments in initView and handed as-is to the header view, so it is null until
     * initView has run.
     */
    var shareModel: ShareModel? = null
    @JvmField
    var songInfo: SongInfoModel? = null
    /**
     * Item list passed to ShareDialogHelper. initView only appends to it or inserts into it and
     * never clears it.
     */
    val bottomItems = ArrayList<ShareBottomItemModel>()

    companion object {

        // Types of the bottom share actions
        private const val ACTION_TYPE_EXPORT_WORK = 0
        private const val ACTION_TYPE_EXPORT_ACCOMPANY = 1
        private const val ACTION_TYPE_RECEIVE_ACCOMPANY = 2
        private const val ACTION_TYPE_COLLECT = 3
        private const val ACTION_TYPE_UPDATE = 4
        private const val ACTION_TYPE_DELETE = 5
        private const val ACTION_TYPE_REPORT = 6
        // The values skip 7 and 9. The click handler only compares them in its when, so a new type
        // only needs a value that no other constant uses.
        private const val ACTION_TYPE_COPYRIGHT = 8
        private const val ACTION_TYPE_PRIVATE = 10
        private const val ACTION_TYPE_TOP = 11

        // Product kinds passed to GetAccompanyLicenseActivity
        private const val ACTION_ACCOMPANY_TYPE_LICENSE = 0
        // Passed as the second argument of GetAccompanyLicenseActivity.launch, together with the
        // id list that matches it: license ids for 0, crowd ids for 1.
        private const val ACTION_ACCOMPANY_TYPE_CROWD = 1

        // With no session user this opens the login screen and returns, so no dialog is shown and
        // no arguments are built.
        @JvmStatic
        fun showShareDialog(
            context: Context,
            fragmentManager: FragmentManager,
            songInfo: SongInfoModel
        ) {
            // Double negative: the dialog opens only when the current user is not empty.
            if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) {
                LoginNewActivity.start(context)
                return
            }
            
            // The song id serves both as the share id and as the last path segment of the link.
            // The cover comes from the song's accompany, not from the song itself.
            val model = ShareModel(
                "song",
                songInfo.song.id,
                "https://www.songshare.example/song/${songInfo.song.id}",
                songInfo.song.accompany.cover,
                songInfo.song.title,
                songInfo.song.description,
                songInfo.song.url
            )
            
            val fragment = ShareSongDialogFragment()
            val bundle = Bundle()
            // These two keys must match the ones read in initView, or the arguments come back null
            // there.
            bundle.putParcelable("key_share_model", model)
            bundle.putSerializable("key_song_info", songInfo)
            fragment.arguments = bundle
            // Shown under a fixed tag, so a caller can find the sheet in the FragmentManager by
            // that tag.
            fragment.show(fragmentManager, "ShareSongDialogFragment")
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Inflated without the container, so the binding's root has no parent layout params from
        // it.
        return FragmentShareCommonBinding.inflate(inflater)
    }

    override fun getViewModelClass(): Class<ShareSongViewModel> {
        return ShareSongViewModel::class.java
    }

    /**
     * Builds bottomItems first, then reads shareModel and fills the header, then hands the items
     * to ShareDialogHelper with one click listener that switches on the item type.
     */
    override fun initView(view: View) {
        super.initView(view)
        
        songInfo = arguments?.getSerializable("key_song_info") as SongInfoModel
        
        // If the song is null, no items are added. The header and the (empty) bottom layout are
        // still set up.
        songInfo?.song?.let { song ->
            bottomItems.add(
                ShareBottomItemModel(
                    ACTION_TYPE_EXPORT_ACCOMPANY,
                    "伴奏导出",
                    R.drawable.icon_share_bottom_action_accompany_export,
                    true
                )
            )
            
            // The custom full-version item is offered only when the accompany is not a full
            // version.
            if (!song.getAccompany().isFull) {
                bottomItems.add(
                    ShareBottomItemModel(
                        ACTION_TYPE_RECEIVE_ACCOMPANY,
                        "订制完整版",
                        R.drawable.icon_share_bottom_action_get_certify,
                        true
                    )
                )
            }
            
            // Both branches use the same type, ACTION_TYPE_COLLECT. Only the label and icon
            // change, and the click handler reads isCollected again to pick the direction.
            if (song.isCollected) {
                bottomItems.add(
                    ShareBottomItemModel(
                        ACTION_TYPE_COLLECT,
                        "取消收藏",
                        R.drawable.icon_share_bottom_action_uncollect
                    )
                )
            } else {
                bottomItems.add(
                    ShareBottomItemModel(
                        ACTION_TYPE_COLLECT,
                        "收藏",
                        R.drawable.icon_share_bottom_action_collect
                    )
                )
            }
            
            if (UserSessionManager.getInstance().isCurrentUser(song.user.id)) {
                bottomItems.add(
                    0,
                    ShareBottomItemModel(
                        ACTION_TYPE_EXPORT_WORK,
                        "作品导出",
                        R.drawable.icon_share_bottom_action_work_export,
                        true
                    )
                )
                
                bottomItems.add(
                    1,
                    ShareBottomItemModel(
                        ACTION_TYPE_COPYRIGHT,
                        "版权注册",
                        R.drawable.icon_share_bottom_action_copyright,
                        true
                    )
                )
                
                // The label names the action the click would take. A private song shows the option
                // to make it public, and the other way round.
                if (song.isPrivate) {
                    bottomItems.add(
                        ShareBottomItemModel(
                            ACTION_TYPE_PRIVATE,
                            "公开",
                            R.drawable.icon_share_bottom_action_public
                        )
                    )
                } else {
                    bottomItems.add(
                        ShareBottomItemModel(
                            ACTION_TYPE_PRIVATE,
                            "私密",
                            R.drawable.icon_share_bottom_action_private
                        )
                    )
                }
                
                // Same pattern as privacy: the label depends on isTop, and the type stays
                // ACTION_TYPE_TOP either way.
                if (song.isTop) {
                    bottomItems.add(
                        ShareBottomItemModel(
                            ACTION_TYPE_TOP,
                            "取消置顶",
                            R.drawable.icon_share_bottom_action_untop
                        )
                    )
                } else {
                    bottomItems.add(
                        ShareBottomItemModel(
                            ACTION_TYPE_TOP,
                            "主页置顶",
                            R.drawable.icon_share_bottom_action_top
                        )
                    )
                }
                
                bottomItems.add(
                    ShareBottomItemModel(
                        ACTION_TYPE_UPDATE,
                        "信息修改",
                        R.drawable.icon_share_bottom_action_update
                    )
                )
                
                bottomItems.add(
                    ShareBottomItemModel(
                        ACTION_TYPE_DELETE,
                        "删除",
                        R.drawable.icon_share_bottom_action_delete
                    )
                )
            } else {
                // Non-owners get report instead of the owner's edit, delete, privacy and top
                // items.
                bottomItems.add(
                    ShareBottomItemModel(
                        ACTION_TYPE_REPORT,
                        "举报",
                        R.drawable.icon_share_bottom_action_report
                    )
                )
            }
        }
        
        shareModel = arguments?.getParcelable("key_share_model")
        
        viewBinding.shareTopView.setData(shareModel)
        // The close button gets an ActionClickListener built from this fragment and the code 6.
        viewBinding.shareTopView.binding.viewClose.setOnClickListener(
            ActionClickListener(this, 6)
        )
        
        ShareDialogHelper.addItemsToLayout(
            requireContext(),
            viewBinding.layoutBottom,
            bottomItems,
            object : ShareDialogHelper.OnItemClickListener {
                override fun onItemClick(itemModel: ShareBottomItemModel) {
                    // The when has no else branch, so a type with no branch here does nothing on
                    // click.
                    when (itemModel.type) {
                        ACTION_TYPE_EXPORT_WORK -> {
                            // The accompany may be null here if songInfo or song is null. It is
                            // passed on unchecked.
                            WorkExportActivity.checkOrderAndStart(
                                requireContext(),
                                songInfo?.song?.accompany
                            )
                        }
                        
                        ACTION_TYPE_EXPORT_ACCOMPANY -> {
                            val licenseIds = songInfo?.song?.accompany?.licenseProductIds
                            // A null or empty license id list only shows a toast. The license
                            // screen opens only when at least one id exists.
                            if (licenseIds.isNullOrEmpty()) {
                                CTMToast.showOtherStyledToast("该伴奏暂不支持授权")
                            } else {
                                GetAccompanyLicenseActivity.launch(
                                    requireContext(),
                                    ACTION_ACCOMPANY_TYPE_LICENSE,
                                    songInfo?.song?.accompany?.licenseProductIds
                                )
                            }
                        }
                        
                        ACTION_TYPE_RECEIVE_ACCOMPANY -> {
                            val crowdIds = songInfo?.song?.accompany?.crowdProductIds
                            if (crowdIds.isNullOrEmpty()) {
                                CTMToast.showOtherStyledToast("该伴奏暂不支持订制完整版")
                            } else {
                                GetAccompanyLicenseActivity.launch(
                                    requireContext(),
                                    ACTION_ACCOMPANY_TYPE_CROWD,
                                    songInfo?.song?.accompany?.crowdProductIds
                                )
                            }
                        }
                        
                        ACTION_TYPE_COLLECT -> {
                            // Posts the target state, not the current one: a collected song posts
                            // false and an uncollected one posts true. The toast shows before any
                            // result arrives.
                            songInfo?.song?.let { song ->
                                if (song.isCollected) {
                                    CTMToast.showStyledToast("取消收藏")
                                    LiveEventBus.get(CollectSongEvent::class.java)
                                        .post(CollectSongEvent(false))
                                } else {
                                    CTMToast.showStyledToast("收藏成功")
                                    LiveEventBus.get(CollectSongEvent::class.java)
                                        .post(CollectSongEvent(true))
                                }
                                // Inside the let, so a null song leaves the sheet open.
                                dismissAllowingStateLoss()
                            }
                        }
                        
                        ACTION_TYPE_COPYRIGHT -> {
                            songInfo?.let { info ->
                                CopyrightActivity.startWithSong(requireContext(), info)
                                dismissAllowingStateLoss()
                            }
                        }
                        
                        ACTION_TYPE_UPDATE -> {
                            val context = requireContext()
                            val intent = Intent(context, SongUpdateActivity::class.java)
                            intent.putExtra("key_song", songInfo?.song)
                            context.startActivity(intent)
                            dismissAllowingStateLoss()
                        }
                        
                        // The sheet stays open here. Deletion goes on only through the alert's
                        // confirm listener, a CallbackDispatcher built from this fragment and the
                        // code 6.
                        ACTION_TYPE_DELETE -> {
                            CTMAlert(requireContext()).apply {
                                title = "歌曲删除"
                                message = "确认要删除您创作的这首歌曲吗?"
                                confirmText = "删除"
                                confirmListener = CallbackDispatcher(
                                    this@ShareSongDialogFragment,
                                    6
                                )
                                show()
                            }
                        }
                        
                        ACTION_TYPE_REPORT -> {
                            // The sheet is dismissed before the report dialog is created. On
                            // confirm, the song id (which may be null) and the entered text go to
                            // viewModel.report.
                            dismissAllowingStateLoss()
                            ReportDialog.createAndShow(
                                requireContext()
                            ).apply {
                                setConfirmListener(object : ReportDialog.OnClickConfirmListener {
                                    override fun onConfirm(content: String) {
                                        viewModel.report(
                                            songInfo?.song?.id,
                                            content
                                        )
                                    }
                                })
                            }
                        }
                        
                        ACTION_TYPE_PRIVATE -> {
                            // Passes the current isPrivate value along with the id. The outcome
                            // comes back through privacyResult, which initData observes.
                            songInfo?.song?.let { song ->
                                viewModel.privacySong(song.id, song.isPrivate)
                            }
                        }
                        
                        ACTION_TYPE_TOP -> {
                            // Passes the current isTop value. The result arrives through
                            // topResult.
                            songInfo?.song?.let { song ->
                                viewModel.setIsTop(song.id, song.isTop)
                            }
                        }
                    }
                }
            }
        )
    }

    override fun initData() {
        // Each observer uses this fragment as lifecycle owner and builds a new
        // ShareSongActionHandler on every emission. The index is 0 for deleteResult, 1 for
        // privacyResult and 2 for topResult.
        viewModel.deleteResult.observe(this) { ShareSongActionHandler(this, 0).invoke(it) }
        viewModel.privacyResult.observe(this) { ShareSongActionHandler(this, 1).invoke(it) }
        viewModel.topResult.observe(this) { ShareSongActionHandler(this, 2).invoke(it) }
    }
}
