/*
 * Lets a signed-in user name, describe and tag a song project passed in as JSON, preview its
 * audio, and then publish it or save it as a draft. Publishing is a chain: an optional rhythm
 * upload through the view model, then a request for a pre-id and upload token, then a file upload
 * whose success calls the view model's publish method. Each step is driven by a LiveData observer
 * that is registered once and reused on later taps. The progress dialog shown on each publish tap
 * is dismissed by the upload failure callback, the publishFailed observer and the RxBus success
 * subscription. The player is created in onPostCreate, paused in onPause and released in
 * onDestroy.
 */
package com.galnelio.createmusic.song.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.common.view.AtEditText;
import com.galnelio.createmusic.common.view.CommonPrivacyView;
import com.galnelio.createmusic.common.view.CommonSongPlayView;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.lyric.view.PublishBottomView;
import com.galnelio.createmusic.personal.utils.DraftSongUtils;
import com.galnelio.createmusic.song.SongProject;
import com.galnelio.createmusic.song.event.SongPublishSuccessEvent;
import com.galnelio.createmusic.song.viewmodel.SongPublishViewModel;
import com.galnelio.createmusic.utils.AliOssHelper;
import com.galnelio.createmusic.utils.AtUserViewManager;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ReportNewUserUtil;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.utils.SoftKeyBoardListener;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMToast;
import com.galnelio.createmusic.weight.TitleBarView;
import com.galnelio.createmusic.weight.publishtopic.PublishTopicView;
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class SongPublishActivity extends BaseNewActivity<SongPublishViewModel> {

    private TitleBarView titleBar;

    private CommonSongPlayView songPlayView;

    private AppCompatEditText nameEdit;

    private AtEditText descriptionEdit;

    private PublishTopicView topicView;

    private CommonPrivacyView privacyView;

    /**
     * Deserialized from the intent in initView and changed in place: updateSongProject copies the
     * edits in, and publishing fills in the preId and rhythm id, so the same object is what gets
     * drafted or published.
     */
    private SongProject songProject;

    /**
     * Created in onPostCreate; onPause and onDestroy call it without a null check.
     */
    private ExoMediaPlayer player;

    /**
     * Replaced on every publish tap that passes the checks; the async callbacks read this field,
     * so they act on the most recently shown dialog.
     */
    private CTMProgressDialog progressDialog;

    /**
     * Keeps a second observer from being added to uploadRhythmResult when publish is tapped again;
     * without it each tap would stack another observer and one result would start several uploads.
     */
    private boolean rhythmResultObserved;

    /**
     * Shared by both publish paths, so whichever path first registers the preIdAndToken observer
     * keeps it for the rest of the activity's life.
     */
    private boolean preIdAndTokenObserved;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_song_publish;
    }

    @Override
    public final Class<SongPublishViewModel> getViewModelClass() {
        return SongPublishViewModel.class;
    }

    @Override
    public final void initView() {
        String songProjectJson = getIntent().getStringExtra("key_song_project");
        // The intent must carry the project under key_song_project; everything below reads
        // songProject without a null check.
        songProject = GsonUtil.getGson().fromJson(songProjectJson, new TypeToken<SongProject>() {
        }.getType());
        titleBar = findViewById(R.id.titleBar);
        // The right-hand title text only hides the keyboard for both editors; the keyboard
        // listener below shows it only while the keyboard is up.
        titleBar.setRightText("完成", v -> {
            UiUtil.hideSoftInput(nameEdit, this);
            UiUtil.hideSoftInput(descriptionEdit, this);
        });

        // Registered before nameEdit, descriptionEdit and topicView are assigned, so its callbacks
        // rely on keyboard events arriving after initView has finished.
        SoftKeyBoardListener softKeyBoardListenerForAc = new SoftKeyBoardListener(this);
        softKeyBoardListenerForAc.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardShown(int height) {
                titleBar.getTextRight().setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHidden() {
                // Clearing focus on the inputs also makes their focus listeners swap back to the
                // borderless background.
                titleBar.getTextRight().setVisibility(View.GONE);
                nameEdit.clearFocus();
                descriptionEdit.clearFocus();
                topicView.clearChildFocus();
            }
        });

        nameEdit = findViewById(R.id.nameEdit);
        if (!TextUtils.isEmpty(songProject.getSongName())) {
            nameEdit.setText(songProject.getSongName());
        }
        nameEdit.requestFocus();
        nameEdit.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                nameEdit.setBackgroundResource(R.drawable.gray_corner_border);
            } else {
                nameEdit.setBackgroundResource(R.drawable.gray_corner_no_border);
            }

        });
        descriptionEdit = findViewById(R.id.descriptionEdit);
        if (!TextUtils.isEmpty(songProject.getDescription())) {
            descriptionEdit.setText(songProject.getDescription());
            // Puts the cursor at the end of the restored description so typing continues it.
            descriptionEdit.setSelection(songProject.getDescription().length());
        }
        descriptionEdit.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                descriptionEdit.setBackgroundResource(R.drawable.gray_corner_border);
            } else {
                descriptionEdit.setBackgroundResource(R.drawable.gray_corner_no_border);
            }

        });
        // Connects the description editor to the @-user layout.
        AtUserViewManager.addAtEditText(this, (RelativeLayout) findViewById(R.id.atLayout), descriptionEdit);

        View atBtn = findViewById(R.id.atSomeone);
        atBtn.setOnClickListener(v -> {
            // The @ button feeds the current description plus a trailing "@" to the editor's
            // mention highlighting.
            descriptionEdit.highlightAtMentions(descriptionEdit.getEditableText().toString() + "@");
        });
        PublishBottomView bottomView = findViewById(R.id.bottomView);
        bottomView.setOnBottomClickListener(new PublishBottomView.OnBottomClickListener() {
            @Override
            public void onLeftClick() {
                // The left button saves a draft. The existing draft for this project is deleted
                // first, and only in the deletion callback are the form edits copied in and the
                // project saved again, so the save always comes after the delete.
                DraftSongUtils.deleteDraft(songProject, () -> {
                    updateSongProject();
                    //保存草稿
                    DraftSongUtils.saveDraft(SongPublishActivity.this, songProject, false);
                });

            }

            @Override
            public void onRightClick() {
                // A name is required. This check runs before the double-click check, so the toast
                // still shows on rapid taps.
                if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                    CTMToast.showOtherStyledToast("给你的曲子起个名字吧");
                    return;
                }
                // Rapid repeat taps are dropped here so that one tap starts one upload chain.
                if (UiUtil.isFastDoubleClick()) return;

                // Without a logged-in user the else branch opens login instead of publishing.
                if (ObjectUtils.isNotEmpty(UserSessionManager.getInstance().getUser())) {
                    progressDialog = CTMProgressDialog.Companion.createAndShow(SongPublishActivity.this);
                    progressDialog.setMessage("正在上传");

                    //自定义节奏需要先将节奏数据提交到服务器,才能提交作品
                    if (songProject.getCurRhythm().isCustom()) {
                        // submitRhythm runs on every tap, but the observer is attached only once;
                        // later taps rely on the observer already registered.
                        viewModel.submitRhythm(songProject);
                        if (!rhythmResultObserved) {
                        rhythmResultObserved = true;
                        viewModel.uploadRhythmResult.observe(SongPublishActivity.this, uploadRhythmModel -> {
                            // The server's rhythm id is stored on the project before the token
                            // request so that publishSong sends it.
                            songProject.getCurRhythm().setId(uploadRhythmModel.getId());
                            viewModel.fetchPreIdAndToken(SongPublishActivity.this);
                            if (!preIdAndTokenObserved) {
                            preIdAndTokenObserved = true;
                            viewModel.preIdAndToken.observe(SongPublishActivity.this, preIdAndTokenModel -> {
                                // The preId is stored before the upload so that the later
                                // publishSong call receives a project that carries it.
                                songProject.setPreId(preIdAndTokenModel.getPreId());
                                //上传歌曲文件
                                AliOssHelper aliOssHelper = new AliOssHelper(SongPublishActivity.this,
                                        preIdAndTokenModel);
                                // Uploads the local song file to the song target named in the
                                // token response.
                                aliOssHelper.uploadFile(new AliOssHelper.UploadBean(songProject.getSongFilePath(), preIdAndTokenModel.getFiles().getSong()),
                                        new AliOssHelper.UploadFileListener() {
                                            @Override
                                            public void uploadProgress(int progress) {
                                                progressDialog.setProgress(progress);
                                            }

                                            @Override
                                            public void uploadSuccess() {
                                                // The form text is read only after the upload, so
                                                // edits made while uploading are included.
                                                updateSongProject();
                                                viewModel.publishSong(SongPublishActivity.this,
                                                        songProject, privacyView.isPrivate(),
                                                        GsonUtil.getGson().toJson(descriptionEdit.getAtInfoList()));
                                                ReportNewUserUtil.reportEvent("createNoLyricSongPublish");
                                            }

                                            @Override
                                            public void uploadFailed(String code) {
                                                // On failure the dialog closes and a toast asks the
                                                // user to publish again; a new tap reuses the
                                                // observers already registered.
                                                UiUtil.dismissDialogSafely(SongPublishActivity.this,progressDialog);
                                                CTMToast.showOtherStyledToast("发布失败，请重新发布");
                                            }
                                        });
                            });
                            }
                        });
                        }
                        // The custom-rhythm path ends here because its token request is made from
                        // the rhythm observer; falling through would request a token twice.
                        return;
                    }

                    // Projects with a preset rhythm go straight to the token request and then run
                    // the same upload-then-publish chain as above.
                    viewModel.fetchPreIdAndToken(SongPublishActivity.this);
                    if (!preIdAndTokenObserved) {
                    preIdAndTokenObserved = true;
                    viewModel.preIdAndToken.observe(SongPublishActivity.this,
                            preIdAndTokenModel -> {
                                songProject.setPreId(preIdAndTokenModel.getPreId());
                                //上传歌曲文件
                                AliOssHelper aliOssHelper = new AliOssHelper(SongPublishActivity.this, preIdAndTokenModel);
                                aliOssHelper.uploadFile(new AliOssHelper.UploadBean(songProject.getSongFilePath(),
                                                preIdAndTokenModel.getFiles().getSong()),
                                        new AliOssHelper.UploadFileListener() {
                                            @Override
                                            public void uploadProgress(int progress) {
                                                progressDialog.setProgress(progress);
                                            }

                                            @Override
                                            public void uploadSuccess() {
                                                updateSongProject();
                                                viewModel.publishSong(SongPublishActivity.this,
                                                        songProject, privacyView.isPrivate(),
                                                        GsonUtil.getGson().toJson(descriptionEdit.getAtInfoList()));
                                                ReportNewUserUtil.reportEvent("createNoLyricSongPublish");
                                            }

                                            @Override
                                            public void uploadFailed(String code) {
                                                UiUtil.dismissDialogSafely(SongPublishActivity.this,progressDialog);
                                                CTMToast.showOtherStyledToast("发布失败，请重新发布");
                                            }
                                        });
                            });
                    }

                } else {
                    LoginNewActivity.Companion.start(SongPublishActivity.this);
                }
            }
        });
        topicView = findViewById(R.id.publishTopicView);
        topicView.setTopic(songProject.getTopic());
        songPlayView = findViewById(R.id.songPlayView);
        privacyView = findViewById(R.id.privacyView);
    }

    /**
     * Copies the editor contents into songProject; it runs before a draft is saved and after a
     * successful upload.
     */
    private void updateSongProject() {
        songProject.setSongName(nameEdit.getEditableText().toString());
        songProject.setDescription(descriptionEdit.getEditableText().toString());
        songProject.setTopic(topicView.getTopicJson());
    }

    @Override
    public final void onPostCreate() {
        player = new ExoMediaPlayer(20L);
        player.createPlayer();
        player.setListener(new ExoPlayerListenerAdapter() {

            @Override
            public void onProgress(long currentPosition) {
                songPlayView.setProgress(currentPosition);
            }

            @Override
            public void onPlayingChanged(boolean isPlaying) {
                songPlayView.updatePlayState();
                if (isPlaying) {
                    MobclickAgent.onEvent(SongPublishActivity.this, "songPublishPlay");
                }
            }
        });
        // The play view gets the project's points, the accompaniment cover and the shared player.
        songPlayView.bindPlayData(songProject.getPoints(), songProject.getAccompany().getCover(), player);
        songPlayView.setOnClickPlayListener(() -> {

            // The file is loaded lazily on the first play tap; after that the same button toggles
            // between pause and play.
            if (!player.isPrepared()) {
                player.setDataSource(songProject.getSongFilePath());
                player.prepare();
                player.play();
            } else {
                if (player.isPlaying()) {
                    player.pausePlayback();
                } else {
                    player.play();
                }
            }
        });
        // Closes the dialog only when the flag is true.
        viewModel.publishFailed.observe(this, aBoolean -> {
            if(aBoolean){
                UiUtil.dismissDialogSafely(SongPublishActivity.this,progressDialog);
            }
        });
        // A successful publish is reported over RxBus rather than LiveData. It is observed on the
        // main thread because dismissing the dialog touches the UI, and it is added to the
        // inherited disposables collection.
        Disposable subscriber = RxBus.getInstance().observeEvents(SongPublishSuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(songPublishSuccessEvent -> {
                    UiUtil.dismissDialogSafely(SongPublishActivity.this,progressDialog);
                });
        disposables.add(subscriber);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The player is released after the base class's onDestroy.
        player.release();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // onPageEnd here pairs with onPageStart in onResume under the same page name; pausing
        // playback stops the audio while the screen is not in front.
        MobclickAgent.onPageEnd("曲发布");
        player.pausePlayback();
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("曲发布");
    }
}
