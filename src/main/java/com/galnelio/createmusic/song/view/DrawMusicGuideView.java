/*
 * Overlays guide hints on the melody-drawing screen, driven by LiveData from the view model. The
 * view starts hidden and inflates its guide layouts once in the constructor. setViewModel then
 * registers three observers: an exportResult of true shows the overlay, re-arms the enable flags
 * and pins the note guide to the first shown note. Each selectedRhythm change hides that guide
 * and, after a 500 ms delay, may place the mood or sentence guide relative to note rectangles.
 * contentView must be set before a mood guide is placed, because its scroll offset is read at that
 * point.
 */
package com.galnelio.createmusic.song.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.project.CTMMelodyNote;
import com.galnelio.createmusic.song.model.DrawMusicContentData;
import com.galnelio.createmusic.song.viewmodel.DrawMusicViewModel;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.UiUtil;

public class DrawMusicGuideView extends FrameLayout {

    public DrawMusicViewModel viewModel;
    public DrawMusicContentView contentView;
    public final LinearLayout noteGuideLayout, hintLayout, promptLayout, sentenceGuideLayout, moodGuideLayout;
    public final ConstraintLayout guideRootLayout;
    // 随内容横向滚动的引导层（即 guideRootLayout）
    public final ConstraintLayout scrollLayout;
    // 单句试听与反复的引导，各只显示一次
    public final LinearLayout auditionGuideView, repeatGuideView;
    public boolean needShowAuditionGuide = true;
    public boolean needShowRepeatGuide = true;

    /**
     * sentenceGuideEnabled and moodGuideEnabled are cleared once their guide is placed and set
     * back to true whenever exportResult emits true.
     */
    public boolean sentenceGuideEnabled = true;
    public boolean guideVisibleFlag = true;
    public boolean contentGuideEnabled = true;
    public boolean moodGuideEnabled = true;

    public DrawMusicGuideView(@NonNull Context context) {
        this(context, null);
    }

    public DrawMusicGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawMusicGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts hidden; only an exportResult of true makes the overlay visible.
        setVisibility(GONE);
        // Inflating with this view as root attaches the layout directly, so rootView is this view
        // and the lookups below search its inflated children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_draw_music_guide, this);

        guideRootLayout = rootView.findViewById(R.id.layout_guide_root);
        noteGuideLayout = rootView.findViewById(R.id.layout_note_guide);
        hintLayout = rootView.findViewById(R.id.layout_hint);
        promptLayout = rootView.findViewById(R.id.layout_prompt);
        sentenceGuideLayout = rootView.findViewById(R.id.layout_sentence_guide);
        moodGuideLayout = rootView.findViewById(R.id.layout_mood_guide);
        scrollLayout = guideRootLayout;
        auditionGuideView = rootView.findViewById(R.id.layout_audition_guide);
        repeatGuideView = rootView.findViewById(R.id.layout_repeat_guide);
    }

    /**
     * Hides the five guide layouts but leaves the overlay, the audition and repeat guides and the
     * enable flags unchanged, so later observer callbacks can show guides again.
     */
    public final void hideAllGuides() {
        noteGuideLayout.setVisibility(GONE);
        sentenceGuideLayout.setVisibility(GONE);
        hintLayout.setVisibility(GONE);
        promptLayout.setVisibility(GONE);
        moodGuideLayout.setVisibility(GONE);
    }

    public void setContentView(DrawMusicContentView contentView) {
        this.contentView = contentView;
    }

    public void setViewModel(DrawMusicViewModel viewModel) {
        // In the layout editor there is no view model or lifecycle owner, so observer registration
        // is skipped.
        if(isInEditMode()) {
            return;
        }
        this.viewModel = viewModel;
        // The context is cast to LifecycleOwner, so the view needs a context that implements it;
        // each call to setViewModel adds another set of observers.
        this.viewModel.exportResult.observe((LifecycleOwner) getContext(), isEnable -> {
            if(isEnable) {
                setVisibility(VISIBLE);
                // Re-arms all four flags at once, so guides already shown can appear again after a
                // new true emission.
                sentenceGuideEnabled = guideVisibleFlag = moodGuideEnabled = contentGuideEnabled= true;
                if(this.viewModel.contentData.getValue() != null && !ObjectUtils.isNullOrEmpty(this.viewModel.contentData.getValue().getShowMelodyNoteList())) {
                    CTMMelodyNote note = this.viewModel.contentData.getValue().getShowMelodyNoteList().get(0);
                    if(note.getRectF() != null) {
                        noteGuideLayout.setVisibility(VISIBLE);
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) noteGuideLayout.getLayoutParams();
                        // Aligns the note guide 11 dp left of the first shown note; if dpToPx(11)
                        // returns 33, a rect left of 200 gives a margin of 167.
                        layoutParams.leftMargin = (int) (note.getRectF().left - UiUtil.dpToPx(11));
                        noteGuideLayout.setLayoutParams(layoutParams);
                    }
                }
            } else {
                setVisibility(GONE);
            }
        });

        // The emitted value is not read; each emission re-evaluates the note, mood and sentence
        // guides from the current contentData.
        this.viewModel.selectedRhythm.observe((LifecycleOwner) getContext(), isInputNote -> {
            if(this.viewModel.contentData.getValue() == null) {
                return;
            }
            noteGuideLayout.setVisibility(GONE);
            DrawMusicContentData contentData = this.viewModel.contentData.getValue();

            if(!ObjectUtils.isNullOrEmpty(contentData.getSelectMelodyNoteList())) {
                // Only the most recently selected note, the last in the list, can trigger the mood
                // guide.
                CTMMelodyNote note = contentData.getSelectMelodyNoteList().get(contentData.getSelectMelodyNoteList().size() - 1);
                if(moodGuideEnabled && note.getTotalMoodFactor() > 3) {
                    // Show the mood guide centred above the last selected note
                    postDelayed(() -> {
                        if(note.getRectF() == null) {
                            return;
                        }
                        moodGuideLayout.setVisibility(VISIBLE);
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) moodGuideLayout.getLayoutParams();
                        // Centres horizontally: a rect from 100 to 140 with a 60 px wide guide
                        // gives 120 - 30 = 90.
                        layoutParams.leftMargin = (int) ((note.getRectF().left + note.getRectF().right) / 2 - moodGuideLayout.getWidth() / 2);
                        // Centres vertically on the note, lifts the guide 40 dp, and subtracts the
                        // content's vertical scroll so the guide follows the note's visible
                        // position.
                        layoutParams.topMargin = (int) ((note.getRectF().top + note.getRectF().bottom) / 2 - moodGuideLayout.getHeight() / 2 - UiUtil.dpToPx(40) - contentView.getScrollY());
                        moodGuideLayout.setLayoutParams(layoutParams);
                        moodGuideEnabled = false;
                    }, 500);
                } else {
                    moodGuideLayout.setVisibility(GONE);
                }
            }
            // Checked independently of the mood branch; the sentence guide is hidden whenever its
            // flag is cleared or the show index is not a sentence end.
            if(sentenceGuideEnabled && contentData.isSentenceEnd(contentData.getShowIndex())) {
                postDelayed(() -> {
                    // contentData is the object captured at emission, but its first shown note is
                    // re-read after the delay.
                    if (!ObjectUtils.isNullOrEmpty(contentData.getShowMelodyNoteList()) && contentData.getShowMelodyNoteList().get(0).getRectF() != null) {
                        sentenceGuideLayout.setVisibility(VISIBLE);
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) sentenceGuideLayout.getLayoutParams();
                        layoutParams.leftMargin = (int) (contentData.getShowMelodyNoteList().get(0).getRectF().left - UiUtil.dpToPx(7));
                        sentenceGuideLayout.setLayoutParams(layoutParams);
                        sentenceGuideEnabled = false;
                    }
                }, 500);
            } else {
                sentenceGuideLayout.setVisibility(GONE);
            }
        });

        // Any progressValue emission hides the prompt; the emitted value is ignored.
        this.viewModel.progressValue.observe((LifecycleOwner) getContext(), isProgressInfinite -> {
                promptLayout.setVisibility(GONE);
        });
    }
}
