/*
 * Bottom bar with an edit button and a right-hand action button, both linked to the shared
 * EditLyricScrollViewModel. The edit button moves sentenceIndex from 0 or 2 into 1, and from 1
 * into 2. The right button sets isEditing or isPlaying, depending on isRecording. Observers on
 * sentenceIndex, isRecording and isLoading then relabel, enable and dim the buttons. Clicks write
 * state and LiveData feeds it back into the bar.
 */
package com.galnelio.createmusic.record.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.record.viewmodel.EditLyricScrollViewModel;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.weight.CTMCenterButton;

public class EditLyricScrollBottomView extends FrameLayout implements View.OnClickListener {

    public final EditLyricScrollViewModel viewModel;

    public CTMCenterButton editButton;
    public CTMCenterButton rightButton;

    /**
     * A disabled button is drawn at half opacity so that its state is visible.
     */
    private void setButtonRightEnable(boolean status) {
        rightButton.setEnabled(status);
        rightButton.setAlpha(status ? 1f : .5f);
    }
    //设置右按钮的状态
    private void setButtonRightStatus(int status) {
        // Status 0 shows "这句唱完了" with an icon and is enabled only while sentenceIndex is 1. Status
        // 1 shows "完成" with no icon and is enabled exactly when isRecording is true. If the
        // LiveData it reads has no value yet, the enabled state is left as it was.
        if (status == 0) {
            rightButton.setText("这句唱完了");
            Drawable drawableLeft = ContextCompat.getDrawable(getContext(), R.drawable.icon_ctm_edit_lyric_complete_right);//右侧按钮的图片
            // setCompoundDrawables draws a drawable only after bounds are set, so the drawable's
            // minimum size is applied here.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            rightButton.getTextView().setCompoundDrawables(drawableLeft, null, null, null);
            if (ObjectUtils.isNotEmpty(viewModel.sentenceIndex.getValue())) {
                if (viewModel.sentenceIndex.getValue() == 1) {
                    setButtonRightEnable(true);
                } else {
                    setButtonRightEnable(false);
                }
            }
        } else if (status == 1) {
            rightButton.setText("完成");
            rightButton.getTextView().setCompoundDrawables(null, null, null, null);
            if (ObjectUtils.isNotEmpty(viewModel.isRecording.getValue())) {
                setButtonRightEnable(viewModel.isRecording.getValue());
            }
        }
    }

    public EditLyricScrollBottomView(@NonNull Context context) {
        this(context, null);
    }

    public EditLyricScrollBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditLyricScrollBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Obtained before initViews and observeViewModel, since both click handling and the
        // observers read it.
        viewModel = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(EditLyricScrollViewModel.class);

        initViews();
        observeViewModel();
    }

    public final void observeViewModel() {
        viewModel.sentenceIndex.observe((LifecycleOwner) getContext(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 0) {
                    editButton.setText("开始编辑");
                } else if (integer == 2) {
                    editButton.setText("重新编辑");
                } else if (integer == 1) {
                    editButton.setText("结束编辑");
                }
                //未到最后一句时显示"这句唱完了"，否则显示"完成"
                if (viewModel.getScrollPosition() < viewModel.getWorkProject().getLyric().getSentences().size() - 1) {
                    // Example: with 5 sentences, scroll positions 0 to 3 choose status 0 and
                    // position 4, the last one, chooses status 1.
                    setButtonRightStatus(0);
                } else {
                    setButtonRightStatus(1);
                }
            }
        });

        // Changes to isRecording override the status chosen by the sentenceIndex observer, so
        // whichever LiveData fires last decides the right button.
        viewModel.isRecording.observe((LifecycleOwner) getContext(), new Observer<Boolean>() {//底部的右侧按钮
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    setButtonRightStatus(1);
                } else {
                    setButtonRightStatus(0);
                }
            }
        });

        // The edit button is locked and dimmed while isLoading is true, which is the flag the play
        // view flips on tap.
        viewModel.isLoading.observe((LifecycleOwner) getContext(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    editButton.setAlpha(0.5f);
                    editButton.setEnabled(false);
                } else {
                    editButton.setAlpha(1f);
                    editButton.setEnabled(true);
                }
            }
        });
    }

    public final void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_lyric_scroll_bottom_view, this);

        editButton = view.findViewById(R.id.editButton);
        rightButton = view.findViewById(R.id.rightButton);

        // Listeners are skipped in the layout preview, where there is no real view model state to
        // change.
        if (!isInEditMode()) {
            editButton.setOnClickListener(this);
            rightButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.editButton) {
            // Clicks are ignored until sentenceIndex has a value, which also avoids unboxing null
            // below.
            if (ObjectUtils.isEmpty(viewModel.sentenceIndex.getValue())) {
                return;
            }
            // From state 0 or 2, a click enters state 1. Before the last sentence it also sets
            // isRecording to false, and through the observer that puts the right button back to
            // "这句唱完了". From state 1, a click goes to 2.
            if (viewModel.sentenceIndex.getValue() == 0 || viewModel.sentenceIndex.getValue() == 2) {
                viewModel.sentenceIndex.setValue(1);
                if (viewModel.getScrollPosition() < viewModel.getWorkProject().getLyric().getSentences().size() - 1) {
                    viewModel.isRecording.setValue(false);
                }
            } else {
                viewModel.sentenceIndex.setValue(2);
            }

        } else if (v.getId() == R.id.rightButton) {
            if (ObjectUtils.isEmpty(viewModel.isRecording.getValue())) {
                return;
            }
            // In the recording state the click sets isEditing. Otherwise it sets isPlaying to
            // true, which EditLyricContentView turns into a step to the next lyric line.
            if (viewModel.isRecording.getValue()) {
                viewModel.isEditing.setValue(true);
            } else {
                viewModel.isPlaying.setValue(true);
            }
        }
    }
}
