/*
 * Shows a card that pairs a lyric with a song built on it, with the avatar and name of each
 * author, and hands the full model to the embedded content view. Tapping the card opens the song
 * publish screen for that song and lyric.
 */
package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.LyricSongModel;
import com.galnelio.createmusic.song.activity.SongPublishFinishActivity;

public class CommonLyricSongCardView extends FrameLayout {

    public final CommonHeadPhotoView lyricHeadPhoto;
    public final CommonHeadPhotoView songHeadPhoto;
    public final CommonUserNameView lyricUserName;
    public final CommonUserNameView songUserName;
    public final CommonLyricSongContentView contentView;

    public CommonLyricSongCardView(@NonNull Context context) {
        this(context, null);
    }

    public CommonLyricSongCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLyricSongCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated layout's children to this FrameLayout, so
        // the child views are looked up in it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_lyric_song_card_view, this);
        lyricHeadPhoto = view.findViewById(R.id.lyricHeadPhoto);
        songHeadPhoto = view.findViewById(R.id.songHeadPhoto);
        lyricUserName = view.findViewById(R.id.lyricUserName);
        songUserName = view.findViewById(R.id.songUserName);
        contentView = view.findViewById(R.id.contentView);
    }

    /**
     * The model and both of its lyric and song parts must be non-null, because each is read
     * without checks.
     */
    public void setData(LyricSongModel lyricSongModel) {
        lyricHeadPhoto.setUser(lyricSongModel.getLyric().getUser());
        lyricUserName.setUserGoneVip(lyricSongModel.getLyric().getUser());
        songHeadPhoto.setUser(lyricSongModel.getSong().getUser());
        songUserName.setUserGoneVip(lyricSongModel.getSong().getUser());
        contentView.setData(lyricSongModel);
        // Every call replaces the click listener, so a tap always opens the song and lyric from
        // the most recent model.
        setOnClickListener(v -> SongPublishFinishActivity.start(getContext(), lyricSongModel.getSong(), lyricSongModel.getLyric(), false));
    }

}
