/*
 * A panel of two image buttons that turn modes on and off in the shared DrawMusicViewModel and
 * show those LiveData flags in the buttons' look. The constructor inflates the layout, wires the
 * clicks, resets rhythmList to false, and observes five Boolean flags. Each observer either dims
 * and disables the buttons at alpha 0.3 or restores them at alpha 1. The lyric and instrument
 * observers also swap icons and set contentData's show index. A click only flips a flag, and the
 * observers then update the buttons. Several observers write to the same buttons, so the last one
 * to fire decides their state.
 */
package com.galnelio.createmusic.song.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.song.viewmodel.DrawMusicViewModel;

public class DrawMusicPanelView extends FrameLayout implements View.OnClickListener {
    public final AppCompatImageView leftButton;
    public final AppCompatImageView rightButton;
    public DrawMusicViewModel viewModel;


    public DrawMusicPanelView(@NonNull Context context) {
        this(context, null);
    }

    public DrawMusicPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawMusicPanelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            viewModel = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(DrawMusicViewModel.class);
        }
        // With this view as root, the layout's children are attached to this FrameLayout, and
        // findViewById searches inside it.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.draw_music_panel_view, this);
        leftButton = mView.findViewById(R.id.left_button);
        leftButton.setOnClickListener(this);
        rightButton = mView.findViewById(R.id.right_button);
        rightButton.setOnClickListener(this);

        // Set before observing, so the first value the rhythm observer receives is false and both
        // buttons start dimmed and disabled.
        viewModel.rhythmList.setValue(false);
        viewModel.rhythmList.observe((LifecycleOwner) getContext(), rhythmList -> {
            if (rhythmList){
                leftButton.setAlpha(1.0f);
                leftButton.setEnabled(true);
                rightButton.setAlpha(1.0f);
                rightButton.setEnabled(true);
            }else {
                leftButton.setAlpha(0.3f);
                leftButton.setEnabled(false);
                rightButton.setAlpha(0.3f);
                rightButton.setEnabled(false);
            }
        });
        viewModel.lyricText.observe((LifecycleOwner) getContext(), lyricText -> {
            // Lyric mode on hides the note list (show index -1) and locks the left button. Off
            // sets the show index to the selected note count, so 5 selected notes give 5.
            if (lyricText){
                rightButton.setImageResource(R.drawable.icon_guize);
                leftButton.setAlpha(0.3f);
                leftButton.setEnabled(false);
                if (viewModel.contentData.getValue() != null){
                    viewModel.contentData.getValue().setShowIndex(-1);
                }
            }else {
                rightButton.setImageResource(R.drawable.icon_geci);
                leftButton.setAlpha(1.0f);
                leftButton.setEnabled(true);
                if (viewModel.contentData.getValue() != null){
                    viewModel.contentData.getValue().setShowIndex(viewModel.contentData.getValue().getSelectMelodyNoteList().size());
                }
            }
        });
        viewModel.selectedInstrument.observe((LifecycleOwner) getContext(), selectedInstrument -> {
            // Follows the lyric handling with the two buttons' roles swapped. Here the right
            // button is the one locked.
            if (selectedInstrument){
                leftButton.setImageResource(R.drawable.icon_guize);
                rightButton.setAlpha(0.3f);
                rightButton.setEnabled(false);
                if (viewModel.contentData.getValue() != null){
                    viewModel.contentData.getValue().setShowIndex(-1);
                }
            }else {
                leftButton.setImageResource(R.drawable.icon_yuanli);
                rightButton.setAlpha(1.0f);
                rightButton.setEnabled(true);
                if (viewModel.contentData.getValue() != null){
                    viewModel.contentData.getValue().setShowIndex(viewModel.contentData.getValue().getSelectMelodyNoteList().size());
                }
            }
        });
        viewModel.accompanyInfo.observe((LifecycleOwner) getContext(), accompany -> {
            // accompanyInfo and titleText each dim or enable both buttons together.
            if (accompany){
                rightButton.setAlpha(0.3f);
                rightButton.setEnabled(false);
                leftButton.setAlpha(0.3f);
                leftButton.setEnabled(false);
            }else {
                rightButton.setAlpha(1.0f);
                rightButton.setEnabled(true);
                leftButton.setAlpha(1.0f);
                leftButton.setEnabled(true);
            }
        });
        viewModel.titleText.observe((LifecycleOwner) getContext(), title -> {
            if (title){
                rightButton.setAlpha(0.3f);
                rightButton.setEnabled(false);
                leftButton.setAlpha(0.3f);
                leftButton.setEnabled(false);
            }else {
                rightButton.setAlpha(1.0f);
                rightButton.setEnabled(true);
                leftButton.setAlpha(1.0f);
                leftButton.setEnabled(true);
            }
        });
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.left_button){
            // A null value counts as not yet tapped, so the first tap turns the mode on.
            if (viewModel.selectedInstrument.getValue() != null && viewModel.selectedInstrument.getValue()){
                // 之前点过
                viewModel.noteList.setValue(false);
                viewModel.selectedInstrument.setValue(false);
            }else {
                // 还没点
                viewModel.noteList.setValue(true);
                viewModel.selectedInstrument.setValue(true);
            }
            if (viewModel.contentData.getValue() != null){
                // Flagged on every left tap, whichever way the mode turned.
                viewModel.contentData.getValue().setModificationPoint(true);
            }
        }else if (view.getId() == R.id.right_button){
            // A null value counts as off, so the first tap sets lyricText to true.
            if (viewModel.lyricText.getValue() != null && viewModel.lyricText.getValue()){
                // 之前点过
                viewModel.lyricText.setValue(false);
            }else {
                // 还没点
                viewModel.lyricText.setValue(true);
            }
        }
    }
}
