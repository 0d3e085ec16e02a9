/*
 * Binds ranked songs and plays their audio inline with an ExoMediaPlayer that the adapter owns. A
 * tap on a row's play button records clickedPosition, then either toggles the current song or
 * loads and starts the tapped song's URL, while selectedPosition remembers which row owns the
 * player. The player's progress callback refreshes clickedPosition with a "progress" payload, and
 * convertPayloads handles that by redrawing only the play button. A refresh without a payload,
 * including the one fired when playback stops, rebinds the whole row through convert.
 * updatePlayState draws each row's button by comparing the song URL with the player's dataUrl.
 */
package com.galnelio.createmusic.home.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.common.view.CommonPlayHollowView;
import com.galnelio.createmusic.common.view.CommonPlayLineView;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter;
import com.galnelio.createmusic.home.model.RankSongModel;
import com.galnelio.createmusic.home.util.RankUtil;
import com.galnelio.createmusic.home.view.RankHeaderView;
import com.galnelio.createmusic.song.activity.SongDetailActivity;
import com.galnelio.createmusic.song.model.PointModel;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RankSongListAdapter extends BaseQuickAdapter<RankSongModel, BaseViewHolder> {
    // 选中的项
    public int selectedPosition = RecyclerView.NO_POSITION;
    // 点击的项
    public int clickedPosition = RecyclerView.NO_POSITION;

    // 歌曲播放器
    public final ExoMediaPlayer player;

    public RankSongListAdapter() {
        super(R.layout.item_rank_song_list);
        player = new ExoMediaPlayer(20);
        // createPlayer runs here, before any row can call setDataSource, prepare or play on the
        // shared player.
        player.createPlayer();
        player.listener = new ExoPlayerListenerAdapter() {
            @Override
            public void onProgress(long currentPosition) {
                notifyItemChanged(clickedPosition, "progress");
            }

            @Override
            public void onPlayingChanged(boolean isPlaying) {
                // Only stopping triggers a full rebind of the row; when playback starts, the click
                // handler has already refreshed it.
                if (isPlaying) return;
                notifyItemChanged(clickedPosition);
            }
        };
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RankSongModel model) {
        SongModel song = model.getSong();

        ConstraintLayout layout = holder.getView(R.id.container);
        // 头部
        RankHeaderView headerView = holder.getView(R.id.header);
        headerView.bindRank(song.getUser(), model.getHotNumber(), holder.getLayoutPosition());

        // 歌名
        AppCompatTextView txtTitle = holder.getView(R.id.txt_title);
        txtTitle.setText(song.getTitle());

        // 播放按钮
        CommonPlayHollowView hollowView = holder.getView(R.id.hollow_play_pause);
        updatePlayState(hollowView, song);

        // 榜单颜色
        GradientDrawable drawable = (GradientDrawable) layout.getBackground().mutate();
        int color = RankUtil.rankColors[holder.getLayoutPosition() % 10];
        drawable.setColor(color);

        CommonPlayLineView lineView = holder.getView(R.id.line);
        Gson gson = GsonUtil.getGson();
        // The TypeToken is needed because Gson cannot learn the List element type from a plain
        // class literal; the points JSON is parsed again on every full bind.
        List<PointModel> pointList = gson.fromJson(song.getPoints(), new TypeToken<List<PointModel>>() {
        }.getType());
        lineView.setIsDrawBg(false);
        lineView.setPointData(pointList, false);

        // 播放暂停
        hollowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set first so progress callbacks caused by the player calls below refresh this
                // row.
                clickedPosition = holder.getLayoutPosition();
                // Tapping the selected row again only toggles play and pause. Tapping another row
                // refreshes the old row so its button clears, then loads, prepares and plays the
                // new URL.
                if (holder.getLayoutPosition() == selectedPosition) {
                    // 同一个，切换播放状态
                    if (player.isPlaying()) {
                        player.pausePlayback();
                    } else {
                        player.play();
                    }
                    notifyItemChanged(holder.getLayoutPosition());
                } else {
                    // 不同的，切换item
                    if (selectedPosition != RecyclerView.NO_POSITION) {
                        notifyItemChanged(selectedPosition);
                    }
                    player.setDataSource(song.getUrl());
                    player.prepare();
                    player.play();
                    notifyItemChanged(holder.getLayoutPosition());
                }
                // Updated after both branches so the next tap on this row takes the toggle path.
                selectedPosition = holder.getLayoutPosition();
            }
        });

        // 详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SongDetailActivity.start(mContext, song.getId());
            }
        });

        // 排名箭头
        AppCompatTextView rankArrow = holder.getView(R.id.rank_arrow);
        Drawable rankArrowDrawable;
        if (model.getRankChange() > 0) {
            rankArrow.setText(String.valueOf(model.getRankChange()));
            rankArrow.setTextColor(Color.parseColor("#FF3844"));
            rankArrowDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_rank_up);
        } else if (model.getRankChange() < 0) {
            rankArrow.setText(String.valueOf(Math.abs(model.getRankChange())));
            rankArrow.setTextColor(Color.parseColor("#46E881"));
            rankArrowDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_rank_down);
        } else {
            rankArrow.setText("");
            rankArrowDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_rank_same);
        }
        rankArrowDrawable.setBounds(0, 0, rankArrowDrawable.getMinimumWidth(), rankArrowDrawable.getMinimumHeight());
        rankArrow.setCompoundDrawables(rankArrowDrawable, null, null, null);
    }

    @Override
    public void convertPayloads(@NonNull BaseViewHolder holder, RankSongModel item, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, as after notifyItemChanged(position). A
        // non-empty one, such as "progress", redraws only the play button and skips the header,
        // tint, points parsing and listeners.
        if (ObjectUtils.isEmpty(payloads)) {
            convert(holder, item);
        } else {
            SongModel song = item.getSong();
            // 播放按钮
            CommonPlayHollowView hollowView = holder.getView(R.id.hollow_play_pause);
            updatePlayState(hollowView, song);
        }
    }

    public final void updatePlayState(CommonPlayHollowView hollowView, SongModel song) {
        // Only the row whose URL equals player.dataUrl shows progress. The float cast keeps the
        // division from truncating: 30000 of 120000 gives 0.25, drawn as 25. Every other row
        // resets to 0.
        if (song.getUrl().equals(player.dataUrl)) {
            // 更新进度
            hollowView.setProgress(((float) player.getCurrentPosition() / player.getDuration()) * 100);
        } else {
            hollowView.setProgress(0);
        }
        // The playing state needs both a running player and this row's song being the loaded one;
        // a paused loaded song keeps its progress but shows as paused.
        hollowView.setPlay(player.isPlaying() && song.getUrl().equals(player.dataUrl));
    }
}
