/*
 * Lists works the user can send into a chat, each row with an inline player backed by one
 * ExoMediaPlayer that the adapter creates in its constructor. Each bind builds a playback state
 * from the work and the player's live state. Play taps start, pause, resume or rewind that player,
 * and its callbacks re-bind the tapped row so the row redraws. Tapping a row opens the work's
 * detail screen, and the send button posts a SendWorkEvent on RxBus and closes the hosting
 * activity.
 */
package com.galnelio.createmusic.im.ctmim.adapter;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Consumer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.model.WorkModel;
import com.galnelio.createmusic.common.view.CommonDetailWorkView;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter;
import com.galnelio.createmusic.im.ctmim.event.SendWorkEvent;
import com.galnelio.createmusic.player.PlaybackUiState;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.work.activity.WorkDetailActivity;

public class SendWorkListAdapter extends BaseQuickAdapter<WorkModel, BaseViewHolder> {

    public final ExoMediaPlayer player;
    public int playingPosition = -1;//记录播放的位置信息
    /**
     * Set on every play tap and read by the player callbacks; while it is -1, progress and
     * completion redraw nothing.
     */
    public int clickedPosition = -1;//记录正在点击item的位置

    public SendWorkListAdapter() {
        super(R.layout.item_send_work_list);
        player = new ExoMediaPlayer(20L);
        player.createPlayer();
        player.listener = new ExoPlayerListenerAdapter() {
            @Override
            public void onProgress(long progress) {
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
                if (!isPlaying) { //播放停止时刷新界面
                    notifyItemChanged(clickedPosition);
                }
            }
        };
    }

    @Override
    public void convert(final BaseViewHolder holder, final WorkModel model) {
        CommonDetailWorkView view = holder.getView(R.id.dwi_view);
        view.setContentRightMargin((int) UiUtil.dpToPx(90));

        // Built afresh on every bind, so a row re-bound by a callback picks up the player's
        // current source, play flag, position and duration alongside its own id and URL.
        PlaybackUiState playbackUiState = PlaybackUiState.Companion.create(
                model.getId(),
                model.getUrl(),
                player.dataUrl,
                player.isPlaying(),
                player.getCurrentPosition(),
                player.getDuration()
        );

        view.bind(model, playbackUiState, new CommonDetailWorkView.OnSeekListener() {
            @Override
            public void onSeek(long position) {
                player.seekTo(position);
            }
        });
        view.setOnClickPlayListener(new CommonDetailWorkView.OnClickPlayListener() {
            @Override
            public void onPlayClicked() {
                // Layout position is read at tap time rather than captured at bind, so it matches
                // the row's current place in the list.
                clickedPosition = holder.getLayoutPosition();
                if (holder.getLayoutPosition() == playingPosition) {
                    if (player.isPlaying()) {
                        player.pausePlayback();
                    } else {
                        // A finished track has its position equal to its duration, e.g. 180000 of
                        // 180000, so the tap seeks back to 0 instead of calling play.
                        if (player.getDuration() <= player.getCurrentPosition()) {
                            player.seekTo(0);
                        } else {
                            player.play();
                        }
                    }
                    notifyItemChanged(holder.getLayoutPosition());
                } else {  //播放新的作品
                    // The old row is refreshed so it re-binds against the new source, which is
                    // then loaded, prepared and started.
                    if (playingPosition != -1) {
                        notifyItemChanged(playingPosition);
                    }
                    player.setDataSource(model.getUrl());
                    player.prepare();
                    player.play();
                    notifyItemChanged(holder.getLayoutPosition());
                }
                // Recorded after both branches, so a second tap on this row takes the toggle path.
                playingPosition = holder.getLayoutPosition();
            }

        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkDetailActivity.Companion.start(mContext, model.getId(),null);
            }
        });

        AppCompatTextView sendView = holder.getView(R.id.tv_send);
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs mContext to be an Activity, as the cast shows; the event is posted before
                // finish.
                RxBus.getInstance().post(new SendWorkEvent(model));
                ((Activity) mContext).finish();
            }
        });
    }
}
