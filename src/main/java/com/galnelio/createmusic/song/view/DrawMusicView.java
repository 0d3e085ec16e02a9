/*
 * Hosts the song-drawing editor screen: it inflates one layout of header, side, content,
 * indicator, guide and button views and keeps them in step with each other and with a shared
 * DrawMusicViewModel. Scroll events from the content, indicator, header, lyric and left views are
 * relayed so the other views follow, and content scrolling also seeks the player. Button handlers
 * open confirmation alerts that rewrite the model's content data. LiveData observers, registered
 * at the end of construction, drive visibility, the beat counter and an automatic horizontal
 * scroll. The hosting Context is cast to both ViewModelStoreOwner and LifecycleOwner, so it must
 * be both.
 */
package com.galnelio.createmusic.song.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.WebActivity;
import com.galnelio.createmusic.basemodel.music.CTMChord;
import com.galnelio.createmusic.basemodel.music.CTMNote;
import com.galnelio.createmusic.basemodel.project.CTMMelodyNote;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.song.helper.DrawMusicConstantManager;
import com.galnelio.createmusic.song.helper.DrawMusicUtil;
import com.galnelio.createmusic.song.model.DrawMusicContentData;
import com.galnelio.createmusic.song.viewmodel.DrawMusicViewModel;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ReportUserUtil;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMAlert;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class DrawMusicView extends FrameLayout {
    // 视图模型
    public DrawMusicViewModel viewModel;
    // 左侧和顶部视图
    public final DrawMusicLeftView leftView;
    public final DrawMusicTopXView topView;
    public final DrawMusicTopLyricView lyricView;
    public final ConstraintLayout scrollContainer;
    // 主要内容视图
    public final DrawMusicContentView contentView;
    // 指示器和单句试听按钮
    public final DrawMusicIndicatorView indicatorView;
    public final DrawMusicSingleAuditionView auditionView;
    public final DrawMusicRepeatView repeatView;
    // 帮助和删除按钮
    public final AppCompatTextView helpButton;
    public final AppCompatImageView deleteButton;
    // 引导视图
    public final DrawMusicGuideView guideView;
    // 遮罩视图
    public final View maskView;
    // 生成按钮
    public final AppCompatTextView generateButton;
    public final AppCompatTextView beatCountText;
    public final LottieAnimationView loadingAnimation;

    // 动画
    public ValueAnimator scrollAnimator;

    // 是否选中了音符
    public boolean noteSelected;
    // 默认标志
    public static final int DEFAULT_FLAG = 0;

    // 提供视图内容的方法
    public DrawMusicContentView getViewContent() {
        return contentView;
    }

    // 构造函数
    public DrawMusicView(@NonNull Context context) {
        this(context, null);
    }

    public DrawMusicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawMusicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 初始化视图模型
        if (!isInEditMode()) {
            // The cast throws ClassCastException if the view is inflated with a Context that is
            // not a ViewModelStoreOwner.
            viewModel = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(DrawMusicViewModel.class);
        }
        // Inflating with this as the root attaches the layout's children to this FrameLayout, so
        // rootView is this view and the lookups below search its children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_draw_music_view, this);
        // 初始化视图组件
        this.generateButton = rootView.findViewById(R.id.id_btn_generate);
        this.loadingAnimation = rootView.findViewById(R.id.id_lottie);
        this.beatCountText = rootView.findViewById(R.id.id_beat_value_tv);
        this.contentView = rootView.findViewById(R.id.id_view_content);
        this.maskView = rootView.findViewById(R.id.id_mask);
        // Half transparency is the resting state; the titleText observer switches it between 1.0
        // and 0.5.
        this.maskView.setAlpha(0.5f);
        this.leftView = rootView.findViewById(R.id.id_rv_left);
        this.topView = rootView.findViewById(R.id.id_rv_top_view);
        this.lyricView = rootView.findViewById(R.id.id_rv_top_lyric_view);
        this.scrollContainer = rootView.findViewById(R.id.id_view_top_left);
        this.guideView = rootView.findViewById(R.id.id_view_guide);
        // In edit mode this passes null, since viewModel was not created.
        this.guideView.setViewModel(this.viewModel);
        this.guideView.setContentView(this.contentView);
        this.helpButton = rootView.findViewById(R.id.id_draw_music_help_button);
        this.helpButton.setOnClickListener(v -> WebActivity.launch(getContext(), "https://www.songdraw.example/drawLineHelp"));
        this.auditionView = rootView.findViewById(R.id.id_view_single_audition);
        this.repeatView = rootView.findViewById(R.id.id_view_repeat);
        this.deleteButton = rootView.findViewById(R.id.id_draw_music_delete_button);
        this.indicatorView = rootView.findViewById(R.id.id_view_draw_indicator);
        // Dragging the indicator yields a fraction of the whole length. The content scrolls to it,
        // and each header strip is placed so that point sits at its horizontal centre. For
        // example, viewWidth 2000, width 400 and percentage 0.5 give scrollX 1000 - 200 = 800.
        this.indicatorView.setOnViewScrollListener(percentage -> {
            contentView.scrollToProgress(percentage);
            topView.scrollTo((int) (topView.viewWidth * percentage) - topView.getWidth() / 2, topView.getScrollY());
            lyricView.scrollTo((int) (lyricView.viewWidth * percentage) - lyricView.getWidth() / 2, lyricView.getScrollY());
        });
        this.contentView.setOnViewScrollListener(new DrawMusicContentView.OnDrawMusicContentViewScrollListener() {
            @Override
            public void onScrollStart() {
                // A scroll hides the delete button and brings back the audition button only if a
                // note is still selected.
                deleteButton.setVisibility(GONE);
                if (noteSelected) {
                    auditionView.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onScrollProgress(float percentage, int scrollX, int scrollY) {
                // The player seeks to the same fraction of drawDuration: 60000 at 0.25 seeks to
                // 15000. This uses the unclamped percentage, while the indicator below gets a
                // value limited to 0..1.
                viewModel.playerHelper.seekTo((long) (viewModel.playerHelper.audioPlayer.drawDuration * percentage));
                float progress = percentage;
                if (progress >= 1.0f) {
                    progress = 1.0f;
                } else if (progress <= 0.0f) {
                    progress = 0.0f;
                }
                // The stroke width is subtracted so the progress stroke stays inside the view at
                // 100%. Width 300, stroke 10 and progress 1 give 290.
                indicatorView.scrollX = (int) ((indicatorView.getWidth() - indicatorView.progressPaint.getStrokeWidth()) * progress);
                indicatorView.invalidate();
                // The header, lyric strip, top-left container and guide layer follow the content's
                // horizontal offset, and the left column follows its vertical offset.
                topView.scrollTo(scrollX, 0);
                lyricView.scrollTo(scrollX, 0);
                leftView.scrollTo(0, scrollY);
                scrollContainer.scrollTo(scrollX, 0);
                guideView.scrollLayout.scrollTo(scrollX, 0);
            }

            @Override
            public void onNoteSelected(int x, boolean isSelected) {
                noteSelected = isSelected;
                if (isSelected) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) auditionView.getLayoutParams();
                    // Puts the button's right edge at the note's x: x 500 with a 60 px wide button
                    // gives a left margin of 440. getWidth() is 0 until the button has been laid
                    // out.
                    layoutParams.leftMargin = x - auditionView.getWidth();
                    auditionView.setLayoutParams(layoutParams);
                    auditionView.setVisibility(VISIBLE);
                    // 试听引导只显示一次
                    if (guideView.needShowAuditionGuide) {
                        guideView.auditionGuideView.setVisibility(VISIBLE);
                        ConstraintLayout.LayoutParams guideParams = (ConstraintLayout.LayoutParams) guideView.auditionGuideView.getLayoutParams();
                        // The audition guide is placed 5 dp left of the audition button.
                        guideParams.leftMargin = (int) (layoutParams.leftMargin - UiUtil.dpToPx(5));
                        guideView.auditionGuideView.setLayoutParams(guideParams);
                        // Clearing the flag limits this guide to one showing per guide view. It
                        // also lets the repeat guide in the pitchValue observer begin to show.
                        guideView.needShowAuditionGuide = false;
                    }
                } else {
                    auditionView.setVisibility(GONE);
                    guideView.auditionGuideView.setVisibility(GONE);
                }
            }

            @Override
            public void onIndexChanged(int currentIndex) {
                if (viewModel.contentData.getValue() == null) {
                    return;
                }

                // An index equal to the beat count means the last beat was reached. This sets
                // selectedNotes true, and that observer plays the loading animation.
                if (currentIndex == viewModel.contentData.getValue().getRhythm().getBeats().size()) {
                    viewModel.selectedNotes.setValue(true);
                }

                String progressText = currentIndex + "/" + viewModel.contentData.getValue().getRhythm().getBeats().size();
                beatCountText.setText(progressText);

                beatCountText.setTextColor(ContextCompat.getColor(getContext(), R.color.selectRhythmTextColor));
                // Pulses the counter to 1.3x size and back over 800 ms in the highlight colour.
                // The end listener then restores the normal rhythm name colour.
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(beatCountText, "scaleX", 1.0f, 1.3f, 1.0f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(beatCountText, "scaleY", 1.0f, 1.3f, 1.0f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(scaleXAnimator).with(scaleYAnimator);
                animatorSet.setDuration(800);
                animatorSet.start();
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        beatCountText.setTextColor(ContextCompat.getColor(getContext(), R.color.rhythmNameTextColor));
                    }
                });
            }
        });
        // Dragging the left column moves the content vertically only and keeps its horizontal
        // offset.
        this.leftView.setViewScrollListener(scrollY -> {
            contentView.scrollTo(contentView.getScrollX(), scrollY);
        });
        this.topView.setViewScrollListener(scrollX -> {
            // The content keeps its own vertical offset while following the header horizontally.
            contentView.scrollTo(scrollX, contentView.getScrollY());
        });
        // The lyric strip drives the content exactly as the beat header does.
        this.lyricView.setViewScrollListener(scrollX -> {
            contentView.scrollTo(scrollX, contentView.getScrollY());
        });
        this.deleteButton.setOnClickListener(v -> {
            CTMAlert alert = new CTMAlert(getContext());
            alert.title = "删除音符";
            alert.message = "该操作会删掉所选的音符之后的所有音符，确定删除吗?";
            alert.confirmText = "删除";
            alert.onClickConfirmListener = () -> {
                final DrawMusicContentData contentData = viewModel.contentData.getValue();
                if (contentData == null) {
                    return;
                }
                // Runs refreshBigNoteList on the content data before anything else in the confirm
                // path, and only when content data exists.
                contentData.refreshBigNoteList();
                deleteButton.setVisibility(View.GONE);

                // 埋点
                HashMap<String, Object> eventMap = new HashMap<>();
                eventMap.put("accompanyId", contentData.getAccompany().getId());
                eventMap.put("rhythmId", contentData.getRhythm().getId());
                MobclickAgent.onEventObject(getContext(), "createSongDelete", eventMap);

                // Sets selectedNotes false and selectedRhythm true before the beat counter is
                // rewritten.
                viewModel.selectedNotes.setValue(false);
                viewModel.selectedRhythm.setValue(true);

                // Finds the first beat group that holds any entry. With group sizes [0, 0, 3] the
                // running totals are 0, 0, 3, so targetIndex is 2. If every group is empty, or
                // there are none, the index falls back to 0.
                int targetIndex = -1;
                int totalBeats = 0;
                // 遍历节奏中的所有节拍
                for (int i = 0; i < contentData.getRhythm().getBeats().size(); i++) {
                    // 累加当前节拍的音符数量
                    totalBeats += contentData.getRhythm().getBeats().get(i).size();
                    if (totalBeats > 0) {
                        // 找到有音符的节拍，记录索引并跳出循环
                        targetIndex = i;
                        break;
                    }
                }
                // 如果没有找到索引，默认为0
                if (targetIndex == -1) {
                    targetIndex = 0;
                }
                String progressText = targetIndex + "/" + viewModel.contentData.getValue().getRhythm().getBeats().size();
                beatCountText.setText(progressText);

                // Resets the show index to 0 and rebuilds the displayed notes with
                // createChordNotes from that index, passing null as its last argument.
                contentData.getSwitchRhythmData().removeSelectNote(0);
                contentData.setShowIndex(0);
                contentData.setShowMelodyNoteList(DrawMusicUtil.createChordNotes(contentData, contentData.getShowIndex(), null));
            };
            alert.show();
        });
        // Asks for confirmation only when melody notes already exist. With no content data or an
        // empty selection, generation starts straight away.
        this.generateButton.setOnClickListener(v -> {
            // 埋点
            ReportUserUtil.reportUserEvent("AiSongClick");
            DrawMusicContentData data = viewModel.contentData.getValue();

            if (data == null || data.getSelectMelodyNoteList().isEmpty()) {
                viewModel.generateMelody2();
            } else {
                CTMAlert alert = new CTMAlert(getContext());
                alert.message = "AI生成的作曲将覆盖当前的作曲，确定要继续吗?";
                alert.confirmText = "确定";
                alert.cancelText = "取消";
                alert.onClickConfirmListener = () -> viewModel.generateMelody2();
                alert.show();
            }
        });
        // Everything below needs a real ViewModel and LifecycleOwner, so the layout editor stops
        // here.
        if (isInEditMode()) {
            return;
        }
        // On true, the mask goes opaque, the top-left container, delete button and guides are
        // hidden, and the show index is set to -1. The container's scroll is then animated from
        // the player's current point to its end.
        viewModel.titleText.observe((LifecycleOwner) getContext(), aBoolean -> {
            if (aBoolean) {
                maskView.setAlpha(1.0f);
                scrollContainer.setVisibility(GONE);
                deleteButton.setVisibility(GONE);
                guideView.hideAllGuides();

                DrawMusicContentData value = viewModel.contentData.getValue();
                if (value == null) {
                    return;
                }
                value.setShowIndex(-1);
                final int[] playRange = new int[2];
                long duration = viewModel.playerHelper.audioPlayer.drawDuration;
                // Example: position 15000 of duration 60000 gives 0.25. With viewWidth 2400 and a
                // 400-wide container, the scroll runs from 500 to 2000 over the remaining 45000 ms
                // at constant speed.
                float percent = (float) viewModel.playerHelper.getCurrentPosition() / duration;
                playRange[0] = (int) ((value.getViewWidth() - scrollContainer.getWidth()) * percent);
                playRange[1] = value.getViewWidth() - scrollContainer.getWidth();
                scrollAnimator = ValueAnimator.ofInt(playRange).setDuration(duration - viewModel.playerHelper.getCurrentPosition());
                scrollAnimator.setInterpolator(new LinearInterpolator());
                scrollAnimator.start();
                scrollAnimator.addUpdateListener(animation -> {
                    int animatedValue = (int) animation.getAnimatedValue();
                    scrollContainer.scrollTo(animatedValue, scrollContainer.getScrollY());
                });
            } else {
                // On false, the half mask and the container return and the show index becomes the
                // selected note count. Any animator is paused rather than cancelled, and the next
                // true replaces it.
                maskView.setAlpha(0.5f);
                scrollContainer.setVisibility(VISIBLE);
                DrawMusicContentData value = viewModel.contentData.getValue();
                if (value == null) {
                    return;
                }
                value.setShowIndex(value.getSelectMelodyNoteList().size());
                if (scrollAnimator != null) {
                    scrollAnimator.pause();
                }
            }
        });
        // The beat header shows when the content data has no lyric; otherwise the lyric strip
        // replaces it.
        viewModel.contentData.observe((LifecycleOwner) getContext(), drawMusicContentData -> {
            if (ObjectUtils.isEmpty(drawMusicContentData.getLyric())) {
                topView.setVisibility(VISIBLE);
                lyricView.setVisibility(GONE);
            } else {
                topView.setVisibility(GONE);
                lyricView.setVisibility(VISIBLE);
            }
            // index counts the sentences finished by the selected notes. With end indexes [4, 8,
            // 12], 6 notes stop at i 1 with 6 < 8 and give 1, while 8 notes match at i 1 and give
            // 2. With no notes, or more notes than every end index, it stays 0.
            int index = 0;
            if (ObjectUtils.isNotEmpty(drawMusicContentData.getSelectMelodyNoteList())) {
                for (int i = 0; i < drawMusicContentData.getSentenceEndIndexList().size(); i++) {
                    if (drawMusicContentData.getSelectMelodyNoteList().size() < drawMusicContentData.getSentenceEndIndexList().get(i)) {
                        index = i;
                        break;
                    } else if (drawMusicContentData.getSelectMelodyNoteList().size() == drawMusicContentData.getSentenceEndIndexList().get(i)) {
                        index = i + 1;
                        break;
                    }
                }
            }
            String beatCountTextStr = index + "/" + drawMusicContentData.getRhythm().getBeats().size();
            beatCountText.setText(beatCountTextStr);
            // Any preRhythmIndex other than -1 hides the guides, audition button and repeat view.
            if (drawMusicContentData.getSwitchRhythmData().getPreRhythmIndex() != -1) {
                guideView.hideAllGuides();
                auditionView.setVisibility(GONE);
                repeatView.setVisibility(GONE);
            }
        });
        // A repeat in the emitted value places the repeat view 15 dp right of its reported
        // location and hands it the repeat. A null repeat hides the view and its guide.
        viewModel.pitchValue.observe((LifecycleOwner) getContext(), repeatShowBean -> {
            if (repeatShowBean.getRepeat() != null) {
                repeatView.setVisibility(VISIBLE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) repeatView.getLayoutParams();
                layoutParams.leftMargin = (int) (repeatShowBean.getRepeatLocation() + UiUtil.dpToPx(15));
                repeatView.setLayoutParams(layoutParams);
                repeatView.setRepeat(repeatShowBean.getRepeat());
                // 试听引导显示过之后才显示反复引导，且只显示一次
                if (!guideView.needShowAuditionGuide && guideView.needShowRepeatGuide) {
                    guideView.repeatGuideView.setVisibility(VISIBLE);
                    ConstraintLayout.LayoutParams guideParams = (ConstraintLayout.LayoutParams) guideView.repeatGuideView.getLayoutParams();
                    // The repeat guide sits 5 dp right of the repeat view's margin.
                    guideParams.leftMargin = (int) (UiUtil.dpToPx(5) + layoutParams.leftMargin);
                    guideView.repeatGuideView.setLayoutParams(guideParams);
                    guideView.needShowRepeatGuide = false;
                }
            } else {
                repeatView.setVisibility(GONE);
                guideView.repeatGuideView.setVisibility(GONE);
            }
        });
        // Only true has an effect here: it hides the delete button, and false leaves it as it is.
        viewModel.progressValue.observe((LifecycleOwner) getContext(), aBoolean -> {
            if (aBoolean) {
                deleteButton.setVisibility(GONE);
            }
        });
        // exportResult directly toggles the help button: true shows it and false removes it from
        // layout.
        viewModel.exportResult.observe((LifecycleOwner) getContext(), aBoolean -> helpButton.setVisibility(aBoolean ? View.VISIBLE : View.GONE));
        // While a note is selected, true hides the audition button and false shows it again.
        // Without a selected note, the value is ignored.
        viewModel.lyricText.observe((LifecycleOwner) getContext(), aBoolean -> {
            if (noteSelected) {
                auditionView.setVisibility(aBoolean ? View.GONE : VISIBLE);
            }
        });
        viewModel.selectedInstrument.observe((LifecycleOwner) getContext(), aBoolean -> {
            if (noteSelected) {
                auditionView.setVisibility(aBoolean ? View.GONE : VISIBLE);
            }
        });
        viewModel.noteList.observe((LifecycleOwner) getContext(), aBoolean -> {
        });
        // True starts the loading animation; false does not stop it.
        viewModel.selectedNotes.observe((LifecycleOwner) getContext(), aBoolean -> {
            if (aBoolean) {
                loadingAnimation.playAnimation();
            }
        });
        // Replaces the whole selected melody with the generated one. The list is cleared and the
        // content is scrolled back to x 0. Then one CTMMelodyNote is built per result note, using
        // the beat at the same index of getSingleBeats and the chord the accompaniment gives for
        // that beat. The result must not hold more notes than getSingleBeats has entries, or
        // get(i) throws IndexOutOfBoundsException.
        viewModel.melodyResult.observe((LifecycleOwner) getContext(), result -> {
            DrawMusicContentData contentData = viewModel.contentData.getValue();
            if (contentData == null) {
                return;
            }
            contentData.getSelectMelodyNoteList().clear();
            contentData.setShowIndex(contentData.getSelectMelodyNoteList().size());
            contentView.scrollTo(0, contentView.getScrollY());
            CTMMelodyNote melodyNote = null;
            for (int i = 0; i < result.getNotes().size(); i++) {
                RhythmModel.CTMRhythmBeat beat = contentData.getRhythm().getSingleBeats().get(i);
                CTMChord chord = contentData.getAccompany().getCtmChord(beat);
                String note = result.getNotes().get(i);
                CTMNote ctmNote = DrawMusicConstantManager.getInstance().findNote(note);
                // Each note gets the previous one as its last argument, so the notes are chained
                // in result order, and the first one gets null.
                melodyNote = new CTMMelodyNote(ctmNote, "", chord, beat, melodyNote);
                contentData.getAccompany();
                // The note is laid out against the rhythm, its beat, the beat start widths and the
                // grid width before it is added to the selection.
                DrawMusicUtil.layoutMelodyNote(melodyNote, contentData.getRhythm(), beat, ctmNote, contentData.getBeatsStartPointWidth(), contentData.getGridWidth());
                contentData.addSelectMelodyNote(melodyNote);
            }
            // After the loop the data is marked modified and the show index covers every new note.
            // Setting progressValue true also hides the delete button through its observer.
            contentData.setModificationPoint(true);
            contentData.setShowIndex(contentData.getSelectMelodyNoteList().size());
            viewModel.progressValue.setValue(true);
        });
    }
}
