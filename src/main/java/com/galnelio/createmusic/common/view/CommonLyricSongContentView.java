/*
 * Fills a preview of a lyric-and-song pair: the lyric title, up to four of its sentences as small
 * grey text rows, and a play line built from the song's points. The points are stored as a JSON
 * string on the song model and are parsed with Gson into PointModel objects before being passed to
 * the play line. setData can run more than once on the same view, because it clears the old rows
 * before adding new ones.
 */
package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.LyricSongModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.song.model.PointModel;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.UiUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CommonLyricSongContentView extends FrameLayout {

    public final AppCompatTextView titleView;
    public final LinearLayout sentencesLayout;
    public final CommonPlayLineView playLine;

    public CommonLyricSongContentView(@NonNull Context context) {
        this(context, null);
    }

    public CommonLyricSongContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLyricSongContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_lyric_content_song_view, this);
        titleView = view.findViewById(R.id.titleView);
        sentencesLayout = view.findViewById(R.id.sentencesLayout);
        playLine = view.findViewById(R.id.playLine);
    }

    public void setData(LyricSongModel lyricSongModel) {
        LyricModel lyric=lyricSongModel.getLyric();
        titleView.setText(lyric.getTitle());
        // Clear the rows from any earlier call so a reused view does not pile up sentences.
        sentencesLayout.removeAllViews();
        // At most four sentences are shown; a lyric with 6 sentences shows rows 0 to 3, and one
        // with 2 shows both.
        for (int i = 0; i < Math.min(lyric.getSentences().size(), 4); i++) {
            AppCompatTextView sentenceView = new AppCompatTextView(getContext());
            // The one-argument TextView.setTextSize takes scaled pixels, so this is 12sp.
            sentenceView.setTextSize(12);
            sentenceView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
            sentenceView.setText(lyric.getSentences()
                    .get(i));
            // The first row keeps the default layout params from addView; each later row gets a
            // 4dp top margin as spacing.
            if (i != 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) UiUtil.dpToPx(4);
                sentenceView.setLayoutParams(params);
            }
            sentencesLayout.addView(sentenceView);
        }
        SongModel songModel=lyricSongModel.getSong();
        // The points JSON string is parsed into a list of PointModel through a TypeToken, which
        // keeps the generic element type for Gson.
        List<PointModel> pointList = GsonUtil.getGson().fromJson(songModel.getPoints(), new TypeToken<List<PointModel>>() {
        }.getType());
        playLine.setPointData(pointList, false);
    }

}
