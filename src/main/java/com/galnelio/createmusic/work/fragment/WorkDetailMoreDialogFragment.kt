/*
 * Shows a bottom-anchored sheet of extra actions for one work, in three groups: audio editing,
 * other options and sharing. show() packs the work model, an analytics source and a lock flag into
 * the fragment arguments. onInitData reads the work back, works out which audio edit mode the
 * current user gets, and gives each group view an action handler tagged with its group index.
 * onInitView attaches state handlers to the view model's LiveData and to a content-changed bus
 * event, and may preload the AI track. handleAudioEditAction runs an edit at once when that track
 * is loaded, or stores it and starts a load.
 */
package com.galnelio.createmusic.work.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseDialogFragment
import com.galnelio.createmusic.common.fragment.FragmentEventObserver
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.createcenter.helper.AiMusicAudioEditActions
import com.galnelio.createmusic.databinding.FragmentWorkDetailMoreBinding
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.event.WorkContentChangedEvent
import com.galnelio.createmusic.work.helper.WorkAudioDownloadHelper
import com.galnelio.createmusic.work.helper.WorkDetailShareHelper
import com.galnelio.createmusic.work.view.WorkDetailMoreAudioEditView
import com.galnelio.createmusic.work.view.WorkDetailMoreOtherView
import com.galnelio.createmusic.work.viewmodel.WorkDetailMoreViewModel
import com.galnelio.createmusic.work.viewmodel.WorkDetailSunoState
import com.galnelio.createmusic.work.viewmodel.WorkReportState
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

class WorkDetailMoreDialogFragment :
    BaseDialogFragment<FragmentWorkDetailMoreBinding>() {

    companion object {
        /**
         * Looks up an existing dialog by the class-name tag first, so repeated calls do nothing
         * while an instance is still registered with this manager and double taps cannot stack
         * sheets.
         */
        fun show(
            fragmentManager: FragmentManager,
            info: WorkInfo2Model,
            source: String,
            isContentLocked: Boolean,
        ) {
            val tag = WorkDetailMoreDialogFragment::class.java.name
            if (fragmentManager.findFragmentByTag(tag) != null) {
                return
            }

            WorkDetailMoreDialogFragment().apply {
                arguments = Bundle().apply {
                    // The work travels as a Serializable under "work_info", the same key
                    // getWorkInfo reads back, so both places must stay in step.
                    putSerializable("work_info", info)
                    putString("analytics_source", source)
                    putBoolean("content_locked", isContentLocked)
                }
            }.show(fragmentManager, tag)
        }
    }

    /**
     * Both helpers are built with viewLifecycleOwner in onInitData and dropped in onDestroyView,
     * so they are null whenever no view exists.
     */
    var shareHelper: WorkDetailShareHelper? = null
    var downloadHelper: WorkAudioDownloadHelper? = null
    /**
     * Instance flag that limits the page-view event in onStart to one per fragment instance, even
     * though onStart runs again each time the sheet returns to the foreground.
     */
    var analyticsTracked = false
    var pendingAudioEditAction: AiMusicAudioEditActions.Action? = null
    val viewModel by viewModels<WorkDetailMoreViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWorkDetailMoreBinding {
        return FragmentWorkDetailMoreBinding.inflate(inflater, container, false)
    }

    override fun shouldUseDefaultWindow(): Boolean = false

    override fun onInitData(savedInstanceState: Bundle?) {
        // Without a work there is nothing to act on, so the sheet closes itself; the state-loss
        // variant does not throw if state has already been saved.
        val workInfo = getWorkInfo() ?: run {
            dismissAllowingStateLoss()
            return
        }
        shareHelper = WorkDetailShareHelper(this, viewLifecycleOwner)
        downloadHelper = WorkAudioDownloadHelper(this, viewLifecycleOwner)
        // A null author id is passed to the session check as an empty string rather than as null.
        val isSelf = UserSessionManager.getInstance().isCurrentUser(workInfo.work.user?.id.orEmpty())
        val showAiEdit = isSelf && workInfo.work.type == 2 && !workInfo.work.sunoId.isNullOrBlank()
        val showEdit = isSelf && workInfo.work.type == 0
        // Example: own work, type 2, non-blank sunoId, not a video gives AI; the same work as a
        // video gives null, because type 2 also fails the type 0 test for NORMAL; own type 0 work
        // gives NORMAL; another user's work always gives null.
        val audioEditMode = when {
            showAiEdit && !workInfo.work.isVideo -> WorkDetailMoreAudioEditView.Mode.AI
            showEdit -> WorkDetailMoreAudioEditView.Mode.NORMAL
            else -> null
        }

        with(binding) {
            audioEditView.bindMode(audioEditMode)
            otherView.bindContext(
                isSelf = isSelf,
                isTop = workInfo.work.isTop,
                isPrivate = workInfo.work.isPrivate,
                isCollectEnabled = workInfo.work.isCollected,
            )
            // The last argument selects the action group: 0 audio edit, 1 other, 2 share.
            audioEditView.setOnActionClickListener(
                WorkDetailMoreActionHandler(
                    this@WorkDetailMoreDialogFragment,
                    workInfo,
                    0,
                )
            )
            otherView.setOnActionClickListener(
                WorkDetailMoreActionHandler(
                    this@WorkDetailMoreDialogFragment,
                    workInfo,
                    1,
                )
            )
            shareView.setOnActionClickListener(
                WorkDetailMoreActionHandler(
                    this@WorkDetailMoreDialogFragment,
                    workInfo,
                    2,
                )
            )
        }
    }

    override fun onInitView() {
        // The last argument selects which state the handler reacts to.
        viewModel.sunoState.observe(viewLifecycleOwner, WorkDetailMoreStateHandler(
            this@WorkDetailMoreDialogFragment,
            0,
        ))
        viewModel.topState.observe(viewLifecycleOwner, WorkDetailMoreStateHandler(
            this@WorkDetailMoreDialogFragment,
            1,
        ))
        viewModel.privacyState.observe(viewLifecycleOwner, WorkDetailMoreStateHandler(
            this@WorkDetailMoreDialogFragment,
            2,
        ))
        viewModel.collectState.observe(viewLifecycleOwner, WorkDetailMoreStateHandler(
            this@WorkDetailMoreDialogFragment,
            3,
        ))
        viewModel.deleteState.observe(viewLifecycleOwner, WorkDetailMoreStateHandler(
            this@WorkDetailMoreDialogFragment,
            4,
        ))
        // Blank messages from the report request are replaced by fixed fallback texts, so a toast
        // is shown for both outcomes.
        viewModel.reportState.observe(viewLifecycleOwner) { report ->
            when (report) {
                is WorkReportState.Success -> {
                    CTMToast.showStyledToast(report.message.ifBlank { "举报成功" })
                }
                is WorkReportState.Error -> {
                    CTMToast.showOtherStyledToast(report.message.ifBlank { "举报失败，请稍后重试" })
                }
            }
        }

        // Bound to the view lifecycle, so the bus subscription ends with the view and cannot
        // outlive the binding.
        LiveEventBus.get(WorkContentChangedEvent::class.java)
            .observe(viewLifecycleOwner, FragmentEventObserver(this@WorkDetailMoreDialogFragment, 6) as Observer<WorkContentChangedEvent>)

        // Preload the AI track when the audio edit section is shown for an AI work.
        getWorkInfo()?.let { workInfo ->
            if (workInfo.work?.type == 2 && binding.audioEditView.isVisible) {
                getWorkInfo()?.work?.sunoId?.takeIf { it.isNotBlank() }?.let(viewModel::load)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (!analyticsTracked) {
            AnalyticsTracker.trackPageView("更多", arguments?.getString("analytics_source"))
            analyticsTracked = true
        }
        // Window settings are reapplied on every start: full width, content height, pinned to the
        // bottom, transparent background so only the layout's own drawing shows, and 70 percent
        // dimming behind.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setDimAmount(0.7f)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onDestroyView() {
        // The download is cancelled and the share helper released before the view goes away, and
        // the fields are cleared so no later call reaches the old view.
        shareHelper?.release()
        shareHelper = null
        downloadHelper?.cancelActiveDownload()
        downloadHelper = null
        super.onDestroyView()
    }

    /**
     * Returns null when there are no arguments or no work stored under the key; BundleCompat
     * covers the typed getSerializable on older API levels.
     */
    fun getWorkInfo(): WorkInfo2Model? =
        arguments?.let { BundleCompat.getSerializable(it, "work_info", WorkInfo2Model::class.java) }

    fun trackAction(clickName: String) {
        AnalyticsTracker.trackEvent("更多", clickName, emptyMap(), arguments?.getString("analytics_source"))
    }

    /**
     * Inner class, so it can reach trackAction and viewModel; the outcome of reportWork comes back
     * through reportState, observed in onInitView.
     */
    inner class ReportConfirmListener(
        private val workId: String,
    ) : com.galnelio.createmusic.common.dialog.ReportDialog.OnClickConfirmListener {
        override fun onConfirm(content: String) {
            trackAction("确认举报")
            viewModel.reportWork(workId, content)
        }
    }

    /**
     * Example: with sunoState already Content the edit runs on the loaded music at once; with
     * Loading the action is stored and a hint shown without a second request; with any other
     * value, including none yet, it is stored and a load starts if sunoId is not blank.
     */
    fun handleAudioEditAction(action: AiMusicAudioEditActions.Action) {
        val workInfo = getWorkInfo() ?: return
        val sunoState = viewModel.sunoState.value
        if (sunoState is WorkDetailSunoState.Content) {
            AiMusicAudioEditActions.performEditAction(requireContext(), sunoState.music, action)
            return
        }
        // Remember the action until the AI track has been loaded.
        pendingAudioEditAction = action
        CTMToast.showOtherStyledToast(getString(R.string.loading_hint))
        if (sunoState !is WorkDetailSunoState.Loading) {
            workInfo.work.sunoId?.takeIf { it.isNotBlank() }?.let(viewModel::load)
        }
    }
}
