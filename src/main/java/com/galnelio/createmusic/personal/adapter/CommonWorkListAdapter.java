/*
 * Lists works that all share one ExoMediaPlayer, so one url is loaded at a time. Each bind hands
 * the card a PlaybackUiState built from the work's id and url together with the player's data url,
 * playing flag, position and duration. Player events call notifyItemChanged on currentPosition, so
 * that row is rebound with fresh values read back from the player. Card clicks either toggle the
 * item already clicked or switch the player to a new url. The two position fields are the state
 * that links clicks to these refreshes.
 */
package com.galnelio.createmusic.personal.adapter;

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

public class CommonWorkListAdapter extends BaseQuickAdapter<WorkModel, BaseViewHolder> {

    // position clicked before the current one
    public int lastClickPosition = -1;

    // position whose playback state is shown
    public int currentPosition = -1;

    /**
     * Created with createPlayer in the constructor and shared by every row of this adapter.
     */
    public final ExoMediaPlayer mediaPlayer = new ExoMediaPlayer(20L);

    public CommonWorkListAdapter() {
        super(R.layout.layout_work_common_item);
        this.mediaPlayer.createPlayer();
        // The listener only triggers rebinds. The state shown is read from the player again in
        // convert.
        this.mediaPlayer.listener = new ExoPlayerListenerAdapter() {
            @Override
            public void onCompletion() {
                if (CommonWorkListAdapter.this.currentPosition != -1) {
                    CommonWorkListAdapter.this.notifyItemChanged(CommonWorkListAdapter.this.currentPosition);
                }
            }

            @Override
            public void onPlayingChanged(boolean isPlaying) {
                // Only stops cause a refresh here. A start is refreshed by the click handler and
                // then by progress ticks.
                if (!isPlaying) {
                    CommonWorkListAdapter commonWorkListAdapter = CommonWorkListAdapter.this;
                    commonWorkListAdapter.notifyItemChanged(commonWorkListAdapter.currentPosition);
                }
            }

            @Override
            public void onProgress(long position) {
                if (CommonWorkListAdapter.this.currentPosition != -1) {
                    CommonWorkListAdapter commonWorkListAdapter = CommonWorkListAdapter.this;
                    commonWorkListAdapter.notifyItemChanged(commonWorkListAdapter.currentPosition);
                }
            }
        };
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, WorkModel workModel) {
        CommonWorkCardView commonWorkCardView = (CommonWorkCardView) baseViewHolder.getView(R.id.layout_work_common_card);
        String id = workModel.getId();
        String url = workModel.getUrl();
        ExoMediaPlayer exoMediaPlayer = this.mediaPlayer;
        commonWorkCardView.bind(baseViewHolder, workModel, PlaybackUiState.Companion.create(id, url, exoMediaPlayer.dataUrl, exoMediaPlayer.isPlaying(), exoMediaPlayer.getCurrentPosition(), exoMediaPlayer.getDuration()), new SeekOrDeviceIdListener(exoMediaPlayer, 10));
        commonWorkCardView.setOnItemClickPlayListener(new OnItemClickPlayListener() {
            @Override
            public void onItemClick(int position) {
                CommonWorkListAdapter.this.currentPosition = position;
                // Same item as last time. If it is playing, it pauses. If the position has reached
                // the duration, it seeks back to 0: for example, a duration of 30000 with a
                // position of 30000 gives seekTo(0L). Otherwise playback resumes.
                if (position == CommonWorkListAdapter.this.lastClickPosition) {
                    if (CommonWorkListAdapter.this.mediaPlayer.isPlaying()) {
                        CommonWorkListAdapter.this.mediaPlayer.pausePlayback();
                    } else if (CommonWorkListAdapter.this.mediaPlayer.getDuration() <= CommonWorkListAdapter.this.mediaPlayer.getCurrentPosition()) {
                        CommonWorkListAdapter.this.mediaPlayer.seekTo(0L);
                    } else {
                        CommonWorkListAdapter.this.mediaPlayer.play();
                    }
                    CommonWorkListAdapter.this.notifyItemChanged(position);
                } else {
                    // A different item. The old row is rebound first so it drops its playing
                    // state. Then the new url is set, prepared and played.
                    if (CommonWorkListAdapter.this.lastClickPosition != -1) {
                        CommonWorkListAdapter commonWorkListAdapter = CommonWorkListAdapter.this;
                        commonWorkListAdapter.notifyItemChanged(commonWorkListAdapter.lastClickPosition);
                    }
                    CommonWorkListAdapter.this.mediaPlayer.setDataSource(workModel.getUrl());
                    CommonWorkListAdapter.this.mediaPlayer.prepare();
                    CommonWorkListAdapter.this.mediaPlayer.play();
                    CommonWorkListAdapter.this.notifyItemChanged(position);
                }
                // Stored last, so the next click compares against this one.
                CommonWorkListAdapter.this.lastClickPosition = position;
            }
        });
    }
}
