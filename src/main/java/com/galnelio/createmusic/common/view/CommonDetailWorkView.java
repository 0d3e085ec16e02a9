/*
 * Renders the detail block of a work card from a WorkModel and a PlaybackUiState. The constructor
 * inflates the layout and keeps its views. bind picks the info lines by work type, toggles the
 * badges from model flags, and derives play state and progress by matching the model id against
 * the state's current media id. Seeks on the progress bar are scaled by the state's duration and
 * passed to the caller's OnSeekListener, and cover taps go to an optional play listener.
 */
package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.model.WorkModel;
import com.galnelio.createmusic.player.PlaybackUiState;
import com.galnelio.createmusic.utils.DateUtils;
import com.galnelio.createmusic.utils.GlideUtil;

/**
 * 作品卡片详情
 */
public class CommonDetailWorkView extends FrameLayout {

    public final AppCompatImageView cover;
    public final AppCompatTextView titleText;
    public final AppCompatTextView infoText;
    public final AppCompatTextView tagsText;
    public final AppCompatTextView accompanyText;

    public final CommonWorkRelationTagView relationTag;
    public final CommonPlaySolidView playButton;
    public final CommonWorkProgressView progressView;

    public final CommonVipAccompanyTagView vipAccompanyTag;
    public final CommonHqTagView hqTag;
    public final CommonPrivacyTagView privacyTag;
    public final CommonAIMusicTagView aiMusicTag;
    public final CommonAISingerTagView aiSingerTag;
    public final CommonMvTagView mvTag;

    public CommonDetailWorkView(@NonNull Context context) {
        this(context, null);
    }

    public CommonDetailWorkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonDetailWorkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_detail_work_view, this);

        cover = view.findViewById(R.id.iv_cover);
        titleText = view.findViewById(R.id.tv_title);
        infoText = view.findViewById(R.id.tv_info);
        tagsText = view.findViewById(R.id.tv_tags);
        accompanyText = view.findViewById(R.id.tv_accompany);

        relationTag = view.findViewById(R.id.v_relation);
        playButton = view.findViewById(R.id.v_play);
        progressView = view.findViewById(R.id.v_progress);

        vipAccompanyTag = view.findViewById(R.id.v_vip_accompany);
        hqTag = view.findViewById(R.id.v_hq);
        privacyTag = view.findViewById(R.id.v_privacy);
        aiMusicTag = view.findViewById(R.id.v_ai_music);
        aiSingerTag = view.findViewById(R.id.v_ai_singer);
        mvTag = view.findViewById(R.id.v_mv);

        // The listener object is created once and reads clickPlayListener on every tap, so the
        // play listener can be set after construction.
        cover.setOnClickListener(new CoverClickListener(this));
    }

    /**
     * 绑定数据
     *
     * @param model    作品数据
     * @param state    作品播放状态
     * @param listener 作品进度条监听事件
     */
    public final void bind(WorkModel model, PlaybackUiState state, OnSeekListener listener) {
        // 标题
        titleText.setText(model.getTitle());

        // Type 2 shows a duration and tags and hides the arranger line; every other type shows
        // lyricist, composer and arranger. Each branch sets all three views, since a recycled view
        // keeps the previous work's text.
        if (model.getType() == 2) {
            // getDuration2 is multiplied by 1000 before formatting with the mm:ss pattern; for
            // example, 95 becomes 95000.
            String duration = "时长:" + DateUtils.format(model.getDuration2() * 1000, "mm:ss");
            infoText.setText(duration);
            tagsText.setText(model.getTags());
            accompanyText.setVisibility(GONE);
        } else {
            // Without a lyricist, infoText is cleared.
            if (model.getLyricUser() != null) {
                String lyric = "作词: " + model.getLyricUser().getNickName();
                infoText.setText(lyric);
            } else {
                infoText.setText("");
            }

            String song = "作曲: " + model.getSongUser().getNickName();
            tagsText.setText(song);

            // Made visible again here because an earlier type 2 bind on this view may have hidden
            // it.
            accompanyText.setVisibility(VISIBLE);
            // The arranger text is set only when the arranger and their nickname are both present;
            // otherwise the arranger line is cleared.
            if (model.getAccompanyUser() != null && model.getAccompanyUser().getNickName() != null) {
                String arrange = "编曲: " + model.getAccompanyUser().getNickName();
                accompanyText.setText(arrange);
            } else {
                accompanyText.setText("");
            }
        }

        // VIP伴奏
        vipAccompanyTag.setVisibility(model.getAccompanyIsVip() ? VISIBLE : GONE);
        // HQ
        hqTag.setVisibility(model.isHQ() ? VISIBLE : GONE);
        // 隐私
        privacyTag.setVisibility(model.isPrivate() ? VISIBLE : GONE);
        // AI音乐
        aiMusicTag.setVisibility(model.getType() == 2 || (model.getType() == 3 && model.isAI()) ? VISIBLE : GONE);
        // AI歌手
        aiSingerTag.setVisibility(model.getType() == 1 ? VISIBLE : GONE);
        // MV
        mvTag.setVisibility(model.isVideo() ? VISIBLE : GONE);

        // Forced visible on every bind, so a visibility change made elsewhere does not last past
        // the next bind.
        playButton.setVisibility(VISIBLE);
        // The seek listener keeps the state object passed to this bind, so a seek is scaled by
        // that object's duration; for example, 0.25 of 240000 gives 60000.
        progressView.setOnSeekListener(new ProgressSeekListener(listener, state));

        // Progress is shown only for the work that is current in the player and only when the
        // duration is positive, which keeps the division from running with a zero divisor. For
        // example, 45000 of 180000 gives 0.25, so the button gets 25 and the bar 0.25.
        if (model.getId().equals(state.currentMediaId) && state.duration > 0) {
            float progress = ((float) state.currentPosition / state.duration);
            playButton.setProgress(progress * 100);
            progressView.setProgress(progress);
        } else {
            playButton.setProgress(0);
            progressView.setProgress(0);
        }
        // A current work that is paused keeps its progress but shows as not playing.
        playButton.setIsPlay(state.isPlaying && model.getId().equals(state.currentMediaId));

        // 封面
        GlideUtil.loadLeftRoundedImage(getContext(), model.getCover(), cover);
    }

    /**
     * 设置标签
     */
    public void setLabel(String title) {
        // Two specific titles get their own text colour and background. Any other title, null
        // included, falls to the gray style, and the text is set in every case.
        if ("同词".equals(title)) {
            relationTag.setTextColor(ContextCompat.getColor(getContext(), R.color.wheat));
            relationTag.setBackgroundResource(R.drawable.shape_wheat_c28);
        }
        else if ("同曲".equals(title)) {
            relationTag.setTextColor(ContextCompat.getColor(getContext(), R.color.blue50MI));
            relationTag.setBackgroundResource(R.drawable.shape_blue50_c28);
        }
        // 常规文本
        else {
            relationTag.setTextColor(ContextCompat.getColor(getContext(), R.color.text_8));
            relationTag.setBackgroundResource(R.drawable.shape_gray_c28);
        }
        relationTag.setText(title);
    }

    /**
     * 设置自定义右边距
     *
     * @param margin 数值
     */
    public void setContentRightMargin(int margin) {
        // The cast requires infoText's parent in the layout to be a LinearLayout. The margin is
        // written into the existing params object.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) infoText.getLayoutParams();
        layoutParams.rightMargin = margin;
    }

    /**
     * 点击播放监听事件
     */
    public OnClickPlayListener clickPlayListener;

    public void setOnClickPlayListener(OnClickPlayListener clickPlayListener) {
        this.clickPlayListener = clickPlayListener;
    }

    public interface OnClickPlayListener {

        void onPlayClicked();

    }

    public interface OnSeekListener {

        /**
         * Receives the position computed by ProgressSeekListener, on the same scale as
         * PlaybackUiState.duration.
         */
        void onSeek(long position);

    }

    static class CoverClickListener implements View.OnClickListener {
        public final CommonDetailWorkView detailView;

        public CoverClickListener(CommonDetailWorkView detailView) {
            this.detailView = detailView;
        }

        @Override
        public final void onClick(View v) {
            CommonDetailWorkView.OnClickPlayListener clickPlayListener = detailView.clickPlayListener;
            if (clickPlayListener != null)
                clickPlayListener.onPlayClicked();
        }
    }

    static class ProgressSeekListener implements CommonWorkProgressView.OnSeekListener {
        public final CommonDetailWorkView.OnSeekListener listener;
        public final PlaybackUiState state;

        public ProgressSeekListener(CommonDetailWorkView.OnSeekListener listener, PlaybackUiState state) {
            this.listener = listener;
            this.state = state;
        }

        @Override
        public final void onSeek(float progress) {
            // Truncates to long after scaling. The listener given to bind must be non-null,
            // because it is called here without a check.
            listener.onSeek((long) (state.duration * progress));
        }
    }
}
