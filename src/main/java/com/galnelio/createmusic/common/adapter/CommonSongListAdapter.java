/*
 * Lists songs whose cards all bind to one shared player, so one track plays at a time. A tap sets
 * selectedPosition. A repeat tap on the same row pauses, resumes or rewinds, and a tap on a new
 * row loads and plays that song's URL. Player callbacks redraw the selected row so its card
 * follows progress, pause and completion. showTop is fixed at construction and given to every
 * card.
 */
package com.galnelio.createmusic.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.common.view.CommonSongCardView;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter;
import com.galnelio.createmusic.home.adapter.OnItemClickPlayListener;

public class CommonSongListAdapter extends BaseQuickAdapter<SongModel, BaseViewHolder> {

    /**
     * The value -1 means no row is selected. lastSelectedPosition is compared with each tap to
     * choose between toggling and starting a new track.
     */
    public int lastSelectedPosition = -1;
    public int selectedPosition = -1;
    public final ExoMediaPlayer player;
    public final boolean showTop;

    public CommonSongListAdapter(boolean showTop) {
        super(R.layout.fragment_song_list_card_view);
        this.showTop = showTop;
        player = new ExoMediaPlayer(20L);
        player.createPlayer();
        player.listener = new ExoPlayerListenerAdapter() {
            @Override
            public void onProgress(long progress) {
                if (selectedPosition != -1) {
                    notifyItemChanged(selectedPosition);
                }
            }

            @Override
            public void onPlayingChanged(boolean playing) {
                // Before any tap there is no row to redraw, so state changes are ignored.
                if (selectedPosition == -1) {
                    return;
                }
                // Only a stop triggers a redraw here. When playback starts, the click handlers
                // have already redrawn the row themselves.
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
    public final void convert(BaseViewHolder helper, SongModel item) {
        CommonSongCardView songCardView = helper.getView(R.id.songCardView);
        // Applied before bind so the card knows whether to show its top marker while it fills in
        // the song.
        songCardView.setIsShowTop(showTop);
        songCardView.bind(helper, item, player);
        songCardView.setOnItemClickPlayListener(new OnItemClickPlayListener() {
            @Override
            public void onItemClick(int position) {
                // Set before the player calls, so callbacks fired by play already target this row.
                CommonSongListAdapter.this.selectedPosition = position;
                if (position == lastSelectedPosition) {
                    handlePlayback(position);
                } else {
                    handleNewTrack(item, position);
                }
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

            private void handleNewTrack(SongModel item, int position) {
                // Clears the playing look on the previous row, unless this is the first tap.
                if (lastSelectedPosition != -1) {
                    notifyItemChanged(lastSelectedPosition);
                }
                // Loading, preparing and playing happen in this order, and the old track is
                // replaced without an explicit stop.
                player.setDataSource(item.getUrl());
                player.prepare();
                player.play();
                notifyItemChanged(position);
            }
        });
    }
}
