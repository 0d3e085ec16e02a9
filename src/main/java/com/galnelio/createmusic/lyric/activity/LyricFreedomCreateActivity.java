/*
 * Runs a one-screen free lyric editor whose title and body are filled from the LyricProject passed
 * in the intent. As the user types or moves the cursor, the last character of a line goes to the
 * view model's matchRhyme, and a sentence picked in the rhyme view is appended to the body. Saving
 * checks the title and a minimum line count, writes the fields back through collectInput and opens
 * the publish screen. The action sheet can reset the fields, save a draft through the same
 * collectInput step, or exit. A keyboard listener shows the rhyme view only while the keyboard is
 * up and is detached in onDestroy.
 */
package com.galnelio.createmusic.lyric.activity;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatEditText;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.lyric.model.LyricProject;
import com.galnelio.createmusic.lyric.util.LyricInputFilters;
import com.galnelio.createmusic.lyric.view.FreedomLyricEditText;
import com.galnelio.createmusic.lyric.view.LyricFreedomRhymeView;
import com.galnelio.createmusic.lyric.viewholder.LyricFreedomViewModel;
import com.galnelio.createmusic.personal.utils.DraftLyricUtils;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ReportNewUserUtil;
import com.galnelio.createmusic.utils.SoftKeyBoardListener;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMActionSheet;
import com.galnelio.createmusic.weight.CTMToast;
import com.galnelio.createmusic.weight.TitleBarView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建歌词 Activity
 */
public class LyricFreedomCreateActivity extends BaseNewActivity<LyricFreedomViewModel> {
    public final static int defaultIndex = 0;
    public LyricProject lyricProject;
    public AppCompatEditText titleEdit;
    public FreedomLyricEditText contentEdit;
    public LyricFreedomRhymeView rhymeView;
    /**
     * Kept so onDestroy can clear its callback, which refers to rhymeView.
     */
    public SoftKeyBoardListener keyBoardListener;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_lyric_freedom_create;
    }

    @Override
    public final Class<LyricFreedomViewModel> getViewModelClass() {
        return LyricFreedomViewModel.class;
    }

    @Override
    public final void initView() {
        ReportNewUserUtil.reportNewUser("lyricFreedom");
        // Must be supplied under key_lyric_project, since the title, sentence and save paths all
        // dereference it.
        lyricProject = (LyricProject) getIntent().getSerializableExtra("key_lyric_project");

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showMoreActions(LyricFreedomCreateActivity.this);
            }
        });
        TitleBarView titleBar = findViewById(R.id.title_bar_layout);
        titleBar.setTitle("自由作词");
        titleBar.getImgBack().setImageResource(R.drawable.title_more);
        titleBar.getImgBack().setOnClickListener(v -> {
            if (UiUtil.isFastDoubleClick()) {
                return;
            }
            showMoreActions(LyricFreedomCreateActivity.this);
        });
        titleBar.setRightImage(R.drawable.title_save, v -> {
            // Guards against titleEdit not yet being assigned; it is set further down in initView.
            if (titleEdit == null) {
                return;
            }
            String title = titleEdit.getEditableText().toString();
            if (TextUtils.isEmpty(title)) {
                CTMToast.showOtherStyledToast("给这首歌起个名字吧");
                return;
            }
            String content = contentEdit.getEditableText().toString();
            // String.split drops trailing empty strings, so a final newline adds no line.
            // "a\nb\nc\n" gives 3 and fails, while "a\nb\n\nd" gives 4 and passes, because an
            // inner empty line still counts.
            if (content.split("\n").length < 4) {
                CTMToast.showOtherStyledToast("至少要完成4句歌词才能完成一首歌");
                return;
            }
            // Must run before start so the publish screen receives the current title and sentences
            // inside lyricProject.
            collectInput();
            LyricPublishActivity.start(LyricFreedomCreateActivity.this, lyricProject);
            ReportNewUserUtil.reportEvent("freedomCreateLyricFinish");
        });

        titleEdit = findViewById(R.id.title_edit);
        contentEdit = findViewById(R.id.content_edit);
        contentEdit.setFilters(new InputFilter[]{new LyricInputFilters()});
        // Posted so the background and focus are applied after initView returns and the view is
        // attached.
        titleEdit.post(() -> {
            titleEdit.setBackgroundResource(R.drawable.editable_background);
            titleEdit.requestFocus();
        });
        titleEdit.setFilters(new InputFilter[]{new LyricInputFilters()});
        titleEdit.setOnEditorActionListener((v, actionId, event) -> {
            // A send action or an Enter key-down moves focus to the body; returning true consumes
            // the event so the default action is skipped.
            if ((actionId == EditorInfo.IME_ACTION_SEND) ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                contentEdit.requestFocus();
                return true;
            }
            return false;
        });
        titleEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                titleEdit.setBackgroundResource(R.drawable.editable_background);
            } else {
                titleEdit.setBackgroundResource(R.drawable.empty_editable_background);
            }
        });
        contentEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Sends the body's last character to matchRhyme unless it is a space or newline; for
            // "abc" it sends "c". The listener always returns false, so the default editor action
            // still runs.
            String text = contentEdit.getEditableText().toString();
            if (!TextUtils.isEmpty(text)) {
                String lastChar = text.substring(text.length() - 1);
                if (lastChar.equals(" ") || lastChar.equals("\n")) {
                    return false;
                }
                viewModel.matchRhyme(lastChar);
            }
            return false;
        });
        contentEdit.setOnClickCursorListener(new FreedomLyricEditText.OnClickCursorListener() {
            @Override
            public void onCursorPositionChanged(int index) {
                // The index is clamped to the last character. The loop then walks back to the
                // nearest newline strictly before it and rhyme-matches the character just before
                // that newline, the end of the previous line. For "ab\ncd" with index 4, positions
                // 4 and 3 are letters and position 2 is '\n', so "b" is matched. The loop stops at
                // i > 0, so a cursor on the first line matches nothing. Empty text clamps to -1
                // and skips the loop.
                String text = contentEdit.getEditableText().toString();
                if (index >= text.length()) {
                    index = text.length() - 1;
                }
                for (int i = index; i > 0; i--) {
                    char charAt = text.charAt(i);
                    if (String.valueOf(charAt).equals("\n") && i != index) {
                        viewModel.matchRhyme(String.valueOf(text.charAt(i - 1)));
                        break;
                    }
                }
            }
        });
        if (!TextUtils.isEmpty(lyricProject.getTitle())) {
            titleEdit.setText(lyricProject.getTitle());
            // Input filters also apply to setText and may store fewer characters, so the cursor
            // moves to the end only when the stored text is at least as long as the title.
            if (titleEdit.getEditableText().length() >= lyricProject.getTitle().length()) {
                titleEdit.setSelection(lyricProject.getTitle().length());
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        // The sentences JSON is read as a list of strings, and each entry gets a trailing newline.
        // collectInput's split drops that newline again, so N stored lines read back as N
        // sentences. An empty list leaves the body unset.
        List<String> strings = GsonUtil.getGson().fromJson(lyricProject.getSentencesJson(),
                new TypeToken<List<String>>() {
                }.getType());
        if (ObjectUtils.isNotEmpty(strings)) {
            for (int i = 0; i < strings.size(); i++) {
                stringBuilder.append(strings.get(i)).append("\n");
            }
            contentEdit.setText(stringBuilder);
        }

        rhymeView = findViewById(R.id.rhyme_view);
        // Gets the same view model that the editor listeners call matchRhyme on.
        rhymeView.setViewModel(viewModel);
        rhymeView.setOnClickRhymeListener(newSentence -> {
            // The chosen sentence is appended to the end of the whole body, not at the cursor, and
            // the cursor then moves to the end. setText runs the input filter over the combined
            // text.
            String newText = contentEdit.getText() + newSentence;
            contentEdit.setText(newText);
            contentEdit.setSelection(contentEdit.getEditableText().length());
        });
        keyBoardListener = new SoftKeyBoardListener(this);
        keyBoardListener.onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardShown(int height) {
                rhymeView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHidden() {
                // INVISIBLE keeps the rhyme view's layout space while it is hidden, unlike GONE.
                rhymeView.setVisibility(View.INVISIBLE);
            }
        };
    }

    /**
     * Copies the editors into lyricProject. Sentences are the body split on "\n", with trailing
     * empty lines dropped, and are stored as a JSON array together with their count. The lyric
     * type is set to 1.
     */
    public final void collectInput() {
        lyricProject.setTitle(titleEdit.getEditableText().toString());
        String contents = contentEdit.getEditableText().toString();
        String[] contentItems = contents.split("\n");
        lyricProject.setSentenceCount(contentItems.length);
        lyricProject.setSentencesJson(GsonUtil.getGson().toJson(contentItems));
        lyricProject.setLyricType(1);
    }

    public static void showMoreActions(LyricFreedomCreateActivity activity) {
        ArrayList<CTMActionSheet.ItemModel> arrayList = new ArrayList<>();
        arrayList.add(new CTMActionSheet.ItemModel("重新创作", 1));
        arrayList.add(new CTMActionSheet.ItemModel("存草稿", 0));
        arrayList.add(new CTMActionSheet.ItemModel("退出", 0));
        CTMActionSheet.Builder builder = new CTMActionSheet.Builder(activity);
        builder.setItems(arrayList);
        builder.listener = (v, data) -> {
            // Choices are matched by display text, so labels and comparisons must change together.
            // Restart clears both fields and refocuses the title without touching lyricProject.
            // Draft runs collectInput first so the saved draft matches the current edits.
            if (data.text.toString().equals("重新创作")) {
                activity.titleEdit.setText("");
                activity.contentEdit.setText("");
                activity.titleEdit.requestFocus();
            } else if (data.text.toString().equals("退出")) {
                activity.finish();
            } else if (data.text.toString().equals("存草稿")) {
                activity.collectInput();
                DraftLyricUtils.saveDraft(activity, activity.lyricProject);
            }
        };
        builder.showSheet();
    }

    @Override
    public final void onDestroy() {
        // Clearing the callback and the field means the listener no longer holds a callback that
        // refers to this screen's rhymeView.
        super.onDestroy();
        if (keyBoardListener != null) {
            keyBoardListener.onSoftKeyBoardChangeListener = null;
            keyBoardListener = null;
        }
    }
}
