/*
 * Binds each hot-work row from its HotWorkModel. The author and text views, cover, lyric, tags,
 * topics, top comment and counts come from the work. A play button mirrors the shared
 * MusicPlaybackController state, and an originator row appears when originators exist. The play
 * view's click is registered as an item child click, so the adapter's child-click listener handles
 * it, not this class.
 */
package com.galnelio.createmusic.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.model.WorkModel;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;
import com.galnelio.createmusic.common.view.CommonInteractionInfoView;
import com.galnelio.createmusic.common.view.CommonPlayHollowView;
import com.galnelio.createmusic.common.view.CommonTopicsView;
import com.galnelio.createmusic.common.view.CommonUserNameView;
import com.galnelio.createmusic.home.model.HotWorkModel;
import com.galnelio.createmusic.home.view.HomeHotRecommendView;
import com.galnelio.createmusic.lyric.view.LyricColorDetailView;
import com.galnelio.createmusic.player.MusicModel;
import com.galnelio.createmusic.player.MusicPlaybackController;
import com.galnelio.createmusic.utils.GlideUtil;
import com.galnelio.createmusic.utils.ObjectUtils;

public class HomeHotAdapter extends BaseQuickAdapter<HotWorkModel, BaseViewHolder> {
    public HomeHotAdapter() {
        super(R.layout.item_home_hot);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, HotWorkModel hotWorkModel) {
        AppCompatImageView appCompatImageView = (AppCompatImageView) baseViewHolder.getView(R.id.image_create);
        CommonHeadPhotoView commonHeadPhotoView = (CommonHeadPhotoView) baseViewHolder.getView(R.id.view_head_photo);
        CommonUserNameView commonUserNameView = (CommonUserNameView) baseViewHolder.getView(R.id.view_user_name);
        TextView textView = (AppCompatTextView) baseViewHolder.getView(R.id.text_work_title);
        TextView textView2 = (AppCompatTextView) baseViewHolder.getView(R.id.text_work_authors);
        LyricColorDetailView lyricColorDetailView = (LyricColorDetailView) baseViewHolder.getView(R.id.view_lyric);
        CommonTopicsView commonTopicsView = (CommonTopicsView) baseViewHolder.getView(R.id.view_topics);
        CommonInteractionInfoView commonInteractionInfoView = (CommonInteractionInfoView) baseViewHolder.getView(R.id.view_interaction);
        HomeHotRecommendView homeHotRecommendView = (HomeHotRecommendView) baseViewHolder.getView(R.id.view_recommend);
        CommonPlayHollowView commonPlayHollowView = (CommonPlayHollowView) baseViewHolder.getView(R.id.view_play);
        WorkModel work = hotWorkModel.getWork();
        commonHeadPhotoView.setUser(work.getUser());
        commonUserNameView.setUser(work.getUser());
        textView.setText(work.getTitle());
        // The credit line puts the lyric writer's nickname after "作词:" and the composer's after
        // "作曲:"; both users must be non-null.
        textView2.setText("作词:" + work.getLyricUser().getNickName() + " / 作曲:" + work.getSongUser().getNickName());
        GlideUtil.loadImage(this.mContext, work.getBigCover(), appCompatImageView);
        lyricColorDetailView.setLyric(hotWorkModel.getLyric());
        // setGone shows the view when its second argument is true and hides it otherwise, so the
        // tag appears only for HQ works.
        baseViewHolder.setGone(R.id.view_hq_tag, work.isHQ());
        // Rows are recycled, so every hide has a matching show: a view hidden for one work must
        // come back for the next one.
        if (ObjectUtils.isEmpty(work.getTopics())) {
            commonTopicsView.setVisibility(View.GONE);
        } else {
            commonTopicsView.setVisibility(View.VISIBLE);
            commonTopicsView.setTopics(work.getTopics());
        }
        // Uses the same show/hide pairing as the topics: a null top comment hides the recommend
        // view, and otherwise its content text is shown.
        if (hotWorkModel.getTopComment() == null) {
            homeHotRecommendView.setVisibility(View.GONE);
        } else {
            homeHotRecommendView.setVisibility(View.VISIBLE);
            homeHotRecommendView.setRecommend(hotWorkModel.getTopComment().getContent());
        }
        commonInteractionInfoView.setCounts(work.getCommentCount(), work.getLikeCount(), work.isLiked(), work.getGiftCount(), work.getRepostCount(), work.getPlayCount());
        // The player's current track is read once per bind and compared with this work's id via
        // getId2.
        MusicModel currentMusic = MusicPlaybackController.getCurrentMusic();
        // Only the work that is currently loaded in the player shows progress.
        if (currentMusic == null || !currentMusic.getId2().equals(work.getId())) {
            commonPlayHollowView.setProgress(0.0f);
        } else {
            // Progress is the track position as a percentage of its duration: 30000 ms into 120000
            // ms gives 25.
            commonPlayHollowView.setProgress(((float) MusicPlaybackController.getCurrentPosition()) / ((float) MusicPlaybackController.getDuration()) * 100.0f);
        }
        // The button shows the playing state only while the player is playing and its current
        // track is this work.
        commonPlayHollowView.setPlay(MusicPlaybackController.isPlaying() && currentMusic != null && currentMusic.getId2().equals(work.getId()));
        baseViewHolder.addOnClickListener(R.id.view_play);
        // A null or empty originator list hides the originator row.
        if (work.getOriginators() == null || work.getOriginators().isEmpty()) {
            ((LinearLayout) baseViewHolder.getView(R.id.layout_originator)).setVisibility(View.GONE);
            return;
        }
        ((LinearLayout) baseViewHolder.getView(R.id.layout_originator)).setVisibility(View.VISIBLE);
        ((CommonHeadPhotoView) baseViewHolder.getView(R.id.view_originator_head_photo)).setUser(work.getOriginators().get(0));
        TextView textView3 = (AppCompatTextView) baseViewHolder.getView(R.id.view_originator_name);
        // With several originators, the name slot shows the count instead, so three gives "等3人". A
        // single originator shows that user's nickname, and the first originator's photo is shown
        // in both cases.
        if (work.getOriginators().size() > 1) {
            textView3.setText("等" + work.getOriginators().size() + "人");
            return;
        }
        textView3.setText(work.getOriginators().get(0).getNickName());
    }
}
