/*
 * Binds the song picker's rows and shares one ExoMediaPlayer among them so only one preview plays
 * at a time. playingPosition holds the row whose song is loaded and clickedPosition the row last
 * tapped; player callbacks refresh that row so its CommonSongPlayView redraws progress and state.
 * The play button toggles, restarts or switches the song, the row tap opens SongDetailActivity,
 * and the send button posts a SendSongEvent on RxBus and then closes the hosting Activity.
 */
package com.galnelio.createmusic.im.ctmim.adapter;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.common.view.CommonSongPlayView;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter;
import com.galnelio.createmusic.im.ctmim.event.SendSongEvent;
import com.galnelio.createmusic.song.activity.SongDetailActivity;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.utils.UiUtil;

public class SendSongListAdapter extends BaseQuickAdapter {
    /**
     * -1 means no song loaded yet; after a play tap it is that row's layout position.
     */
    public int playingPosition = -1;
    /**
     * Row to redraw on player callbacks, -1 until the first play tap.
     */
    public int clickedPosition = -1;
    /**
     * One player for the whole list; every row binds to it, so starting another song replaces the
     * current one.
     */
    public final ExoMediaPlayer player = new ExoMediaPlayer(20L);

    public SendSongListAdapter() {
        super(R.layout.item_send_song);

        // The player is created and its listener set once in the constructor, before any row
        // binds.
        player.createPlayer();
        player.listener = new ExoPlayerListenerAdapter() {
            @Override
            public void onProgress(long progress) {
                // Each progress tick refreshes only the tapped row, not the whole list.
                if (clickedPosition != -1) {
                    notifyItemChanged(clickedPosition);
                }
            }

            @Override
            public void onCompletion() {
                if (clickedPosition != -1) {
                    notifyItemChanged(clickedPosition);
                }
            }

            @Override
            public void onPlayingChanged(boolean isPlaying) {
                // Only a stop triggers a refresh; a switch to playing is already redrawn by the
                // click handler.
                if (clickedPosition != -1 && !isPlaying) {
                    notifyItemChanged(clickedPosition);
                }
            }
        };
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        SongModel songModel = (SongModel) item;

        CommonSongPlayView songPlayView = holder.getView(R.id.play_view);
        songPlayView.setContentRightMargin((int) UiUtil.dpToPx(90));
        songPlayView.bind(songModel, player);
        songPlayView.setOnClickPlayListener(new CommonSongPlayView.OnClickPlayListener() {
            // Example: row 2 is playing and row 5 is tapped; clickedPosition becomes 5, row 2 is
            // refreshed to drop its playing state, row 5's url is loaded and started, row 5 is
            // refreshed, and playingPosition becomes 5.
            @Override
            public void onPlayClick() {
                //更新点击位置
                clickedPosition = holder.getLayoutPosition();
                //点击位置是当前播放的
                if (holder.getLayoutPosition() == playingPosition) {
                    // Same row tapped: pause if playing, seek back to the start if playback has
                    // reached the end, otherwise resume.
                    if (player.isPlaying()) {
                        //暂停
                        player.pausePlayback();
                    } else if (player.getDuration() <= player.getCurrentPosition()) {
                        // Only seeks back to zero; no play call follows in this branch.
                        player.seekTo(0L);
                    } else {
                        //播放
                        player.play();
                    }
                    notifyItemChanged(holder.getLayoutPosition());
                } else {
                    //切换播放
                    if (playingPosition != -1) {
                        // The old row is refreshed before the player switches so it stops showing
                        // itself as playing.
                        notifyItemChanged(playingPosition);
                    }

                    // Loading a new url replaces what the shared player was playing; prepare has
                    // to run before play.
                    player.setDataSource(songModel.getUrl());
                    player.prepare();
                    player.play();
                    notifyItemChanged(holder.getLayoutPosition());
                }

                // Set after either branch so the next tap on this row counts as the same song.
                playingPosition = holder.getLayoutPosition();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转
                SongDetailActivity.start(mContext, songModel.getId());
            }
        });
        // Sending posts the song on RxBus and then closes the screen; the cast assumes mContext is
        // an Activity.
        AppCompatTextView btnSend = holder.getView(R.id.btn_send);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送这首歌
                RxBus.getInstance().post(new SendSongEvent(songModel));

                //关闭页面
                ((Activity) mContext).finish();
            }
        });
    }
}
