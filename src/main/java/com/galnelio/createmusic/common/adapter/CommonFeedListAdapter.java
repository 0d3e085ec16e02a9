/*
 * Shows a mixed feed of lyric, song, work, accompaniment and lyric-song cards in one list. One
 * player is shared by the song, work and accompaniment cards. Each playable card gets the same
 * onItemClickPlayListener, which looks up the tapped item and either toggles the current track or
 * loads the new item's URL. The player's callbacks redraw the selected row, and every rebind of a
 * work card builds a fresh playback snapshot from the player.
 */
package com.galnelio.createmusic.common.adapter;

import androidx.media3.common.SeekOrDeviceIdListener;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonAccompanyCardView;
import com.galnelio.createmusic.common.view.CommonLyricCardView;
import com.galnelio.createmusic.common.view.CommonLyricSongCardView;
import com.galnelio.createmusic.common.view.CommonSongCardView;
import com.galnelio.createmusic.common.view.CommonWorkCardView;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter;
import com.galnelio.createmusic.home.adapter.OnItemClickPlayListener;
import com.galnelio.createmusic.home.model.FeedModel;
import com.galnelio.createmusic.player.PlaybackUiState;

import java.util.ArrayList;

/**
 * 通用列表
 */
public class CommonFeedListAdapter extends BaseMultiItemQuickAdapter<FeedModel, BaseViewHolder> {

    /**
     * The value -1 means no row has been selected yet. These two fields decide whether a tap
     * toggles the current track or starts a new one.
     */
    public int lastSelectedPosition = -1;
    public int selectedPosition = -1;
    public final ExoMediaPlayer player;

    public CommonFeedListAdapter(ArrayList<FeedModel> feeds) {
        super(feeds);
        player = new ExoMediaPlayer(20L);
        player.createPlayer();
        // The item's view type picks the layout. Each id below must match what the layout holds,
        // for example type 2 needs workCardView inside fragment_work_public_view.
        addItemType(0, R.layout.fragment_lyric_list_card_view);
        addItemType(1, R.layout.fragment_song_list_card_view);
        addItemType(2, R.layout.fragment_work_public_view);
        addItemType(3, R.layout.fragment_accompany_list_card_view);
        addItemType(4, R.layout.fragment_lyric_song_list_card_view);
        player.listener = new ExoPlayerListenerAdapter() {
            @Override
            public void onProgress(long progress) {
                if (selectedPosition != -1) {
                    // Repeated progress callbacks rebind the selected row. For a work card this
                    // rebuilds its playback snapshot with the new position.
                    notifyItemChanged(selectedPosition);
                }
            }

            @Override
            public void onPlayingChanged(boolean playing) {
                notifyItemChanged(selectedPosition);
            }

        };
    }

    @Override
    public final void convert(BaseViewHolder helper, FeedModel item) {
        // Lyric (0) and lyric-song (4) cards get no player and no click listener, so only types 1
        // to 3 can start playback.
        switch (helper.getItemViewType()) {
            case 0:
                CommonLyricCardView lyricCardView = helper.getView(R.id.lyricCardView);
                lyricCardView.bindLyric(helper, item.getLyric());
                break;
            case 1:
                CommonSongCardView songCardView = helper.getView(R.id.songCardView);
                songCardView.bind(helper, item.getSong(), player);
                // Every playable card shares this one listener instance, and the listener reads
                // the item from the position it is given.
                songCardView.setOnItemClickPlayListener(onItemClickPlayListener);
                break;
            case 2:
                CommonWorkCardView workCardView = helper.getView(R.id.workCardView);
                // The snapshot combines the work's id and URL with the player's current URL,
                // playing flag, position and duration at the moment of this bind. A card only sees
                // new player state when its row is rebound.
                workCardView.bind(helper, item.getWork(), PlaybackUiState.Companion.create(item.getWork().getId(), item.getWork().getUrl(), player.dataUrl, player.isPlaying(), player.getCurrentPosition(), player.getDuration()), new SeekOrDeviceIdListener(player, 10));
                workCardView.setOnItemClickPlayListener(onItemClickPlayListener);
                break;
            case 3:
                CommonAccompanyCardView accompanyCardView = helper.getView(R.id.accompanyCardView);
                accompanyCardView.bind(helper, item.getAccompany(), player);
                accompanyCardView.setOnItemClickPlayListener(onItemClickPlayListener);
                break;
            case 4:
                CommonLyricSongCardView mCommonLyricSongCardView = helper.getView(R.id.commonLyricSongCardView);
                mCommonLyricSongCardView.setData(item.getLyricSong());
                break;
            default:
                break;
        }
    }

    /**
     * The position passed in must be a valid index into getData(). Otherwise the get call below
     * throws IndexOutOfBoundsException.
     */
    public final OnItemClickPlayListener onItemClickPlayListener = new OnItemClickPlayListener() {
        @Override
        public void onItemClick(int position) {
            CommonFeedListAdapter.this.selectedPosition = position;
            FeedModel item = CommonFeedListAdapter.this.getData().get(position);
            // The decision uses the row index alone, so a repeat tap on the same row toggles even
            // if that row's data has been replaced since.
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

        private void handleNewTrack(FeedModel item, int position) {
            // Redraws the previous row first so its card stops showing as playing. This is skipped
            // when nothing was selected before.
            if (lastSelectedPosition != -1) {
                notifyItemChanged(lastSelectedPosition);
            }
            // The URL is chosen by item type: 1 song, 2 work, 3 accompaniment. For any other type
            // no new source is set before prepare and play run.
            if (item.getType() == 1) {
                player.setDataSource(item.getSong().getUrl());
            } else if (item.getType() == 2) {
                player.setDataSource(item.getWork().getUrl());
            } else if (item.getType() == 3) {
                player.setDataSource(item.getAccompany().getUrl());
            }
            player.prepare();
            player.play();
            notifyItemChanged(position);
        }
    };
}
