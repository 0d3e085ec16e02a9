/*
 * Shows a list of songs as card views that all share one player owned by this adapter, and turns
 * taps on a card into play, pause, rewind or a switch to another track. The constructor builds
 * that player and gives it a listener. Each progress tick redraws the last tapped row. When this
 * player starts playing, the player passed in is paused if it is playing, so only one of them
 * sounds. lastPosition and clickedPosition carry tap state between clicks, with -1 meaning no row
 * yet.
 */
package com.galnelio.createmusic.song.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.common.view.CommonSongCardView;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter;
import com.galnelio.createmusic.home.adapter.OnItemClickPlayListener;

public class AccompanyDetailSongAdapter extends BaseQuickAdapter<SongModel, BaseViewHolder> {
    public int lastPosition = -1;
    public int clickedPosition = -1;
    /**
     * Created by the adapter and handed to every card in convert, so all rows drive and display
     * the same playback.
     */
    public final ExoMediaPlayer player = new ExoMediaPlayer(20L);

    public AccompanyDetailSongAdapter(ExoMediaPlayer mediaPlayer) {
        super(R.layout.item_common_song_card_view);
        player.createPlayer();
        player.listener = new ExoPlayerListenerAdapter() {
            @Override
            public void onProgress(long currentPosition) {
                // Progress ticks are ignored until some row has been tapped, since -1 is not a row
                // to redraw.
                if (clickedPosition != -1) {
                    notifyItemChanged(clickedPosition);
                }
            }

            @Override
            public void onPlayingChanged(boolean isPlaying) {
                if (isPlaying && mediaPlayer.isPlaying()) {
                    mediaPlayer.pausePlayback();
                }
            }
        };
    }

    @Override
    public final void convert(BaseViewHolder holder, SongModel item) {
        CommonSongCardView songCardView = holder.getView(R.id.common_song_card_view);
        songCardView.bind(holder, item, player);
        songCardView.setOnItemClickPlayListener(new OnItemClickPlayListener() {
            @Override
            public void onItemClick(int position) {
                clickedPosition = position;
                // Tapping the row already loaded toggles it instead of reloading: a playing track
                // pauses, and a track whose position has reached its duration is sought back to 0.
                if (position == lastPosition) {
                    if (player.isPlaying()) {
                        player.pausePlayback();
                    } else {
                        if (player.getDuration() <= player.getCurrentPosition()) {
                            player.seekTo(0L);
                        } else {
                            player.play();
                        }
                    }
                    notifyItemChanged(position);
                } else {
                    // A different row loads its own URL; the old row is redrawn first so it stops
                    // showing as active.
                    if (lastPosition != -1) {
                        notifyItemChanged(lastPosition);
                    }
                    player.setDataSource(item.getUrl());
                    player.prepare();
                    player.play();
                    notifyItemChanged(position);
                }
                lastPosition = position;
            }
        });
    }


}
