/*
 * Routes clicks from many screens through one View.OnClickListener. Each caller builds a
 * DispatchClickListener with a target object, an optional extra value and an integer kind, and
 * onClick picks a branch by that kind. Each branch casts target and extra to the types its caller
 * is expected to pass, so a kind paired with the wrong objects throws ClassCastException only when
 * the view is clicked. Branches open activities or dialogs, finish the hosting activity, or hand
 * the value to a callback or view model. Kind 22 also reads and writes the click state held in
 * ViewClickSafe, which every listener shares, and a kind with no branch does nothing.
 */
package com.galnelio.createmusic.home.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.aiflaws.adapter.AiFlawsTypeAdapter
import com.galnelio.createmusic.aiflaws.model.AiFlawsType
import com.galnelio.createmusic.common.manager.FollowManager
import com.galnelio.createmusic.createcenter.activity.AiMusicDetailV2Activity
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel
import com.galnelio.createmusic.createcenter.model.ActivityTopicModel
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.home.activity.MainActivity
import com.galnelio.createmusic.home.dialog.CompetitionDetailDialog
import com.galnelio.createmusic.home.dialog.NewUserGuideFinishDialog
import com.galnelio.createmusic.home.fragment.HomeFragment
import com.galnelio.createmusic.home.model.BannerModel
import com.galnelio.createmusic.home.model.RankFeedItemModel
import com.galnelio.createmusic.home.view.ActivityTopicInfoView
import com.galnelio.createmusic.home.view.SearchAllHeaderView
import com.galnelio.createmusic.lyric.activity.LyricDetailActivity
import com.galnelio.createmusic.market.fragment.MusicianDouyinFragment
import com.galnelio.createmusic.market.fragment.MusicianQqFragment
import com.galnelio.createmusic.market.fragment.MusicianWangyiFragment
import com.galnelio.createmusic.order.dialog.OrderPublishMoreDialogFragment
import com.galnelio.createmusic.order.model.OrderAttachmentModel
import com.galnelio.createmusic.order.model.OrderDisplayObject
import com.galnelio.createmusic.order.model.OrderPublishPlatformModel
import com.galnelio.createmusic.order.view.OrderDetailAttachmentView
import com.galnelio.createmusic.order.view.OrderDetailCustomSunoResultView
import com.galnelio.createmusic.order.view.OrderDetailPublishPlatformView
import com.galnelio.createmusic.order.view.OrderDetailWorkView
import com.galnelio.createmusic.personal.activity.PromoteActivity
import com.galnelio.createmusic.personal.dialog.UploadLocalEditDialog
import com.galnelio.createmusic.personal.fragment.EarningsChannelDetailDialogFragment
import com.galnelio.createmusic.personal.model.EarningsChannelDetail
import com.galnelio.createmusic.personal.viewmodel.ActionDispatchCallback
import com.galnelio.createmusic.song.activity.AccompanyDetailActivity
import com.galnelio.createmusic.song.activity.LicenseUserEditActivity
import com.galnelio.createmusic.song.activity.SongDetailActivity
import com.galnelio.createmusic.song.model.LicenseeUserModel
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.utils.ext.ViewClickSafe
import com.galnelio.createmusic.utils.ext.findActivity
import com.galnelio.createmusic.utils.scheme.SchemeRouter
import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.weight.comment.adpter.CommentQuickAdapter
import com.galnelio.createmusic.weight.comment.model.CommentModel
import com.galnelio.createmusic.work.activity.WorkDetailActivity
import com.galnelio.createmusic.work.event.ChangeVoiceMuteEvent
import com.galnelio.createmusic.work.model.RecordingVoiceBean
import com.galnelio.createmusic.work.view.WorkDetailAuthorInfoView
import com.google.android.material.snackbar.Snackbar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.dialog.RationaleDialog
import com.youth.banner.adapter.BannerAdapter

/*
* 点击事件分发
*
* */
class DispatchClickListener(val target: Any, val extra: Any?, val type: Int): View.OnClickListener {

    /**
     * The clicked view v is not read; everything a branch needs comes from target, extra and type
     * given at construction.
     */
    override fun onClick(v: View?) {
        when(type) {
            // HomeRankUserAdapter
            0 -> (extra as HomeRankUserAdapter).let {
                (target as RankFeedItemModel).let {
                    // Here target is the clicked row's model and extra is the adapter, whose
                    // context is used to open the profile.
                    HomeRankUserAdapter.openProfile(it, extra)
                }
            }
            // NewUserGuideFinishDialog
            1 -> (target as NewUserGuideFinishDialog).let {
                (extra as Context).let {
                    (target as NewUserGuideFinishDialog).dismiss()
                    // The dialog is dismissed first, then MainActivity is started from extra,
                    // which must also be an Activity because it is finished right after.
                    MainActivity.start(it)
                    (it as Activity).finish()
                }
            }
            // HomeFragment
            2 -> (target as HomeFragment).let {
                (target as HomeFragment).activity?.let {
                    // activity is null once the fragment is detached, and then the banner URL is
                    // not opened.
                    SchemeRouter.open(it, (extra as BannerModel).url)
                }
            }
            // 首页
            3 -> {
                // The dialog takes the topic view's context and is filled with the topic's detail
                // lines before it is shown.
                val dialog = CompetitionDetailDialog((target as ActivityTopicInfoView).context)
                dialog.addLines((extra as ActivityTopicModel).detailInfo)
                dialog.show()
            }
            // 搜索
            4 -> {
                with((target as SearchAllHeaderView).binding) {
                    // The keyboard is hidden from the header's search field before the activity in
                    // extra is finished, so extra must be an Activity.
                    UiUtil.hideSoftInput(
                        editSearch,
                        extra as Context
                    )
                    (extra as Context).let {
                        (it as Activity).finish()
                    }
                }
            }
            5 -> {
                // Kinds 5, 6 and 7 do the same from three musician fragments: open the licensee
                // editor with the fragment's context, a licensee model that may be null, and the
                // fixed argument 4.
                LicenseUserEditActivity.start(
                    (target as MusicianDouyinFragment).requireContext(),
                    extra as LicenseeUserModel?,
                    4
                )
            }
            6 -> {
                LicenseUserEditActivity.start(
                    (target as MusicianQqFragment).requireContext(),
                    extra as LicenseeUserModel?,
                    4
                )
            }
            7 -> {
                LicenseUserEditActivity.start(
                    (target as MusicianWangyiFragment).requireContext(),
                    extra as LicenseeUserModel?,
                    4
                )
            }
            // extra is the chosen platform as a string, handed straight to the dialog's view
            // model.
            8 -> {
                (target as OrderPublishMoreDialogFragment).viewModel.platform(extra as String)
            }
            // Kinds 9, 11, 12, 13, 14, 15, 16 belonged to other versions of their screens (which now handle those
            // clicks themselves); nothing registers them, so they are not kept.
            10 -> {
                (target as EarningsChannelDetailDialogFragment).let {
                    // The promote screen gets the channel's object id and type.
                    // dismissAllowingStateLoss then lets the dialog close even if its state has
                    // already been saved.
                    PromoteActivity.start(it.requireContext(), (extra as EarningsChannelDetail).objectId, (extra as EarningsChannelDetail).objectType)
                    it.dismissAllowingStateLoss()
                }
            }
            // Passes the picked flaw type to the adapter's selection callback.
            17 -> {
                (target as AiFlawsTypeAdapter).onSelected.invoke((extra as AiFlawsType))
            }
            18 -> {
                with(target as OrderDetailAttachmentView) {
                    val attachment = extra as OrderAttachmentModel

                    // An attachment that is not yet available only shows a toast. The return
                    // leaves onClick, so no sheet is built.
                    if(!attachment.isAvailable) {
                        CTMToast.showOtherStyledToast("正在准备您的文件，请耐心等候")
                        return
                    }

                    // If no activity can be found behind the view's context, no sheet is shown.
                    findActivity(context)?.let { activity ->
                        CTMActionSheet.Builder(activity).apply {
                            setItemsArray(
                                "下载",
                                "复制链接"
                            )
                            // The sheet's choice goes to an ActionDispatchCallback that holds this
                            // view, the attachment and the code 6, so handling of download or copy
                            // is decided there.
                            listener = ActionDispatchCallback(
                                this@with,
                                attachment,
                                6
                            )
                            showSheet()
                        }
                    }
                }
            }
            19 -> {
                // A blank id opens nothing; the result view in extra only supplies the context.
                if ((target as AiMusicModel).id.isNotBlank()) {
                    AiMusicDetailV2Activity.start(
                        (extra as OrderDetailCustomSunoResultView).context,
                        (target as AiMusicModel).id
                    )
                }
            }
            20 -> {
                with(target as OrderDetailPublishPlatformView) {
                    // A null or blank URL skips the whole branch.
                    if ((extra as OrderPublishPlatformModel).url.isNullOrBlank().not()) {
                        // runCatching covers a URL that no installed app can open, which makes
                        // startActivity throw; that failure shows a toast instead of crashing.
                        val intentExc = kotlin.runCatching {
                            Intent(Intent.ACTION_VIEW, Uri.parse((extra as OrderPublishPlatformModel).url)).let {
                                context.startActivity(it)
                            }
                        }
                        if (intentExc.isFailure) {
                            CTMToast.showOtherStyledToast("播放页面打开失败")
                        }
                    }
                }

            }
            21 -> {
                with(target as OrderDetailWorkView) {
                    (extra as OrderDisplayObject).let { displayObject ->
                        val objectId = displayObject.id ?: ""
                        // A null id becomes an empty string, so both missing and blank ids open
                        // nothing.
                        if (objectId.isNotBlank()) {
                            // Picks the detail screen by objectType; an unknown type matches no
                            // branch and does nothing.
                            when(displayObject.objectType) {
                                "song" -> {
                                    SongDetailActivity.start(context, objectId)
                                }
                                "accompany" -> {
                                    AccompanyDetailActivity.start(context, objectId, AccompanyListActionModel(0))
                                }
                                "work" -> {
                                    WorkDetailActivity.start(context, objectId, null)
                                }
                                "sunoWork" -> {
                                    AiMusicDetailV2Activity.start(context, objectId)
                                }
                                "lyric" -> {
                                    LyricDetailActivity.launch(context, objectId, false)
                                }
                            }
                        }
                    }
                }
            }
            22 -> {
                // Ignore repeated clicks on the same view within one second
                val clickedView = target as View
                val action = extra as () -> Unit
                // Worked case: view A clicked at 0 ms runs and stores A's hash. A again at 500 ms
                // is dropped without moving the stored time. A at 1200 ms runs, since more than
                // 1000 ms have passed. View B clicked at 300 ms runs at once because its hash
                // differs.
                if (clickedView.hashCode() != ViewClickSafe.lastClickHash) {
                    ViewClickSafe.lastClickHash = clickedView.hashCode()
                    ViewClickSafe.lastClickTime = System.currentTimeMillis()
                    action.invoke()
                } else if (System.currentTimeMillis() - ViewClickSafe.lastClickTime > 1000L) {
                    ViewClickSafe.lastClickTime = System.currentTimeMillis()
                    action.invoke()
                }
            }
            // The former else branch toggled a comment's expansion through a CommentViewModel.update that
            // the comment list no longer has (CommentQuickAdapter expands comments itself).
        }
    }
}
