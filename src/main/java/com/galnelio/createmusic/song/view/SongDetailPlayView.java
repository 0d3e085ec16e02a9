/*
 * Builds the song detail player from an inflated layout: title, duration, arranger, lyric name,
 * play icon and the line view. setData parses the song's points from JSON for the line view,
 * formats the accompaniment duration and binds its user, whose click opens the accompaniment
 * detail. The line view's seek and outside-touch callbacks are forwarded to this view's own
 * OnPlayListener. setProgress turns millisecond positions into the fraction the line view expects.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.common.view.CommonPlayWaveView;
import com.galnelio.createmusic.common.view.CommonRelationView;
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel;
import com.galnelio.createmusic.song.activity.AccompanyDetailActivity;
import com.galnelio.createmusic.song.model.PointModel;
import com.galnelio.createmusic.utils.DateUtils;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.work.view.CommonDetailRelationUserView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SongDetailPlayView extends FrameLayout {

    public final AppCompatTextView titleText;

    public final AppCompatTextView durationText;

    public final CommonDetailRelationUserView relationUserView;

    public final AppCompatImageView playIcon;

    public final CommonRelationView lyricNameView;
    
    public final SongDetailPlayLineView playLineView;
    /**
     * Read each time a callback fires, so it can be set or replaced at any time after
     * construction. While it is null, seek and outside-touch events are dropped.
     */
    public OnPlayListener listener;

    public SongDetailPlayView(@NonNull Context context) {
        this(context, null);
    }


    public SongDetailPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SongDetailPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.song_detail_play_view, this);
        titleText = rootView.findViewById(R.id.play_title_text);
        durationText = rootView.findViewById(R.id.duration_text);
        relationUserView = rootView.findViewById(R.id.view_relation_user);
        lyricNameView = rootView.findViewById(R.id.view_relation_lyric);
        playIcon = rootView.findViewById(R.id.play_status_icon);
        CommonPlayWaveView playWaveView = rootView.findViewById(R.id.common_play_wave_view);
        playLineView = rootView.findViewById(R.id.play_line_view);
        // Skips wiring the callbacks when rendering in the layout editor preview.
        if(!isInEditMode()) {
            playLineView.setOnPlayControllerListener(new SongDetailPlayLineView.OnPlayControllerListener(){
                @Override
                public void onTouchOutside() {
                    if (listener!= null) {
                        listener.onTouchOutside();
                    }
                }
                @Override
                public void onSeekEnd(float progress) {
                    if(listener != null) {
                        listener.onSeekEnd(progress);
                    }
                }
            });
        }
    }
     public CommonDetailRelationUserView getViewRelationUser() {
      return relationUserView;
    }
    public void setData(SongModel song) {
    // song.getPoints() is a JSON string that Gson parses into a PointModel list. The line view
    // ignores the result if it is empty.
    playLineView.setData(GsonUtil.getGson().fromJson(song.getPoints(), new TypeToken<List<PointModel>>() {
    }.getType()));
    // The duration is multiplied by 1000 and truncated to a long before mm:ss formatting, so 95.5
    // becomes 95500.
    durationText.setText(DateUtils.format((long)(song.getAccompany().getDuration() * 1000), "mm:ss"));
    relationUserView.bindUser(song.getAccompany().getUser(), "编曲: ");
    // The click listener captures this song, and each call to setData replaces it with one for the
    // new song.
    relationUserView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
        AccompanyDetailActivity.start(getContext(), song.getAccompany().getId(), new AccompanyListActionModel(3));
        }
});
    }
    /** Playback position and total, in milliseconds; moves the cursor on the pitch line. */
    public void setProgress(long position, long duration) {
        // A zero or negative duration is ignored, which avoids dividing by zero. For example,
        // 30000 of 120000 gives 0.25.
        if (duration > 0) {
            playLineView.setProgress((float) position / duration);
        }
    }

    public void setLyricName(String lyricName) {
        lyricNameView.setTextName(lyricName);
    }

    public void setOnPlayListener(OnPlayListener listener) {
    this.listener = listener;
    }
    /**
     * The play icon is hidden while playing and shown otherwise.
     */
    public void setPlayingChanged(boolean playing) {
    if(playing) {
        playIcon.setVisibility(View.GONE);
        return;
        }
        playIcon.setVisibility(View.VISIBLE);
    }
    /**
     * Matches the line view callbacks, which are forwarded unchanged.
     */
    public interface OnPlayListener {
       void onSeekEnd(float progress);
        
        void onTouchOutside();

    }
}
