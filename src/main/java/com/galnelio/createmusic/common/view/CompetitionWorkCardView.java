/*
 * Shows one ranked competition entry as a card. The constructor inflates the layout into this
 * FrameLayout and keeps its child views, and bindWork fills them from a RankWorkModel for the row
 * held by a BaseViewHolder. Author, description, work detail, interaction counts and topics come
 * from the wrapped WorkModel. The hot count and the rank styling come from the rank model and the
 * holder's layout position. Play clicks inside the work detail view go to the
 * OnItemClickPlayListener, which is read when the click happens, so it may be set before or after
 * binding.
 */
package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.model.WorkModel;
import com.galnelio.createmusic.home.adapter.OnItemClickPlayListener;
import com.galnelio.createmusic.home.model.RankWorkModel;
import com.galnelio.createmusic.player.PlaybackUiState;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ResourceUtils;

public class CompetitionWorkCardView extends FrameLayout {
    /**
     * While null, play clicks inside the work detail view do nothing.
     */
    public OnItemClickPlayListener onItemClickPlayListener;

    public final CommonHeadPhotoView headPhotoView;
    public final CommonUserNameView userNameView;
    
    public final AppCompatTextView descriptionView;
    public final CommonDetailWorkView workDetailView;
    public final CommonTopicsView topicsView;
    public final CommonInteractionInfoView interactionInfoView;
    public final AppCompatImageView rankBadgeView;
    
    public final AppCompatTextView hotNumberView;
    public final AppCompatImageView rankIconView;

    public CompetitionWorkCardView(@NonNull Context context) {
        this(context, null);
    }

    public CompetitionWorkCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompetitionWorkCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as root attaches the layout directly, so each findViewById
        // below searches the inflated children.
        final View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_competition_work_card, this);
        headPhotoView = rootView.findViewById(R.id.commonHeadPhotoView);
        userNameView = rootView.findViewById(R.id.commonUserNameView);
        descriptionView = rootView.findViewById(R.id.tv_song_desc);
        workDetailView = rootView.findViewById(R.id.work_view);
        topicsView = rootView.findViewById(R.id.common_topics_view);
        interactionInfoView = rootView.findViewById(R.id.interactionInfoView);
        hotNumberView = rootView.findViewById(R.id.tv_hot_count);
        rankIconView = rootView.findViewById(R.id.iv_rank_cover);
        rankBadgeView = rootView.findViewById(R.id.iv_rank_icon);
    }

    /**
     * Runs on each bind of a recycled card, so every state that varies between rows (visibility,
     * tint, alpha, text) is set on every path, not only when it differs.
     */
    public final void bindWork(BaseViewHolder holder, RankWorkModel rankWorkModel, PlaybackUiState playbackUiState, androidx.media3.common.SeekOrDeviceIdListener onClickPlayListener) {
        final WorkModel workModel = rankWorkModel.getWork();

        headPhotoView.setUser(workModel.getUser());
        userNameView.setUserGoneVip(workModel.getUser());

        // An empty or null description hides the row entirely instead of leaving a blank line.
        if (TextUtils.isEmpty(workModel.getDescription())) {
            descriptionView.setVisibility(GONE);
        } else {
            descriptionView.setVisibility(VISIBLE);
            descriptionView.setText(workModel.getDescription());
        }

        workDetailView.bind(workModel, playbackUiState, onClickPlayListener);
        interactionInfoView.setCounts(workModel.getCommentCount(), workModel.getLikeCount(), workModel.isLiked(), workModel.getGiftCount(), workModel.getRepostCount(), workModel.getPlayCount());

        // Only a non-empty topic list reaches setTopics; otherwise the topic strip is hidden.
        if (ObjectUtils.isEmpty(workModel.getTopics())) {
            topicsView.setVisibility(GONE);
        } else {
            topicsView.setVisibility(VISIBLE);
            topicsView.setTopics(workModel.getTopics());
        }

        hotNumberView.setText(String.valueOf(rankWorkModel.getHotNumber()));
        // The artwork is looked up by a name built from the 1-based rank, so layout position 0
        // asks for icon_rank1 and position 9 for icon_rank10.
        rankIconView.setImageResource(ResourceUtils.getImageResId(getContext(), "icon_rank" + (holder.getLayoutPosition() + 1)));

        // The top three ranks get their own highlight colour
        if (holder.getLayoutPosition() == 0) {
            // Alpha is set back to 1 in each top branch because a recycled holder may still carry
            // the 0.3 alpha set for lower ranks.
            rankIconView.setColorFilter(Color.parseColor("#FFD53F"));
            rankIconView.setAlpha(1f);
            rankBadgeView.setColorFilter(Color.parseColor("#FFD53F"));
            rankBadgeView.setAlpha(1f);
            hotNumberView.setTextColor(Color.parseColor("#FFD53F"));
        } else if (holder.getLayoutPosition() == 1) {
            rankIconView.setColorFilter(Color.parseColor("#CFE5EA"));
            rankIconView.setAlpha(1f);
            rankBadgeView.setColorFilter(Color.parseColor("#CFE5EA"));
            rankBadgeView.setAlpha(1f);
            hotNumberView.setTextColor(Color.parseColor("#CFE5EA"));
        } else if (holder.getLayoutPosition() == 2) {
            rankIconView.setColorFilter(Color.parseColor("#BEA2D4"));
            rankIconView.setAlpha(1f);
            rankBadgeView.setColorFilter(Color.parseColor("#BEA2D4"));
            rankBadgeView.setAlpha(1f);
            hotNumberView.setTextColor(Color.parseColor("#BEA2D4"));
        } else {
            // From the fourth row on, both images share a white tint at 0.3 alpha, and the count
            // uses the colorWhite20 resource.
            rankIconView.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorWhite));
            rankIconView.setAlpha(0.3f);
            rankBadgeView.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorWhite));
            rankBadgeView.setAlpha(0.3f);
            hotNumberView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite20));
        }

        // The callback is replaced on every bind and reads the holder's layout position only when
        // clicked, so the index it reports is the row's current place, not its place at bind time.
        workDetailView.setOnClickPlayListener(() -> {
            if (onItemClickPlayListener != null) {
                onItemClickPlayListener.onItemClick(holder.getLayoutPosition());
            }
        });
    }

    public void setLabel(String label) {
        // bindWork never touches the label, so callers set it separately through this method.
        workDetailView.setLabel(label);
    }

    public void setOnItemClickPlayListener(OnItemClickPlayListener onItemClickPlayListener) {
        this.onItemClickPlayListener = onItemClickPlayListener;
    }
}
