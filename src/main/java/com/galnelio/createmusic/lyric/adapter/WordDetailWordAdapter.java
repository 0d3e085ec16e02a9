/*
 * Adapter for a list of related works with one shared ExoMediaPlayer, so at most one row's audio
 * is loaded at a time. A click on a row either toggles playback of the loaded track or loads and
 * plays the clicked work. The player listener redraws rows as playback changes, and each redraw
 * rebuilds the card's PlaybackUiState from the player's current URL, position and duration.
 * playingPosition and selectedPosition are the shared state that link the click handler and the
 * listener.
 */
package com.galnelio.createmusic.lyric.adapter;

import android.content.Context;

import androidx.media3.common.SeekOrDeviceIdListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.model.WorkModel;
import com.galnelio.createmusic.common.view.CommonWorkCardView;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter;
import com.galnelio.createmusic.home.adapter.OnItemClickPlayListener;
import com.galnelio.createmusic.player.PlaybackUiState;
import com.galnelio.createmusic.work.model.RelationWork;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class WordDetailWordAdapter extends BaseQuickAdapter {
    /**
     * Adapter position whose URL is loaded in the player; -1 until the first click.
     */
    public int playingPosition = -1;
    public final ExoMediaPlayer player;
    /**
     * Position of the last clicked row, which the listener redraws; -1 before any click.
     */
    public int selectedPosition = -1;

    public WordDetailWordAdapter() {
        super(R.layout.item_work_basic_view);
        ExoMediaPlayer exoMediaPlayer = new ExoMediaPlayer(20L);
        this.player = exoMediaPlayer;
        exoMediaPlayer.createPlayer();
        // The listener is set before any row is bound, so every click's playback changes reach it.
        this.player.listener = new ExoPlayerListenerAdapter() {
            @Override // com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter
            public final void onPlayingChanged(boolean playing) {
                WordDetailWordAdapter wordDetailWordAdapter = WordDetailWordAdapter.this;
                // When playback stops, the selected row is redrawn so its card leaves the playing
                // state.
                if (!playing) {
                    wordDetailWordAdapter.notifyItemChanged(wordDetailWordAdapter.selectedPosition);
                    return;
                }
                Context context = wordDetailWordAdapter.mContext;
                // When playback starts, an analytics event carries the selected work's id.
                String id = ((RelationWork) wordDetailWordAdapter.getItem(wordDetailWordAdapter.selectedPosition)).getWork().getId();
                HashMap hashMap = new HashMap(1);
                hashMap.put("workId", id);
                MobclickAgent.onEventObject(context, "workDetailWorkPlay", hashMap);
            }

            @Override // com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter
            public final void onProgress(long j) {
                WordDetailWordAdapter wordDetailWordAdapter = WordDetailWordAdapter.this;
                int i = wordDetailWordAdapter.selectedPosition;
                if (i != -1) {
                    wordDetailWordAdapter.notifyItemChanged(i);
                }
            }
        };
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        final RelationWork relationWork = (RelationWork) obj;
        CommonWorkCardView commonWorkCardView = (CommonWorkCardView) baseViewHolder.getView(R.id.item_view);
        WorkModel work = relationWork.getWork();
        String id = relationWork.getWork().getId();
        String url = relationWork.getWork().getUrl();
        ExoMediaPlayer exoMediaPlayer = this.player;
        // The state compares this item's URL with the player's loaded dataUrl, so only the row
        // whose track is loaded reflects isPlaying, position and duration.
        commonWorkCardView.bind(baseViewHolder, work, PlaybackUiState.Companion.create(id, url, exoMediaPlayer.dataUrl, exoMediaPlayer.isPlaying(), exoMediaPlayer.getCurrentPosition(), exoMediaPlayer.getDuration()), new SeekOrDeviceIdListener(exoMediaPlayer, 10));
        commonWorkCardView.setLabel(relationWork.getLabel());
        commonWorkCardView.setOnItemClickPlayListener(new OnItemClickPlayListener() {
            @Override // com.galnelio.createmusic.home.adapter.OnItemClickPlayListener
            public final void onItemClick(int position) {
                WordDetailWordAdapter wordDetailWordAdapter = WordDetailWordAdapter.this;
                wordDetailWordAdapter.selectedPosition = position;
                int playingPosition = wordDetailWordAdapter.playingPosition;
                // A click on the loaded row pauses if playing. If the track has reached its end
                // (duration <= position), it seeks to 0. Otherwise it resumes play.
                if (position == playingPosition) {
                    ExoMediaPlayer player = wordDetailWordAdapter.player;
                    if (player.isPlaying()) {
                        player.pause();
                    } else if (player.getDuration() <= player.getCurrentPosition()) {
                        player.seekTo(0L);
                    } else {
                        player.play();
                    }
                    wordDetailWordAdapter.notifyItemChanged(position);
                } else {
                    // Switching rows redraws the old row so it drops its playing state, then
                    // loads, prepares and plays the new URL.
                    if (playingPosition != -1) {
                        wordDetailWordAdapter.notifyItemChanged(playingPosition);
                    }
                    ExoMediaPlayer player = wordDetailWordAdapter.player;
                    player.setDataSource(relationWork.getWork().getUrl());
                    player.prepare();
                    wordDetailWordAdapter.player.play();
                    wordDetailWordAdapter.notifyItemChanged(position);
                }
                // Recorded after both branches, so the next click on this row takes the toggle
                // path.
                wordDetailWordAdapter.playingPosition = position;
            }
        });
    }
}
