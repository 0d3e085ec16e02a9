/*
 * Lets the owner of an already published work edit its description, cover and custom lyric
 * timings, then saves those changes. initData fetches the work by the id passed in the intent;
 * when it arrives, the description field and the player view are filled, and every later action
 * depends on that data. On submit, a newly chosen cover is first uploaded to OSS with a pre-id
 * token, and then updateWork is called. Without a new cover, updateWork is called directly with an
 * empty version. Lyric timings edited in EditLyricScrollActivity come back through
 * onActivityResult and are merged into the work's data JSON.
 */
package com.galnelio.createmusic.record.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseActivity;
import com.galnelio.createmusic.common.model.WorkInfoModel;
import com.galnelio.createmusic.record.WorkProject;
import com.galnelio.createmusic.record.model.WorkData;
import com.galnelio.createmusic.record.view.WorkPublishPlayView;
import com.galnelio.createmusic.record.viewmodel.TunePublishWorkViewModel;
import com.galnelio.createmusic.utils.AliOssHelper;
import com.galnelio.createmusic.utils.GlideUtil;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.SoftInputUtil;
import com.galnelio.createmusic.utils.SoftKeyBoardListener;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.utils.pictureselector.PictureSelectorHelper;
import com.galnelio.createmusic.weight.CTMToast;
import com.galnelio.createmusic.weight.TitleBarView;
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

public class TunePublishWorkActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only when the work info arrives. Clicks check it first, because the description field
     * and the player are bound at that same moment.
     */
    private WorkInfoModel workInfo;
    /**
     * Built lazily from workInfo on the first trip to lyric timing editing, then replaced by the
     * edited copy that comes back as a result.
     */
    private WorkProject workProject;
    /**
     * The local cropped path of a cover picked from the gallery; it stays null until one is
     * chosen, and that null value means no cover upload.
     */
    private String coverPath;
    private AppCompatTextView submitText;
    private WorkPublishPlayView playView;
    private TunePublishWorkViewModel viewModel;
    private AppCompatEditText descriptionEdit;

    public static void launch(Context context, String workId) {
        Intent starter = new Intent(context, TunePublishWorkActivity.class);
        starter.putExtra("key_work_id", workId);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_publish;
    }

    @Override
    public void initData() {
        String workId = getIntent().getStringExtra("key_work_id");
        viewModel = new ViewModelProvider(this).get(TunePublishWorkViewModel.class);
        viewModel.attach(this);
        viewModel.requestWorkInfo(workId);
        // fillDescription and setupPlayView run here rather than in initView because both read
        // fields of the fetched work.
        viewModel.workInfoData.observe(this, workInfoModel -> {
            this.workInfo = workInfoModel;
            fillDescription();
            setupPlayView();
        });

        // A pre-id token is requested only when a new cover was picked, so this path always
        // uploads the cover before saving.
        viewModel.preIdData.observe(this, tokenModel -> {
            CTMProgressDialog progressDialog = CTMProgressDialog.show(this);
            progressDialog.setMessage("正在上传");
            AliOssHelper aliOssHelper = new AliOssHelper(this, tokenModel);
            aliOssHelper.uploadFile(new AliOssHelper.UploadBean(
                            coverPath, tokenModel.getFiles().getCover()),
                    new AliOssHelper.UploadFileListener() {
                        @Override
                        public void onProgress(int index) {
                            progressDialog.setProgress(index);
                        }

                        @Override
                        public void onFailure(String error) {
                            UiUtil.dismissDialog(TunePublishWorkActivity.this, progressDialog);
                            CTMToast.show("修改失败，请重新发布");
                        }

                        @Override
                        public void onSuccess() {
                            UiUtil.dismissDialog(TunePublishWorkActivity.this, progressDialog);
                            // The version carried by the token is passed along with the
                            // description text, the rebuilt data JSON and the new cover path.
                            viewModel.updateWork(TunePublishWorkActivity.this, workInfo.getId(),
                                    descriptionEdit.getEditableText().toString(), tokenModel.getVersion(), buildWorkDataJson(), coverPath);
                        }
                    }
            );
        });
    }

    @Override
    public void initView() {
        setupTitleBar();
        bindPublishClick();

        findViewById(R.id.work_edit_lyric_timing_layout).setOnClickListener(v -> {
            if (ObjectUtils.isEmpty(workInfo)) {
                return;
            }
            // An existing project is reused, so timings already edited and returned are not lost
            // when the editor is opened again.
            if (workProject == null) {
                workProject = new WorkProject(workInfo.getLyric(), workInfo.getSong(), workInfo);
                workProject.setWorkFilePath(workInfo.getUrl());
            }
            EditLyricScrollActivity.start(this, workProject, false);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 with RESULT_OK replaces the project; a cancelled edit keeps the
        // previous one.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                workProject = (WorkProject) data.getSerializableExtra("key_work_project");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A tap that comes before the work info has loaded is ignored, because descriptionEdit and
        // the data JSON are not ready yet.
        if (ObjectUtils.isEmpty(workInfo)) {
            return;
        }
        SoftInputUtil.hideSoftInput(descriptionEdit);
        switch (v.getId()) {
            case R.id.work_submit_text:
                String title = descriptionEdit.getEditableText().toString();
                // With no new cover, the save goes out at once with an empty version string. With
                // a new cover, it waits for the pre-id token and the upload handled in initData.
                if (!TextUtils.isEmpty(coverPath)) {
                    viewModel.requestPreId(workInfo.getId());
                } else {
                    viewModel.updateWork(this, workInfo.getId(), title, "", buildWorkDataJson(), coverPath);
                }
                break;
        }
    }

    /**
     * The stored data JSON is parsed into WorkData and re-serialised, with the custom timings
     * swapped in only under the check below.
     */
    private String buildWorkDataJson() {
        WorkData data = GsonUtil.getGson().fromJson(workInfo.getData(), new TypeToken<WorkData>() {
        }.getType());
        if (ObjectUtils.isNotEmpty(workProject) && ObjectUtils.isNotEmpty(workProject.getCustomLyricTimings())) {
            boolean isHadInvalidValue = true;
            // The check starts at index 1, so the first timing may be zero. For example, [0, 1.2,
            // 3.4] is applied, but [0, 1.2, 0] is skipped and the server's existing timing is
            // kept.
            for (int i = 1; i < workProject.getCustomLyricTimings().size(); i++) {
                if (workProject.getCustomLyricTimings().get(i) == 0f) {
                    isHadInvalidValue = false;
                    break;
                }
            }
            if (isHadInvalidValue) {
                data.setCustomLyricTiming(workProject.getCustomLyricTimings());
            }
        }
        return GsonUtil.getGson().toJson(data);
    }

    private void bindPublishClick() {
        submitText = findViewById(R.id.work_submit_text);
        submitText.setOnClickListener(this);
    }

    private void fillDescription() {
        descriptionEdit = findViewById(R.id.work_description_edit);
        // The field takes focus at once, and an existing description puts the cursor at its end; a
        // 12-character description sets the selection to 12.
        descriptionEdit.requestFocus();
        if (!TextUtils.isEmpty(workInfo.getDescription())) {
            descriptionEdit.setText(workInfo.getDescription());
            descriptionEdit.setSelection(workInfo.getDescription().length());
        }
    }

    private void setupPlayView() {
        playView = findViewById(R.id.work_publish_audio_layout);
        playView.setData(workInfo.getCover(), workInfo.getTitle(),
                workInfo.getLyric().getUser(),
                workInfo.getSong().getUser(),
                workInfo.getSong().getAccompany().getUser(),
                workInfo.getUrl());
        // Registering the view with the lifecycle lets it react to this activity's lifecycle
        // events.
        getLifecycle().addObserver(playView);
        playView.getViewReplaceCover().setOnClickListener(v -> {
            SoftInputUtil.hideSoftInput(descriptionEdit);
            PictureSelectorHelper.getInstance().openGallery(this, new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    // Only the first picked item is used, through its cropped path, and the new
                    // cover is shown at once as a preview. Cancelling leaves coverPath unchanged.
                    if (ObjectUtils.isNotEmpty(result)) {
                        LocalMedia media = result.get(0);
                        coverPath = media.getCutPath();
                        GlideUtil.loadImage(TunePublishWorkActivity.this, media.getCutPath(), playView.getImgCover());
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        });
    }

    private void setupTitleBar() {
        TitleBarView titleBar = findViewById(R.id.work_title_bar);
        titleBar.setRightText("完成", v ->
                UiUtil.hideKeyboard(descriptionEdit, this));

        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
        // The "完成" action is shown only while the keyboard is open. When the keyboard hides, the
        // action is hidden again and the description loses focus.
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(int height) {
                titleBar.getTextRight().setVisibility(View.GONE);
                descriptionEdit.clearFocus();
            }

            @Override
            public void keyBoardShow(int height) {
                titleBar.getTextRight().setVisibility(View.VISIBLE);
            }
        });
    }
}
