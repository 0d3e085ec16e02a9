package androidx.constraintlayout.motion.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.helper.widget.IndexedCallbackRunnable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.TransactionExecutor

import com.galnelio.createmusic.aiflaws.dialog.CallbackDispatcher
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.activity.HotSongRemixLyricFullScreenActivity
import com.galnelio.createmusic.createcenter.activity.LocalMusicListActivity
import com.galnelio.createmusic.createcenter.dialog.DialogAnimationRunnable
import com.galnelio.createmusic.createcenter.dialog.OptimizationLyricDialogFragment
import com.galnelio.createmusic.createcenter.dialog.SunoSingerVerifyDialogFragment
import com.galnelio.createmusic.createcenter.fragment.AiMusicDescribeTemplateFragment
import com.galnelio.createmusic.createcenter.model.OptimizeLyricItemModel
import com.galnelio.createmusic.databinding.ActivityPublishSongInfoBinding
import com.galnelio.createmusic.databinding.DialogOptimizationLyricBinding
import com.galnelio.createmusic.databinding.FragmentAiMusicDescribeTemplateBinding
import com.galnelio.createmusic.home.view.SearchAllHeaderView
import com.galnelio.createmusic.market.activity.PublishSongInfoActivity
import com.galnelio.createmusic.market.fragment.PublishHomeFragment
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.personal.activity.WithdrawalActivity
import com.galnelio.createmusic.personal.fragment.HintClickListener
import com.galnelio.createmusic.personal.fragment.ProfileFragment
import com.galnelio.createmusic.personal.fragment.ProfileGuideBindListener
import com.galnelio.createmusic.utils.EasyGuideLayer
import com.galnelio.createmusic.utils.FFUtil
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.GuideItem
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.utils.ext.postSafely
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.helper.LyricUploadCallback
import com.galnelio.createmusic.work.helper.SongPreIdAndTokenCallback
import com.galnelio.createmusic.work.helper.UploadWorkHelper
import com.galnelio.createmusic.work.helper.WorkPreIdAndTokenCallback
import com.galnelio.createmusic.work.model.RecordingVoiceBean
import com.galnelio.createmusic.work.model.WorkProject
import com.galnelio.createmusic.work.view.RecordingLyricControllerView
import com.galnelio.createmusic.work.view.RecordingVoiceAligningView
import com.google.common.util.concurrent.ListenableFuture

/**
 * Runnable that dispatches to one of several callbacks, selected by [kind],
 * using [receiver] and [target] as arguments.
 */
public class ActivityCallbackFunction(
    val receiver: Any?,
    val target: Any?,
    val kind: Int
) : Runnable {

    /**
     * Each kind fixes the runtime types of receiver and target; a mismatch throws
     * ClassCastException when run, not when constructed. Any kind not listed as 0 to 27 falls
     * through to the RecordingVoiceAligningView branch, so a wrong kind fails with a cast error
     * there.
     */
    public override fun run() {
        when (kind) {
            0 -> ViewTransition.a(receiver as ViewTransition, target as Array<View>)
            1 -> ResourcesCompat.FontCallback.a(receiver as ResourcesCompat.FontCallback, target as Typeface)
            2 -> SimpleBasePlayer.d(receiver as SimpleBasePlayer, target as ListenableFuture<*>)
            3 -> {
                val variable = target as ConditionVariable
                AudioManagerCompat.a(receiver as Context, variable)
            }
            4 -> MediaMetricsListener.d(receiver as MediaMetricsListener, target as TrackChangeEvent)
            5 -> MediaMetricsListener.c(receiver as MediaMetricsListener, target as NetworkEvent)
            6 -> MediaMetricsListener.a(receiver as MediaMetricsListener, target as PlaybackErrorEvent)
            7 -> MediaMetricsListener.b(receiver as MediaMetricsListener, target as PlaybackMetrics)
            8 -> MediaMetricsListener.e(receiver as MediaMetricsListener, target as PlaybackStateEvent)
            9 -> SphericalGLSurfaceView.b(receiver as SphericalGLSurfaceView, target as SurfaceTexture)
            10 -> PlayerView.a(receiver as PlayerView, target as Bitmap)
            11 -> {
                val executor = target as TransactionExecutor
                TransactionExecutor.a(receiver as Runnable, executor)
            }
            12 -> FragmentStrictMode.b(receiver as FragmentStrictMode.Policy, target as Violation)
            13 -> FragmentStrictMode.a(receiver as String, target as Violation)
            14 -> {
                val activity = receiver as HotSongRemixLyricFullScreenActivity
                // The flag stays set until the IME is actually reported visible, so a repost of
                // this runnable can try again if the keyboard did not open on this pass.
                if (activity.needShowKeyboard) {
                    val focusedEditText = activity.getCurrentEditText()
                    val target = target as AppCompatEditText
                    // Showing the keyboard is only attempted for the edit text the activity still
                    // treats as current, while it holds focus, its window has focus and it is on
                    // screen; otherwise the request could target a stale or hidden field.
                    if (focusedEditText === target &&
                        target.hasFocus() &&
                        target.hasWindowFocus() &&
                        target.isShown
                    ) {
                        // Moves the caret to the end of the text, e.g. a field holding 12
                        // characters gets its selection set to 12.
                        target.setSelection(target.length())
                        val insetsController =
                            WindowCompat.getInsetsController(activity.window, target)
                        insetsController.show(WindowInsetsCompat.Type.ime())
                        val rootWindowInsets = ViewCompat.getRootWindowInsets(target)
                        // Root insets are null while the view is detached, and in that case the
                        // flag is kept.
                        if (rootWindowInsets != null &&
                            rootWindowInsets.isVisible(WindowInsetsCompat.Type.ime())
                        ) {
                            activity.needShowKeyboard = false
                        }
                    }
                }
            }
            15 -> {
                val activity = receiver as LocalMusicListActivity
                // Once the activity is finishing or destroyed, the callback is skipped and the
                // temporary files are removed instead, so they are not left behind by a screen
                // that can no longer use them.
                if (activity.isFinishing || activity.isDestroyed) {
                    activity.tempFiles.forEach { file ->
                        file.delete()
                    }
                } else {
                    (target as Function0<Unit>).invoke()
                }
            }
            16 -> {
                val fragment = receiver as OptimizationLyricDialogFragment
                // Appends the item's content to the text already collected, so repeated runs build
                // the lyric up piece by piece rather than replacing it.
                fragment.lyric = fragment.lyric + (target as OptimizeLyricItemModel).content
                val binding = fragment.binding as DialogOptimizationLyricBinding
                binding.textLyric.setText(fragment.lyric)
                val layout = binding.layoutLyric
                // The animation is posted to the lyric layout so it runs after the new text has
                // been set.
                layout.postSafely(DialogAnimationRunnable(fragment, 2))
            }
            17 -> {
                val throwable = target as Throwable
                // A null or blank message is replaced by a fixed fallback, so the tracked event
                // never ends with an empty reason.
                val reason = throwable.message?.takeIf { it.isNotBlank() } ?: "未知原因"
                val event = "录音失败：$reason"
                val fragment = receiver as SunoSingerVerifyDialogFragment
                SunoSingerVerifyDialogFragment.trackVerifyFailure(event)
                // The recording flag is cleared before the state reset, so the reset sees the
                // fragment as no longer recording.
                fragment.recording = false
                CTMToast.showOtherStyledToast("录音失败，请重试")
                fragment.resetRecordingState()
            }
            18 -> {
                val fragment = receiver as AiMusicDescribeTemplateFragment
                val binding = fragment.binding as FragmentAiMusicDescribeTemplateBinding?
                if (binding != null &&
                    fragment.selectedTemplateId == (target as String)
                ) {
                    val viewModel = fragment.getViewModel()
                    // Guards against a second concurrent load and against paging past the last
                    // page.
                    if (!viewModel.isLoading && viewModel.hasMore) {
                        viewModel.loadData(false)
                    }
                }
            }
            19 -> {
                val view = receiver as SearchAllHeaderView
                val context = target as Context
                UiUtil.showSoftInput2(view.binding.editSearch, context)
            }
            20 -> {
                val activity = receiver as PublishSongInfoActivity
                val binding = activity.getBinding() as ActivityPublishSongInfoBinding
                // Scrolling only happens while the input field has focus, so the tip is brought
                // into view just while the user is typing.
                if (binding.editInput.hasFocus()) {
                    val drawingRect = Rect()
                    (activity.getBinding() as ActivityPublishSongInfoBinding)
                        .textInputTip.getDrawingRect(drawingRect)
                    val tipView = (activity.getBinding() as ActivityPublishSongInfoBinding).textInputTip
                    val scrollView = target as NestedScrollView
                    // Converts the tip's own drawing rect into the scroll view's coordinates, so
                    // its top can be used directly as the scroll target.
                    scrollView.offsetDescendantRectToMyCoords(tipView, drawingRect)
                    scrollView.smoothScrollTo(0, drawingRect.top)
                }
            }
            21 -> {
                target as RecyclerView
                val fragment = receiver as PublishHomeFragment
                PublishHomeFragment.loadMoreIfAtBottom(fragment, target)
            }
            22 -> {
                val result = receiver as Result<String>
                val activity = target as WithdrawalActivity
                val viewModel = activity.getViewModel()
                // On success the account is bound with the returned value; on failure loading is
                // hidden and the error message is shown, or a fixed fallback when the message is
                // null.
                if (result.isSuccess) {
                    viewModel.bindAlipayAccount(result.getOrThrow())
                }
                val error = result.exceptionOrNull()
                if (error != null) {
                    activity.showLoading(false)
                    CTMToast.showOtherStyledToast(
                        error.message ?: "支付宝登录失败"
                    )
                }
            }
            23 -> {
                val fragment = receiver as ProfileFragment
                val activity = fragment.getActivity()
                // The guide is shown only when the fragment has an activity, the anchor view is
                // visible and the guide has not been shown before; in every other case guideShown
                // is reset to false.
                if (activity != null && (target as View).isShown &&
                    !CommonStore.hasShownPublishGrowthEntryGuide
                ) {
                    val guideItem = GuideItem.create(UiUtil.dpToPx(4).toInt(), target)
                    guideItem.width = 2131559303
                    guideItem.height = 80
                    guideItem.onStateListener = HintClickListener(0)
                    guideItem.position = 0
                    guideItem.onBindListener = ProfileGuideBindListener(fragment)
                    guideItem.onClickListener = CallbackDispatcher(target, fragment, 10)
                    val layerBuilder = EasyGuideLayer.with(activity)
                    layerBuilder.backgroundColor = ContextCompat.getColor(activity, 2131099699)
                    layerBuilder.cancelable = true
                    layerBuilder.dismissOnClick = true
                    layerBuilder.addGuideItem(guideItem)
                    layerBuilder.show()
                } else {
                    fragment.guideShown = false
                }
            }
            24 -> {
                val dialog = target as Dialog
                (receiver as View).post(IndexedCallbackRunnable(dialog, 13))
            }
            25 -> {
                val callback = receiver as FFUtil.Callback?
                if (callback != null) {
                    callback.onFailure("执行失败: ${(target as Exception).message}")
                }
            }
            26 -> {
                val event = receiver as String
                // Only the exact string "success" starts an upload. Any other value, including
                // "failure", leads to no call.
                if (event == "success") {
                    val helper = target as UploadWorkHelper
                    val workProject = helper.workProject
                    // Self-created songs must have a lyric on the server first. An existing id,
                    // one that is non-empty and not "-1", goes straight to fetching a song pre-id
                    // and token, while any other lyric is uploaded first. Songs not created by the
                    // user fetch a work pre-id and token instead.
                    if (workProject.getSong().isCreateBySelf()) {
                        val lyricId = workProject.getLyric().getId()
                        // An id of "-1" counts the same as a missing id here.
                        if (lyricId != null && lyricId.length != 0 &&
                            workProject.getLyric().getId() != "-1"
                        ) {
                            ApiUtil.getSongApi().getPreIdAndToken()
                                .observe(
                                    helper.activity,
                                    BaseObserver(
                                        SongPreIdAndTokenCallback(helper)
                                    )
                                )
                        } else {
                            val lyric = workProject.getLyric()
                            val title = lyric.getTitle()
                            val sentenceJson = GsonUtil.getGson().toJson(lyric.getSentences())
                            val sentenceCount = lyric.getSentences().size
                            val id = workProject.getSong().getAccompany().getId()
                            // The chorus type sent with the lyric is 2 when the helper's
                            // useChorusType flag is set and 0 otherwise.
                            val chorusType =
                                if (helper.useChorusType) 2 else 0
                            ApiUtil.getLyricApi()
                                .uploadLyric(
                                    title,
                                    sentenceJson,
                                    sentenceCount,
                                    "",
                                    "",
                                    "",
                                    1,
                                    "",
                                    id,
                                    0,
                                    "",
                                    "",
                                    chorusType
                                )
                                .observe(
                                    helper.activity,
                                    BaseObserver(
                                        LyricUploadCallback(helper)
                                    )
                                )
                        }
                    } else {
                        ApiUtil.getWorkApi().getPreIdAndToken()
                            .observe(
                                helper.activity,
                                BaseObserver(
                                    WorkPreIdAndTokenCallback(helper)
                                )
                            )
                    }
                } else {
                    event == "failure"
                }
            }
            27 -> {
                val view = receiver as RecordingLyricControllerView
                val workProject = target as WorkProject
                // Keeps the lyric view in step with the project's current recording time.
                view.binding.lyricView.setCurTime(workProject.getCurrentRecordingTime())
            }
            else -> {
                val view = receiver as RecordingVoiceAligningView
                val voiceBean = target as RecordingVoiceBean
                view.binding.progressAligning.setProgress(voiceBean.getVoiceAligningTime())
            }
        }
    }
}
