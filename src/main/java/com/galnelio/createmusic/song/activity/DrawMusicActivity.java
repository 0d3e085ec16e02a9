package com.galnelio.createmusic.song.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.player.MusicPlaybackController;
import com.galnelio.createmusic.song.SongProject;
import com.galnelio.createmusic.song.dialog.DrawMusicSelectGenderDialog;
import com.galnelio.createmusic.song.helper.DrawMusicConstantManager;
import com.galnelio.createmusic.song.helper.DrawMusicContentDrawHelper;
import com.galnelio.createmusic.song.helper.DrawMusicContentPlayHelper;
import com.galnelio.createmusic.song.view.DrawMusicBottomView;
import com.galnelio.createmusic.song.view.DrawMusicContentView;
import com.galnelio.createmusic.song.view.DrawMusicTitleView;
import com.galnelio.createmusic.song.view.DrawMusicView;
import com.galnelio.createmusic.song.view.LyricBlowUpView;
import com.galnelio.createmusic.song.viewmodel.DrawMusicViewModel;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ReportNewUserUtil;
import com.galnelio.createmusic.weight.CTMActionSheet;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen where the user draws a melody line over an accompaniment. It opens either fresh, from
 * accompaniment, rhythm list and lyric extras, or from a saved project passed as JSON.
 */
public class DrawMusicActivity extends BaseNewActivity<DrawMusicViewModel> {
    public static final int zeroIndex = 0;
    public DrawMusicBottomView bottomView;
    public DrawMusicView drawView;
    public AccompanyModel accompany;
    public LyricModel lyric;
    public List rhythmList;
    public FrameLayout overlayLayout;
    public SongProject songProject;
    public LyricBlowUpView lyricBlowUpView;
    public ConstraintLayout rootLayout;

    /**
     * Pauses global playback before launching. The rhythm list is cast to Serializable, so the
     * list passed in must really be serializable or putExtra fails.
     */
    public static void start(Context context, AccompanyModel accompany, List rhythmList, LyricModel lyric) {
        MusicPlaybackController.pause();
        Intent intent = new Intent(context, DrawMusicActivity.class);
        intent.putExtra("key_lyric", lyric);
        intent.putExtra("key_accompany", accompany);
        intent.putExtra("key_rhythm_list", (Serializable) rhythmList);

        context.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_draw_music;
    }

    @Override
    public final void initView() {
        //用户上报
        ReportNewUserUtil.reportNewUser("song");
        //无论如何，打开画线都先暂停
        MusicPlaybackController.pause();
        // A non-empty project JSON takes priority; the separate extras are read only when it is
        // absent or empty.
        String projectJson = getIntent().getStringExtra("key_song_project");
        if (TextUtils.isEmpty(projectJson)) {
            accompany = (AccompanyModel) getIntent().getSerializableExtra("key_accompany");
            rhythmList = (List) getIntent().getSerializableExtra("key_rhythm_list");
            lyric = (LyricModel) getIntent().getSerializableExtra("key_lyric");
        } else {
            songProject = GsonUtil.getGson().fromJson(projectJson, new DrawMusicActivity$1().getType());
            accompany = songProject.getAccompany();
            rhythmList = songProject.getRhythmList();
            lyric = songProject.getLyric();
        }
        // Without an accompaniment nothing can be built, and onPostCreate reads
        // accompany.getBase(), so the screen closes at once.
        if (ObjectUtils.isEmpty(accompany)) {
            finish();
            return;
        }
        rootLayout = findViewById(R.id.rootLayout);
        DrawMusicTitleView headerView = findViewById(R.id.headerView);
        headerView.setViewModel(viewModel);
        headerView.getImgBack().setOnClickListener(new DrawMusicActivity$2(this));
        headerView.getImgBlowUp().setOnClickListener(new DrawMusicActivity$3(this));
        lyricBlowUpView = findViewById(R.id.lyrics_blowup_view);
        lyricBlowUpView.setOnClickListener(new DrawMusicActivity$4(this));
        drawView = findViewById(R.id.curveView);
        bottomView = findViewById(R.id.bottomView);
        overlayLayout = findViewById(R.id.overlayLayout);
        // Only a fresh session asks for the voice gender; a restored project skips the dialog.
        if (songProject == null) {
            FragmentManager fm = getSupportFragmentManager();
            DrawMusicSelectGenderDialog dialog = new DrawMusicSelectGenderDialog();
            dialog.show(fm, "DrawMusicSelectGenderDialog");
        }
        //注册系统返回回调
        getOnBackPressedDispatcher().addCallback(this, new DrawMusicActivity$9(this));
    }

    /**
     * Back handling peels one layer per press, in this order: enlarged lyrics, instrument picker,
     * lyric text panel. Only when none is open does it pause playback and offer the exit sheet.
     */
    public static void handleBack(DrawMusicActivity activity) {
        if (activity.lyricBlowUpView.getVisibility() == View.VISIBLE) {
            activity. lyricBlowUpView.setVisibility(View.GONE);
            activity.rootLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_background));
            return;
        }
        // The LiveData values may be null before first set, so null counts as closed.
        if (activity.viewModel.selectedInstrument.getValue() != null && activity.viewModel.selectedInstrument.getValue()) {
            activity.viewModel.selectedInstrument.setValue(false);
            // Closing the instrument picker also resets noteList in the same step.
            activity.viewModel.noteList.setValue(false);
            return;
        }
        if (activity.viewModel.lyricText.getValue() != null && activity.viewModel.lyricText.getValue()) {
            activity.viewModel.lyricText.setValue(false);
            return;
        }
        if (activity.viewModel.playerHelper != null) {
            activity.viewModel.playerHelper.pause();
        }
        List<CTMActionSheet.ItemModel> items = new ArrayList<>();
        items.add(new CTMActionSheet.ItemModel("重新创作", 1));
        // Saving a draft is offered only when at least one melody note is selected and playback
        // has started at least once.
        if (activity.viewModel.contentData.getValue() != null && ObjectUtils.isNotEmpty(activity.viewModel.contentData.getValue().getSelectMelodyNoteList())
                && activity.viewModel.playbackStarted.getValue() != null && activity.viewModel.playbackStarted.getValue()) {
            items.add(new CTMActionSheet.ItemModel("存草稿", 0));
        }
        items.add(new CTMActionSheet.ItemModel("退出", 0));
        CTMActionSheet.Builder builder = new CTMActionSheet.Builder(activity);
        builder.setItems(items);
        builder.listener = new DrawMusicActivity$10(activity);
        builder.showSheet();
    }

    /**
     * Requires a logged-in user; otherwise it opens login and stops. A null content state saves
     * nothing.
     */
    public final void saveSong() {
        if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) {
            LoginNewActivity.Companion.start(this);
            return;
        }
        if (viewModel.contentData.getValue() == null) {
            return;
        }
        viewModel.exportSong(this, true, false, true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10 is treated as the login round trip: on RESULT_OK the save is retried.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                saveSong();
            }
        }
    }

    @Override
    public final Class<DrawMusicViewModel> getViewModelClass() {
        return DrawMusicViewModel.class;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (drawView == null) {
            return;
        }
        // stop running animations so they do not outlive the activity
        DrawMusicContentView contentView = drawView.contentView;
        DrawMusicContentDrawHelper drawHelper = contentView.drawHelper;
        if (drawHelper != null) {
            Animator lineAnimator = drawHelper.pulseAnimator;
            if (lineAnimator != null) {
                lineAnimator.removeAllListeners();
                drawHelper.pulseAnimator.cancel();
            }
            Animator pointAnimator = drawHelper.scaleAnimator;
            if (pointAnimator != null) {
                pointAnimator.removeAllListeners();
                drawHelper.scaleAnimator.cancel();
            }
        }
        DrawMusicContentPlayHelper playHelper = contentView.playHelper;
        if (playHelper != null) {
            Animator playAnimator = playHelper.noteScaleAnimator;
            if (playAnimator != null) {
                playAnimator.removeAllListeners();
                playHelper.noteScaleAnimator.cancel();
            }
            Animator scrollAnimator = playHelper.scrollAnimator;
            if (scrollAnimator != null) {
                scrollAnimator.removeAllListeners();
                playHelper.scrollAnimator.cancel();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("画线页面");
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("画线页面");
        // The screen stays on while drawing; the flag is set again on every resume.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Runs after initView, so accompany is non-null here unless the activity already finished;
     * then initView returned before the views were set and nothing is done here.
     */
    @Override
    public final void onPostCreate() {
        if (drawView == null) {
            return;
        }
        getLifecycle().addObserver((LifecycleObserver) viewModel);
        getLifecycle().addObserver(bottomView);
        DrawMusicConstantManager.getInstance().loadNaturalNotes(accompany.getBase());
        viewModel.loadInstrumentList();
        // Posted so the content view has been laid out and its width is known when the content
        // data is built.
        drawView.post(new DrawMusicActivity$5(this));

        viewModel.playbackStarted.observe(this, new DrawMusicActivity$6(this));
        viewModel.isGenerating.observe(this, new DrawMusicActivity$7(this));
    }
}
