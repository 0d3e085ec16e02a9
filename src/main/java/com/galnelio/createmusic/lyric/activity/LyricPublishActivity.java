/*
 * Screen for publishing a lyric project that arrives as a serializable intent extra. initView
 * reads the project, binds the views and wires the keyboard, mention, draft and publish actions;
 * initData then parses the project's sentences into the lyric view and observes the view model.
 * initData reads project, so it depends on initView having run first. The user's mood pick is kept
 * in selectedTheme and read when publishing, and progressDialog is created on publish and
 * dismissed when the view model reports that publishing has finished.
 */
package com.galnelio.createmusic.lyric.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseActivity;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.common.view.AtEditText;
import com.galnelio.createmusic.common.view.CommonPrivacyView;
import com.galnelio.createmusic.home.model.LyricThemeModel;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.lyric.model.LyricProject;
import com.galnelio.createmusic.lyric.view.LyricPublishLyricView;
import com.galnelio.createmusic.lyric.view.LyricPublishMoodView;
import com.galnelio.createmusic.lyric.view.PublishBottomView;
import com.galnelio.createmusic.lyric.viewholder.LyricPublishViewModel;
import com.galnelio.createmusic.personal.utils.DraftLyricUtils;
import com.galnelio.createmusic.utils.AtUserViewManager;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ReportNewUserUtil;
import com.galnelio.createmusic.utils.SoftKeyBoardListener;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.TitleBarView;
import com.galnelio.createmusic.weight.publishtopic.PublishTopicView;
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LyricPublishActivity extends BaseActivity {

    public AtEditText contentEditText;
    public LyricPublishLyricView lyricView;
    public CommonPrivacyView privacyView;
    public PublishTopicView topicView;
    public LyricPublishMoodView moodView;
    public LyricProject project;
    public LyricPublishViewModel viewModel;
    public RelativeLayout rootLayout;
    /**
     * Stays null until a mood is picked from the theme picker; publishing then sends an empty
     * theme id.
     */
    public LyricThemeModel selectedTheme;

    /**
     * Entry point that checks login first: with no user it opens the login screen and drops the
     * project, so this screen is not opened at all.
     */
    public static void start(Context context, LyricProject project) {
        if (ObjectUtils.isEmpty(UserSessionManager.getInstance().getUser())) {
            LoginNewActivity.Companion.start(context);
        } else {
            Intent intent = new Intent(context, LyricPublishActivity.class);
            // The key must match the one read back in initView.
            intent.putExtra("key_lyric_project", project);
            context.startActivity(intent);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_lyric_publish;
    }

    @Override
    public final void initData() {
        viewModel = new ViewModelProvider(this).get(LyricPublishViewModel.class);
        // The project stores its sentences as a JSON array of strings; the title plus that list
        // become one section in the lyric view.
        List<String> list = GsonUtil.getGson().fromJson(
                project.getSentencesJson(),
                new TypeToken<List<String>>() {
                }.getType());
        lyricView.addSection(project.getTitle(), list);
        // Only a true value dismisses the upload dialog; a false value leaves it on screen.
        viewModel.publishFinished.observe(this, finish -> {
            if (finish) {
                UiUtil.dismissDialogSafely(this, progressDialog);
            }
        });
        viewModel.lyricThemeList.observe(this, themeList -> {
            // The picker shows only the theme texts. The full models stay in themeList so a picked
            // text can be mapped back to its model.
            List<String> themeTextList = new ArrayList<>();
            for (int i = 0; i < themeList.size(); i++) {
                themeTextList.add(themeList.get(i).getText());
            }
            // A new picker is built and shown each time the theme list is emitted, which follows
            // each tap on the mood view.
            OptionPicker picker = new OptionPicker(this);
            picker.setData(themeTextList);
            picker.getHeaderView().setBackgroundResource(R.color.surface);
            picker.getTitleView().setText("选择情绪分类");
            picker.getTitleView().setTextSize(16.0F);
            picker.getTitleView().setTextColor(ContextCompat.getColor(this, R.color.text_primary));
            picker.getCancelView().setTextColor(ContextCompat.getColor(this, R.color.text_secondary));
            picker.getOkView().setTextColor(ContextCompat.getColor(this, R.color.accent));
            picker.getTopLineView().setBackgroundResource(R.color.surface);
            OptionWheelLayout wheelLayout = picker.getWheelLayout();
            wheelLayout.setIndicatorEnabled(false);
            wheelLayout.setBackgroundResource(R.color.surface);
            wheelLayout.setTextColor(ContextCompat.getColor(this, R.color.text_tertiary));
            wheelLayout.setSelectedTextColor(ContextCompat.getColor(this, R.color.accent));
            wheelLayout.setCurtainEnabled(true);
            wheelLayout.setCurtainColor(ContextCompat.getColor(this, R.color.picker_curtain));
            // The picker hands back the text, so the model is found by the first theme with equal
            // text. For example, with themes a and b both titled "Sad", picking either one selects
            // a.
            picker.setOnOptionPickedListener((position, item) -> {
                String text = (String) item;
                for (int i = 0; i < themeList.size(); i++) {
                    if (text.equals(themeList.get(i).getText())) {
                        selectedTheme = themeList.get(i);
                        moodView.setMoodText(text);
                        break;
                    }
                }
            });
            picker.show();
        });
    }

    public CTMProgressDialog progressDialog;

    @Override
    public final void initView() {
        // Read here because initData parses this project's sentences.
        project = (LyricProject) getIntent().getSerializableExtra("key_lyric_project");
        if (project == null) {
            finish();
            return;
        }
        rootLayout = findViewById(R.id.root_layout);
        lyricView = findViewById(R.id.lyric_view);
        topicView = findViewById(R.id.topic_view);
        topicView.setTopic(project.getTopic());
        TitleBarView titleBarView = findViewById(R.id.title_bar_view);
        // The "完成" text only hides the keyboard; the keyboard listener below shows it only while
        // the keyboard is up.
        titleBarView.setRightText("完成", v -> {
            UiUtil.hideSoftInput(contentEditText, LyricPublishActivity.this);
        });
        new SoftKeyBoardListener(this).setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardShown(int height) {
                titleBarView.getTextRight().setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHidden() {
                titleBarView.getTextRight().setVisibility(View.GONE);
                // Focus is dropped from both the description and the topic editors so neither
                // keeps a cursor once the keyboard closes.
                contentEditText.clearFocus();
                topicView.clearChildFocus();
            }
        });
        contentEditText = findViewById(R.id.song_content);
        contentEditText.requestFocus();
        if (!TextUtils.isEmpty(project.getDescription())) {
            contentEditText.setText(project.getDescription());
            // Puts the cursor at the end of the restored text; for a description of "hello", the
            // cursor goes to index 5.
            contentEditText.setSelection(project.getDescription().length());
        }
        AtUserViewManager.addAtEditText(this, rootLayout, contentEditText);
        // Passes the current text with "@" appended to highlightAtMentions rather than inserting a
        // single character.
        findViewById(R.id.song_at_id).setOnClickListener(v -> {
            String editableString = contentEditText.getEditableText().toString();
            contentEditText.highlightAtMentions(editableString + "@");
        });
        PublishBottomView bottomView = findViewById(R.id.publish_bottom_view);
        bottomView.setOnBottomClickListener(new PublishBottomView.OnBottomClickListener() {
            @Override
            public void onLeftClick() {
                // Saving a draft copies the current description and topic JSON into the project
                // first, and needs no login.
                project.setDescription(contentEditText.getEditableText().toString());
                project.setTopic(topicView.getTopicJson());
                DraftLyricUtils.saveDraft(LyricPublishActivity.this, project);
            }

            @Override
            public void onRightClick() {
                // Drops a rapid second tap so one press cannot start two uploads.
                if (UiUtil.isFastDoubleClick()) {
                    return;
                }
                // The login state is checked again here because the user may have logged out after
                // the screen was opened.
                if (ObjectUtils.isEmpty(UserSessionManager.getInstance().getUser())) {
                    LoginNewActivity.Companion.start(LyricPublishActivity.this);
                    return;
                }
                // The dialog stays up until the publishFinished observer dismisses it; its
                // progress is set straight to 100.
                progressDialog = CTMProgressDialog.Companion.createAndShow(LyricPublishActivity.this);
                progressDialog.setMessage("正在上传");
                progressDialog.setProgress(100);
                project.setDescription(contentEditText.getEditableText().toString());
                project.setTopic(topicView.getTopicJson());
                // Stays empty when no mood was picked.
                String themeId = "";
                if (selectedTheme != null) {
                    themeId = selectedTheme.getId();
                }
                viewModel.publishLyric(LyricPublishActivity.this,
                        project,
                        privacyView.isPrivate(),
                        GsonUtil.getGson().toJson(contentEditText.getAtInfoList()),
                        themeId);
                // Events are reported only for projects without a song. A lyricType of 0 reports
                // the rhyme event, and any other value reports the freedom event.
                if (project.getSong() == null) {
                    if (project.getLyricType() == 0) {
                        ReportNewUserUtil.reportEvent("rhymeCreateLyricPublish");
                    } else {
                        ReportNewUserUtil.reportEvent("freedomCreateLyricPublish");
                    }
                }
            }
        });
        // These are bound after the bottom listener is set, which works because privacyView is
        // read only when publish is tapped.
        privacyView = findViewById(R.id.song_privacy_view);
        moodView = findViewById(R.id.song_mood_view);
        // Each tap asks the view model for themes; the picker appears from the lyricThemeList
        // observer set up in initData.
        moodView.setOnClickListener(v -> {
            viewModel.loadLyricThemes(this);
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The page-end call here pairs with the page-start call in onResume under the same page
        // name.
        MobclickAgent.onPageEnd("词发布");
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("词发布");
    }
}
