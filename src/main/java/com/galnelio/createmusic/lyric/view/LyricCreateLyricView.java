/*
 * Builds a scrolling column of lyric rows, with the rhyme bar added last so that it overlays the
 * bottom of the frame. initTitleView and fillSentenceViews read lyricProject and songModel, so
 * both must be set before they run. The title is always inserted at index 0, and every other
 * method treats child 0 as the title and the children after it as sentences. Each row's focus
 * listener records focusItemView, which both rhyme insertion and keyboard scrolling use.
 * setSoftKeyBoardHeight takes the current keyboard height from outside and moves the rhyme bar and
 * the scroll padding to match.
 */
package com.galnelio.createmusic.lyric.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.lyric.model.LyricProject;
import com.galnelio.createmusic.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Rhyme-template lyric editor: a title row (child 0 of layoutLyric) followed by one
 * CreateLyricItemView per sentence, and the template's rhyme words (rhymeView) shown while the
 * keyboard is open; tapping a word inserts it into the focused row. With a song attached there is
 * one row per rhythm sentence; otherwise rows grow as the last one is filled.
 */
public class LyricCreateLyricView extends FrameLayout {
    public ExoMediaPlayer mediaPlayer;
    public LyricProject lyricProject;
    public SongModel songModel;
    public final CreateLyricScrollView scrollView;
    public final LinearLayout layoutLyric;
    public final LyricCreateRhymeView rhymeView;
    /**
     * Null until a row gains focus; losing focus never clears it, so it keeps the last focused
     * row.
     */
    public CreateLyricItemView focusItemView;
    public int lyricHeight;

    public LyricCreateLyricView(Context context) {
        this(context, null);
    }

    public LyricCreateLyricView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LyricCreateLyricView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scrollView = new CreateLyricScrollView(context);
        layoutLyric = new LinearLayout(context);
        layoutLyric.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(layoutLyric, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rhymeView = new LyricCreateRhymeView(context);
        // Hidden until setSoftKeyBoardHeight reports a keyboard.
        rhymeView.setVisibility(GONE);
        addView(rhymeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        rhymeView.setOnClickRhymeListener(text -> {
            CreateLyricItemView itemView = getFocusItemView();
            if (itemView == null) {
                return;
            }
            AppCompatEditText editText = itemView.getEditTextLyric();
            Editable editable = editText.getText();
            if (editable != null) {
                // getSelectionStart gives -1 when there is no cursor, so Math.max puts the word at
                // the start instead. The word is inserted at the selection start and never
                // replaces selected text.
                editable.insert(Math.max(0, editText.getSelectionStart()), text);
            }
        });
    }

    public LinearLayout getLayoutLyric() {
        return layoutLyric;
    }

    /** The title row, or null before initTitleView. */
    public CreateLyricItemView getTitleItemView() {
        // Also null when child 0 is not a CreateLyricItemView.
        if (layoutLyric.getChildCount() == 0 || !(layoutLyric.getChildAt(0) instanceof CreateLyricItemView)) {
            return null;
        }
        return (CreateLyricItemView) layoutLyric.getChildAt(0);
    }

    /** The row last focused; the title row until another row is touched. */
    public CreateLyricItemView getFocusItemView() {
        return focusItemView != null ? focusItemView : getTitleItemView();
    }

    /** Non-empty sentence texts, in row order. */
    public List<String> getLyricList() {
        List<String> list = new ArrayList<>();
        // Starts at 1 to skip the title. Empty rows are left out, so list indices can differ from
        // row positions: rows "a", "", "b" give ["a", "b"].
        for (int i = 1; i < layoutLyric.getChildCount(); i++) {
            if (layoutLyric.getChildAt(i) instanceof CreateLyricItemView) {
                String text = ((CreateLyricItemView) layoutLyric.getChildAt(i)).getEditTextLyric().getEditableText().toString();
                if (!TextUtils.isEmpty(text)) {
                    list.add(text);
                }
            }
        }
        return list;
    }

    public void initTitleView() {
        // Position 0 marks the title row: createItemView never shows its count and never grows
        // rows from it; -1 means no fixed length.
        CreateLyricItemView titleView = createItemView(0, "给这首歌起个名字", -1);
        if (lyricProject != null && !TextUtils.isEmpty(lyricProject.getTitle())) {
            titleView.getEditTextLyric().setText(lyricProject.getTitle());
        }
        layoutLyric.addView(titleView, 0);
    }

    /**
     * Adds the sentence rows: one per rhythm sentence of the song, or the saved sentences (at
     * least four) without a song.
     */
    public void fillSentenceViews() {
        List<String> sentences = new ArrayList<>();
        // The saved JSON must be a list of strings; a null parse leaves the list empty, and
        // malformed JSON makes Gson throw out of this method.
        if (lyricProject != null && !TextUtils.isEmpty(lyricProject.getSentencesJson())) {
            List<String> saved = GsonUtil.getGson().fromJson(lyricProject.getSentencesJson(), new TypeToken<List<String>>() {
            }.getType());
            if (saved != null) {
                sentences.addAll(saved);
            }
        }
        int count;
        if (songModel != null) {
            // One row per rhythm sentence. Saved sentences beyond that count are dropped, and with
            // fewer saved, the later rows stay empty; for example, 6 beats and 4 saved sentences
            // fill rows 1 to 4 and leave 5 and 6 empty.
            count = songModel.getRhythm().getBeats().size();
        } else {
            // Without a song there are at least four rows: 2 saved sentences give 4 rows with 2
            // filled, and 7 give 7 rows.
            count = Math.max(sentences.size(), 4);
        }
        for (int i = 0; i < count; i++) {
            // The number of notes in this rhythm sentence, used for the row's "n/expected" count.
            int expected = songModel != null ? songModel.getRhythm().getBeats().get(i).size() : -1;
            CreateLyricItemView itemView = createItemView(i + 1, "第" + (i + 1) + "句", expected);
            if (i < sentences.size()) {
                // The text is set before the row is added to layoutLyric. The watcher still
                // updates the count, but indexOfChild returns -1, so once the title is present,
                // filling never appends extra rows.
                itemView.getEditTextLyric().setText(sentences.get(i));
            }
            layoutLyric.addView(itemView);
        }
    }

    /** Height the editor was laid out with, before any keyboard. */
    public void setLyricHeight(int height) {
        lyricHeight = height;
    }

    /** The keyboard takes height pixels at the bottom: the rhyme words sit just above it. */
    public void setSoftKeyBoardHeight(int height) {
        // A height of 0 or less hides the bar. Otherwise the bar moves up by the keyboard height
        // from its bottom gravity, so it sits just above the keyboard.
        rhymeView.setVisibility(height > 0 ? VISIBLE : GONE);
        rhymeView.setTranslationY(-Math.max(0, height));
        // Bottom padding covers the keyboard plus the rhyme bar so that the last row can still
        // scroll into view; for example, a keyboard of 800 and a bar of 120 give 920.
        scrollView.setPadding(0, 0, 0, height > 0 ? height + rhymeView.getHeight() : 0);
        CreateLyricItemView itemView = getFocusItemView();
        if (height > 0 && itemView != null) {
            // Posted so that the scroll runs after the new padding is laid out; it brings the top
            // of the focused row to the top of the view.
            scrollView.post(() -> scrollView.smoothScrollTo(0, itemView.getTop()));
        }
    }

    /**
     * expected is the number of notes of the row's rhythm sentence (shown as "n/expected"), or -1
     * when the row has no fixed length.
     */
    private CreateLyricItemView createItemView(int position, String hint, int expected) {
        CreateLyricItemView itemView = new CreateLyricItemView(getContext());
        itemView.setPosition(position);
        itemView.getEditTextLyric().setHint(hint);
        // INVISIBLE keeps the count's space, so rows don't shift when it appears on focus.
        itemView.getTextLyricCount().setVisibility(INVISIBLE);
        itemView.getEditTextLyric().setOnFocusChangeListener((View v, boolean hasFocus) -> {
            itemView.setEditTextSelected(hasFocus);
            // The title row never shows a count.
            if (position > 0) {
                itemView.setTextLyricCountShow(hasFocus);
            }
            if (hasFocus) {
                focusItemView = itemView;
            }
        });
        itemView.getEditTextLyric().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 5 characters with expected 8 show "5/8"; with -1 they show "5".
                itemView.getTextLyricCount().setText(expected > 0 ? s.length() + "/" + expected : String.valueOf(s.length()));
                // Without a song, filling the last row opens a new one.
                if (songModel == null && position > 0 && s.length() > 0
                        && layoutLyric.indexOfChild(itemView) == layoutLyric.getChildCount() - 1) {
                    // With the title at child 0, the child count equals the new row's position: a
                    // title plus 4 rows gives 5 and the hint "第5句". Only typing into the last row
                    // adds a row, and clearing text never removes one.
                    int next = layoutLyric.getChildCount();
                    layoutLyric.addView(createItemView(next, "第" + next + "句", -1));
                }
            }
        });
        return itemView;
    }
}
