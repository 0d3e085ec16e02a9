/*
 * List adapter for accompaniment tracks that owns one shared media player and plays a track when
 * its cover is tapped. A tap stores the row in clickedPosition, and the player listener then
 * refreshes that row on pauses, state changes and position ticks. Each bind compares the player's
 * URL with the item's to draw the playing state and progress. playingPosition keeps the last
 * tapped row, so a repeat tap toggles pause and a tap on another row also refreshes the old one.
 * The create button leads to creation, login or VIP signup, and tapping a row opens its details.
 */
package com.galnelio.createmusic.home.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.common.view.CommonPlayProgressView;
import com.galnelio.createmusic.common.view.CommonPlaySolidView;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.personal.activity.VipActivity;
import com.galnelio.createmusic.song.activity.AccompanyDetailActivity;
import com.galnelio.createmusic.song.activity.AccompanyLyricCreatingActivity;
import com.galnelio.createmusic.utils.DateUtils;
import com.galnelio.createmusic.utils.GlideUtil;
import com.galnelio.createmusic.utils.ReportUtil;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMSubmitButton;

public class SelectAccompanySingAdapter extends BaseQuickAdapter<AccompanyModel, BaseViewHolder> {
    /**
     * One player for the whole list, built and initialised in the constructor, so only one track
     * can be loaded at a time.
     */
    public final ExoMediaPlayer player;
    /**
     * Row last tapped on its cover, or -1 before any tap; a later tap on the same row toggles
     * pause instead of reloading.
     */
    public int playingPosition = -1;
    /**
     * Row the player listener refreshes; it is set on each cover tap before playback changes.
     */
    public int clickedPosition = -1;
    /**
     * True while the progress view is being dragged; it suppresses position-driven refreshes until
     * the seek is applied.
     */
    public boolean seeking = false;


    public SelectAccompanySingAdapter() {
        super(R.layout.adapter_select_accompany_item);
        player = new ExoMediaPlayer(20L);
        player.init();
        player.setPlayerListener(new ExoPlayerListenerAdapter() {
            @Override
            public void onPlayingChanged(boolean isPlaying) {
                // Only stopping refreshes here; a start is already followed by a refresh in the
                // cover tap handler.
                if (!isPlaying) {
                    notifyItemChanged(clickedPosition);
                }
            }

            @Override
            public void onPositionChanged(long bytesPerSecond) {
                if (seeking) return;
                // Non-positive values are ignored, so ticks redraw the row only while the player
                // reports a positive value.
                if (bytesPerSecond > 0)
                    notifyItemChanged(clickedPosition);
            }
            @Override
            public void onPlayStateChanged() {
                super.onPlayStateChanged();
                notifyItemChanged(clickedPosition);
            }

        });
    }

    @Override
    public void convert(BaseViewHolder holder, AccompanyModel accompany) {
        ConstraintLayout container = holder.getView(R.id.container);
        final AppCompatImageView cover = holder.getView(R.id.cover);
        holder.setGone(R.id.newTag, accompany.isNew());
        holder.setGone(R.id.vipTag, accompany.isVip());
        CommonPlaySolidView play = holder.getView(R.id.play);
        holder.setText(R.id.author, "编曲:" + accompany.getUser().getNickName());

        final AppCompatTextView title = holder.getView(R.id.title);
        final CommonPlayProgressView progress = holder.getView(R.id.progress);
        progress.setProgressDrawable(R.drawable.common_ic_ruler);
        // The total comes from the player, not the item, so rows that are not playing get the
        // loaded track's duration; they hide the progress view anyway.
        progress.setTotalTime(player.getDuration());

        final AppCompatTextView duration = holder.getView(R.id.duration);
        final CTMSubmitButton button = holder.getView(R.id.button);
        if (accompany.isVip()) {
            button.setBackground(ContextCompat.getDrawable(mContext, R.drawable.common_pink_circle_button_bg));
            button.setTextColor(ContextCompat.getColor(mContext, R.color.pink));
            button.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_mine_vip_icon));
        } else {
            button.setBackground(ContextCompat.getDrawable(mContext, R.drawable.common_blue_circle_button_bg));
            button.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            button.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.common_ic_create));
        }

        GlideUtil.loadRoundImage(cover.getContext(), accompany.getCover(), (int) UiUtil.dpToPx(10), cover);
        title.setText(accompany.getTitle());
        // The model's duration is multiplied by 1000 before mm:ss formatting, e.g. 95.5 becomes
        // 95500.
        duration.setText("时长:" + DateUtils.formatTime((long) (accompany.getDuration() * 1000), "mm:ss"));
        // Reattached on every bind; every row seeks the one shared player.
        progress.setOnSeekPlayerListener(new CommonPlayProgressView.OnSeekPlayerListener() {
            @Override
            public void onSeekTo(long positions) {
                player.seekTo(positions);
                // Clearing the flag after seekTo lets position ticks redraw the playing row again.
                seeking = false;
            }

            @Override
            public void onSeekDragging(boolean isDragging) {
                seeking = isDragging;
            }
        });

        // A row draws as playing only when the player is running and its URL matches this item, so
        // a paused track shows as stopped with its progress hidden.
        if (player.isPlaying() && accompany.getUrl().equals(player.getUrl())) {
            play.setIsPlay(true);
            container.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_F1F7FF));
            progress.setVisibility(View.VISIBLE);
            progress.setCurrentPlayTime(player.getCurrentPosition());
        } else {
            play.setIsPlay(false);
            container.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            progress.setVisibility(View.GONE);
        }

        button.setOnClickListener(new View.OnClickListener() {//创作按钮，VIP伴奏需登录并开通会员
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped before any navigation.
                if (UiUtil.isFastClick()) return;
                // Only a VIP track for a non-VIP user is gated: a logged-in user who has purchased
                // it still goes to creation, other logged-in users are offered VIP, and guests are
                // sent to login.
                if (accompany.isVip() && !UserSessionManager.getInstance().isVip()) {
                    if (UserSessionManager.getInstance().isLogin()) {
                        if (accompany.hasPurchased()) {
                            AccompanyLyricCreatingActivity.start(mContext, accompany.getId(), 1);
                        } else {
                            VipActivity.start(mContext, false, "当前伴奏仅限VIP使用，是否立即开通VIP？");
                        }
                    } else {
                        LoginNewActivity.start(mContext);
                    }
                } else {
                    AccompanyLyricCreatingActivity.start(mContext, accompany.getId(), 1);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {//进入详情
            @Override
            public void onClick(View v) {
                AccompanyDetailActivity.start(mContext, accompany.getId(), null, true);
            }
        });

        cover.setOnClickListener(new View.OnClickListener() {//播放按钮
            @Override
            public void onClick(View v) {
                ReportUtil.reportEvent("clickAccompanyItem");
                // The position is read when the tap happens rather than captured at bind time, so
                // it matches the row's current place in the list.
                clickedPosition = holder.getLayoutPosition();
                if (clickedPosition == playingPosition) {//操作的是当前正在播放音乐的列表项 直接暂停或播放
                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        player.start();
                    }
                    notifyItemChanged(clickedPosition);
                } else {//操作的是其他列表项
                    // The old row is refreshed so it redraws as stopped, because after setUrl the
                    // player's URL no longer matches it.
                    if (playingPosition != -1) {//刷新上一个列表项
                        notifyItemChanged(playingPosition);
                    }
                    // Switching rows reloads the player: set the new URL, prepare, then start, in
                    // that order.
                    player.setUrl(accompany.getUrl());
                    player.prepare();
                    player.start();
                    notifyItemChanged(clickedPosition);
                }
                // Recorded in both branches so the next tap can tell a repeat from a switch.
                playingPosition = clickedPosition;
            }
        });
    }
}
