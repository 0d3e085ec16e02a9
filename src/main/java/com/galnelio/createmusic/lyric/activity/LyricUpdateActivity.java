/*
 * Lets the user edit the description of a lyric passed in the intent, while the lyric's title and
 * sentences are shown through LyricPublishLyricView. The description field starts with the saved
 * text. The title bar's right text is visible only while the soft keyboard is up, and the bottom
 * button sends the lyric id with the current field text to the view model.
 */
package com.galnelio.createmusic.lyric.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.lyric.view.LyricPublishLyricView;
import com.galnelio.createmusic.lyric.viewmodel.LyricUpdateViewModel;
import com.galnelio.createmusic.utils.SoftKeyBoardListener;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.TitleBarView;

public class LyricUpdateActivity extends BaseNewActivity<LyricUpdateViewModel> {
    public LyricModel lyricModel;
    public AppCompatEditText descriptionEdit;
    public static final int defaultValue = 0;

    /** Opens the description editor for lyric (read back as "key_lyric" in initView). */
    public static void start(Context context, LyricModel lyric) {
        Intent intent = new Intent(context, LyricUpdateActivity.class);
        intent.putExtra("key_lyric", lyric);
        context.startActivity(intent);
    }

    @Override
    public final void onPostCreate() {

    }

    @Override
    public final void initView() {
        //歌词更新
        lyricModel = (LyricModel) getIntent().getSerializableExtra("key_lyric");
        TitleBarView view = findViewById(R.id.title_bar);
        // The right text only hides the keyboard; the hidden-keyboard callback below then hides
        // the text itself and drops focus from the field.
        view.setRightText("完成", v -> UiUtil.hideSoftInput(descriptionEdit, LyricUpdateActivity.this));
        // The callbacks read descriptionEdit when they run, so assigning it a few lines later is
        // enough for them.
        new SoftKeyBoardListener(LyricUpdateActivity.this).onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardShown(int softKeyboardHeight) {
                view.getTextRight().setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHidden() {
                view.getTextRight().setVisibility(View.GONE);
                descriptionEdit.clearFocus();
            }
        };

        descriptionEdit = findViewById(R.id.et_description);
        descriptionEdit.requestFocus();
        // lyricModel is read without a null check here and below, so the activity must be opened
        // with a lyric under key_lyric, as start does.
        if (!TextUtils.isEmpty(lyricModel.getDescription())) {
            descriptionEdit.setText(lyricModel.getDescription());
            // Places the cursor after the last character, e.g. at 5 for a five-character
            // description.
            descriptionEdit.setSelection(lyricModel.getDescription().length());
        }

        //歌词
        LyricPublishLyricView lyricTitleView = findViewById(R.id.lyric_publish_view);
        lyricTitleView.addSection(lyricModel.getTitle(), lyricModel.getSentences());

        findViewById(R.id.bottom_btn).setOnClickListener(v -> {
            //点击更新的按钮
            viewModel.uploadLyricUpdate(this, lyricModel.getId(), descriptionEdit.getEditableText().toString());
        });
    }


    @Override
    public final int getLayoutId() {
        return R.layout.layout_lyric_update;
    }

    @Override
    public final Class<LyricUpdateViewModel> getViewModelClass() {
        return LyricUpdateViewModel.class;
    }
}
