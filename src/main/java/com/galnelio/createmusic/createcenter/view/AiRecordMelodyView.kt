/*
 * Lets the user hum a melody, then uploads and plays back or deletes the recording, tracking its
 * state in recordStatus. Tapping the view asks for microphone permission and, when idle, opens
 * RecordMelodyDialog. A successful MelodyRecordFinishEvent runs refreshRecordUi, which encodes the
 * recorded file and calls uploadMelody on the view model. The view model's melody URL LiveData
 * then switches the view to its playback panel. setViewModel must be called for the upload and the
 * playback panel to happen, and the host context must be an AppCompatActivity because both
 * listeners cast it.
 */
package com.galnelio.createmusic.createcenter.view

import android.Manifest
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.dialog.RecordMelodyDialog
import com.galnelio.createmusic.createcenter.event.MelodyRecordFinishEvent
import com.galnelio.createmusic.createcenter.helper.AiMusicMelodyEncodeHelper
import com.galnelio.createmusic.createcenter.helper.PCMPlayingHelper
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicViewModel
import com.galnelio.createmusic.databinding.ViewAiRecordMelodyBinding
import com.galnelio.createmusic.lyric.activity.LottieToggleAnimateView
import com.galnelio.createmusic.utils.CTMFileUtils
import com.galnelio.createmusic.weight.CTMAlert
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * ai录制旋律
 */
class AiRecordMelodyView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {
    private val binding: ViewAiRecordMelodyBinding
    private var recordStatus = 0 // 0 未录制的状态 1 录音中的状态  2 可以试听的状态  3停止播放的状态
    /**
     * The main-thread scope is shared with pcmPlayer and is cancelled in onDetachedFromWindow, so
     * the player's work ends when the view leaves the window.
     */
    private val coroutineScope = MainScope()
    private val pcmPlayer = PCMPlayingHelper(coroutineScope)
    private var rotationAnimator: ObjectAnimator? = null
    private var animateView: LottieToggleAnimateView? = null
    /**
     * Filled from the finish event's duration, and only when that event reports success.
     */
    var recordingDuration = 0f;
    private var viewModel: AiMusicViewModel? = null
    /**
     * Also true while an existing file is being encoded and uploaded, because refreshRecordUi sets
     * status 1 for that phase.
     */
    val isRecording: Boolean
        get() = recordStatus == RECORDING

    init {
        val view = inflate(context, R.layout.view_ai_record_melody, this)
        binding = ViewAiRecordMelodyBinding.bind(view)
        initEvent(context)
        animateView = LottieToggleAnimateView(binding.animationView, false)
        // Spins the icon through a full turn each 1000 ms, endlessly because of repeatCount -1 and
        // the linear interpolator; it runs only during upload and is stopped by the melody URL
        // observer.
        rotationAnimator =
            ObjectAnimator.ofFloat(binding.icon, "rotation", 0f, 360f).setDuration(1000)
        rotationAnimator?.interpolator = LinearInterpolator()
        rotationAnimator?.repeatCount = -1
        pcmPlayer.setOnProgressListener {

        }
        // Completion is ignored unless audio is playing; the toggle is posted to the main looper
        // so the Lottie view is updated on the UI thread whichever thread reports completion.
        pcmPlayer.setOnCompletionListener {
            if (recordStatus != PLAYING) {
                return@setOnCompletionListener
            }
            recordStatus = DIS_PLAY
            Handler(Looper.getMainLooper()).post {
                animateView?.toggle()
            }
        }
        // Acts as a play/pause switch only in states 2 and 3; taps in states 0 and 1 do nothing.
        binding.animationView.setOnClickListener {
            if (recordStatus == PLAYING) {
                recordStatus = DIS_PLAY
                pcmPlayer.pause()
                animateView?.toggle()
            } else if (recordStatus == DIS_PLAY) {
                recordStatus = PLAYING
                pcmPlayer.play()
                animateView?.toggle()
            }
        }
        binding.progressBar.setAnimate(true)
        // Removes any leftover recording at construction, so the following refreshRecordUi shows
        // the not-recorded state instead of re-uploading an old file.
        CTMFileUtils.deleteFile(CTMFileUtils.getMelodyRecordPath())
        refreshRecordUi()
    }

    private fun initEvent(context: Context) {
        LiveEventBus.get(MelodyRecordFinishEvent::class.java)
            .observe(context as AppCompatActivity, Observer {
                // Failed recordings leave the UI unchanged; on success, refreshRecordUi finds the
                // new file and starts its upload.
                if (it.success) {
                    refreshRecordUi()
                    recordingDuration = it.duration
                }
            })
        //点击进入录音弹窗
        setOnClickListener {
            requestRecordPermission(context)
        }
        //点击进行删除文件操作
        binding.icon.setOnClickListener {
            // Deletion is offered only when a recording can be played; if it is playing, playback
            // is stopped first so audio does not continue after the file is gone.
            if (recordStatus == 2 || recordStatus == 3) {
                if (recordStatus == PLAYING) {
                    animateView?.toggle()
                    recordStatus = DIS_PLAY
                    pcmPlayer.stop()
                }
                CTMAlert(context).apply {
                    message = "确定删除吗?"
                    confirmText = "确定"
                    cancelText = "取消"
                    confirmListener = CTMAlert.OnClickConfirmListener {
                        CTMFileUtils.deleteFile(CTMFileUtils.getMelodyRecordPath())
                        // Clearing the URL also notifies the observer registered in setViewModel.
                        viewModel?.getMelodyUrl()?.value = ""
                        refreshRecordUi()
                    }
                }.show()
            }
        }
    }

    //去申请录音相关权限
    private fun requestRecordPermission(context: Context) {
        PermissionX.init(context as FragmentActivity)
            .permissions(
                Manifest.permission.RECORD_AUDIO,
            )
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "哼唱时会访问麦克风(录音)权限。不授权上述权限，不影响App其他功能使用",
                    "我已明白",
                    "取消"
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "您需要去应用程序设置当中手动开启录音状态权限",
                    "我已明白"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted && recordStatus == 0) {
                    RecordMelodyDialog.show(context.getSupportFragmentManager())
                }
            }
    }

    /**
     * Picks the state from the file alone: if it exists, it is encoded and uploaded with status 1;
     * otherwise the idle prompt is shown with status 0.
     */
    private fun refreshRecordUi() {
        //判断文件是否存在，如果存在就先上传文件，然后回显页面，如果不存在就显示未录制状态
        if (CTMFileUtils.isFileExists(CTMFileUtils.getMelodyRecordPath())) {
            recordStatus = 1
            binding.statusText.text = "音频上传中..."
            binding.icon.setImageResource(R.mipmap.ic_melody_loading)
            rotationAnimator?.start()
            AiMusicMelodyEncodeHelper().encode(object :AiMusicMelodyEncodeHelper.AiMusicMelodyEncodeListener{
                // Returns the view to the idle layout but leaves the error text showing.
                override fun onError() {
                    binding.statusText.text = "上传出错"
                    recordStatus = 0
                    binding.recordPanel.visibility = View.GONE
                    binding.statusText.visibility = View.VISIBLE
                    binding.icon.setImageResource(R.drawable.ic_ai_record_melody)
                }

                override fun onSuccess() {
                    // With no view model set, the upload is skipped and the view stays in the
                    // uploading state.
                    viewModel?.uploadMelody(context)
                }
            })
        } else {
            //哼唱一段旋律，给AI参考
            binding.statusText.text = "哼唱一段旋律，给AI参考"
            recordStatus = 0
            binding.recordPanel.visibility = View.GONE
            binding.statusText.visibility = View.VISIBLE
            binding.icon.setImageResource(R.drawable.ic_ai_record_melody)
        }
    }


    fun setViewModel(viewModel: AiMusicViewModel) {
        this.viewModel = viewModel
        // Each URL emission puts the view in the paused, playable state, shows the playback panel,
        // swaps the icon to the delete image and stops the spin, resetting rotation to 0.
        viewModel.getMelodyUrl().observe(context as FragmentActivity, Observer {
            //停止旋转
            recordStatus = DIS_PLAY
            binding.statusText.visibility = View.GONE
            binding.recordPanel.visibility = View.VISIBLE
            binding.icon.setImageResource(R.mipmap.item_icon_delete2)
            binding.icon.rotation = 0f
            rotationAnimator?.pause()
            rotationAnimator?.cancel()
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        coroutineScope.cancel()
        pcmPlayer.stop()
    }

    /**
     * State 0, not recorded, has no named constant and is written as a literal elsewhere.
     */
    companion object {
        private const val RECORDING = 1
        private const val PLAYING = 2
        private const val DIS_PLAY = 3
    }
}
