/*
 * Title bar of the lyric detail screen: bindData shows the lyric's title, makes the back button
 * finish the hosting activity and makes the share button open the share dialog for the bound
 * model. Because both casts happen on click, the context must be an Activity for back and a
 * FragmentActivity for share.
 */
package com.galnelio.createmusic.lyric.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.lyric.LyricInfoModel;
import com.galnelio.createmusic.lyric.fragment.ShareLyricDialogFragment;

public class LyricDetailTitleView extends FrameLayout {
    public final AppCompatTextView titleText;
    public final AppCompatImageView backButton;
    public final AppCompatImageView shareButton;

    public LyricDetailTitleView(@NonNull Context context) {
        this(context, null);
    }

    public LyricDetailTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LyricDetailTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_lyric_detail_title, this);
        titleText = view.findViewById(R.id.titleText);
        backButton = view.findViewById(R.id.backButton);
        shareButton = view.findViewById(R.id.shareButton);
    }

    /**
     * Listeners are set here rather than in the constructor because they capture the model;
     * calling again replaces them.
     */
    public final void bindData(final LyricInfoModel model) {
        titleText.setText(model.getLyric().getTitle());
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) (getContext())).finish();
            }
        });
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the whole info model, not just the lyric, to the share dialog.
                ShareLyricDialogFragment.showShareLyricDialog(getContext(), ((FragmentActivity)(getContext())).getSupportFragmentManager(), model);
            }
        });
    }
}
