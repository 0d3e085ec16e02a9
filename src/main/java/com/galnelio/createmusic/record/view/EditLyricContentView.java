/*
 * Frame layout that hosts the lyric editor and a blinking recording icon, driven by the
 * EditLyricScrollViewModel it shares with the other editor views. The constructor first inflates
 * the layout and builds the animator, then registers LiveData observers that use those fields.
 * When sentenceIndex is 0, 1 or 2, the observers switch the lyric auto-scroll and the icon. When
 * isPlaying becomes true, the lyric moves to its next line. State 2 also rebuilds the lyric
 * renderer from the view model's project. Play time and project data are handed straight to the
 * inner lyric view.
 */
package com.galnelio.createmusic.record.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.record.WorkProject;
import com.galnelio.createmusic.record.viewmodel.EditLyricScrollViewModel;

public class EditLyricContentView extends FrameLayout {

    public EditLyricScrollViewModel viewModel;

    public EditLyricView lyricView;
    //录音图标
    public AppCompatImageView pulseImage;
    public ObjectAnimator pulseAnimator;//录音图标的闪烁动画
    public LinearLayout lyricContainer;

    public EditLyricContentView(@NonNull Context context) {
        this(context, null);
    }

    public EditLyricContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be both a ViewModelStoreOwner and a LifecycleOwner, because initViews and
     * observeViewModel cast it. initViews has to run first because it assigns viewModel, lyricView
     * and pulseAnimator, which the observers use.
     */
    public EditLyricContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化view
        initViews();
        //监听view
        observeViewModel();
    }

    public final void observeViewModel() {
        // Observers are bound to the context's lifecycle, so they stop receiving updates once it
        // is destroyed. Only a true value advances the lyric by one line.
        viewModel.isPlaying.observe((LifecycleOwner) getContext(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    lyricView.nextLine();
                }
            }
        });

        viewModel.sentenceIndex.observe((LifecycleOwner) getContext(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // State 1 shows the icon and starts the blink. States 0 and 2 hide it and pause
                // the animator. Only state 2 turns following scroll back on. Any other value
                // changes nothing.
                if (integer == 1) {
                    //不跟随滚动
                    lyricView.setIsScroll(false);
                    //显示录音图标
                    pulseImage.setVisibility(View.VISIBLE);
                    //开始闪烁动画
                    pulseAnimator.start();
                } else if (integer == 0) {
                    //不跟随滚动
                    lyricView.setIsScroll(false);
                    //隐藏录音图标
                    pulseImage.setVisibility(View.GONE);
                    //暂停执行该动画。（正在播放的动画）
                    pulseAnimator.pause();

                } else if (integer == 2) {
                    lyricView.setIsScroll(true);
                    pulseImage.setVisibility(View.GONE);
                    pulseAnimator.pause();
                }
            }
        });

        // This is a second observer on the same LiveData. On state 2 it also rebuilds the lyric
        // renderer from the view model's current project.
        viewModel.sentenceIndex.observe((LifecycleOwner) getContext(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 2) {
                    lyricView.initRenderHelper(viewModel.getWorkProject());
                }
            }
        });

    }

    public final void initViews() {
        // The provider is scoped to the host, so it returns the same view model instance that the
        // bottom and play views obtain. That shared instance is how the views exchange state.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(EditLyricScrollViewModel.class);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_lyric_content_view, this);
        lyricView = view.findViewById(R.id.editLyricView);
        pulseImage = view.findViewById(R.id.pulseImage);
        //录音开始动画
        pulseAnimator = ObjectAnimator.ofFloat(pulseImage, "alpha", 1f, 0f, 1f);
        pulseAnimator.setDuration(2000);//设置此动画的持续时间
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);//设置动画重复播放的次数。 动画可以无限重复，让动画重复播放的值设置为 INFINITE 或小于0.

        lyricContainer = view.findViewById(R.id.wordContainer);
        // Posted so that the code runs after layout, when getHeight() is known. For example, a
        // 1000 px tall view gets a 200 px top margin.
        lyricContainer.post(new Runnable() {
            @Override
            public void run() {
                //顶部间距为整个视图高度的五分之一
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) lyricContainer.getLayoutParams();
                layoutParams.topMargin = (int) (getHeight() / 5f);
            }
        });
    }

    public EditLyricView getViewLyric() {
        return lyricView;
    }

    /**
     * Passes the playback position in milliseconds or other units as given by the caller straight
     * to the lyric view.
     */
    public void setCurTime(long currentTime) {
        lyricView.setCurTime(currentTime);
    }

    public void setData(WorkProject workProject) {
        lyricView.setWorkProject(workProject);
    }
}
