/*
 * Inflates the song detail header and fills it from a SongInfoModel in bind. bind sets the title
 * and shows the VIP tag for VIP accompaniments. It also wires the back button to finish the
 * hosting activity and the share button to open a share dialog for the model. Both buttons cast
 * the view's context, so the view must live in a FragmentActivity.
 */
package com.galnelio.createmusic.song.view;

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
import com.galnelio.createmusic.basemodel.SongInfoModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.common.view.CommonVipAccompanyTagView;
import com.galnelio.createmusic.song.fragment.ShareSongDialogFragment;

public class SongDetailTitleView extends FrameLayout {

    public final AppCompatImageView backButton;
    public final AppCompatImageView shareButton;
    public final AppCompatTextView titleText;
    public final CommonVipAccompanyTagView vipTagView;

    public SongDetailTitleView(@NonNull Context context) {
        this(context, null);
    }

    public SongDetailTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SongDetailTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    View rootView = LayoutInflater.from(getContext()).inflate(R.layout.song_detail_title_view, this);
    titleText = rootView.findViewById(R.id.title_text);
    vipTagView = rootView.findViewById(R.id.vip_accompany_tip_view);
    backButton = rootView.findViewById(R.id.back_button);
    shareButton = rootView.findViewById(R.id.share_button);
    }
      /**
       * Each call replaces both click listeners, and the share listener keeps the model passed in.
       */
      public final void bind(SongInfoModel model) {
    final SongModel song = model.getSong();
    titleText.setText(song.getTitle());
    // The VIP tag is shown only when the song's accompaniment is VIP.
    vipTagView.setVisibility(song.getAccompany().isVip() ? VISIBLE : GONE);
    // getContext() is cast to Activity, so inflating the view with any other context makes this
    // click throw ClassCastException.
    backButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
    ((Activity) getContext()).finish();
        }
    });
    shareButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
        // Needs a FragmentActivity context for its fragment manager, and passes the whole
        // SongInfoModel to the dialog.
        ShareSongDialogFragment.showShareDialog(getContext(), ((FragmentActivity)getContext()).getSupportFragmentManager(), model);
        }
    });
    }
}
