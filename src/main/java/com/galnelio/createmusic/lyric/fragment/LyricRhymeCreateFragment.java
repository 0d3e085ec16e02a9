/*
 * A fragment for writing lyrics line by line against a rhyme template, with optional playback of
 * the project's song. initView reads the LyricProject from the arguments and wires three views.
 * The song view and player exist only when the project has a song. The lyric editor gets the
 * player and project. The playing-lyric view reads the editor's row layout. The ILyricCreate
 * actions use the editor: cancel checks the line counts and then publishes, finish saves a draft,
 * save copies the lines to the clipboard, and start rebuilds the editor. fillProjectFromEditor is
 * the only step that copies editor content back into the shared project. A window layout listener
 * feeds keyboard height to the editor until onDestroy removes it and releases the player.
 */
package com.galnelio.createmusic.lyric.fragment;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewFragment;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter;
import com.galnelio.createmusic.home.view.LyricCreateSongView;
import com.galnelio.createmusic.lyric.ILyricCreate;
import com.galnelio.createmusic.lyric.activity.LyricPublishActivity;
import com.galnelio.createmusic.lyric.model.LyricProject;
import com.galnelio.createmusic.lyric.view.CreateLyricItemView;
import com.galnelio.createmusic.lyric.view.LyricCreateLyricView;
import com.galnelio.createmusic.lyric.view.LyricCreatePlayLyricView;
import com.galnelio.createmusic.lyric.viewmodel.LyricInspirationCreateViewModel;
import com.galnelio.createmusic.personal.utils.DraftLyricUtils;
import com.galnelio.createmusic.utils.AppUtil;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ReportNewUserUtil;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMToast;

import java.util.Random;

public class LyricRhymeCreateFragment extends BaseNewFragment<LyricInspirationCreateViewModel> implements ILyricCreate {
    /**
     * Stays null when the project has no song; the lyric editor then also receives null.
     */
    public ExoMediaPlayer player;
    public LyricProject project;
    public LyricCreateLyricView lyricView;
    public LyricCreatePlayLyricView playLyricView;
    public LyricCreateSongView songView;
    /**
     * Visible window height from the first layout callback, used as the keyboard-closed baseline.
     */
    public int lastWindowHeight = 0;
    /**
     * Keyboard height last sent to the editor, so a return to baseline is reported once as 0.
     */
    private int lastKeyboardHeight = 0;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
        public final void onGlobalLayout() {
            Rect rect = new Rect();
            LyricRhymeCreateFragment lyricRhymeCreateFragment = LyricRhymeCreateFragment.this;
            lyricRhymeCreateFragment.requireActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int height = rect.height();
            int baselineHeight = lyricRhymeCreateFragment.lastWindowHeight;
            // The first callback only records the baseline and assumes the keyboard is closed at
            // that moment.
            if (baselineHeight == 0) {
                lyricRhymeCreateFragment.lastWindowHeight = height;
                return;
            }
            // Example: a baseline of 2000 px and a visible height of 1200 px gives a keyboard
            // height of 800.
            int keyboardHeight = baselineHeight - height;
            // Back at the baseline, one more update reports the closed keyboard as 0.
            if (baselineHeight != height || lyricRhymeCreateFragment.lastKeyboardHeight != 0) {
                LyricCreateLyricView lyricCreateLyricView = lyricRhymeCreateFragment.lyricView;
                // The listener is registered in initView before lyricView is assigned, so early
                // callbacks are skipped and lastKeyboardHeight stays unchanged.
                if (lyricCreateLyricView != null) {
                    lyricRhymeCreateFragment.lastKeyboardHeight = keyboardHeight;
                    lyricCreateLyricView.setSoftKeyBoardHeight(keyboardHeight);
                }
            }
        }
    };

    @Override // com.galnelio.createmusic.lyric.ILyricCreate
    public final void cancel() {
        LyricCreateLyricView lyricCreateLyricView = this.lyricView;
        if (lyricCreateLyricView == null || lyricCreateLyricView.getTitleItemView() == null) {
            return;
        }
        if (!TextUtils.isEmpty(this.lyricView.getTitleItemView().getEditTextLyric().getText())) {
            int filledCount = 0;
            // Counts non-empty CreateLyricItemView rows starting at child index 1. Other child
            // types and blank rows are not counted.
            for (int index = 1; index < this.lyricView.getLayoutLyric().getChildCount(); index++) {
                if ((this.lyricView.getLayoutLyric().getChildAt(index) instanceof CreateLyricItemView) && !TextUtils.isEmpty(((CreateLyricItemView) this.lyricView.getLayoutLyric().getChildAt(index)).getEditTextLyric().getText())) {
                    filledCount++;
                }
            }
            // With a song, at least one filled line per beat of its rhythm is required. For
            // example, 8 beats with 6 filled lines shows a toast and stops.
            if (this.project.getSong() != null) {
                int size = this.project.getSong().getRhythm().getBeats().size();
                if (filledCount < size) {
                    CTMToast.showOtherStyledToast("这首曲子需要填满" + size + "句歌词才算完成");
                    return;
                }
                fillProjectFromEditor();
                LyricPublishActivity.start(requireContext(), this.project);
                return;
            }
            // Without a song, the lyric needs at least 4 lines and an even count. 5 lines is
            // rejected as odd, while 6 publishes and reports the finish event.
            if (filledCount < 4) {
                CTMToast.showOtherStyledToast("至少要完成4句歌词才能完成一首歌");
                return;
            } else if (filledCount % 2 != 0) {
                CTMToast.showOtherStyledToast("需要写偶数句才能形成一首歌");
                return;
            } else {
                fillProjectFromEditor();
                LyricPublishActivity.start(requireContext(), this.project);
                requireContext();
                ReportNewUserUtil.reportEvent("rhymeCreateLyricFinish");
                return;
            }
        }
        CTMToast.showOtherStyledToast("给这首歌起个名字吧");
    }

    @Override // com.galnelio.createmusic.lyric.ILyricCreate
    public final void finish() {
        fillProjectFromEditor();
        if (getContext() == null) {
            return;
        }
        DraftLyricUtils.saveDraft(getContext(), this.project);
    }

    @Override // com.galnelio.createmusic.base.BaseNewFragment
    public final void afterCreateView() {
        // Hint lyrics are loaded by the project's tags, and rhymeId is a random int from 0 to 16
        // inclusive.
        this.viewModel.hintKeyword = this.project.getTags();
        this.viewModel.loadHintLyrics();
        this.viewModel.rhymeId = new Random().nextInt(17);
        this.viewModel.loadRhymeLyrics(false);
    }

    /**
     * Writes the title, the sentence count and the Gson JSON of the editor's lyric list into the
     * project, and sets its lyric type to 2. This does nothing if the editor or its title row is
     * missing.
     */
    public final void fillProjectFromEditor() {
        LyricCreateLyricView lyricCreateLyricView = this.lyricView;
        if (lyricCreateLyricView == null || lyricCreateLyricView.getTitleItemView() == null) {
            return;
        }
        this.project.setTitle(this.lyricView.getTitleItemView().getEditTextLyric().getEditableText().toString());
        this.project.setSentenceCount(this.lyricView.getLyricList().size());
        this.project.setSentencesJson(GsonUtil.getGson().toJson(this.lyricView.getLyricList()));
        this.project.setLyricType(2);
    }

    @Override // com.galnelio.createmusic.base.BaseNewFragment
    public final int getLayoutId() {
        return R.layout.fragment_rhyme_create;
    }

    @Override // com.galnelio.createmusic.base.BaseNewFragment
    public final Class getViewModelClass() {
        return LyricInspirationCreateViewModel.class;
    }

    @Override // com.galnelio.createmusic.base.BaseNewFragment
    public final void initView(View view) {
        // Without arguments nothing is wired, and project, lyricView and the other views stay
        // null.
        if (getArguments() == null) {
            return;
        }
        this.project = (LyricProject) getArguments().getSerializable("key_lyric_project");
        // The listener is registered on the activity's decor view, which outlives this fragment,
        // so onDestroy must remove it.
        requireActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        LyricCreateSongView lyricCreateSongView = (LyricCreateSongView) view.findViewById(R.id.view_lyric_create_player);
        this.songView = lyricCreateSongView;
        // The song view observes this fragment's lifecycle from here on.
        getLifecycle().addObserver(this.songView);
        if (this.project.getSong() != null) {
            ExoMediaPlayer exoMediaPlayer = new ExoMediaPlayer(20L);
            this.player = exoMediaPlayer;
            exoMediaPlayer.createPlayer();
            this.songView.setVisibility(View.VISIBLE);
            SongModel songModel = this.project.getSong();
            this.songView.song = songModel;
            this.songView.player = this.player;
            this.songView.setOnPlayClickListener(new LyricCreateSongView.OnPlayClickListener() {
                @Override // com.galnelio.createmusic.home.view.LyricCreateSongView.OnPlayClickListener
                public final void onPlayToggled(boolean playing) {
                    LyricRhymeCreateFragment lyricRhymeCreateFragment = LyricRhymeCreateFragment.this;
                    // Toggling play shows or hides the playing-lyric view. The keyboard is hidden
                    // from the focused line whether or not that line has focus.
                    lyricRhymeCreateFragment.playLyricView.setLyricIsShow(playing);
                    CreateLyricItemView focusItemView = lyricRhymeCreateFragment.lyricView.getFocusItemView();
                    if (!focusItemView.hasFocus()) {
                        UiUtil.hideSoftInput(focusItemView.getEditTextLyric(), lyricRhymeCreateFragment.requireContext());
                    } else {
                        UiUtil.hideSoftInput(focusItemView.getEditTextLyric(), lyricRhymeCreateFragment.requireContext());
                    }
                }
            });
            this.player.listener = new ExoPlayerListenerAdapter() {
                @Override // com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter
                public final void onCompletion() {
                    // At track end the play toggle animation is reset to its start.
                    LyricRhymeCreateFragment.this.songView.getLottieTogglePlay().reset();
                }

                @Override // com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter
                public final void onProgress(long j) {
                    LyricRhymeCreateFragment lyricRhymeCreateFragment = LyricRhymeCreateFragment.this;
                    // Each progress tick moves both the song view's progress and the playing-lyric
                    // view's time.
                    lyricRhymeCreateFragment.songView.setProgress(j);
                    lyricRhymeCreateFragment.playLyricView.setCurTime(j);
                }
            };
        } else {
            this.songView.setVisibility(View.GONE);
        }
        LyricCreateLyricView lyricCreateLyricView = (LyricCreateLyricView) view.findViewById(R.id.view_lyric_create_lyric);
        this.lyricView = lyricCreateLyricView;
        ExoMediaPlayer player = this.player;
        LyricProject lyricProject = this.project;
        // The player, project and song are assigned before the title and sentence rows are built,
        // and the template goes to the rhyme view.
        lyricCreateLyricView.mediaPlayer = player;
        lyricCreateLyricView.lyricProject = lyricProject;
        lyricCreateLyricView.songModel = lyricProject.getSong();
        lyricCreateLyricView.initTitleView();
        lyricCreateLyricView.fillSentenceViews();
        lyricCreateLyricView.rhymeView.setData(lyricProject.getRhymeTemplate());
        // Posting defers the call until after layout, when getHeight returns the measured editor
        // height instead of 0.
        this.lyricView.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                LyricCreateLyricView lyricView = LyricRhymeCreateFragment.this.lyricView;
                lyricView.setLyricHeight(lyricView.getHeight());
            }
        });
        LyricCreatePlayLyricView lyricCreatePlayLyricView = (LyricCreatePlayLyricView) view.findViewById(R.id.view_lyric_play);
        this.playLyricView = lyricCreatePlayLyricView;
        LinearLayout layoutLyric = this.lyricView.getLayoutLyric();
        SongModel song = this.project.getSong();
        // The playing-lyric view reads the editor's own row layout rather than a copy.
        lyricCreatePlayLyricView.lyricLayout = layoutLyric;
        lyricCreatePlayLyricView.songModel = song;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        // Removing the listener stops layout callbacks from reaching this destroyed fragment. The
        // player, if one was created, is released here.
        requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        ExoMediaPlayer exoMediaPlayer = this.player;
        if (exoMediaPlayer != null) {
            exoMediaPlayer.release();
        }
    }

    @Override // com.galnelio.createmusic.lyric.ILyricCreate
    public final void save() {
        LyricCreateLyricView lyricCreateLyricView = this.lyricView;
        if (lyricCreateLyricView == null || lyricCreateLyricView.getLayoutLyric() == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < this.lyricView.getLayoutLyric().getChildCount(); i++) {
            if (this.lyricView.getLayoutLyric().getChildAt(i) instanceof CreateLyricItemView) {
                String line = ((CreateLyricItemView) this.lyricView.getLayoutLyric().getChildAt(i)).getEditTextLyric().getEditableText().toString();
                if (!TextUtils.isEmpty(line)) {
                    sb.append(line);
                    sb.append("\n");
                }
            }
        }
        if (TextUtils.isEmpty(sb.toString())) {
            CTMToast.showStyledToast("没有找到任何歌词");
        } else {
            AppUtil.copyToClipboard(requireContext(), sb.toString());
            CTMToast.showStyledToast("歌词复制到剪贴板");
        }
    }

    @Override // com.galnelio.createmusic.lyric.ILyricCreate
    public final void start() {
        // Clears every row and rebuilds the title and sentence rows from the project. Text typed
        // since the last fillProjectFromEditor is lost.
        LyricCreateLyricView lyricCreateLyricView = this.lyricView;
        if (lyricCreateLyricView != null) {
            lyricCreateLyricView.layoutLyric.removeAllViews();
            lyricCreateLyricView.initTitleView();
            lyricCreateLyricView.fillSentenceViews();
        }
    }
}
