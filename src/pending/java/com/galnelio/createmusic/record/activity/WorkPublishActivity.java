/*
 * Drives the screen where a finished recording is reviewed and published, or saved as a draft. It
 * reads a WorkProject from the launching intent, fills the cover and player, description, topic
 * and privacy views from it, and wires the title bar and bottom bar actions. On publish,
 * startUpload picks the first request to make based on whether the lyric, rhythm and song already
 * have server ids. The view model's LiveData results then chain the next steps through the
 * observers in initObserver: song metadata, song file upload, then the packaged work files, and
 * finally publishWork. The progress dialog created in startUpload is shared by those steps and
 * dismissed on failure or on a WorkPublishSuccessEvent.
 */
package com.galnelio.createmusic.record.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.common.view.AtEditText;
import com.galnelio.createmusic.common.view.CommonPrivacyView;
import com.galnelio.createmusic.createcenter.event.CreateCenterClearEvent;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.personal.activity.VipActivity;
import com.galnelio.createmusic.personal.utils.DraftWorkUtils;
import com.galnelio.createmusic.record.WorkProject;
import com.galnelio.createmusic.record.event.WorkPublishSuccessEvent;
import com.galnelio.createmusic.record.view.WorkPublishBottomView;
import com.galnelio.createmusic.record.view.WorkPublishPlayView;
import com.galnelio.createmusic.record.viewmodel.WorkPublishViewModel;
import com.galnelio.createmusic.utils.AliOssHelper;
import com.galnelio.createmusic.utils.AtUserViewManager;
import com.galnelio.createmusic.utils.GlideUtil;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ReportNewUserUtil;
import com.galnelio.createmusic.utils.ReportUtil;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.utils.SoftKeyBoardListener;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.utils.pictureselector.PictureSelectorHelper;
import com.galnelio.createmusic.weight.CTMToast;
import com.galnelio.createmusic.weight.TitleBarView;
import com.galnelio.createmusic.weight.publishtopic.PublishTopicView;
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：作品发布
 */
public class WorkPublishActivity extends BaseNewActivity<WorkPublishViewModel> {


    public WorkPublishPlayView playView;
    public AtEditText descriptionEdit;
    public WorkProject workProject;
    public CTMProgressDialog progressDialog;
    public PublishTopicView topicView;
    public CommonPrivacyView privacyView;
    public AppCompatTextView lyricText;

    public AppCompatTextView tipText;
    public AppCompatImageView normalIcon, vipIcon;


    /**
     * Passes the project as a Serializable extra under "key_work_project", the same key initView
     * reads it back from.
     */
    public static void start(Context context, WorkProject workProject) {
        Intent intent = new Intent(context, WorkPublishActivity.class);
        intent.putExtra("key_work_project", workProject);
        context.startActivity(intent);
    }

    @Override
    public Class<WorkPublishViewModel> getViewModelClass() {
        return WorkPublishViewModel.class;
    }

    @Override
    public void initObserver() {
        // Each observer below handles one stage of the publish chain. The view model posts a
        // result, and the observer uses the shared workProject to start the next request or
        // upload.
        mViewModel.songTokenData.observe(this, preIdAndTokenModel -> {
            //歌曲上传
            mViewModel.uploadSimpleSong(preIdAndTokenModel.getPreId(), workProject);
        });
        // After a custom rhythm is uploaded, its returned id is written into the project's rhythm
        // before requesting a song preId, so the later song upload can refer to it.
        mViewModel.rhythmUploadData.observe(this, model -> {
            workProject.getSong().getRhythm().setId(model.getId());
            mViewModel.requestSongPreId();
        });

        //歌曲信息接口成功后获取PreId 开始上传歌曲文件
        mViewModel.songPreIdData.observe(this, preIdAndTokenModel -> {
            // Uploads the single local song file to the server path named in the token model. Only
            // on success does it call uploadSong with the same preId, so song metadata is sent
            // only once the file exists remotely.
            AliOssHelper aliOssHelper = new AliOssHelper(WorkPublishActivity.this,
                    preIdAndTokenModel);
            AliOssHelper.UploadBean songUpload = new AliOssHelper.UploadBean(workProject.getSong().getUrl(),
                    preIdAndTokenModel.getFiles().getSong());
            aliOssHelper.uploadFile(songUpload, new AliOssHelper.UploadFileListener() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFailure(String errorMsg) {
                    UiUtil.dismissDialog(WorkPublishActivity.this, progressDialog);
                    CTMToast.show("发布失败，请重新发布");
                }

                @Override
                public void onSuccess() {
                    mViewModel.uploadSong(preIdAndTokenModel.getPreId(), workProject);
                }
            });
        });

        /**
         * workTokenData 观察者 主要处理：打包上传和弦+作品文件+封面
         */
        mViewModel.workTokenData.observe(WorkPublishActivity.this, preIdAndTokenModel -> {
            // The preId is stored on the project before uploading because publishWork later sends
            // the project to the view model's publish call.
            workProject.setPreId(preIdAndTokenModel.getPreId());
            AliOssHelper aliOssHelper = new AliOssHelper(WorkPublishActivity.this,
                    preIdAndTokenModel);
            List<AliOssHelper.UploadBean> uploadBeans = new ArrayList<>();
            // VIP users have the HQ file uploaded to the regular "work" slot as well. The HQ file
            // is always uploaded to the workHQ slot regardless of VIP status.
            String path = UserSessionManager.getInstance().isVip() ? workProject.getWorkHqFilePath() : workProject.getWorkFilePath();
            uploadBeans.add(new AliOssHelper.UploadBean(path, preIdAndTokenModel.getFiles().getWork()));
            uploadBeans.add(new AliOssHelper.UploadBean(workProject.getWorkHqFilePath(), preIdAndTokenModel.getFiles().getWorkHQ()));
            uploadBeans.add(new AliOssHelper.UploadBean(workProject.getCoverPath(), preIdAndTokenModel.getFiles().getCover()));

            //上传和弦
            for (int i = 0; i < workProject.getHarmonyBeanList().size(); i++) {
                AliOssHelper.UploadBean bean = new AliOssHelper.UploadBean();
                bean.setLocalPath(workProject.getHarmonyBeanList().get(i).getFilePath());
                switch (i) {
                    case 0:
                        bean.setSeverPath(preIdAndTokenModel.getFiles().getVoice());
                        break;
                    case 1:
                        bean.setSeverPath(preIdAndTokenModel.getFiles().getHarmony0());
                        break;
                    case 2:
                        bean.setSeverPath(preIdAndTokenModel.getFiles().getHarmony1());
                        break;
                    case 3:
                        bean.setSeverPath(preIdAndTokenModel.getFiles().getHarmony2());
                        break;
                    case 4:
                        bean.setSeverPath(preIdAndTokenModel.getFiles().getHarmony3());
                        break;
                }
                uploadBeans.add(bean);
            }
            // All collected files are uploaded as one batch with the full list size as the count.
            // Only the combined success triggers publishWork, and this is the only listener that
            // feeds the progress dialog's percentage.
            aliOssHelper.uploadFiles(uploadBeans, uploadBeans.size(), new AliOssHelper.MultiUploadFileListener() {
                @Override
                public void onProgress(int progress) {
                    if (progressDialog != null) {
                        progressDialog.setProgress(progress);
                    }
                }

                @Override
                public void onSuccess() {
                    publishWork();

                }

                @Override
                public void onFailure(String errorMsg) {
                    UiUtil.dismissDialog(WorkPublishActivity.this, progressDialog);
                    CTMToast.show("发布失败，请重新发布");
                }
            });
        });
        // Only a true value dismisses the dialog. False posts leave it showing.
        mViewModel.publishFailed.observe(this, aBoolean -> {
            if (aBoolean) {
                UiUtil.dismissDialog(WorkPublishActivity.this, progressDialog);
            }
        });

        // The subscription is added to compositeDisposable. The success event only dismisses the
        // progress dialog; this screen takes no other action on it.
        compositeDisposable.add(RxBus.getInstance().toObservable(WorkPublishSuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> UiUtil.dismissDialog(WorkPublishActivity.this, progressDialog)));
    }

    @Override
    public void initView() {
        ReportUtil.report("showWorkPublish");
        // Must run before the init calls below, since initLyricView, the description, the topic
        // and the play view all read workProject.
        workProject = (WorkProject) getIntent().getSerializableExtra("key_work_project");
        initTitleBar();
        initBottomBar();
        initEditLyricButton();
        initVipTip();
        privacyView = findViewById(R.id.privacy_view);
        initLyricView();
        // startUpload later reads mViewModel.getWorkProject() when choosing which event to report,
        // so the view model is given the same instance here.
        mViewModel.setWorkProject(workProject);
        topicView = findViewById(R.id.topic_view);
        topicView.setTopic(workProject.getTopic());
        descriptionEdit = findViewById(R.id.et_description);
        if (!TextUtils.isEmpty(workProject.getDescription())) {
            descriptionEdit.setText(workProject.getDescription());
            // Places the cursor after the restored description text.
            descriptionEdit.setSelection(workProject.getDescription().length());
        }
        descriptionEdit.requestFocus();
        RelativeLayout atUserListContainer = findViewById(R.id.rl_at_user);
        AtUserViewManager.attach(this, atUserListContainer, descriptionEdit);
        View atUserTvBtn = findViewById(R.id.tv_at_user_btn);
        // Appends "@" to the current text through setTextWithAt rather than setText, so the
        // at-mention handling in AtEditText sees the new marker.
        atUserTvBtn.setOnClickListener(view -> descriptionEdit.setTextWithAt(descriptionEdit.getEditableText().toString() + "@"));

        playView = findViewById(R.id.play_view);
        playView.setData(workProject.getCoverPath(), workProject.getLyric().getTitle(),
                workProject.getLyric().getUser(),
                workProject.getSong().getUser(),
                workProject.getSong().getAccompany().getUser(), workProject.getWorkFilePath());
        // Registered as a lifecycle observer so the player can react to this activity's lifecycle
        // changes.
        getLifecycle().addObserver(playView);
        // Replacing the cover hides the keyboard first, then opens the cover picker. Only the
        // first result is used, and its cropped path both updates the preview and becomes the
        // project's cover, which the batch upload later sends.
        playView.getViewReplaceCover().setOnClickListener(view -> {
            UiUtil.hideSoftKeyboard(playView, WorkPublishActivity.this);
            PictureSelectorHelper.getInstance().selectCover(WorkPublishActivity.this, new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    if (ObjectUtils.isNotEmpty(result)) {
                        LocalMedia localMedia = result.get(0);
                        GlideUtil.loadImage(WorkPublishActivity.this, localMedia.getCutPath(), playView.getImgCover());
                        workProject.setCoverPath(localMedia.getCutPath());
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_publish;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case acts only on RESULT_OK. Code 100 restarts the whole upload, code 10 saves a
        // draft, and code 101 replaces workProject with the one returned in the result intent,
        // when one is present.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            startUpload();
        } else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            saveDraft();
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                this.workProject = (WorkProject) data.getSerializableExtra("key_work_project");
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through exitPage so project files are deleted before finishing. Returning true
        // keeps the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume so page time is measured between resume and pause.
        MobclickAgent.onPageEnd("作品发布");

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("作品发布");

    }

    /**
     * The "完成" text only hides the keyboard. The keyboard listener keeps it visible just while the
     * keyboard is up.
     */
    public final void initTitleBar() {
        TitleBarView titleBar = findViewById(R.id.title_bar);
        titleBar.setRightText("完成", view -> {
            UiUtil.hideSoftKeyboard(descriptionEdit, WorkPublishActivity.this);
        });
        titleBar.getImgBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
            }
        });

        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(int keybordHeightLandscape) {
                titleBar.getTextRight().setVisibility(View.GONE);
                descriptionEdit.clearFocus();
                topicView.resetState();
                topicView.getRecyclerView().setVisibility(View.GONE);

            }

            @Override
            public void keyBoardShow(int height) {
                titleBar.getTextRight().setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Icon and tip visibility reflect VIP status once, at setup.
     */
    public final void initVipTip() {
        tipText = findViewById(R.id.tv_info);
        normalIcon = findViewById(R.id.iv_normal);
        vipIcon = findViewById(R.id.iv_vip);
        if (UserSessionManager.getInstance().isVip()) {
            tipText.setVisibility(View.GONE);
            normalIcon.setVisibility(View.GONE);
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            tipText.setVisibility(View.VISIBLE);
            normalIcon.setVisibility(View.VISIBLE);
            vipIcon.setVisibility(View.GONE);
        }
        ConstraintLayout vipTipLayout = findViewById(R.id.cl_vip_layout);
        vipTipLayout.setOnClickListener(view -> {
            // VIP status is checked again at click time. Non-VIP users are sent to VipActivity
            // with a prompt about HD publishing.
            if (UserSessionManager.getInstance().isVip()) {
                return;
            }
            UiUtil.hideSoftKeyboard(vipTipLayout, WorkPublishActivity.this);
            VipActivity.start(WorkPublishActivity.this, false, "高清发布仅限VIP使用，是否立即开通VIP？", false, "高清发布");

        });

    }

    public final void initLyricView() {
        lyricText = findViewById(R.id.tv_lyric);
        TextUtils.isEmpty(workProject.getLyric().getId());
    }

    /**
     * Opens the lyric editor with the current project.
     */
    public final void initEditLyricButton() {
        findViewById(R.id.iv_edit_lyric).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditLyricScrollActivity.start(WorkPublishActivity.this, workProject, false);

            }
        });
    }

    /**
     * Each of the three actions that leaves the normal flow posts CreateCenterClearEvent before
     * doing its work.
     */
    public final void initBottomBar() {
        WorkPublishBottomView bottomBar = findViewById(R.id.bottom_bar);
        bottomBar.setOnBottomClickListener(new WorkPublishBottomView.OnBottomClickListener() {
            @Override
            public void onSaveDraftClick() {
                LiveEventBus.get(CreateCenterClearEvent.class).post(new CreateCenterClearEvent());
                saveDraft();
            }

            @Override
            public void onTuneFixClick() {
                // Manual tune fixing is offered only for projects recorded with a headset.
                // Otherwise a toast explains the restriction and nothing is posted.
                if (workProject.isUseHeadSet()) {
                    LiveEventBus.get(CreateCenterClearEvent.class).post(new CreateCenterClearEvent());
                    TuneFixActivity.launch(WorkPublishActivity.this, workProject);
                } else {
                    CTMToast.show("人工修音服务仅支持使用耳机录制的作品");
                }
            }

            @Override
            public void onPublishClick() {
                // When UiUtil.isFastClick() reports true, the tap is ignored and no second upload
                // or login screen is started.
                if (UiUtil.isFastClick()) {
                    return;
                }
                // Logged-out users are sent to login instead, and nothing is uploaded.
                if (UserSessionManager.getInstance().isLogin()) {
                    LiveEventBus.get(CreateCenterClearEvent.class).post(new CreateCenterClearEvent());
                    startUpload();
                } else {
                    LoginNewActivity.start(WorkPublishActivity.this);
                }
            }
        });
    }

    /**
     * A new progress dialog is created on every call. The observers in initObserver dismiss it on
     * failure, on a true publishFailed, or on the success event.
     */
    public final void startUpload() {
        progressDialog = CTMProgressDialog.show(this);
        progressDialog.setMessage("正在上传");

        // For self-created songs the lyric must exist on the server first. With no lyric id the
        // lyric is uploaded; with one, song info is uploaded directly.
        if (workProject.getSong().isCreateBySelf()) {
            //自创词曲 先上传歌词在上传歌曲
            if (TextUtils.isEmpty(workProject.getLyric().getId())) {
                mViewModel.uploadLyric(WorkPublishActivity.this, workProject.getLyric());
            } else {
                //已创建直接上传歌曲
                mViewModel.uploadSongInfo();
            }
        } else {
            // For other songs with no server id, a custom rhythm is uploaded first (its observer
            // then requests the song preId); otherwise the song preId is requested directly. A
            // song that already has an id only needs a file preId.
            if (TextUtils.isEmpty(workProject.getSong().getId())) {
                if (workProject.getSong().getRhythm().isCustom()) {
                    mViewModel.uploadRhythm(workProject.getSong().getRhythm());
                } else {
                    mViewModel.requestSongPreId();
                }


            } else {
                //已创建获取PreId 开始上传歌曲文件
                mViewModel.requestSongFilePreId();

            }
        }

        // An empty song id reports "aiSongWorkPublish". A song with an id reports
        // "freeWorkPublish" only when the project has no work info and the song is marked dummy.
        // Other cases report nothing.
        if (TextUtils.isEmpty(mViewModel.getWorkProject().getSong().getId())) {
            ReportNewUserUtil.report(this, "aiSongWorkPublish");
        } else if (ObjectUtils.isEmpty(mViewModel.getWorkProject().getWorkInfo()) && mViewModel.getWorkProject().getSong().isDummy()) {
            ReportNewUserUtil.report(this, "freeWorkPublish");
        }

    }


    /**
     * Copies the current description text and topic JSON into the project before saving, so the
     * draft holds what is on screen.
     */
    public final void saveDraft() {
        workProject.setDescription(descriptionEdit.getEditableText().toString());
        workProject.setTopic(topicView.getTopicJson());
        DraftWorkUtils.save(this, workProject);
    }

    /**
     * Project files are deleted through the view model before the activity finishes. This runs for
     * both the title bar back button and the hardware back key.
     */
    public final void exitPage() {
        mViewModel.deleteProjectFiles();
        finish();
    }

    /**
     * Runs after the batch upload succeeds. It copies the current description and topic, then
     * publishes with the chosen privacy and the at-mention list serialized to JSON with Gson.
     */
    public final void publishWork() {
        workProject.setDescription(descriptionEdit.getEditableText().toString());
        workProject.setTopic(topicView.getTopicJson());
        mViewModel.publish(this, workProject, privacyView.getPrivacy(), GsonUtil.getGson().toJson(descriptionEdit.getAtInfoList()));
    }

}
