/*
 * Shows a bottom sheet for sharing a lyric. The companion entry point checks login, packs a
 * ShareModel and the LyricInfoModel into the arguments, and shows the dialog. initView reads both
 * back and builds the bottom actions from the lyric's collected, private and top flags and from
 * whether the current user wrote it. It then routes each click by the item's type number. initData
 * closes the sheet when a delete, privacy or top request on ShareLyricViewModel reports a result,
 * and a top result also redraws the header.
 */
package com.galnelio.createmusic.lyric.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.CTMApplication
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.lyric.LyricInfoModel
import com.galnelio.createmusic.common.dialog.ReportDialog
import com.galnelio.createmusic.common.fragment.BaseBottomDialogFragment
import com.galnelio.createmusic.common.helper.ShareDialogHelper
import com.galnelio.createmusic.common.model.ShareBottomItemModel
import com.galnelio.createmusic.common.model.ShareModel
import com.galnelio.createmusic.databinding.FragmentShareCommonBinding
import com.galnelio.createmusic.home.activity.DelegatingClickListener
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.lyric.activity.InviteSingerActivity
import com.galnelio.createmusic.lyric.activity.LyricUpdateActivity
import com.galnelio.createmusic.lyric.event.CollectLyricEvent
import com.galnelio.createmusic.lyric.viewmodel.ShareLyricViewModel
import com.galnelio.createmusic.utils.AppUtil
import com.galnelio.createmusic.utils.DateUtils
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.activity.CopyrightActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.analytics.MobclickAgent

class ShareLyricDialogFragment : BaseBottomDialogFragment<FragmentShareCommonBinding, ShareLyricViewModel>() {

    /**
     * Holds the action items in display order; they are filled once in initView and handed to
     * ShareDialogHelper.
     */
    private val bottomItems: ArrayList<ShareBottomItemModel> = ArrayList()

    /**
     * Holds the header data read from the arguments; it is passed to the top view again whenever
     * topResult emits.
     */
    private var shareModel: ShareModel? = null
    /**
     * Exposed to Java callers as a field and set from the key_lyric_info argument in initView; the
     * click branches read the lyric through it and skip their work when it is null.
     */
    @JvmField
    var lyricInfo: LyricInfoModel? = null

    companion object {
        @JvmStatic
        fun showShareLyricDialog(context: Context, fragmentManager: FragmentManager, lyricInfo: LyricInfoModel) {
            // A missing user opens the login screen instead, and no dialog is shown.
            if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) {
                LoginNewActivity.start(context)
                return
            }

            val lyric = lyricInfo.lyric

            // The share link is built from the lyric id, and the author's head photo, the title
            // and the description fill the header.
            val shareModel = ShareModel("lyric", lyric.id, "https://share.example/lyric/${lyric.id}", lyric.user.headPhoto, lyric.title, lyric.description)

            val fragment = ShareLyricDialogFragment()
            val args = Bundle()
            // Both values travel as Parcelables in the arguments, which the fragment keeps when it
            // is recreated.
            args.putParcelable("key_share_model", shareModel)
            args.putParcelable("key_lyric_info", lyricInfo)
            fragment.setArguments(args)
            fragment.show(fragmentManager, ShareLyricDialogFragment::class.java.simpleName)
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return FragmentShareCommonBinding.inflate(inflater, null)
    }

    override fun getViewModelClass(): Class<ShareLyricViewModel> {
        return ShareLyricViewModel::class.java
    }

    override fun initView(contentView: View) {
        super.initView(contentView)

        lyricInfo = arguments?.getParcelable("key_lyric_info")
        lyricInfo?.lyric?.let { lyric ->
            // 初始化底部分享功能模块
            if (lyric.isCollected) {
                // Type 3 toggles collection, so its label and icon follow the current isCollected
                // flag.
                bottomItems.add(ShareBottomItemModel(3, "取消收藏", R.drawable.ic_share_item_song_list_collect_cancel))
            } else {
                bottomItems.add(ShareBottomItemModel(3, "收藏", R.drawable.ic_share_collect))
            }
            // 是否是歌词作者
            if (UserSessionManager.getInstance().isCurrentUser(lyric.user.id)) {
                bottomItems.add(0, ShareBottomItemModel(8, "版权注册", R.drawable.ic_share_item_copy_right, true))
                bottomItems.add(1, ShareBottomItemModel(9, "邀唱", R.drawable.ic_share_invite_singer, true))
                // Type 10 offers the opposite of the current privacy state, just as type 11 below
                // does for the top state.
                if (lyric.isPrivate) {
                    bottomItems.add(ShareBottomItemModel(10, "公开", R.drawable.ic_shop_singer_global))
                } else {
                    bottomItems.add(ShareBottomItemModel(10, "私密", R.drawable.ic_share_create_private))
                }
                // 是否是首页置顶
                if (lyric.isTop) {
                    bottomItems.add(ShareBottomItemModel(11, "取消置顶", R.drawable.ic_share_top))
                } else {
                    bottomItems.add(ShareBottomItemModel(11, "主页置顶", R.drawable.ic_share_unset_top))
                }
                bottomItems.add(ShareBottomItemModel(4, "信息修改", R.drawable.ic_share_item_update))
                bottomItems.add(ShareBottomItemModel(7, "复制", R.drawable.ic_share_copy))
                bottomItems.add(ShareBottomItemModel(5, "删除", R.drawable.ic_share_delete))
            } else {
                // Reporting (6) is offered only to users who did not write the lyric.
                bottomItems.add(ShareBottomItemModel(6, "举报", R.drawable.ic_share_report))
            }
        }

        shareModel = arguments?.getParcelable("key_share_model")
        binding.shareTopView.setData(shareModel)
        // The header's action button only closes the sheet.
        binding.shareTopView.binding.actionButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // topResult is also observed in initData, so each emission both redraws the header here
        // and dismisses the sheet there.
        viewModel.topResult.observe(this) {
            binding.shareTopView.setData(shareModel)
        }

        ShareDialogHelper.addItemsToLayout(requireContext(), binding.layoutBottom, bottomItems, object : ShareDialogHelper.OnItemClickListener {
            override fun onItemClick(item: ShareBottomItemModel) {
                // Taps that UiUtil treats as a fast double click are dropped, so a toggle or
                // report is not issued twice.
                if (UiUtil.isFastDoubleClick()) {
                    return
                }
                when (item.type) {
                    9 -> {
                        MobclickAgent.onEvent(requireContext(), "click_invite_singer_lyric")
                        InviteSingerActivity.start(requireContext(), lyricInfo?.lyric?.id)
                        dismissAllowingStateLoss()
                    }
                    10 -> {
                        val lyric = lyricInfo?.lyric
                        lyric?.let {
                            // The current isPrivate value is sent with the id; the sheet stays
                            // open here and closes when privacyResult emits.
                            viewModel.privacyLyric(it.id, it.isPrivate)
                        }
                    }
                    11 -> {
                        val lyric = lyricInfo?.lyric
                        lyric?.let {
                            // The current isTop value is sent with the id; the sheet closes once
                            // topResult emits.
                            viewModel.setIsTop(it.id, it.isTop)
                        }
                    }
                    8 -> {
                        lyricInfo?.let {
                            CopyrightActivity.startWithLyric(requireContext(), it)
                            dismissAllowingStateLoss()
                        }
                    }
                    4 -> {
                        lyricInfo?.lyric?.let {
                            LyricUpdateActivity.start(requireContext(), it)
                            dismissAllowingStateLoss()
                        }
                    }
                    5 -> {
                        // Deleting asks for confirmation first, and the confirm button is wired to
                        // a DelegatingClickListener on this fragment. The sheet itself closes only
                        // through the deleteResult observer.
                        val dialog = CTMAlert(requireContext())
                        dialog.title = "歌词删除"
                        dialog.message = "确认要删除您创作的这首歌词吗?"
                        dialog.confirmText = "删除"
                        dialog.confirmListener = DelegatingClickListener(
                                this@ShareLyricDialogFragment, 11)
                        dialog.show()
                    }
                    6 -> {
                        // The report is sent only after the dialog confirms with its text, and the
                        // sheet closes right then without waiting for any result.
                        val dialog = ReportDialog.createAndShow(requireContext())
                        dialog.setConfirmListener(object : ReportDialog.OnClickConfirmListener {
                            override fun onConfirm(content: String) {
                                viewModel.report(lyricInfo?.lyric?.id, content)
                                dismissAllowingStateLoss()
                            }
                        })
                    }
                    7 -> {
                        lyricInfo?.lyric?.let {
                            val lyricId = it.id
                            // A clipboard-share analytics event is recorded only when DateUtils
                            // places the first install time within one day, and the install time
                            // is also sent as userTokenId.
                            val installTime = AppUtil.getFirstInstallTime(CTMApplication.instance)
                            if (DateUtils.isWithinOneDay(installTime)) {
                                val event: MutableMap<String, Any?> = HashMap()
                                event["userTokenId"] = installTime.toString()
                                event["userId"] = UserSessionManager.getInstance().userId
                                event["objectName"] = "lyric"
                                event["id"] = lyricId
                                MobclickAgent.onEventObject(CTMApplication.instance, "shareClipboard", event)
                            }

                            // The copied text is the title in book brackets, then a lyricist line
                            // with the author's nickname, then one sentence per line. For title A,
                            // nickname B and sentences x and y, the lines are 《A》, 作词:B, x and y,
                            // each ending in a newline.
                            val sb = StringBuilder()
                            sb.append("《").append(it.title).append("》\n")
                            sb.append("作词:").append(it.user.nickName).append("\n")
                            for (i in it.sentences.indices) {
                                sb.append(it.sentences[i]).append("\n")
                            }
                            AppUtil.copyToClipboard(context, sb.toString())
                            CTMToast.showStyledToast("已复制到剪切板")
                            dismissAllowingStateLoss()
                        }
                    }
                    3 -> {
                        lyricInfo?.lyric?.let {
                            // Only a toast and a CollectLyricEvent carrying the new state are
                            // produced here; this class does not change the lyric's isCollected
                            // flag.
                            if (it.isCollected) {
                                CTMToast.showStyledToast("取消收藏")
                                LiveEventBus.get(CollectLyricEvent::class.java).post(CollectLyricEvent(false))
                            } else {
                                CTMToast.showStyledToast("收藏成功")
                                LiveEventBus.get(CollectLyricEvent::class.java).post(CollectLyricEvent(true))
                            }
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }
        })
    }

    override fun initData() {
        // Each result LiveData closes the sheet whenever it emits, whatever its value.
        viewModel.deleteResult.observe(this) {
            dismissAllowingStateLoss()
        }

        viewModel.privacyResult.observe(this) {
            dismissAllowingStateLoss()
        }

        viewModel.topResult.observe(this) {
            dismissAllowingStateLoss()
        }
    }
}
