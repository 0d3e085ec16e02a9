/*
 * Bottom control bar of the recording screen, with cancel, start, effects and finish buttons and a
 * Lottie record toggle. It starts in a loading state, with the buttons disabled at 0.3 alpha and a
 * spinning icon, until the view model's isLoadFailed LiveData emits; the observer then configures
 * the AudioEngine and re-enables the controls. The audio engine and view model are shared with the
 * host, and setAudioEngine should come before setViewModel because the observer reads audioEngine
 * when it fires. The host drives the show*State methods to switch the start icon, toggle and
 * button states while recording proceeds.
 */
package com.galnelio.createmusic.record.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.audio.AudioEngine;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.lyric.activity.LottieToggleAnimateView;
import com.galnelio.createmusic.personal.activity.VipActivity;
import com.galnelio.createmusic.record.dialog.RecordingSoundConsoleDialog;
import com.galnelio.createmusic.record.viewmodel.RecordingViewModel;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ReportNewUserUtil;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMToast;

public class RecordingBottomView extends FrameLayout implements View.OnClickListener {
    public AppCompatTextView cancelText;
    public AppCompatTextView startText;
    public AppCompatTextView finishText;
    public AppCompatTextView effectsText;
    public LottieAnimationView recordAnimView;
    public LottieToggleAnimateView toggleAnimateView;
    public AppCompatImageView loadingIcon;
    public RecordingViewModel viewModel;
    /**
     * Created in startLoading and paused in resetButtons, so resetButtons relies on startLoading
     * having run first, which initViews guarantees.
     */
    public     ObjectAnimator rotateAnimator;
    public AudioEngine audioEngine;

    public RecordingBottomView(@NonNull Context context) {
        this(context, null);
    }

    public RecordingBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordingBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * A finished playback is rewound to 0 before starting, so a second recording begins from the
     * top rather than from the end.
     */
    public final void startRecording() {
        if (audioEngine.isPlayCompleted()) {
            audioEngine.seekTo(0L);
        }
        audioEngine.setRecordMode((byte) 1);
        //17 对应 Twins 音效
        if(audioEngine.getSoundEffectId()==17){
            audioEngine.startWithEffect(viewModel.getMusicDuration());
        }else {
            audioEngine.start();
        }

    }

    /**
     * Pausing restarts the engine in record mode 2 through the same id-17 branch as
     * startRecording, and it is skipped entirely once playback has completed.
     */
    public final void pauseRecording() {
        if (audioEngine.isPlayCompleted()) {
            return;
        }
        audioEngine.setRecordMode((byte) 2);
        if(audioEngine.getSoundEffectId()==17){
            audioEngine.startWithEffect(viewModel.getMusicDuration());
        }else {
            audioEngine.start();
        }
    }

    /**
     * Only sets isMuted to true on the view model; any observers of that LiveData react to it.
     */
    public void showGuide(){
        viewModel.isMuted.setValue(true);
    }

    public final void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.recording_bottom_layout, this);
        cancelText = view.findViewById(R.id.record_cancel_txt);
        cancelText.setOnClickListener(this);
        startText = view.findViewById(R.id.record_start_record_txt);
        startText.setOnClickListener(this);
        effectsText = view.findViewById(R.id.record_effect_txt);
        effectsText.setOnClickListener(this);
        finishText = view.findViewById(R.id.record_finish_txt);
        finishText.setOnClickListener(this);
        recordAnimView = view.findViewById(R.id.record_anim_view);
        recordAnimView.setOnClickListener(this);
        // The toggle wraps the anim view with its initial state set to false; showEndedState and
        // showStoppedState flip it.
        toggleAnimateView = new LottieToggleAnimateView(recordAnimView, false);
        loadingIcon = view.findViewById(R.id.iv_loading_icon);
        startLoading();
    }

    /**
     * Disables every button at 0.3 alpha and spins the loading icon 360 degrees per second,
     * repeating indefinitely, until resetButtons pauses it.
     */
    public final void startLoading(){
        cancelText.setEnabled(false);
        cancelText.setAlpha(0.3f);
        startText.setEnabled(false);
        startText.setAlpha(0.3f);
        effectsText.setEnabled(false);
        effectsText.setAlpha(0.3f);
        finishText.setEnabled(false);
        finishText.setAlpha(0.3f);
        toggleAnimateView.setToggleEnabled(false);
        rotateAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0f, 360f);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.start();
    }

    /**
     * Static wrapper so the anonymous observer in setViewModel can end the loading state on this
     * instance.
     */
    public static void stopLoading(RecordingBottomView instance){
        instance.resetButtons();
    }
    public final void resetButtons(){
        cancelText.setEnabled(true);
        cancelText.setAlpha(1f);
        startText.setEnabled(true);
        startText.setAlpha(1f);
        effectsText.setEnabled(true);
        effectsText.setAlpha(1f);
        // Finish is enabled only when the project already has recorded time; with a current work
        // time of 0 it stays disabled at 0.3 alpha.
        if(viewModel.getWorkProject().getCurrentWorkTime()!=0){
            finishText.setEnabled(true);
            finishText.setAlpha(1f);
        }else {
            finishText.setEnabled(false);
            finishText.setAlpha(0.3f);
        }
        toggleAnimateView.setToggleEnabled(true);
        // Pausing freezes the rotation where it is, and hiding the icon makes the frozen angle
        // invisible.
        rotateAnimator.pause();
        loadingIcon.setVisibility(GONE);
    }

    /**
     * Recording state swaps in the pause icon and locks the toggle and finish button, so the take
     * can't be finished mid-recording.
     */
    public void showRecordingState() {
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_record_pause);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size or the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        startText.setCompoundDrawables(null, drawable, null, null);
        toggleAnimateView.setToggleEnabled(false);
        finishText.setEnabled(false);
        finishText.setAlpha(0.3f);
    }

    /**
     * Ended state flips the toggle, marks the view model prepared and disables cancel, start and
     * finish, while the effects button is left as it was.
     */
    public void showEndedState() {
        toggleAnimateView.toggle();
        viewModel.isPrepared.setValue(true);
        cancelText.setEnabled(false);
        cancelText.setAlpha(0.3f);
        startText.setEnabled(false);
        startText.setAlpha(0.3f);
        finishText.setEnabled(false);
        finishText.setAlpha(0.3f);
    }

    /**
     * Mirror of showRecordingState: it restores the play icon and re-enables the toggle and
     * finish.
     */
    public void showResumedState() {
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_record_play);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        startText.setCompoundDrawables(null, drawable, null, null);
        toggleAnimateView.setToggleEnabled(true);
        finishText.setEnabled(true);
        finishText.setAlpha(1f);
    }

    /**
     * Stopped state flips the toggle back, clears isPrepared and re-enables cancel, start and
     * finish.
     */
    public void showStoppedState() {
        toggleAnimateView.toggle();
        viewModel.isPrepared.setValue(false);
        cancelText.setEnabled(true);
        cancelText.setAlpha(1f);
        startText.setEnabled(true);
        startText.setAlpha(1f);
        finishText.setEnabled(true);
        finishText.setAlpha(1f);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.record_cancel_txt) {
            showGuide();
        } else if (view.getId() == R.id.record_start_record_txt) {
            startRecording();
        } else if (view.getId() == R.id.record_anim_view) {
            pauseRecording();
        } else if (view.getId() == R.id.record_effect_txt) {
            // The cast requires the view's context to be a FragmentActivity, otherwise opening the
            // sound console throws.
            RecordingSoundConsoleDialog.openConsole(((FragmentActivity)getContext()).getSupportFragmentManager());
        } else if (view.getId() == R.id.record_finish_txt) {
            //完成录音
            if (UiUtil.isFastDoubleClick()) {
                return;
            }
            // Checks run in order: fast double-click guard, login, non-empty title; each failure
            // returns before anything is exported or reported.
            if(!UserSessionManager.getInstance().isLogin()){
                LoginNewActivity.start(getContext());
                return;
            }
            if(ObjectUtils.isEmpty(viewModel.getWorkProject().getLyric().getTitle())){
                CTMToast.show("给作品起个名字吧~");
                return;
            }
            // A dummy song gets the logged-in user attached before the export below.
            if(viewModel.getWorkProject().getSong().isDummy())
                viewModel.getWorkProject().getSong().setUser(UserSessionManager.getInstance().getUser());
            // A lyric with fewer than 4 sentences, for example 3, only shows the toast, with no
            // export and no report.
            if(ObjectUtils.isEmpty(viewModel.getWorkProject().getLyric().getSentences())||viewModel.getWorkProject().getLyric().getSentences().size()<4){
                CTMToast.show("歌词要大于四句才算得上完整作品哦~");
            }else {
                //非VIP选定了Twins音效时需要开通VIP
                boolean needVip =!UserSessionManager.getInstance().isVip();
                boolean is_select_twins=false;
                // Scans the harmony list and stops at the first entry whose effect id is 17.
                for (int i = 0; i < viewModel.getWorkProject().getHarmonyBeanList().size(); i++) {
                    if(viewModel.getWorkProject().getHarmonyBeanList().get(i).getSoundEffectSelectId()==17){
                        //找到了是双胞胎
                        is_select_twins=true;
                        break;
                    }
                }
                // A non-VIP who picked effect 17 is sent to the VIP page instead of exporting;
                // everyone else exports with exportMix(1).
                if(needVip && is_select_twins){
                    VipActivity.start(getContext(), false, "音效\"Twins\"仅限VIP使用，是否立即开通VIP？", "录音音效");
                }else { viewModel.exportMix(1);
                }
                // Reporting runs after either branch above: an empty song id reports
                // aiSongRecordingFinish, while a dummy song with no work info reports
                // freeRecordingFinish.
                if((TextUtils.isEmpty(viewModel.getWorkProject().getSong().getId()))) {
                    ReportNewUserUtil.report(getContext(),"aiSongRecordingFinish");
                }else if (                        ObjectUtils.isEmpty(viewModel.getWorkProject().getWorkInfo()) && viewModel.getWorkProject().getSong().isDummy()                ){
                    //自由录音
                    ReportNewUserUtil.report(getContext(),"freeRecordingFinish");
                }
            }
        }
    }

    public void setAudioEngine(AudioEngine audioEngine) {
        this.audioEngine = audioEngine;
    }

    /**
     * The context doubles as the LifecycleOwner, so it must implement that interface. The observer
     * ignores the Boolean value, and any emission, true or false, sets the pitch and delay mode
     * and ends the loading state.
     */
    public void setViewModel(RecordingViewModel viewModel) {
        this.viewModel = viewModel;
        viewModel.isLoadFailed.observe(((LifecycleOwner)getContext()), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                getAudioEngine(RecordingBottomView.this).setMusicPitch(getViewModel(RecordingBottomView.this).getWorkProject().getPitch());
                if(getViewModel(RecordingBottomView.this).getWorkProject().getSong().hasUrl()){
                    // Delay adjust mode 1 is used when the song has a URL, and mode 0 otherwise.
                    getAudioEngine(RecordingBottomView.this).setDelayAdjustMode(1);
                }else {
                    getAudioEngine(RecordingBottomView.this).setDelayAdjustMode(0);
                }
                stopLoading(RecordingBottomView.this);
            }
        });
    }

    /**
     * Static accessors used by the anonymous observer to reach this instance's fields.
     */
    public static AudioEngine getAudioEngine(RecordingBottomView instance) {
        return instance.audioEngine;
    }

    public static RecordingViewModel getViewModel(RecordingBottomView instance) {
        return instance.viewModel;
    }
}
