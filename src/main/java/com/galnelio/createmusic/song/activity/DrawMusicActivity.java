/*
 * Hosts the melody drawing screen for one accompaniment. The screen either starts fresh through
 * start() with accompaniment, rhythm list and lyric extras, or reopens a SongProject passed as
 * JSON. initView reads the input and binds the views; onPostCreate then adds lifecycle observers
 * and posts InitContentRunnable, which builds the helpers and the DrawMusicContentData in the view
 * model that the listeners read. Back presses from the header button or the system both go through
 * handleBack, which closes one open panel at a time before offering an action sheet to start over,
 * save a draft or exit. The static nested classes keep an explicit reference to the activity
 * rather than being inner classes.
 */
package com.galnelio.createmusic.song.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.midi.MidiDriver;
import com.galnelio.createmusic.personal.utils.DraftSongUtils;
import com.galnelio.createmusic.player.MusicPlaybackController;
import com.galnelio.createmusic.song.SongProject;
import com.galnelio.createmusic.song.dialog.DrawMusicSelectGenderDialog;
import com.galnelio.createmusic.song.helper.DrawMusicConstantManager;
import com.galnelio.createmusic.song.helper.DrawMusicContentDrawHelper;
import com.galnelio.createmusic.song.helper.DrawMusicContentPlayHelper;
import com.galnelio.createmusic.song.helper.DrawMusicMidiController;
import com.galnelio.createmusic.song.helper.DrawMusicPlayerHelper;
import com.galnelio.createmusic.song.model.DrawMusicContentData;
import com.galnelio.createmusic.song.view.DrawMusicBottomView;
import com.galnelio.createmusic.song.view.DrawMusicContentView;
import com.galnelio.createmusic.song.view.DrawMusicTitleView;
import com.galnelio.createmusic.song.view.DrawMusicView;
import com.galnelio.createmusic.song.view.LyricBlowUpView;
import com.galnelio.createmusic.song.viewmodel.DrawMusicViewModel;
import com.galnelio.createmusic.utils.CTMPreference;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.ReportNewUserUtil;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMActionSheet;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DrawMusicActivity extends BaseNewActivity<DrawMusicViewModel> {
    public static final int zeroIndex = 0;
    public DrawMusicBottomView bottomView;
    public DrawMusicView drawView;
    /**
     * accompany, lyric and rhythmList are filled in initView from either the intent extras or the
     * decoded project; rhythmList is a raw List passed unchanged into DrawMusicContentData.
     */
    public AccompanyModel accompany;
    public LyricModel lyric;
    public List rhythmList;
    public FrameLayout overlayLayout;
    /**
     * Non-null only when the screen was opened with a project JSON; the gender dialog and the
     * draft handling in ExitSheetListener branch on it.
     */
    public SongProject songProject;
    public LyricBlowUpView lyricBlowUpView;
    public ConstraintLayout rootLayout;

    /**
     * rhythmList is cast to Serializable, so the caller must pass a list implementation that is
     * Serializable or the cast throws; initView reads all three extras back with
     * getSerializableExtra.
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
        // A project JSON takes precedence: when it is present the three extras from start() are
        // ignored and all data comes from the decoded SongProject.
        String projectJson = getIntent().getStringExtra("key_song_project");
        if (TextUtils.isEmpty(projectJson)) {
            accompany = (AccompanyModel) getIntent().getSerializableExtra("key_accompany");
            rhythmList = (List) getIntent().getSerializableExtra("key_rhythm_list");
            lyric = (LyricModel) getIntent().getSerializableExtra("key_lyric");
        } else {
            songProject = GsonUtil.getGson().fromJson(projectJson, new SongProjectType().getType());
            accompany = songProject.getAccompany();
            rhythmList = songProject.getRhythmList();
            lyric = songProject.getLyric();
        }
        // Without an accompaniment nothing can be drawn, so the activity finishes before any view
        // field is assigned; onPostCreate and onDestroy test drawView for null to detect this
        // case.
        if (ObjectUtils.isEmpty(accompany)) {
            finish();
            return;
        }
        rootLayout = findViewById(R.id.rootLayout);
        DrawMusicTitleView headerView = findViewById(R.id.headerView);
        headerView.setViewModel(viewModel);
        headerView.getImgBack().setOnClickListener(new BackClickListener(this));
        headerView.getImgBlowUp().setOnClickListener(new BlowUpClickListener(this));
        lyricBlowUpView = findViewById(R.id.lyrics_blowup_view);
        lyricBlowUpView.setOnClickListener(new BlowUpCloseClickListener(this));
        drawView = findViewById(R.id.curveView);
        bottomView = findViewById(R.id.bottomView);
        overlayLayout = findViewById(R.id.overlayLayout);
        // Only a new session shows the gender dialog; a reopened project skips it.
        if (songProject == null) {
            FragmentManager fm = getSupportFragmentManager();
            DrawMusicSelectGenderDialog dialog = new DrawMusicSelectGenderDialog();
            dialog.show(fm, "DrawMusicSelectGenderDialog");
        }
        //注册系统返回回调
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this));
    }

    /**
     * Each call undoes only the first open state it finds, in this order: the enlarged lyric view,
     * the instrument picker (also resetting noteList), the lyric text panel. Only when none is
     * open does it pause playback and show the sheet; for example, with both the blow-up view and
     * the instrument picker open, the sheet appears on the third back press.
     */
    public static void handleBack(DrawMusicActivity activity) {
        if (activity.lyricBlowUpView.getVisibility() == View.VISIBLE) {
            activity. lyricBlowUpView.setVisibility(View.GONE);
            activity.rootLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_background));
            return;
        }
        // The LiveData value is null until first set, so it is checked before unboxing.
        if (activity.viewModel.selectedInstrument.getValue() != null && activity.viewModel.selectedInstrument.getValue()) {
            activity.viewModel.selectedInstrument.setValue(false);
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
        // The save-draft item appears only when at least one melody note is selected and playback
        // has started; the start-over and exit items are always offered.
        if (activity.viewModel.contentData.getValue() != null && ObjectUtils.isNotEmpty(activity.viewModel.contentData.getValue().getSelectMelodyNoteList())
                && activity.viewModel.playbackStarted.getValue() != null && activity.viewModel.playbackStarted.getValue()) {
            items.add(new CTMActionSheet.ItemModel("存草稿", 0));
        }
        items.add(new CTMActionSheet.ItemModel("退出", 0));
        CTMActionSheet.Builder builder = new CTMActionSheet.Builder(activity);
        builder.setItems(items);
        builder.listener = new ExitSheetListener(activity);
        builder.showSheet();
    }

    /**
     * Without a logged-in user it opens the login screen and stops; with no content data it does
     * nothing; otherwise exportSong does the work. It is reached from the sheet, after a draft
     * deletion completes, and from onActivityResult.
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
        // A result with request code 10 and RESULT_OK calls saveSong again, which re-checks the
        // login state before exporting.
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
        // drawView is null when initView finished early for a missing accompaniment, and then
        // there are no animators to stop.
        if (drawView == null) {
            return;
        }
        // stop running animations so they do not outlive the activity
        DrawMusicContentView contentView = drawView.contentView;
        DrawMusicContentDrawHelper drawHelper = contentView.drawHelper;
        if (drawHelper != null) {
            Animator lineAnimator = drawHelper.pulseAnimator;
            if (lineAnimator != null) {
                // Listeners are removed before cancel because cancel notifies them through
                // onAnimationCancel and onAnimationEnd, which would otherwise run against the
                // destroyed activity's views.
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
        // The keep-screen-on flag is set again on every resume.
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
        // Runs synchronously here, before the posted content setup in InitContentRunnable.
        DrawMusicConstantManager.getInstance().loadNaturalNotes(accompany.getBase());
        viewModel.loadInstrumentList();
        // Posted to the view's queue so it runs after layout, when getViewContent().getWidth()
        // returns the measured width that DrawMusicContentData receives.
        drawView.post(new InitContentRunnable(this));

        // Both observers are bound to this activity's lifecycle and stop receiving updates when it
        // is destroyed.
        viewModel.playbackStarted.observe(this, new PlaybackStartedObserver(this));
        viewModel.isGenerating.observe(this, new GeneratingObserver(this));
    }

    /**
     * A TypeToken subclass whose getType() gives Gson the SongProject type for decoding the
     * project JSON in initView.
     */
    static class SongProjectType extends TypeToken<SongProject> {
        public SongProjectType() {
        }
    }

    static class BackClickListener implements View.OnClickListener {
        public final DrawMusicActivity activity;

        public BackClickListener(DrawMusicActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            // Taps that UiUtil treats as a fast double click are dropped, so one quick double tap
            // does not close two panels or show the sheet twice.
            if (UiUtil.isFastDoubleClick()) {
                return;
            } else {
                DrawMusicActivity.handleBack(this.activity);
                return;
            }
        }
    }

    static class BlowUpClickListener implements View.OnClickListener {
        public final DrawMusicActivity activity;

        public BlowUpClickListener(DrawMusicActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            // Does nothing until InitContentRunnable has set the content data.
            if (ObjectUtils.isEmpty(this.activity.viewModel.contentData.getValue())) {
                return;
            } else {
                // The background switches to the blow-up color here and is restored by
                // BlowUpCloseClickListener or handleBack.
                this.activity.rootLayout.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.lyric_blow_up_background));
                this.activity.lyricBlowUpView.setVisibility(View.VISIBLE);
                if (!ObjectUtils.isEmpty(this.activity.lyric)) {
                    this.activity.lyricBlowUpView.showLyric(this.activity.lyric, this.activity.viewModel.contentData.getValue().getSelectMelodyNoteList().size());
                } else {
                    // without lyrics: one row of "X" per bar, beats already drawn get the highlight color
                    LyricBlowUpView lyricBlowUpView = this.activity.lyricBlowUpView;
                    List<List<RhythmModel.CTMRhythmBeat>> beats = this.activity.viewModel.contentData.getValue().getSwitchRhythmData().getCurRhythm().getBeats();
                    int selectedCount = this.activity.viewModel.contentData.getValue().getSelectMelodyNoteList().size();
                    // Old rows are removed first, so opening the view again rebuilds the grid
                    // instead of appending to it.
                    lyricBlowUpView.contentLayout.removeAllViews();
                    // beatIndex counts beats across all rows: with two rows of 4 beats and 5
                    // selected notes, all of row one and the first X of row two get text_primary,
                    // and the remaining three get text_secondary.
                    int beatIndex = 0;
                    for (int row = 0; row < beats.size(); row++) {
                        LinearLayout rowLayout = new LinearLayout(lyricBlowUpView.getContext());
                        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                        rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        for (int column = 0; column < beats.get(row).size(); column++) {
                            AppCompatTextView beatView = new AppCompatTextView(lyricBlowUpView.getContext());
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            beatView.setLayoutParams(params);
                            // The margin is set after setLayoutParams, which still takes effect
                            // because the view keeps this same params object.
                            params.topMargin = (int) UiUtil.dp2px(12);
                            if (beatIndex < selectedCount) {
                                beatView.setTextColor(ContextCompat.getColor(lyricBlowUpView.getContext(), R.color.text_primary));
                            } else {
                                beatView.setTextColor(ContextCompat.getColor(lyricBlowUpView.getContext(), R.color.text_secondary));
                            }
                            beatIndex++;
                            // Sp units, so the text follows the user's font size
                            // setting.
                            beatView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                            beatView.setText("X");
                            rowLayout.addView(beatView);
                        }
                        lyricBlowUpView.contentLayout.addView(rowLayout);
                    }
                }
                return;
            }
        }
    }

    static class BlowUpCloseClickListener implements View.OnClickListener {
        public final DrawMusicActivity activity;

        public BlowUpCloseClickListener(DrawMusicActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            this.activity.rootLayout.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.app_background));
            this.activity.lyricBlowUpView.setVisibility(View.GONE);
        }
    }

    static class InitContentRunnable implements Runnable {
        public final DrawMusicActivity activity;

        public InitContentRunnable(DrawMusicActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void run() {
            // Fields are read when the runnable runs, after initView has filled them.
            DrawMusicViewModel viewModel = this.activity.viewModel;
            AccompanyModel accompany = this.activity.accompany;
            List rhythmList = this.activity.rhythmList;
            LyricModel lyric = this.activity.lyric;
            SongProject songProject = this.activity.songProject;
            View viewContent = this.activity.drawView.getViewContent();
            // Vibration defaults to on when the preference was never stored.
            viewModel.isOpenVibrator = CTMPreference.getBoolean("key_is_open_vibrator", true);
            // The helpers are assigned before contentData, so code that checks contentData for
            // null before using them, such as PlaybackStartedObserver, finds playerHelper set once
            // contentData is non-null; songProject is null for a new session.
            viewModel.playerHelper = new DrawMusicPlayerHelper(viewModel, songProject);
            viewModel.midiController = new DrawMusicMidiController(songProject);
            viewModel.contentData.setValue(new DrawMusicContentData(viewModel, accompany, lyric, songProject, rhythmList, viewContent.getWidth()));
            // The download starts only after the content data is in place.
            this.activity.viewModel.downloadAccompany(this.activity.accompany);
        }
    }

    static class PlaybackStartedObserver implements Observer {
        public final DrawMusicActivity activity;

        public PlaybackStartedObserver(DrawMusicActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void onChanged(Object val) {
            Boolean boolVal = (Boolean)val;
            if (this.activity.viewModel.contentData.getValue() == null) {
                return;
            } else {
                // Runs on every change of playbackStarted, true or false, and seeks to the scroll
                // fraction of the scrollable range applied to drawDuration: with a content width
                // of 3000 px, a visible width of 1000 px and scrollX 500, percent is 0.25, and a
                // drawDuration of 60000 seeks to 15000.
                float percent = ((float)this.activity.drawView.getViewContent().getScrollX()) / ((float)(this.activity.viewModel.contentData.getValue().getViewWidth() - this.activity.drawView.getViewContent().getWidth()));
                this.activity.viewModel.playerHelper.seekTo(((long)(((float)this.activity.viewModel.playerHelper.audioPlayer.drawDuration * percent))));
                return;
            }
        }
    }

    static class GeneratingObserver implements Observer {
        public final DrawMusicActivity activity;

        public GeneratingObserver(DrawMusicActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void onChanged(Object val) {
            Boolean boolVal = (Boolean)val;
            // Setting a null listener still makes the overlay clickable, so while it is visible it
            // absorbs taps meant for the views beneath it without doing anything.
            this.activity.overlayLayout.setOnClickListener(null);
            FrameLayout overlayLayout = this.activity.overlayLayout;
            int visibility = boolVal.booleanValue() ? View.VISIBLE : View.GONE;
            overlayLayout.setVisibility(visibility);
        }
    }

    static class TickConsumer implements Consumer<Long> {
        TickConsumer() {
            super();
        }

        @Override
        public final void accept(Long aLong) {
            // always fails with a NullPointerException
            throw null;
        }
    }

    static class BackPressedCallback extends OnBackPressedCallback {
        public final DrawMusicActivity activity;

        public BackPressedCallback(DrawMusicActivity activity) {
            // Created enabled and not disabled anywhere in this class, so the system back action
            // never finishes the activity directly; leaving goes through the sheet's exit item.
            super(true);
            this.activity = activity;
        }

        @Override
        public final void handleOnBackPressed() {
            DrawMusicActivity.handleBack(this.activity);
        }
    }

    static class ExitSheetListener implements CTMActionSheet.IActionSheetListener {
        public final DrawMusicActivity activity;

        public ExitSheetListener(DrawMusicActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void onItemClick2(int position, CTMActionSheet.ItemModel data) {
            // Items are matched by their label text, so these strings must stay identical to the
            // ones built in handleBack.
            if ((data.text.toString().equals("重新创作"))) {
                // start over: drop buffered MIDI output, hide the overlays and rebuild the content
                MidiDriver midiDriver = this.activity.viewModel.midiController.midiDriver;
                if (midiDriver != null) {
                    midiDriver.clearMidiBuf();
                }
                DrawMusicView drawView = this.activity.drawView;
                drawView.guideView.setVisibility(View.GONE);
                drawView.auditionView.setVisibility(View.GONE);
                drawView.repeatView.setVisibility(View.GONE);
                drawView.noteSelected = false;
                DrawMusicViewModel viewModel = this.activity.viewModel;
                // The rebuilt content gets a null project and the rhythm list currently held by
                // the switch data, and it is sized to the current width of the content view.
                viewModel.contentData.setValue(new DrawMusicContentData(viewModel, this.activity.accompany, this.activity.lyric, null, viewModel.contentData.getValue().getSwitchRhythmData().getRhythmList()
                        , this.activity.drawView.getViewContent().getWidth()));
                return;
            } else {
                if ((data.text.toString().equals("存草稿"))) {
                    if (this.activity.viewModel.contentData.getValue() != null) {
                        if (this.activity.viewModel.contentData.getValue().getSongProject() != null) {
                            // When the content carries a project but the screen was not opened
                            // from one, that project is passed to deleteDraft and saving waits for
                            // the completion callback; in every other case the song is saved
                            // directly.
                            if (this.activity.songProject == null) {
                                DraftSongUtils.deleteDraft(this.activity.viewModel.contentData.getValue().getSongProject(), new SaveAfterDeleteListener(this));
                                return;
                            } else {
                                this.activity.saveSong();
                                return;
                            }
                        } else {
                            this.activity.saveSong();
                            return;
                        }
                    } else {
                        this.activity.saveSong();
                        return;
                    }
                } else {
                    if ((data.text.toString().equals("退出"))) {
                        if (this.activity.viewModel.contentData.getValue() != null) {
                            if (this.activity.viewModel.contentData.getValue().getSongProject() != null) {
                                // Exit follows the same rule as saving: it finishes after
                                // deleteDraft completes instead of saving.
                                if (this.activity.songProject == null) {
                                    DraftSongUtils.deleteDraft(this.activity.viewModel.contentData.getValue().getSongProject(), new FinishAfterDeleteListener(this));
                                    return;
                                } else {
                                    this.activity.finish();
                                    return;
                                }
                            } else {
                                this.activity.finish();
                                return;
                            }
                        } else {
                            this.activity.finish();
                            return;
                        }
                    } else {
                        // Labels other than the three known ones are ignored.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Continues the save-draft branch once deleteDraft reports completion, reaching the activity
     * through the sheet listener it holds.
     */
    static class SaveAfterDeleteListener implements DraftSongUtils.OnDeleteCompleteListener {
        public final ExitSheetListener outer;

        public SaveAfterDeleteListener(ExitSheetListener outer) {
            super();
            this.outer = outer;
        }

        @Override
        public final void onDeleteComplete() {
            this.outer.activity.saveSong();
        }
    }

    /**
     * Continues the exit branch once deleteDraft reports completion by finishing the activity.
     */
    static class FinishAfterDeleteListener implements DraftSongUtils.OnDeleteCompleteListener {
        public final ExitSheetListener outer;

        public FinishAfterDeleteListener(ExitSheetListener outer) {
            super();
            this.outer = outer;
        }

        @Override
        public final void onDeleteComplete() {
            this.outer.activity.finish();
        }
    }
}
