/*
 * Screen for changing an already published work. It shows the work's cover and audio and fills in
 * its description with @-mention support. It lets the user pick a new cover and reopen the lyric
 * timing editor, then saves through UpdateWorkViewModel. Saving branches on coverPath: with no new
 * cover, updateWork2 is called at once with an empty string. With a new cover, the view model
 * fetches a cover token, and the observer registered in onPostCreate uploads the image through
 * AliOssHelper before calling updateWork2 with the token's version. The intent's work info, the
 * picked cover path and the project returned by the editor are fields these steps share.
 */
package com.galnelio.createmusic.record.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.common.model.WorkInfo2Model;
import com.galnelio.createmusic.common.view.AtEditText;
import com.galnelio.createmusic.record.model.WorkData;
import com.galnelio.createmusic.record.view.WorkPublishPlayView;
import com.galnelio.createmusic.record.viewmodel.UpdateWorkViewModel;
import com.galnelio.createmusic.utils.AliOssHelper;
import com.galnelio.createmusic.utils.AtUserViewManager;
import com.galnelio.createmusic.utils.GlideUtil;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.SoftInputUtil;
import com.galnelio.createmusic.utils.SoftKeyBoardListener;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.utils.mediapicker.MediaPicker;
import com.galnelio.createmusic.utils.mediapicker.PickedMedia;
import com.galnelio.createmusic.weight.CTMToast;
import com.galnelio.createmusic.weight.TitleBarView;
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog;
import com.galnelio.createmusic.work.activity.WorkLyricScrollActivity;
import com.galnelio.createmusic.work.model.WorkProject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * onClick acts only on the save button; every other control uses its own lambda.
 */
public class WorkUpdateActivity extends BaseNewActivity<UpdateWorkViewModel> implements View.OnClickListener {
    public WorkPublishPlayView publishPlayView;
    /**
     * This is built as a field initializer, like editProjectLauncher, and reports each pick to
     * mediaPickerListener.
     */
    public final MediaPicker mediaPicker = new MediaPicker(this, this::mediaPickerListener);
    public RelativeLayout rootLayout;
    public AtEditText descriptionEdit;
    public WorkInfo2Model workInfo;
    /**
     * It stays null until a cover is picked, and whether it is empty decides which save path
     * onClick takes.
     */
    public String coverPath;
    /**
     * It stays null until the lyric editor is first opened, and it holds the custom timings that
     * buildWorkDataJson may merge into the saved data.
     */
    public WorkProject workProject;

    //启动编辑歌词
    public final ActivityResultLauncher editProjectLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled result, or one with no data, leaves the previous project in place,
                // so earlier timing edits are kept.
                if (result.getData() != null && result.getResultCode() == Activity.RESULT_OK) {
                    workProject = (WorkProject) result.getData().getSerializableExtra("key_work_project");
                }
            });

    @Override
    public final int getLayoutId() {
        return R.layout.activity_workupdate;
    }

    @Override
    public final Class<UpdateWorkViewModel> getViewModelClass() {
        return UpdateWorkViewModel.class;
    }

    @Override
    public final void initView() {
        // Everything below uses workInfo, so the launching intent must carry it under
        // key_work_info.
        workInfo = (WorkInfo2Model) getIntent().getSerializableExtra("key_work_info");
        TitleBarView titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("作品修改");
        // This right-hand button only hides the keyboard; the listener below shows it while the
        // keyboard is up.
        titleBar.setRightText("完成", v -> {
            UiUtil.hideSoftInput(descriptionEdit, WorkUpdateActivity.this);
        });

        SoftKeyBoardListener listener = new SoftKeyBoardListener(this);
        listener.onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardShown(int height) {
                titleBar.getTextRight().setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHidden() {
                titleBar.getTextRight().setVisibility(View.GONE);
                // Clearing focus once the keyboard closes keeps the description from holding a
                // cursor while the done button is hidden.
                descriptionEdit.clearFocus();
            }
        };

        publishPlayView = findViewById(R.id.workPublishPlayView);
        publishPlayView.bind(workInfo.getWork().getCover(),
                workInfo.getWork().getTitle(),
                workInfo.getLyric().getUser(),
                workInfo.getSong().getUser(),
                workInfo.getSong().getAccompany().getUser(),
                workInfo.getWork().getUrl());
        // Registering the view as an observer lets it receive this activity's lifecycle events.
        getLifecycle().addObserver(publishPlayView);
        // The keyboard is hidden first so it does not cover the picker.
        publishPlayView.getViewReplaceCover().setOnClickListener(v -> {
            SoftInputUtil.hideSoftInput(descriptionEdit);
            mediaPicker.pick();
        });

        rootLayout = findViewById(R.id.rootLayout);
        descriptionEdit = findViewById(R.id.edit_description);
        descriptionEdit.requestFocus();
        if (!TextUtils.isEmpty(workInfo.getWork().getDescription())) {
            descriptionEdit.setText(workInfo.getWork().getDescription());
            // This puts the cursor after the existing text.
            descriptionEdit.setSelection(workInfo.getWork().getDescription().length());
        }

        // This enables @-mentions in the description; save later serializes getAtInfoList to JSON.
        AtUserViewManager.INSTANCE.addAtEditText(this, rootLayout, descriptionEdit);

        AppCompatTextView saveBtn = findViewById(R.id.btn_save);
        saveBtn.setOnClickListener(this);

        View tvEdit = findViewById(R.id.tvEdit);
        tvEdit.setOnClickListener(v -> {
            // The first tap builds the project from the server data; later taps reopen it, so
            // timing edits returned earlier are kept.
            if (workProject == null) {
                workProject = new WorkProject(workInfo.getLyric(), workInfo.getSong(), "", 0);
                workProject.setWorkNormalFilePath( workInfo.getWork().getUrl());
            }
            WorkLyricScrollActivity.Companion.start(this, editProjectLauncher, workProject, false);
        });
    }

    @Override
    public final void onPostCreate() {
        // This observer is attached once. Each token it receives opens a new progress dialog and
        // starts one upload, and only the cover branch of onClick requests a token.
        viewModel.getCoverToken().observe(this, model -> {
            CTMProgressDialog progressDialog = CTMProgressDialog.Companion.createAndShow(this);
            progressDialog.setMessage( "正在上传");
            AliOssHelper aliOssHelper = new AliOssHelper(WorkUpdateActivity.this, model);
            aliOssHelper.uploadFile(new AliOssHelper.UploadBean(coverPath, model.getFiles().getCover()), new AliOssHelper.UploadFileListener() {
                @Override
                public void uploadProgress(int index) {
                    progressDialog.setProgress(index);
                }

                @Override
                public void uploadSuccess() {
                    UiUtil.dismissDialogSafely(WorkUpdateActivity.this, progressDialog);
                    // The token's version fills the argument that the no-cover path sets to an
                    // empty string. The description and data JSON are read when the upload
                    // finishes.
                    viewModel.updateWork2(WorkUpdateActivity.this, workInfo.getId(), descriptionEdit.getEditableText().toString(), model.getVersion(), GsonUtil.getGson().toJson(descriptionEdit.getAtInfoList()), buildWorkDataJson());
                }

                @Override
                public void uploadFailed(String errorMessage) {
                    UiUtil.dismissDialogSafely(WorkUpdateActivity.this, progressDialog);
                    // coverPath is kept, so tapping save again repeats the whole token and upload
                    // sequence.
                    CTMToast.showOtherStyledToast("修改失败，请重新发布");
                }
            });
        });
    }

    public final String buildWorkDataJson() {
        // If the work has no data string, Gson returns null here, and the final toJson then yields
        // the text null.
        WorkData workUpdateData = GsonUtil.getGson().fromJson(workInfo.getData(), new TypeToken<WorkData>() {}.getType());
        if (ObjectUtils.isNotEmpty(workProject) && ObjectUtils.isNotEmpty(workProject.getCustomLyricTimings())) {
            // 第一行之后的时间都不为0时，才使用自定义歌词时间
            int i = 1;
            // The first timing is never checked. For example, [0, 1500, 3200] runs i up to 3,
            // which equals the size, so the timings are applied. [0, 1500, 0] stops at i=2, so the
            // server's timings are kept. A one-entry list skips the loop with i=1 and is applied.
            for (; i < workProject.getCustomLyricTimings().size(); i++) {
                if (workProject.getCustomLyricTimings().get(i) == 0) {
                    break;
                }
            }
            if (i >= workProject.getCustomLyricTimings().size() && workProject.getCustomLyricTimings() != null && workUpdateData != null) {
                workUpdateData.setCustomLyricTiming(workProject.getCustomLyricTimings());
            }
        }
        return GsonUtil.getGson().toJson(workUpdateData);
    }

    @Override
    public void onClick(View v) {
        SoftInputUtil.hideSoftInput(descriptionEdit);
        if (v.getId() == R.id.btn_save) {
            // A picked cover has to be uploaded before the update, so this branch only requests
            // the token; the observer in onPostCreate finishes the save.
            if (!TextUtils.isEmpty(coverPath)) {
                viewModel.fetchCoverToken(workInfo.getId());
            } else {
                viewModel.updateWork2(this, workInfo.getId(), descriptionEdit.getEditableText().toString(), "", GsonUtil.getGson().toJson(descriptionEdit.getAtInfoList()), buildWorkDataJson());
            }
        }
    }

    private void mediaPickerListener(ArrayList<PickedMedia> mediaList) {
        if (ObjectUtils.isNotEmpty(mediaList)) {
            // Only the first picked item is used, and it is previewed in the play view right away.
            coverPath = mediaList.get(0).localPath;
            GlideUtil.loadImage(this, coverPath, publishPlayView.getImgCover());
        }
    }
}
