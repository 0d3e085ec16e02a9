/*
 * Lists accompaniment tracks that all share one player, so only one track plays at a time. Each
 * tap goes through the click listener set in convert. The tapped row becomes selectedPosition. A
 * repeat tap on the same row pauses, resumes or rewinds, and a tap on a new row loads and starts
 * that row's URL. Player callbacks then redraw the selected row so its card, bound to the same
 * player, shows the current progress and state.
 */
package com.galnelio.createmusic.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.common.view.CommonAccompanyCardView;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter;
import com.galnelio.createmusic.home.adapter.OnItemClickPlayListener;

public class CommonAccompanyListAdapter extends BaseQuickAdapter<AccompanyModel, BaseViewHolder> {


    /**
     * Both fields start at -1, meaning no row is selected. lastSelectedPosition is the only thing
     * that tells a repeat tap from a tap on a new row.
     */
    public int lastSelectedPosition = -1;
    public int selectedPosition = -1;
    public final ExoMediaPlayer player;

    public CommonAccompanyListAdapter() {
        super(R.layout.fragment_accompany_list_card_view);
        player = new ExoMediaPlayer(20L);
        player.createPlayer();
        player.listener = new ExoPlayerListenerAdapter() {
            @Override
            public void onProgress(long progress) {
                // This callback fires again and again during playback, so the selected row is
                // rebound each time and its card redraws its progress.
                if (selectedPosition != -1) {
                    notifyItemChanged(selectedPosition);
                }
            }

            @Override
            public void onPlayingChanged(boolean playing) {
                if (!playing) {
                    notifyItemChanged(selectedPosition);
                }
            }

            @Override
            public void onCompletion() {
                if (selectedPosition != -1) {
                    notifyItemChanged(selectedPosition);
                }
            }
        };
    }

    @Override
    public final void convert(BaseViewHolder helper, AccompanyModel item) {
        CommonAccompanyCardView cardView = helper.getView(R.id.accompanyCardView);
        cardView.bind(helper, item, player);
        cardView.setOnItemClickPlayListener(new OnItemClickPlayListener() {
            @Override
            public void onItemClick(int position) {
                // This is set before any player call, so callbacks that the play call triggers
                // already refresh the new row.
                CommonAccompanyListAdapter.this.selectedPosition = position;
                if (position == lastSelectedPosition) {
                    handlePlayback(position);
                } else {
                    handleNewTrack(item, position);
                }
                // Updated only after the branch, because the branch compares the tap against the
                // previous value.
                lastSelectedPosition = position;
            }

            private void handlePlayback(int position) {
                if (player.isPlaying()) {
                    player.pausePlayback();
                } else if (player.getDuration() <= player.getCurrentPosition()) {
                    player.seekTo(0L);
                } else {
                    player.play();
                }
                notifyItemChanged(position);
            }

            private void handleNewTrack(AccompanyModel item, int position) {
                // Redraws the row that was playing so its card drops its playing state. This is
                // skipped on the first tap, when no row was selected.
                if (lastSelectedPosition != -1) {
                    notifyItemChanged(lastSelectedPosition);
                }
                player.setDataSource(item.getUrl());
                player.prepare();
                player.play();
                notifyItemChanged(position);
            }
        });
    }
}
