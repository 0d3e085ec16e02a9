/*
 * A title bar that holds back, export toggle and enlarge images. Clicking the toggle flips its
 * selected state and icon and writes that state to exportResult, so setViewModel must run before
 * the first click. setViewModel also observes isLowerRange, and every change resets the toggle and
 * exportResult.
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

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.song.viewmodel.DrawMusicViewModel;
import com.galnelio.createmusic.utils.CTMPreference;

public class DrawMusicTitleView extends FrameLayout {

    public DrawMusicTitleView(@NonNull Context context) {
        this(context, null);
    }

    public DrawMusicTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final AppCompatImageView imgBack;
    public final AppCompatImageView imgToggle;
    public final AppCompatImageView imgBlowUp;
    public DrawMusicViewModel viewModel;

    public DrawMusicTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.draw_music_title_view, this);
        imgBack = view.findViewById(R.id.imgBack);

        imgToggle = view.findViewById(R.id.imgToggle);
        // The selected state is the single source of truth here: the icon and exportResult both
        // follow it after each flip.
        imgToggle.setOnClickListener(v -> {
            if (imgToggle.isSelected()) {
                imgToggle.setSelected(false);
                imgToggle.setImageResource(R.mipmap.create_song_topic_export_fuck);
            } else {
                imgToggle.setSelected(true);
                imgToggle.setImageResource(R.mipmap.create_song_topic_export_on);
            }

            viewModel.exportResult.setValue(imgToggle.isSelected());
        });

        imgBlowUp = view.findViewById(R.id.imgBlowUp);
    }

    public AppCompatImageView getImgBack() {
        return imgBack;
    }

    public AppCompatImageView getImgBlowUp() {
        return imgBlowUp;
    }

    /**
     * Requires the context to be a LifecycleOwner; the observer stays active for that owner's
     * lifecycle and replaces the toggle state chosen by clicks each time isLowerRange changes.
     */
    public void setViewModel(DrawMusicViewModel viewModel) {
        this.viewModel = viewModel;
        // On each isLowerRange change, the first time ever (kept in preferences) turns export on.
        // Every later change sets exportResult to false and turns the toggle's selected state and
        // icon off.
        viewModel.isLowerRange.observe((LifecycleOwner) getContext(), aBoolean -> {

            // The stored flag defaults to true, so only the first observed change on a fresh
            // install takes this branch, and it is cleared at once.
            if (CTMPreference.getBoolean2("key_is_first_enter", true)) {
                CTMPreference.putBoolean2("key_is_first_enter", false);
                imgToggle.setSelected(true);
                imgToggle.setImageResource(R.mipmap.create_song_topic_export_on);
                this.viewModel.exportResult.setValue(true);
            } else {
                imgToggle.setSelected(false);
                imgToggle.setImageResource(R.mipmap.create_song_topic_export_fuck);
                this.viewModel.exportResult.setValue(false);
            }
        });
    }
}
