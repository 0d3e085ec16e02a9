/*
 * Binds ranked works: title, HQ mark, lyric, music and arrangement credits, card tint and
 * rank-change badge. Playback is not owned here. The play button is registered as a child click
 * for the adapter's owner to handle, and updatePlayState reads the shared MusicPlaybackController
 * to draw it. convertPayloads redraws only the play button when payloads are present and rebinds
 * the full row when they are empty.
 */
package com.galnelio.createmusic.home.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.model.WorkModel;
import com.galnelio.createmusic.common.view.CommonPlayHollowView;
import com.galnelio.createmusic.home.model.RankWorkModel;
import com.galnelio.createmusic.home.util.RankUtil;
import com.galnelio.createmusic.home.view.RankHeaderView;
import com.galnelio.createmusic.player.MusicModel;
import com.galnelio.createmusic.player.MusicPlaybackController;
import com.galnelio.createmusic.utils.ObjectUtils;

import java.util.List;

// 榜单的作品列表
public class RankWorkListAdapter extends BaseQuickAdapter<RankWorkModel, BaseViewHolder> {
    public RankWorkListAdapter() {
        super(R.layout.item_rank_work_list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RankWorkModel model) {
        WorkModel work = model.getWork();

        ConstraintLayout layout = holder.getView(R.id.container);
        // 头部
        RankHeaderView headerView = holder.getView(R.id.header);
        // The layout position is passed to the header, so what it shows follows list order rather
        // than any field of the model.
        headerView.bindRank(work.getUser(), model.getHotNumber(), holder.getLayoutPosition());

        // 作品名
        AppCompatTextView tvName = holder.getView(R.id.tvName);
        tvName.setText(work.getTitle());

        // 是否HQ
        holder.setGone(R.id.ivHQIcon, work.isHQ());

        // 作词
        AppCompatTextView tvLyric = holder.getView(R.id.tv_lyric);
        // Each credit line requires the work to carry a lyric, song and accompany user, since
        // their nicknames are read without a null check.
        tvLyric.setText("作词:" + work.getLyricUser().getNickName());

        // 作曲
        AppCompatTextView tvComposeMusic = holder.getView(R.id.tv_compose_music);
        tvComposeMusic.setText("作曲:" + work.getSongUser().getNickName());

        // 编曲
        AppCompatTextView tvAccompany = holder.getView(R.id.tv_accompany);
        tvAccompany.setText("编曲:" + work.getAccompanyUser().getNickName());

        // 播放暂停
        CommonPlayHollowView hollowView = holder.getView(R.id.hollow_play_pause);
        updatePlayState(hollowView, work);

        // 榜单颜色
        GradientDrawable drawable = (GradientDrawable) layout.getBackground().mutate();
        // mutate() keeps the tint on this row's own background; the color index cycles every ten
        // rows, so position 13 uses index 3.
        int color = RankUtil.rankColors[holder.getLayoutPosition() % 10];
        drawable.setColor(color);

        // 排名箭头
        AppCompatTextView rankArrow = holder.getView(R.id.rank_arrow);
        Drawable rankArrowDrawable;
        // A positive change shows the rise with ic_rank_up, a negative one its absolute value with
        // ic_rank_down, and zero an empty label with ic_rank_same.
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

        // Registers the play button so its taps reach the adapter's item-child click listener;
        // starting or pausing the work is left to that listener.
        holder.addOnClickListener(R.id.hollow_play_pause);
    }

    @Override
    public void convertPayloads(@NonNull BaseViewHolder holder, RankWorkModel item, @NonNull List<Object> payloads) {
        if (ObjectUtils.isEmpty(payloads)) {
            convert(holder, item);
        } else {
            WorkModel work = item.getWork();
            // 播放按钮
            CommonPlayHollowView hollowView = holder.getView(R.id.hollow_play_pause);
            updatePlayState(hollowView, work);
        }
    }

    public static void updatePlayState(CommonPlayHollowView hollowView, WorkModel work) {
        MusicModel currentPlayMusic = MusicPlaybackController.getCurrentMusic();
        // Rows are matched by work id against the controller's current music; when there is no
        // current music, every row shows 0 progress and the paused state.
        if (currentPlayMusic != null && currentPlayMusic.getWorkId().equals(work.getId())) {
            // 更新进度
            hollowView.setProgress(((float) MusicPlaybackController.getCurrentPosition() / MusicPlaybackController.getDuration()) * 100);
        } else {
            hollowView.setProgress(0);
        }
        // The playing state needs both a running controller and this work being the current one.
        hollowView.setPlay(MusicPlaybackController.isPlaying() && currentPlayMusic != null && currentPlayMusic.getWorkId().equals(work.getId()));
    }
}
