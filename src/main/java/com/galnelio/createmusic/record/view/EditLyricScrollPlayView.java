/*
 * Playback strip with a Lottie play toggle and a progress bar, sharing EditLyricScrollViewModel
 * with the other editor views. Tapping the animation flips isLoading. Every isLoading change
 * toggles the animation, so the icon follows each flip of that flag. sentenceIndex 2 enables the
 * strip, while 0 and 1 disable it. States 1 and 2 also toggle the icon. Current and total play
 * times are supplied from outside through the setters.
 */
package com.galnelio.createmusic.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonPlayProgressView;
import com.galnelio.createmusic.lyric.activity.LottieToggleAnimateView;
import com.galnelio.createmusic.record.viewmodel.EditLyricScrollViewModel;
import com.galnelio.createmusic.utils.ObjectUtils;

public class EditLyricScrollPlayView extends FrameLayout {

    public final EditLyricScrollViewModel viewModel;

    public LottieAnimationView playAnimation;//播放动画
    public LottieToggleAnimateView toggleAnimation;//播放动画的切换控制
    public CommonPlayProgressView progressView;//播放进度条

    public EditLyricScrollPlayView(@NonNull Context context) {
        this(context, null);
    }

    public EditLyricScrollPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditLyricScrollPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewModel = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(EditLyricScrollViewModel.class);

        initViews();
        observeViewModel();
    }

    public final void observeViewModel() {
        viewModel.sentenceIndex.observe((LifecycleOwner) getContext(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // State 0 only disables the strip. States 1 and 2 also toggle the animation, so
                // the icon flips when editing starts and again when it ends.
                if (integer == 2) {
                    setEnabled(true);
                    toggleAnimation.toggle();
                } else if (integer == 0) {
                    setEnabled(false);
                } else if (integer == 1) {
                    setEnabled(false);
                    toggleAnimation.toggle();
                }

            }
        });

        // The new value is not read. Every change, from true to false or from false to true,
        // toggles the icon once.
        viewModel.isLoading.observe((LifecycleOwner) getContext(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                toggleAnimation.toggle();
            }
        });
    }

    public final void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_lyric_scroll_play_view, this);
        progressView = view.findViewById(R.id.viewPlayProgress);
        playAnimation = view.findViewById(R.id.animationPlay);
        // Built right after the animation view is found, because the observers registered next
        // call toggle on this wrapper.
        toggleAnimation = new LottieToggleAnimateView(playAnimation, true);

        if (!isInEditMode()) {
            playAnimation.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap before isLoading holds a value does nothing.
                    if (ObjectUtils.isEmpty(viewModel.isLoading.getValue())) {
                        return;
                    }

                    // Flipping the flag here triggers the toggle observer above and the
                    // edit-button lock in the bottom bar.
                    viewModel.isLoading.setValue(!viewModel.isLoading.getValue());

                }
            });
        }
    }

    public CommonPlayProgressView getViewPlayProgress() {
        return progressView;
    }

    public void setCurrentPlayTime(long curTime) {
        progressView.setCurrentPlayTime(curTime);
    }

    public void setTotalTime(long totalTime) {
        progressView.setTotalTime(totalTime);
    }

    /**
     * super.setEnabled affects only this layout, so the toggle and the progress bar are enabled or
     * disabled explicitly as well.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        toggleAnimation.setEnabledWithAlpha(enabled);
        progressView.setEnabled(enabled);

        // The whole strip is dimmed to 0.5 alpha when disabled, matching the disabled buttons in
        // the bottom bar.
        if (enabled) {
            setAlpha(1f);
        } else {
            setAlpha(0.5f);
        }
    }
}
