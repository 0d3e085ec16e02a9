/*
 * Shows a lyric as a card when starting a creation: author photo and nickname, title, up to four
 * lyric lines, a collect icon and a submit button. setLyric fills the card from the model and
 * stores it, and setAccompany stores the accompaniment. setShowButtonType labels the button and
 * decides what a tap does, reading the stored lyric and accompaniment at click time.
 * setOnClickChildListener must be called before the collect icon is tapped, since the tap goes
 * straight to that listener with the lyric's collected flag.
 */
package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.createcenter.event.SelectLyricEvent;
import com.galnelio.createmusic.home.activity.SelectAccompanyWithLyricActivity;
import com.galnelio.createmusic.song.util.GetRhythmListUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ReportNewUserUtil;
import com.galnelio.createmusic.utils.ReportUserUtil;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMSubmitButton;
import com.galnelio.createmusic.work.activity.RecordingActivity;
import com.galnelio.createmusic.work.model.WorkProject;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 用于发起制作时展示歌词的卡片
 */

public class CommonLyricCreatingCardView extends FrameLayout {
    public final CommonHeadPhotoView headPhoto;
    public final AppCompatImageView collectImage;
    public final AppCompatTextView nicknameText;
    public final AppCompatTextView titleText;
    public final CTMSubmitButton submitButton;
    public final LinearLayout sentencesContainer;
    public OnClickChildListener childListener;
    /**
     * Holds the last lyric accepted by setLyric. It keeps its earlier value when setLyric rejects
     * a lyric with no sentences.
     */
    public LyricModel lyric;
    /**
     * Used only by button types 1 and 3 and read when the button is tapped, so setAccompany may
     * come after setShowButtonType.
     */
    public AccompanyModel accompany;

    public CommonLyricCreatingCardView(@NonNull final Context context) {
        this(context, null);
    }

    public CommonLyricCreatingCardView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLyricCreatingCardView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(this.getContext()).inflate(R.layout.view_common_lyric_creating_card, this);
        this.headPhoto = root.findViewById(R.id.view_creating_head_photo);
        this.collectImage = root.findViewById(R.id.collect_image);
        this.nicknameText = root.findViewById(R.id.nickname);
        this.titleText = root.findViewById(R.id.title);
        this.submitButton = root.findViewById(R.id.submit_button);
        this.sentencesContainer = root.findViewById(R.id.sentences_container);
    }

    public AppCompatImageView getImgCollect() {
        return this.collectImage;
    }

    public void setAccompany(final AccompanyModel accompany) {
        this.accompany = accompany;
    }

    public void setLyric(final LyricModel lyric) {
        // 过滤掉空歌词
        if (ObjectUtils.isEmpty(lyric.getSentences())) {
            // Returning early leaves the card as it was last bound, including the old lyric field
            // and collect listener.
            return;
        }
        this.lyric = lyric;
        headPhoto.setUser(lyric.getUser());
        // The model's user must be non-null here, since the nickname is read from it directly.
        nicknameText.setText(lyric.getUser().getNickName());
        titleText.setText(lyric.getTitle());
        // Old sentence views are cleared so that rebinding a reused card does not stack lines.
        sentencesContainer.removeAllViews();
        int sentenceIndex = 0;

        this.collectImage.setImageResource((lyric.isCollected() ? R.drawable.ic_lyric_collected : R.drawable.ic_lyric_uncollected));

        // At most four lines are shown: 10 sentences give 4 views, and 2 sentences give 2.
        while (sentenceIndex < Math.min(4, lyric.getSentences().size())) {
            AppCompatTextView sentenceText = new AppCompatTextView(getContext());
            sentenceText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_secondary));
            sentenceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            sentenceText.setText(lyric.getSentences().get(sentenceIndex));
            // Only lines after the first get a 2dp top margin; the first keeps the container's
            // default layout params.
            if (sentenceIndex != 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = (int) UiUtil.dpToPx(2);
                sentenceText.setLayoutParams(layoutParams);
            }
            sentencesContainer.addView(sentenceText);
            ++sentenceIndex;
        }
        this.collectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reads the flag from the lyric captured in this bind, as the model holds it at
                // tap time.
                boolean isCollect = lyric.isCollected();
                CommonLyricCreatingCardView.this.childListener.onCollectClick(isCollect);
            }
        });
    }

    public void setOnClickChildListener(final OnClickChildListener listener) {
        this.childListener = listener;
    }

    public void setShowButtonType(final int buttonType) {
        // Types 1 through 5 all give the button the same label. Any other value hides it with
        // INVISIBLE, which keeps its space in the layout, and its click listener is still set.
        if (buttonType == 1) {
            this.submitButton.setText("使用");
        } else if (buttonType == 2 || buttonType == 3 || buttonType == 4 || buttonType == 5) {
            this.submitButton.setText("使用");
        } else {
            this.submitButton.setVisibility(View.INVISIBLE);
        }

        this.submitButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                CommonLyricCreatingCardView cardView;
                // Types 2 and 5 both open accompaniment selection with the stored lyric and true;
                // type 5 also reports an event first.
                if (buttonType == 2) {
                    SelectAccompanyWithLyricActivity.start(CommonLyricCreatingCardView.this.getContext(), CommonLyricCreatingCardView.this.lyric, true);
                } else if (buttonType == 1) {
                    // Type 1 passes the lyric, the accompaniment and the button itself to the
                    // rhythm-list request, then reports an event.
                    GetRhythmListUtil.requestRhythmListWithButton(
                            CommonLyricCreatingCardView.this.getContext(),
                            CommonLyricCreatingCardView.this.lyric,
                            CommonLyricCreatingCardView.this.accompany,
                            CommonLyricCreatingCardView.this.submitButton);
                    ReportUserUtil.reportUserEvent("selectAiSingLyric");
                } else if (buttonType == 3) {
                    // Type 3 wraps the stored accompaniment in a song model and starts recording
                    // with a project built from it and the lyric.
                    SongModel songModel = SongModel.createDummySong(CommonLyricCreatingCardView.this.accompany);
                    Context context = CommonLyricCreatingCardView.this.getContext();
                    WorkProject workProject = new WorkProject(CommonLyricCreatingCardView.this.lyric, songModel, "", 0);
                    RecordingActivity.Companion.startWithVipCheck(context, workProject);
                    cardView = CommonLyricCreatingCardView.this;
                    cardView.getContext();
                    ReportNewUserUtil.reportEvent("selectFreeSingLyric");
                } else if (buttonType == 4) {
                    // Type 4 posts the lyric on the event bus and finishes the host, so the
                    // context must be a FragmentActivity.
                    LiveEventBus.get(SelectLyricEvent.class).post(new SelectLyricEvent(CommonLyricCreatingCardView.this.lyric));
                    ((FragmentActivity) CommonLyricCreatingCardView.this.getContext()).finish();
                } else if (buttonType == 5) {
                    cardView = CommonLyricCreatingCardView.this;
                    cardView.getContext();
                    ReportNewUserUtil.reportEvent("selectLyricWithTogether");
                    SelectAccompanyWithLyricActivity.start(CommonLyricCreatingCardView.this.getContext(), CommonLyricCreatingCardView.this.lyric, true);
                }

            }
        });
    }

    public interface OnClickChildListener {
        void onCollectClick(boolean collected);
    }
}
