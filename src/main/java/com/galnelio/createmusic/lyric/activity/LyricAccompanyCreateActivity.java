/*
 * Lets the user edit a project's lyric title and lines while its accompaniment plays, with rhyme
 * suggestions alongside. A WorkProject arrives as an intent extra, and its lyric fills the two
 * edit fields. The save icon writes the edits back into that project and returns it as the
 * activity result. Rhyme lookups go through viewModel.matchRhyme, which is fed one character
 * either from an editor action or from cursor moves. The rhyme view appends a chosen rhyme to the
 * text, and a soft-keyboard listener hides that view while the keyboard is up. The player is
 * paused in onPause and released in onDestroy.
 */
package com.galnelio.createmusic.lyric.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.common.view.CommonPlayMusicView;
import com.galnelio.createmusic.lyric.util.LyricInputFilters;
import com.galnelio.createmusic.lyric.view.FreedomLyricEditText;
import com.galnelio.createmusic.lyric.view.LyricFreedomRhymeView;
import com.galnelio.createmusic.lyric.viewholder.LyricFreedomViewModel;
import com.galnelio.createmusic.record.WorkProject;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ReportUtil;
import com.galnelio.createmusic.utils.SoftKeyBoardListener;
import com.galnelio.createmusic.weight.TitleBarView;

import java.util.Arrays;

public class LyricAccompanyCreateActivity
    extends BaseNewActivity<LyricFreedomViewModel> {


  /**
   * The project being edited; it is read from the intent in initView and handed back, with lyric
   * changes, by the save button.
   */
  public WorkProject workProject;

  public AppCompatEditText titleEditText;
  public FreedomLyricEditText lyricEditText;

  public LyricFreedomRhymeView rhymeView;
  public SoftKeyBoardListener keyBoardListener;

  public CommonPlayMusicView playMusicView;

  /**
   * Opens the editor for a result under request code 101; the caller gets the edited project back
   * under the same "key_work_project" extra.
   */
  public static void start(Activity activity, WorkProject workProject) {
    Intent intent = new Intent(activity,
        LyricAccompanyCreateActivity.class);
    intent.putExtra("key_work_project", workProject);
    activity.startActivityForResult(intent, 101);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_lyric_accompany_create;
  }

  @Override
  public Class<LyricFreedomViewModel> getViewModelClass() {
    return LyricFreedomViewModel.class;
  }

  /**
   * Order matters here: initEditTexts assigns the fields that loadLyricContent fills, and
   * playMusicView, assigned last, is used without a null check by onPause and onDestroy.
   */
  @Override
  public void initView() {
    ReportUtil.reportEvent("showLyricFreedom");
    workProject = (WorkProject) getIntent().getSerializableExtra("key_work_project");
    initTitleBar();
    initEditTexts();
    loadLyricContent();
    initRhymeAndKeyboard();
    playMusicView = findViewById(R.id.play_music_view);
    playMusicView.setAccompany(workProject.getSong().getAccompany());

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The listener is released and then cleared, so a repeated call skips it.
    if (keyBoardListener != null) {
      keyBoardListener.release();
      keyBoardListener = null;
    }
    if (playMusicView.getExoPlayer() != null) {
      playMusicView.getExoPlayer().release();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (playMusicView.getExoPlayer() != null) {
      playMusicView.getExoPlayer().pause();
    }
  }

  public final void loadLyricContent() {
    if (!TextUtils.isEmpty(workProject.getLyric().getTitle())) {
      titleEditText.setText(workProject.getLyric().getTitle());
      // The input filters set in initEditTexts apply during setText and may shorten the title, so
      // the caret goes to the title's end only when the field holds at least that many characters;
      // setSelection past the text length would throw.
      if (titleEditText.getEditableText().length() >= workProject.getLyric().getTitle()
          .length()) {
        titleEditText.setSelection(workProject.getLyric().getTitle().length());
      }
    }
    // Every sentence gets a trailing newline, so ["la", "da"] becomes "la\nda\n"; the field is
    // left unchanged when there are no sentences.
    StringBuilder builder = new StringBuilder();
    if (ObjectUtils.isNotEmpty(workProject.getLyric().getSentences())) {
      for (int i = 0; i < workProject.getLyric().getSentences().size(); i++) {
        builder.append(workProject.getLyric().getSentences().get(i)).append("\n");
      }
      lyricEditText.setText(builder);
    }
  }


  public final void initRhymeAndKeyboard() {
    rhymeView = findViewById(R.id.rhyme_view);
    rhymeView.setViewModel(viewModel);
    rhymeView.setOnClickRhymeListener(new LyricFreedomRhymeView.OnClickRhymeListener() {
      @Override
      public void onRhymeSelected(String content) {
        // The chosen rhyme is appended to the end of the whole text, not at the cursor, and the
        // cursor then moves after it.
        String newContent = lyricEditText.getText() + content;
        lyricEditText.setText(newContent);
        lyricEditText.setSelection(newContent.length());
      }
    });
    // While the soft keyboard is up, the rhyme view is made INVISIBLE, which keeps its layout
    // space, and it is shown again when the keyboard hides.
    keyBoardListener = new SoftKeyBoardListener(this);
    keyBoardListener.setOnSoftKeyBoardChangeListener(
        new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
      @Override
      public void onKeyboardShown(int keyBoardHeight) {
        rhymeView.setVisibility(View.INVISIBLE);
      }

      @Override
      public void onKeyboardHidden() {
        rhymeView.setVisibility(View.VISIBLE);
      }
    });
  }

  public final void initEditTexts() {
    titleEditText = findViewById(R.id.et_lyric_title);
    lyricEditText = findViewById(R.id.et_lyric_content);
    lyricEditText.setFilters(new InputFilter[]{new LyricInputFilters()});
    // Posted so it runs after the view is attached, giving the title field initial focus and its
    // focused background.
    titleEditText.post(new Runnable() {
      @Override
      public void run() {
        setTitleBackground(true);
        titleEditText.requestFocus();
      }
    });
    titleEditText.setFilters(new InputFilter[]{new LyricInputFilters()});
    titleEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME send or a hardware Enter key-down moves focus to the lyric field, and returning true
        // consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null
            && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
            && event.getAction() == KeyEvent.ACTION_DOWN)
        ) {
          lyricEditText.requestFocus();
          return true;
        }
        return false;
      }
    });
    titleEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        setTitleBackground(hasFocus);
      }
    });
    lyricEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Looks at the last character of the whole text, not at the cursor; a trailing space or
        // newline sends nothing to matchRhyme. Returning false lets the editor's default action
        // still run.
        String newContent = lyricEditText.getEditableText().toString();
        if (!TextUtils.isEmpty(newContent)) {
          String newChar = newContent.substring(newContent.length() - 1);
          if (!(newChar.equals(" ") || newChar.equals("\n"))) {
            viewModel
                .matchRhyme(newChar);
          }
        }
        return false;
      }
    });
    lyricEditText.setOnClickCursorListener(new FreedomLyricEditText.OnClickCursorListener() {
      @Override
      public void onCursorPositionChanged(int selectionStart) {
        String content = lyricEditText.getEditableText().toString();
        // The position is clamped to the last index, so a cursor after "ab\ncd" (5) becomes 4; for
        // empty text it becomes -1 and the loop below does not run.
        selectionStart = selectionStart >= content.length() ? content.length() - 1
            : selectionStart;
        // Walks back to the nearest newline strictly before the cursor and rhymes the character
        // just before it, the end of the previous line. For "ab\ncd" with cursor 4, it stops at
        // index 2 and matches "b". Index 0 is never checked, so a cursor on the first line matches
        // nothing.
        for (int i = selectionStart; i > 0; i--) {
          if (String.valueOf(content.charAt(i)).equals("\n") && i != selectionStart) {
            viewModel
                .matchRhyme(String.valueOf(content.charAt(i - 1)));
            break;
          }
        }
      }
    });
  }

  public final void initTitleBar() {
    TitleBarView titleBarView = findViewById(R.id.title_bar);
    titleBarView.setTitle("编辑歌词");
    titleBarView.setRightIcon(R.drawable.ic_title_lyric_save,
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Splits the text back into sentences on newlines. String.split drops trailing empty
            // strings, so the newline added after each line leaves no empty last sentence:
            // "la\nda\n" gives ["la", "da"]. The list from Arrays.asList is fixed-size.
            LyricModel lyricModel = workProject.getLyric();
            lyricModel.setSentences(Arrays
                .asList(lyricEditText.getEditableText().toString()
                    .split("\n")));
            lyricModel.setTitle(titleEditText.getEditableText().toString());
            // The launching intent is reused as the result, with the updated project put back
            // under the key that start used.
            Intent intent = getIntent();
            intent.putExtra("key_work_project", workProject);
            setResult(Activity.RESULT_OK, intent);
            finish();
          }
        });
  }

  public final void setTitleBackground(boolean hasFocus) {
    if (hasFocus) {
      titleEditText.setBackgroundResource(R.drawable.bg_lyric_title_input_focused);
    } else {
      titleEditText.setBackgroundResource(R.drawable.bg_lyric_title_input_normal);
    }
  }

}
