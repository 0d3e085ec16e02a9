/*
 * Renders one accompaniment inside a recycler row. The constructor inflates the card layout and
 * keeps its child views, and bind fills them from an AccompanyModel and the shared ExoMediaPlayer
 * each time a holder is bound. Play state and progress come from comparing the model's URL with
 * the player's dataUrl, so only the card whose track is loaded shows progress. A tap on the cover
 * goes through CommonDetailAccompanyView to this card's OnItemClickPlayListener with the holder's
 * position. A tap on the row's item view opens the detail screen.
 */
package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.home.adapter.OnItemClickPlayListener;
import com.galnelio.createmusic.song.activity.AccompanyDetailActivity;
import com.galnelio.createmusic.utils.DateUtils;
import com.galnelio.createmusic.utils.GlideUtil;
import com.galnelio.createmusic.utils.ObjectUtils;

public class CommonAccompanyCardView extends FrameLayout {

    public final CommonHeadPhotoView headPhoto;
    public final AppCompatTextView nickText;
    public final AtTextView descriptionText;
    public final CommonDetailAccompanyView detailView;
    public final CommonTopicsView topicsView;
    public final CommonInteractionInfoView interactionView;

    public CommonAccompanyCardView(@NonNull Context context) {
        this(context, null);
    }

    public CommonAccompanyCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonAccompanyCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_accompany_card_view, this);

        headPhoto = view.findViewById(R.id.iv_headPhoto);
        nickText = view.findViewById(R.id.tv_nick);
        descriptionText = view.findViewById(R.id.tv_description);
        detailView = view.findViewById(R.id.v_detail);
        topicsView = view.findViewById(R.id.v_topics);
        interactionView = view.findViewById(R.id.v_interaction);
    }

    /**
     * 绑定数据
     */
    public final void bind(BaseViewHolder holder, AccompanyModel model, ExoMediaPlayer exoMediaPlayer) {
        // 头像
        headPhoto.setUser(model.getUser());

        // 昵称
        nickText.setText(model.getUser().getNickName());

        // 描述
        if (TextUtils.isEmpty(model.getDescription())) {
            // Visibility is set on both branches because a recycled row keeps whatever the
            // previous bind left, such as a hidden description.
            descriptionText.setVisibility(View.GONE);
        } else {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setTextWithAtSpans(model.getDescription(), model.getAtInfoList());
        }

        // 详情
        detailView.titleText.setText(model.getTitle());
        detailView.vipTag.setVisibility(model.isVip() ? View.VISIBLE : View.GONE);
        // A fresh seek listener is made on each bind. Seeking goes straight to the shared player,
        // and PlayerSeekListener converts the bar's fraction to a position.
        detailView.progressView.setOnSeekListener(new CommonDetailAccompanyView.PlayerSeekListener(exoMediaPlayer));
        // Shown as playing only when the player is playing and its dataUrl equals this model's
        // URL. model.getUrl() must be non-null, since equals is called on it.
        detailView.playButton.setIsPlay(exoMediaPlayer.isPlaying() && model.getUrl().equals(exoMediaPlayer.dataUrl));

        // 封面
        GlideUtil.loadLeftRoundedImage(detailView.getContext(), model.getCover(), detailView.cover);

        // 曲风
        detailView.genreText.setText("曲风:" + model.getGenre().getText());

        // 时长
        detailView.durationText.setText("时长:" + DateUtils.format((long) (model.getDuration() * 1000), "mm:ss"));

        if (model.getUrl().equals(exoMediaPlayer.dataUrl)) {
            // Float division gives the played fraction; for example, position 30000 of duration
            // 120000 yields 0.25, so the button gets 25 and the bar 0.25.
            float progress = ((float) exoMediaPlayer.getCurrentPosition() / exoMediaPlayer.getDuration());
            detailView.playButton.setProgress(progress * 100);
            detailView.progressView.setProgress(progress);
        } else {
            // Cards for other tracks are reset to zero so a recycled row does not keep a previous
            // track's progress.
            detailView.playButton.setProgress(0);
            detailView.progressView.setProgress(0);
        }

        // PlayClickListener reads itemClickListener at click time, so a listener set after bind
        // still receives the tap.
        detailView.setOnClickPlayListener(new PlayClickListener(this, holder));

        // 话题
        if (ObjectUtils.isEmpty(model.getTopics())) {
            topicsView.setVisibility(View.GONE);
        } else {
            topicsView.setVisibility(View.VISIBLE);
            topicsView.setTopics(model.getTopics());
        }

        // 底部操作
        interactionView.setCounts(
                model.getCommentCount(),
                model.getLikeCount(),
                model.isLiked(),
                -1,
                model.getRepostCount(),
                model.getPlayCount()
        );

        // 点击事件
        holder.itemView.setOnClickListener(new OpenDetailClickListener(holder, model));
    }

    /**
     * 点击播放监听事件
     */
    public OnItemClickPlayListener itemClickListener;

    /**
     * Holds one listener: a later call replaces it, and null makes cover taps do nothing.
     */
    public void setOnItemClickPlayListener(OnItemClickPlayListener onClickListener) {
        this.itemClickListener = onClickListener;
    }

    /**
     * 点击播放监听
     */
    static class PlayClickListener implements CommonDetailAccompanyView.OnClickPlayListener {
        public final CommonAccompanyCardView cardView;
        public final BaseViewHolder holder;

        public PlayClickListener(CommonAccompanyCardView cardView, BaseViewHolder holder) {
            this.cardView = cardView;
            this.holder = holder;
        }

        @Override
        public final void onPlayClicked() {
            // The position is read at click time from getLayoutPosition, so it reflects the row's
            // current place even if items moved since bind.
            OnItemClickPlayListener itemClickListener = cardView.itemClickListener;
            if (itemClickListener != null)
                itemClickListener.onItemClick(holder.getLayoutPosition());
        }
    }

    // 点击整体跳转详情
    static class OpenDetailClickListener implements View.OnClickListener {
        public final BaseViewHolder holder;
        public final AccompanyModel model;

        /**
         * Captures the model bound at that time, so the opened detail uses that model's id.
         * Rebinding the holder installs a new instance.
         */
        public OpenDetailClickListener(BaseViewHolder holder, AccompanyModel model) {
            this.holder = holder;
            this.model = model;
        }

        @Override
        public final void onClick(View v) {
            // 跳转伴奏详情页
            AccompanyDetailActivity.start(holder.itemView.getContext(), model.getId(), new AccompanyListActionModel(3));
        }

    }
}
