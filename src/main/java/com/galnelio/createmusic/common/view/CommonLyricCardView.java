/*
 * Renders one lyric from a LyricModel as a list card. It shows the author photo and name, an
 * optional description with @ mentions, the lyric text, topics, title, interaction counts,
 * participants, a pinned marker and a privacy tag. bindLyric fills every child from the model and
 * reattaches the click listeners, so it can run again when a list row is reused. setIsShowTop must
 * be called before bindLyric, because the privacy tag reads showTop at bind time. A card tap opens
 * the lyric's detail screen, and a relation-image tap goes to the listener from
 * setOnClickRelationRenderListener.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.lyric.activity.LyricDetailActivity;
import com.galnelio.createmusic.lyric.view.LyricColorDetailView;
import com.galnelio.createmusic.utils.ObjectUtils;

/**
 * 通用歌词卡片视图
 */
public class CommonLyricCardView extends FrameLayout {

    /**
     * Read only in bindLyric, where it gates the privacy tag; it does not affect the pinned image.
     */
    public boolean showTop = false;

    public final CommonHeadPhotoView headPhoto;
    public final CommonUserNameView userName;
    public final AtTextView descriptionText;
    public final AppCompatImageView relationImage;
    public final AppCompatTextView followText;
    public final AppCompatTextView titleText;
    public final LyricColorDetailView lyricView;
    public final CommonTopicsView topicsView;
    public final CommonInteractionInfoView interactionView;
    public final CommonParticipateHeadPhotoView participateView;
    public final AppCompatImageView topImage;
    public final CommonPrivacyTagView privacyTag;


    /**
     * May stay null, in which case the relation click does nothing.
     */
    public OnClickRelationRenderListener relationListener;

    public CommonLyricCardView(@NonNull Context context) {
        this(context, null);
    }

    public CommonLyricCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLyricCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attached to this frame, so the lookups below find the card's children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_common_lyric_card, this);

        headPhoto = rootView.findViewById(R.id.view_head_photo);
        userName = rootView.findViewById(R.id.view_user_name);
        descriptionText = rootView.findViewById(R.id.lyric_description_text);
        relationImage = rootView.findViewById(R.id.relation_image);
        followText = rootView.findViewById(R.id.lyric_card_follow_text);
        titleText = rootView.findViewById(R.id.lyric_card_title_text);
        lyricView = rootView.findViewById(R.id.view_lyric);
        topicsView = rootView.findViewById(R.id.view_topics);
        interactionView = rootView.findViewById(R.id.view_interaction);
        participateView = rootView.findViewById(R.id.view_participate);
        topImage = rootView.findViewById(R.id.top_image);
        privacyTag = rootView.findViewById(R.id.view_privacy_tag);
    }

    public void setIsShowTop(final boolean showTop) {
        this.showTop = showTop;
    }

    public void setOnClickRelationRenderListener(final OnClickRelationRenderListener relationRenderListener) {
        this.relationListener = relationRenderListener;
    }

    public void setExoPlayer(final ExoMediaPlayer player) {
    }

    // 歌词渲染
    public final void bindLyric(BaseViewHolder baseViewHolder, final LyricModel lyric) {
        headPhoto.setUser(lyric.getUser());
        userName.setUserGoneVip(lyric.getUser());

        // A null or empty description hides the text view, since TextUtils.isEmpty treats both as
        // empty.
        if (TextUtils.isEmpty(lyric.getDescription())) {
            descriptionText.setVisibility(GONE);
        } else {
            descriptionText.setVisibility(VISIBLE);
            descriptionText.setTextWithAtSpans(lyric.getDescription(), lyric.getAtInfoList());
        }

        lyricView.setLyric(lyric);

        // The follow text and relation image are hidden on every bind. They still get click
        // listeners below, but they only show if a caller makes them visible.
        followText.setVisibility(GONE);
        relationImage.setVisibility(GONE);

        // An empty topic list hides the topics row rather than showing an empty one.
        if (ObjectUtils.isEmpty(lyric.getTopics())) {
            topicsView.setVisibility(GONE);
        } else {
            topicsView.setVisibility(VISIBLE);
            topicsView.setTopics(lyric.getTopics());
        }

        titleText.setText(lyric.getTitle());

        // A gift count of -1 makes the interaction view hide its gift counter.
        interactionView.setCounts(lyric.getCommentCount(), lyric.getLikeCount(), lyric.isLiked(),
                lyric.getGiftCount(), lyric.getRepostCount(), lyric.getPlayCount());

        participateView.setParticipants(lyric.getCooperationCount(), lyric.getCooperators());
        topImage.setVisibility(lyric.isTop() ? View.VISIBLE : View.GONE);

        // The privacy tag needs both a private lyric and showTop; a private lyric with showTop
        // false shows no tag.
        privacyTag.setVisibility(lyric.isPrivate() && showTop ? VISIBLE : GONE);

        // New listeners are built on each bind, so each one captures the current model and view
        // holder, and a recycled row never opens the previous lyric.
        setOnClickListener(new CommonLyricCardView.OnClickListenerImpl(this, lyric));
        relationImage.setOnClickListener(new CommonLyricCardView.RelationClickListener(this, baseViewHolder, lyric));
        followText.setOnClickListener(new CommonLyricCardView.FollowClickListener());
    }

    /**
     * Callback for relation-image taps. It receives no position or lyric, so the receiver must
     * identify the item by other means.
     */
    public interface OnClickRelationRenderListener {
        void onRelationClick();
    }

    private static class OnClickListenerImpl implements OnClickListener {

        private final CommonLyricCardView cardView;
        private final LyricModel lyric;
        OnClickListenerImpl(final CommonLyricCardView cardView,
                            final LyricModel lyric) {
            this.cardView = cardView;
            this.lyric = lyric;
        }

        @Override
        public final void onClick(final View view) {
            // Opens the detail screen by lyric id only; the model itself is not passed along.
            LyricDetailActivity.launch(this.cardView.getContext(), this.lyric.getId(), false);
        }
    }

    private static class RelationClickListener implements OnClickListener {

        private final CommonLyricCardView cardView;
        private final BaseViewHolder holder;
        RelationClickListener(final CommonLyricCardView cardView,
                              final BaseViewHolder holder,
                              final LyricModel lyric) {
            this.cardView = cardView;
            this.holder = holder;
        }

        @Override
        public final void onClick(final View view) {
            // Calls through only when a listener is set.
            if(this.cardView.relationListener != null) {
                holder.getLayoutPosition();
                this.cardView.relationListener.onRelationClick();
            }
        }
    }

    private static class FollowClickListener implements OnClickListener {
        @Override
        public final void onClick(final View view) {
        }
    }
}
