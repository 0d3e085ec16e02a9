/*
 * Shows a bottom-sheet of actions for one work and carries each chosen action out. The static
 * showDialog builds a ShareModel and passes it, with the WorkInfo2Model, through fragment
 * arguments; onViewCreated reads them back, fills bottomItems according to who owns the work and
 * its current flags, and hands the list to ShareDialogHelper for rendering. Clicks are routed by
 * item type in handleItemClick, which either opens another screen, posts a LiveEventBus event, or
 * calls the ShareWorkViewModel. The observers in initViewModel react to the view model's results
 * by updating the in-memory work flags, posting refresh or delete events, and closing the dialog
 * or its host activity.
 */
package com.galnelio.createmusic.work.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.SongModel
import com.galnelio.createmusic.common.dialog.ReportDialog
import com.galnelio.createmusic.common.fragment.BaseBottomDialogFragment
import com.galnelio.createmusic.common.helper.ShareDialogHelper
import com.galnelio.createmusic.common.model.ShareBottomItemModel
import com.galnelio.createmusic.common.model.ShareModel
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.databinding.FragmentShareCommonBinding
import com.galnelio.createmusic.im.ctmim.activity.ChatShareActivity
import com.galnelio.createmusic.login.LoginNewActivity
import com.galnelio.createmusic.market.activity.OnlineDistributionActivity
import com.galnelio.createmusic.personal.activity.VipActivity
import com.galnelio.createmusic.record.activity.WorkUpdateActivity
import com.galnelio.createmusic.record.model.WorkData
import com.galnelio.createmusic.song.activity.GetAccompanyLicenseActivity
import com.galnelio.createmusic.song.activity.WorkExportActivity
import com.galnelio.createmusic.utils.DateUtils
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.activity.CopyrightActivity
import com.galnelio.createmusic.work.activity.RecordingActivity
import com.galnelio.createmusic.work.activity.TuneFixNewActivity
import com.galnelio.createmusic.work.event.CollectWorkEvent
import com.galnelio.createmusic.work.event.DeleteWorkEvent
import com.galnelio.createmusic.work.event.RefreshPersonalWorkListEvent
import com.galnelio.createmusic.work.model.WorkProject
import com.galnelio.createmusic.work.viewmodel.ShareWorkViewModel
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.analytics.MobclickAgent
import java.text.SimpleDateFormat

class ShareWorkDialogFragment : BaseBottomDialogFragment<FragmentShareCommonBinding, ShareWorkViewModel>() {
    private var workInfo: WorkInfo2Model? = null
    private var shareModel: ShareModel? = null
    /**
     * Item list built by loadWorkInfo; its order is the display order used by ShareDialogHelper.
     */
    private val bottomItems = arrayListOf<ShareBottomItemModel>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentShareCommonBinding {
        return FragmentShareCommonBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // loadWorkInfo must run first, because addItemsToLayout below renders whatever bottomItems
        // holds at that moment.
        loadWorkInfo()
        initShareView()
        val context: Context = requireContext()
        val layoutBottom: LinearLayout = binding.layoutBottom
        ShareDialogHelper.addItemsToLayout(
            context,
            layoutBottom,
            bottomItems,
            object : ShareDialogHelper.OnItemClickListener {
                override fun onItemClick(itemModel: ShareBottomItemModel) {
                    handleItemClick(itemModel)
                }
            }
        )
    }
    override fun initViewModel() {
        super.initViewModel()
        // Fires after a delete confirmed in handleItemClick type 5; tells listeners the work id is
        // gone and closes the whole host activity, not just the dialog.
        viewModel.shareResult.observe(this) {
            LiveEventBus.get(DeleteWorkEvent::class.java).post(DeleteWorkEvent(workInfo?.id))
            requireActivity().finish()
        }
        // The emitted value is the new private state, so true marks the cached work private and
        // false marks it public before the personal work list is asked to refresh.
        viewModel.publicStatus.observe(this) {
            val data = workInfo?.work
            if (it == true) {
                data?.isPrivate = true
                CTMToast.showSuccess("成功设置私密")
            } else {
                data?.isPrivate = false
                CTMToast.showSuccess("成功设置公开")
            }
            LiveEventBus.get(RefreshPersonalWorkListEvent::class.java).post(RefreshPersonalWorkListEvent())
            dismissAllowingStateLoss()
        }
        // Same pattern as publicStatus but for the pin-to-home flag isTop.
        viewModel.collectStatus.observe(this) {
            val data = workInfo?.work
            if (it == true) {
                data?.isTop = true
                CTMToast.showSuccess("成功置顶")
            } else {
                data?.isTop = false
                CTMToast.showSuccess("取消置顶")
            }
            LiveEventBus.get(RefreshPersonalWorkListEvent::class.java).post(RefreshPersonalWorkListEvent())
            dismissAllowingStateLoss()
        }
    }

    /**
     * Builds bottomItems from the work's state. For the current user's own work the order is [2 if
     * not full], 3, 10, 11, [14 if type 0 or 1], 4, 5; otherwise entries are inserted at the front
     * so the list reads [0 if eligible], 1, [2 if not full], 3, 6.
     */
    private fun loadWorkInfo() {
        workInfo = arguments?.getSerializable("key_work_info") as WorkInfo2Model
        val info = workInfo ?: return
        // Type 2 is only offered when the accompaniment is not already the full version.
        if (!info.song.accompany.isFull) {
            bottomItems.add(
                ShareBottomItemModel(
                    2, "订制完整版", R.drawable.ic_bottom_component_full, false
                )
            )
        }
        // Type 3 is always present; only its label and icon switch with isCollected.
        if (info.work.isCollected) {
            bottomItems.add(
                ShareBottomItemModel(
                    3, "取消收藏", R.drawable.ic_bottom_component_collect_selected
                )
            )
        } else {
            bottomItems.add(
                ShareBottomItemModel(
                    3, "收藏", R.drawable.ic_bottom_component_collect
                )
            )
        }
        // Owner-only actions: visibility toggle, pinning, edits and delete.
        if (UserSessionManager.getInstance().isCurrentUser(info.work.user.id)) {
            if (info.work.isPrivate) {
                bottomItems.add(
                    ShareBottomItemModel(
                        10, "公开", R.drawable.selector_item_work_public
                    )
                )
            } else {
                bottomItems.add(
                    ShareBottomItemModel(
                        10, "私密", R.drawable.selector_item_work_private
                    )
                )
            }
            if (info.work.isTop) {
                bottomItems.add(
                    ShareBottomItemModel(
                        11, "取消置顶", R.drawable.ic_bottom_work_top_on
                    )
                )
            } else {
                bottomItems.add(
                    ShareBottomItemModel(
                        11, "主页置顶", R.drawable.ic_bottom_work_top_off
                    )
                )
            }
            // Type 14 needs the work type to be 0 or 1; any other type gets no such entry.
            val isChoral = workInfo?.work?.type==0||workInfo?.work?.type==1
            if (isChoral){
                bottomItems.add(
                        ShareBottomItemModel(
                        14,
                        "作品修改",
                        R.drawable.ic_bottom_component_info_update,
                        false,
                        true
                        )
                )
            }
            bottomItems.add(
                ShareBottomItemModel(
                    4, "信息修改", R.drawable.ic_bottom_component_info_update
                )
            )
            bottomItems.add(
                ShareBottomItemModel(
                    5, "删除", R.drawable.ic_bottom_component_delete
                )
            )
        } else {
            // Inserted at index 0, so it comes before 2 and 3 already added above. Example: not
            // full, not collected, user is the song's author gives 1, 2, 3 here, then 0 is
            // inserted at the front and 6 appended, yielding 0, 1, 2, 3, 6.
            bottomItems.add(
                0, ShareBottomItemModel(
                    1, "购买伴奏", R.drawable.ic_bottom_component_buy, false
                )
            )

            // The export entry is offered when the current user authored either the song or the
            // lyric, even though the work itself belongs to someone else.
            if (UserSessionManager.getInstance().getUserId() == info.song.user.id || UserSessionManager.getInstance().getUserId() == info.lyric.user.id) {
                bottomItems.add(
                    0,
                    ShareBottomItemModel(
                        0, "作品导出", R.drawable.ic_bottom_sheet_work_export, true
                    )
                )
            }
            bottomItems.add(
                ShareBottomItemModel(
                    6, "举报", R.drawable.ic_bottom_component_report
                )
            )
        }
    }

    private fun initShareView() {
        // The share header is filled from the ShareModel built in showDialog.
        shareModel = arguments?.getParcelable<ShareModel>("key_share_model")
        binding.shareTopView.setData(shareModel)
        // The chat button forwards the work, read from workInfo at click time, to
        // ChatShareActivity.
        binding.shareTopView.binding.chatButton.setOnClickListener {
            ChatShareActivity.start(
                context,
                workInfo?.work
            )
        }
    }

    private fun handleItemClick(model: ShareBottomItemModel) {
        // Repeated taps within UiUtil's fast-click window are ignored so an action cannot launch
        // twice.
        if (UiUtil.isFastClick()) {
            return
        }
        when (model.type) {
            // 购买伴奏
            1 -> {
                // With no license products the dialog stays open and only a warning is shown;
                // otherwise the ids are copied into an ArrayList for the activity launch with mode
                // 0.
                if (workInfo?.song?.accompany?.licenseProductIds.isNullOrEmpty()) {
                    CTMToast.showWarning("该伴奏暂不支持授权")
                } else {
                    GetAccompanyLicenseActivity.launch(
                        requireContext(),
                        0,
                        ArrayList(workInfo?.song?.accompany?.licenseProductIds.orEmpty())
                    )
                    dismissAllowingStateLoss()
                }
            }
            // 作品导出
            0 -> {
                // If the accompaniment is missing nothing is launched, but the dialog is still
                // dismissed.
                workInfo?.song?.accompany?.let {
                    WorkExportActivity.checkOrderAndStart(requireContext(), it)
                }
                dismissAllowingStateLoss()
            }
            // 删除
            5 -> {
                // Deletion only happens after confirmation; the result comes back through the
                // shareResult observer.
                CTMAlert(requireContext()).apply {
                    title = "歌曲删除"
                    message = "确认要删除您创作的这首歌曲吗?"
                    confirmText = "删除"
                    confirmListener = CTMAlert.OnClickConfirmListener { viewModel.shareWork(workInfo?.id) }
                }.show()
            }
            // 公开/私密
            10 -> {
                workInfo?.let {
                    // The current isPrivate is sent, and the new state arrives in the publicStatus
                    // observer, which also dismisses the dialog.
                    viewModel.changePublicStatus(it.id, it.work.isPrivate)
                }
            }
            // 主页置顶
            11 -> {
                // The current isTop is sent; the publicStatus-style handling happens in the
                // collectStatus observer.
                workInfo?.let {
                    viewModel.changeCollectStatus(it.id, it.work.isTop)
                }
            }
            // 发行
            12 -> {
                workInfo?.let {
                    val id = it.id
                    if (id != null) {
                        // Records an analytics event before opening the distribution screen, only
                        // when the work has an id.
                        MobclickAgent.onEvent(
                            requireContext(),
                            "workShareClickPublish"
                        )
                        OnlineDistributionActivity.start(requireContext(), id)
                    }
                }
                dismissAllowingStateLoss()
            }
            // 作品修改
            14 -> {
                workInfo?.let {
                    // VIP users get a RecordingActivity session rebuilt from the saved work;
                    // others are sent to VipActivity, and the dialog closes in both cases.
                    if (UserSessionManager.getInstance().isVip()) {
                        val lyric = it.lyric
                        val songModel = SongModel.createDummySong(it.song.accompany)
                        // The song is a placeholder built from the accompaniment only, and workId
                        // ties the new project back to this work.
                        val singProject = WorkProject(lyric, songModel, "", 1)
                        singProject.workId = it.id
                        // Restores the saved recording data, voice track and the four harmony
                        // tracks into the project.
                        singProject.workDataTransform(it.data, it.voice, it.harmony0, it.harmony1, it.harmony2, it.harmony3)
                        RecordingActivity.launch(requireContext(), singProject)
                    } else {
                        VipActivity.startVipActivity(requireContext(), "作品修改", false)
                    }
                    dismissAllowingStateLoss()
                }
            }
            // 修音
            13 -> {
                workInfo?.let {
                    TuneFixNewActivity.start(requireContext(),it.id)
                    dismissAllowingStateLoss()
                }
            }
            // 收藏
            3 -> {
                workInfo?.let {
                    // Collecting is not sent to the view model here; the toast and a
                    // CollectWorkEvent carrying the new state are all this branch does, leaving
                    // the actual change to event subscribers.
                    if (it.work.isCollected) {
                        CTMToast.showSuccess("取消收藏")
                        LiveEventBus.get(CollectWorkEvent::class.java).post(CollectWorkEvent(false))
                    } else {
                        CTMToast.showSuccess("收藏成功")
                        LiveEventBus.get(CollectWorkEvent::class.java).post(CollectWorkEvent(true))
                    }
                    dismissAllowingStateLoss()
                }
            }
            // 订制完整版
            2 -> {
                // Same flow as type 1 but checks crowdProductIds and launches with mode 1.
                if (workInfo?.song?.accompany?.crowdProductIds.isNullOrEmpty()) {
                    CTMToast.showWarning("该伴奏暂不支持订制完整版")
                } else {
                    GetAccompanyLicenseActivity.launch(
                        requireContext(),
                        1,
                        ArrayList(workInfo?.song?.accompany?.crowdProductIds.orEmpty())
                    )
                    dismissAllowingStateLoss()
                }
            }
            // 举报
            6 -> {
                // The report is only sent, and this dialog only closed, when the user confirms a
                // reason in ReportDialog.
                ReportDialog
                    .createAndShow(requireContext())
                    .setConfirmListener(object : ReportDialog.OnClickConfirmListener {
                        override fun onConfirm(reason: String) {
                            viewModel.reportWork(workInfo?.id, reason)
                            dismissAllowingStateLoss()
                        }
                    })
            }
            // 信息修改
            4 -> {
                // WorkUpdateActivity receives the work under the same key this fragment reads its
                // arguments from.
                startActivity(
                    android.content.Intent(requireContext(), WorkUpdateActivity::class.java)
                        .putExtra("key_work_info", workInfo)
                )
                dismissAllowingStateLoss()
            }
            // 版权
            8 -> {
                workInfo?.let {
                    CopyrightActivity.startWithWork(requireContext(), it)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun getViewModelClass(): Class<ShareWorkViewModel> {
        return ShareWorkViewModel::class.java
    }

    companion object {
        /**
         * 作品分享弹框
         */
        @JvmStatic
        fun showDialog(context: Context, fragmentManager: FragmentManager, workInfo: WorkInfo2Model) {
            // Guests are sent to login and no dialog is created.
            if (!UserSessionManager.getInstance().isLogin()) {
                LoginNewActivity.start(context)
                return
            }
            // Duration is scaled by 1000 and truncated, so 183.5 becomes 183500; the creation time
            // parsed to epoch milliseconds is divided by 1000 to give seconds.
            val shareModel = ShareModel(
                "work",
                workInfo.id,
                "https://www.works-portal.example/work/${workInfo.id}",
                workInfo.work.cover,
                workInfo.work.title,
                workInfo.work.description,
                workInfo.work.url,
                workInfo.work.user.nickName,
                (workInfo.song.accompany.duration * 1000).toInt(),
                getSongLyricString(workInfo),
                workInfo.song.accompany.genre.text,
                parseDateTime(workInfo.work.createTime) / 1000
            )
            // Both models travel in the arguments bundle so they are available again in
            // onViewCreated, the ShareModel as Parcelable and the work info as Serializable.
            val workDialogFragment = ShareWorkDialogFragment()
            val args = Bundle()
            args.putParcelable("key_share_model", shareModel)
            args.putSerializable("key_work_info", workInfo)
            workDialogFragment.arguments = args
            workDialogFragment.show(fragmentManager, "ShareWorkDialogFragment")
        }

        /**
         * Produces one line per lyric sentence of the form "[time]sentence" followed by a newline,
         * pairing sentence i with timing i from the work's JSON data. Returns an empty string when
         * the data does not deserialize into WorkData or it has no customLyricTimings.
         */
        private fun getSongLyricString(model: WorkInfo2Model): String {
            val stringBuilder = StringBuilder()
            val workData: WorkData? = GsonUtil.getGson().fromJson<WorkData>(
                model.data,
                object : TypeToken<WorkData>() {
                }.type
            )
            if (workData != null) {
                val list = workData.customLyricTimings
                if (list != null) {
                    // Sentences past the end of the timing list are skipped, so 5 sentences with 3
                    // timings give 3 lines.
                    for (i in 0 until model.lyric.sentences.size) {
                        if (i < list.size) {
                            stringBuilder.append("[")
                            // Timings are multiplied by 1000 before formatting, so a timing of
                            // 12.5 is passed to formatLyricTime as 12500.
                            stringBuilder.append(DateUtils.formatLyricTime((list[i] * 1000L).toLong()))
                            stringBuilder.append("]")
                            stringBuilder.append(model.lyric.sentences[i])
                            stringBuilder.append("\n")
                        }
                    }
                }
            }
            return stringBuilder.toString()
        }

        /**
         * Parses minute-precision text with the device's default time zone and locale, returning
         * epoch milliseconds; text in any other layout makes SimpleDateFormat throw
         * ParseException.
         */
        private fun parseDateTime(dateTimeStr: String): Long {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
            return sdf.parse(dateTimeStr).time
        }
    }
}
