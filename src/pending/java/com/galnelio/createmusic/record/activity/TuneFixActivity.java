/*
 * Shows a paid tune-fix product for a recorded work and, once payment succeeds, uploads the work's
 * files and publishes it. initView reads the WorkProject extra and wires the views, and initData,
 * which uses both, then loads the product and subscribes to the view model's results. Publishing
 * is a chain: a payment-success event leads to startPublish, which asks for a token. The token's
 * pre-id observers then upload the song, or the work files to OSS, and finally call uploadWork.
 * The progress dialog is created in startPublish and dismissed by whichever step fails.
 */
package com.galnelio.createmusic.record.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseActivity;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.im.ctmim.utils.ChatUtil;
import com.galnelio.createmusic.record.WorkProject;
import com.galnelio.createmusic.record.view.TuneFixHeaderView;
import com.galnelio.createmusic.record.view.TuneFixPlayerView;
import com.galnelio.createmusic.record.viewmodel.TuneFixViewModel;
import com.galnelio.createmusic.song.event.WXPaySuccessEvent;
import com.galnelio.createmusic.utils.AliOssHelper;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMSubmitButton;
import com.galnelio.createmusic.weight.CTMToast;
import com.galnelio.createmusic.weight.TitleBarView;
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Its fields are filled in initView, except viewModel, which initData creates, and progressDialog,
 * which startPublish creates; the upload callbacks and the failure observer dismiss that dialog.
 */
public class TuneFixActivity extends BaseActivity {

    private WorkProject workProject;
    private TuneFixViewModel viewModel;
    private CTMSubmitButton submitButton;
    private CTMProgressDialog progressDialog;
    private TuneFixPlayerView afterPlayer;
    private TuneFixPlayerView beforePlayer;
    private TuneFixHeaderView headerView;
    private AppCompatTextView info1Text;
    private AppCompatTextView info2Text;
    private AppCompatTextView priceText;

    /**
     * The WorkProject travels as a Serializable extra under "key_work_project", which initView
     * reads back with the same key.
     */
    public static void launch(Context context, WorkProject workProject) {
        Intent starter = new Intent(context, TuneFixActivity.class);
        starter.putExtra("key_work_project", workProject);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tune_fix;
    }

    @Override
    public void initData() {
        // This needs workProject, which initView sets from the intent, so initView must have run
        // before initData or the next call's getSong() chain fails.
        viewModel = new ViewModelProvider(this).get(TuneFixViewModel.class);
        viewModel.attach(this);
        // The product is looked up by the id of the song's accompaniment, and its result arrives
        // through productData below.
        viewModel.fetchProduct(workProject.getSong().getAccompany().getId());
        viewModel.productData.observe(this, productModel -> {
            headerView.setData(workProject, productModel);
            info1Text.setText(productModel.getInfo1());
            info2Text.setText(productModel.getInfo2());
            // The price is wrapped in a currency sign and a unit, so a price of 9.9 shows as
            // "￥9.9元".
            priceText.setText("￥" + productModel.getPrice() + "元");
        });

        // A WXPaySuccessEvent posted on RxBus, sent after the order paid from the submit button
        // succeeds, is what starts publishing. Keeping the subscription in compositeDisposable
        // ties it to this screen's disposable set.
        compositeDisposable.b(RxBus.getInstance().toObservable(WXPaySuccessEvent.class)
                .f(AndroidSchedulers.mainThread())
                .m(event -> {
                    startPublish();
                }));

        // A song token arrives here only when startPublish took the self-created-song path; its
        // pre-id is handed on to uploadSong together with the project.
        viewModel.songPreIdData.observe(this, tokenModel -> {
            viewModel.uploadSong(tokenModel.getPreId(), workProject);
        });

        viewModel.workPreIdData.observe(this, tokenModel -> {
            // Recording the pre-id on the project lets the later uploadWork call send it with the
            // work.
            workProject.setPreId(tokenModel.getPreId());
            AliOssHelper aliOssHelper = new AliOssHelper(this, tokenModel);
            List<AliOssHelper.UploadBean> uploadBeans = new ArrayList<>();
            String workFilePath;
            // VIP users have the high-quality file uploaded to both the work slot and the workHQ
            // slot; other users have the normal file in the work slot.
            if (UserSessionManager.getInstance().isVip()) {
                workFilePath = workProject.getWorkHqFilePath();
            } else {
                workFilePath = workProject.getWorkFilePath();
            }
            uploadBeans.add(new AliOssHelper.UploadBean(workFilePath, tokenModel.getFiles().getWork()));
            uploadBeans.add(new AliOssHelper.UploadBean(workProject.getWorkHqFilePath(), tokenModel.getFiles().getWorkHQ()));
            uploadBeans.add(new AliOssHelper.UploadBean(workProject.getCoverPath(), tokenModel.getFiles().getCover()));
            // Harmony tracks are matched to server paths by position: index 0 goes to the voice
            // slot and indices 1 to 4 go to harmony0 to harmony3. A list of three tracks therefore
            // adds voice, harmony0 and harmony1, for six uploads in total. A track at index 5 or
            // later is still added but gets no server path.
            for (int i = 0; i < workProject.getHarmonyBeanList().size(); i++) {
                AliOssHelper.UploadBean uploadBean = new AliOssHelper.UploadBean();
                uploadBean.setLocalPath(workProject.getHarmonyBeanList().get(i).getFilePath());
                switch (i) {
                    case 0:
                        uploadBean.setSeverPath(tokenModel.getFiles().getVoice());
                        break;
                    case 1:
                        uploadBean.setSeverPath(tokenModel.getFiles().getHarmony0());
                        break;
                    case 2:
                        uploadBean.setSeverPath(tokenModel.getFiles().getHarmony1());
                        break;
                    case 3:
                        uploadBean.setSeverPath(tokenModel.getFiles().getHarmony2());
                        break;
                    case 4:
                        uploadBean.setSeverPath(tokenModel.getFiles().getHarmony3());
                        break;
                }
                uploadBeans.add(uploadBean);
            }
            // The full list size is passed as the count, so the helper reports progress and
            // success over every bean built above.
            aliOssHelper.uploadFiles(uploadBeans, uploadBeans.size(), new AliOssHelper.MultiUploadFileListener() {
                @Override
                public void onProgress(int index) {
                    progressDialog.setProgress(index);
                }

                @Override
                public void onFailure(String error) {
                    UiUtil.dismissDialog(TuneFixActivity.this, progressDialog);
                    CTMToast.show("发布失败，请重新发布");
                }

                @Override
                public void onSuccess() {
                    // 上传成功，更新作品
                    viewModel.uploadWork(TuneFixActivity.this, workProject);
                }
            });
        });

        // The dialog is dismissed only when the failure flag is true; a false value leaves it
        // showing.
        viewModel.uploadFailed.observe(this, isRequestPreId -> {
            if (isRequestPreId) {
                UiUtil.dismissDialog(this, progressDialog);
            }
        });
    }

    @Override
    public void initView() {
        workProject = (WorkProject) getIntent().getSerializableExtra("key_work_project");
        initTitleBar();

        headerView = findViewById(R.id.product_header_view);
        info1Text = findViewById(R.id.product_info_1_text);
        info2Text = findViewById(R.id.product_info_2_text);
        priceText = findViewById(R.id.price_text);

        beforePlayer = findViewById(R.id.product_player_before);
        getLifecycle().addObserver(beforePlayer);
        // Both players share one pattern. The first tap loads the bundled asset, prepares it and
        // starts it; later taps toggle between play and pause. Starting this player always pauses
        // the other one, so only one sample plays at a time.
        beforePlayer.getImgPlay().setOnClickListener(v -> {
            if (!beforePlayer.getExoMediaPlayer().isPrepared()) {
                beforePlayer.getExoMediaPlayer().setDataSource(
                        "asset:///tunefix/tunefix_before.mp3");
                beforePlayer.getExoMediaPlayer().prepare();
                beforePlayer.getImgPlay().setImageResource(R.mipmap.work_player_pause);
                beforePlayer.getExoMediaPlayer().start();
                afterPlayer.getExoMediaPlayer().pause();

            } else {
                if (beforePlayer.getExoMediaPlayer().isPlaying()) {
                    beforePlayer.getImgPlay().setImageResource(R.mipmap.work_player_play);
                    beforePlayer.getExoMediaPlayer().pause();
                } else {
                    beforePlayer.getImgPlay().setImageResource(R.mipmap.work_player_pause);
                    beforePlayer.getExoMediaPlayer().start();
                    afterPlayer.getExoMediaPlayer().pause();
                }
            }

        });

        // This mirrors the before player but uses the tuned sample, and it pauses the before
        // player whenever it starts.
        afterPlayer = findViewById(R.id.product_player_after);
        getLifecycle().addObserver(afterPlayer);
        afterPlayer.getImgPlay().setOnClickListener(v -> {
            if (!afterPlayer.getExoMediaPlayer().isPrepared()) {
                afterPlayer.getExoMediaPlayer().setDataSource(
                        "asset:///tunefix/tunefix_after.mp3");
                afterPlayer.getExoMediaPlayer().prepare();
                afterPlayer.getImgPlay().setImageResource(R.mipmap.work_player_pause);
                afterPlayer.getExoMediaPlayer().start();
                beforePlayer.getExoMediaPlayer().pause();
            } else {
                if (afterPlayer.getExoMediaPlayer().isPlaying()) {
                    afterPlayer.getImgPlay().setImageResource(R.mipmap.work_player_play);
                    afterPlayer.getExoMediaPlayer().pause();
                } else {
                    afterPlayer.getImgPlay().setImageResource(R.mipmap.work_player_pause);
                    afterPlayer.getExoMediaPlayer().start();
                    beforePlayer.getExoMediaPlayer().pause();
                }
            }
        });

        submitButton = findViewById(R.id.submit_button);
        submitButton.setOnClickListener(v -> {
            // Taps before the product has loaded do nothing, because the order needs the product
            // id. The button is handed to payOrder so that the view model can end its loading
            // state.
            if (viewModel.productData.getValue() != null) {
                submitButton.showLoading();
                viewModel.payOrder(viewModel.productData.getValue().getId(), submitButton);
            }
        });
    }

    private void initTitleBar() {
        TitleBarView titleBar = findViewById(R.id.work_title_bar);
        // The chat target is built from the stored service user id, with a built-in default when
        // nothing is stored.
        titleBar.setRightImage(R.mipmap.single_song_service, v -> ChatUtil.startChat("prod:chat:" + CTMPreference.getString("key_service_user_id", "7005")));
    }

    private void startPublish() {
        progressDialog = CTMProgressDialog.show(this);
        progressDialog.setMessage("正在上传");
        // Self-created songs must be uploaded as a song first. If their lyric has no id yet, the
        // lyric is uploaded before the song token is requested. Other works go straight to the
        // work token, whose observer uploads the files.
        if (workProject.getSong().isCreateBySelf()) {
            if (TextUtils.isEmpty(workProject.getLyric().getId())) {
                //歌词没有id的，需要先上传歌词
                viewModel.uploadLyric(workProject.getLyric());
            } else {
                viewModel.requestSongToken();
            }
        } else {
            viewModel.requestWorkToken();
        }
    }
}
