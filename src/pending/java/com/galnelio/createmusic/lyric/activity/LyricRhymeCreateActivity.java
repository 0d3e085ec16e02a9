/*
 * Provides the editor for writing lyrics against a rhyme template taken from a LyricProject in the
 * intent. initView wires the title bar to copy all lines, to validate and open publishing, or to
 * open an options sheet for restarting, saving a draft or leaving. When the project carries a
 * song, it creates a player whose progress drives the song view and the play lyric view.
 * fillProject copies lyricView's title and lines into lyricProject before any draft save or
 * publish. A global layout listener turns changes in the window's visible height into a keyboard
 * height for lyricView, and onPostCreate starts the view model's hint and rhyme lyric loads.
 */
package com.galnelio.createmusic.lyric.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewActivity;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter;
import com.galnelio.createmusic.home.view.LyricCreateSongView;
import com.galnelio.createmusic.lyric.model.LyricProject;
import com.galnelio.createmusic.lyric.view.CreateLyricItemView;
import com.galnelio.createmusic.lyric.view.LyricCreateLyricView;
import com.galnelio.createmusic.lyric.view.LyricCreatePlayLyricView;
import com.galnelio.createmusic.lyric.viewholder.CreateLyricViewModel;
import com.galnelio.createmusic.personal.utils.DraftLyricUtils;
import com.galnelio.createmusic.utils.AppUtil;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMActionSheet;
import com.galnelio.createmusic.weight.CTMToast;
import com.galnelio.createmusic.weight.TitleBarView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Random;

public class LyricRhymeCreateActivity extends BaseNewActivity<CreateLyricViewModel> {
    public LyricCreatePlayLyricView playLyricView;
    public static final int defaultValue = 0;
    /**
     * Stays at the first measurement for the activity's life, so every later keyboard height is
     * measured against it.
     */
    public int lastVisibleHeight = 0;  // 首次记录的可见区域高度
    /**
     * Lets the layout listener skip passes where the derived keyboard height has not changed.
     */
    private int lastKeyboardHeight = 0;  // 上次通知的键盘高度
    public LyricProject lyricProject;       // 创作好的歌词
    public LyricCreateLyricView lyricView;
    public LyricCreateSongView songView;  // 音频页面
    public ExoMediaPlayer player;

    /**
     * The sheet handlers match on item text, so a label changed here must also be changed in the
     * comparisons below.
     */
    public static void showOptionsSheet(LyricRhymeCreateActivity activity) {
        ArrayList<CTMActionSheet.ItemModel> mItems = new ArrayList<>();
        mItems.add(new CTMActionSheet.ItemModel("重新创作", 1));
        mItems.add(new CTMActionSheet.ItemModel("存草稿", 0));
        mItems.add(new CTMActionSheet.ItemModel("退出", 0));
        CTMActionSheet.Builder builder = new CTMActionSheet.Builder(activity);
        builder.setItems(mItems);
        builder.listener = new CTMActionSheet.IActionSheetListener() {
            @Override
            public void onItemClick(int which, CTMActionSheet.ItemModel item) {
                boolean success = item.text.toString().equals("重新创作");
                if (success) {
                    //重新创作
                    activity.lyricView.layoutLyric.removeAllViews();
                    activity.lyricView.initTitleView();
                    // Clearing layoutLyric and rebuilding the title and sentence views discards
                    // everything typed so far.
                    activity.lyricView.fillSentenceViews();
                } else if (item.text.toString().equals("退出")) {
                    //退出
                    activity.finish();
                } else if (item.text.toString().equals("存草稿")) {
                    //存草稿
                    activity.fillProject();
                    // Runs after fillProject so the saved draft holds the title and lines
                    // currently on screen.
                    DraftLyricUtils.saveDraft(activity, activity.lyricProject);
                }
            }
        };
        builder.showSheet();
    }

    @Override
    public final void initView() {
        lyricProject = (LyricProject) getIntent().getSerializableExtra("key_lyric_project");

        // 在视图树中添加全局布局监听器
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        //按下返回键
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        // An enabled callback takes every back press, so leaving the page goes through the options
        // sheet instead of closing it directly.
        dispatcher.addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showOptionsSheet(LyricRhymeCreateActivity.this);
            }
        });

        TitleBarView toolbar = findViewById(R.id.title_bar);
        // lyricProject and its rhyme template must be present; both are dereferenced here without
        // checks.
        toolbar.setTitle("韵脚作词(" + lyricProject.getRhymeTemplate().getRhymeNameCN() + ")");
        toolbar.getImgBack().setImageResource(R.drawable.new_toolbar_back);
        toolbar.getImgBack().setOnClickListener(view -> {
            if (UiUtil.isFastDoubleClick()) return;
            showOptionsSheet(LyricRhymeCreateActivity.this);
        });

        toolbar.setSecondRightButton(view -> {
            // 生成字符串构建器，用于并接歌词
            StringBuilder builder = new StringBuilder();

            // 遍历所有的歌词行
            for (int i = 1; i < lyricView.getLayoutLyric().getChildCount(); i++) {
                // Iteration starts at index 1, so the first child of layoutLyric is never copied.
                // Blank lines are dropped, so lines a, empty, b give a then b, each ending with a
                // newline.
                if (lyricView.getLayoutLyric().getChildAt(i) instanceof CreateLyricItemView) {
                    // 获取当前行的歌词内容
                    String lyric = ((CreateLyricItemView) lyricView.getLayoutLyric().getChildAt(i)).getEditTextLyric().getEditableText().toString();
                    // 如果歌词不为空，添加到构建器中并换行
                    if (!TextUtils.isEmpty(lyric)) {
                        builder.append(lyric).append("\n");
                    }
                }
            }

            // 检查构建器中是否有内容
            if (TextUtils.isEmpty(builder.toString())) {
                // Reached only when no CreateLyricItemView from index 1 onward had text.
                CTMToast.showStyledToast("没有找到任何歌词");
                return;
            }

            // 复制构建器中的内容到剪贴板
            AppUtil.copyToClipboard(LyricRhymeCreateActivity.this, builder.toString());
            CTMToast.showStyledToast("歌词复制到剪贴板");
        });

        // 右侧完成按钮的点击处理
        toolbar.setRightImage(R.drawable.new_icon_toolbar_check, view -> {
            // 如果标题为空，提示输入标题
            if (TextUtils.isEmpty(lyricView.getTitleItemView().getEditTextLyric().getText())) {
                CTMToast.showOtherStyledToast("给这首歌起个名字吧");
                return;
            }

            // 获取歌词的数量
            int lyricCount = 0;
            // 从第一行开始遍历歌词
            for (int i = 1; i < lyricView.getLayoutLyric().getChildCount(); i++) {
                // 检查是否为CreateLyricItemView且歌词不为空
                if (lyricView.getLayoutLyric().getChildAt(i) instanceof CreateLyricItemView &&
                        !TextUtils.isEmpty(((CreateLyricItemView) lyricView.getLayoutLyric().getChildAt(i)).getEditTextLyric().getText())) {
                    // Counts filled CreateLyricItemView rows from index 1 onward, skipping the
                    // first child the same way the copy button does.
                    lyricCount++;
                }
            }
            // 共同创作的时候要判断
            if (lyricProject.getSong() != null) {
                // With a song, the rule is one line per beat of its rhythm: 8 beats with 7 filled
                // lines are refused with 8 in the message. The 4-line and even-count rules below
                // are not applied in this case.
                int needCount = lyricProject.getSong().getRhythm().getBeats().size();
                //歌词数量不够
                if (lyricCount < needCount) {
                    CTMToast.showOtherStyledToast("这首曲子需要填满" + needCount + "句歌词才算完成");
                    return;
                }
                fillProject();
                // 打开歌词发布页面
                LyricPublishActivity.start(this, lyricProject);
                return;
            }

            // 如果歌词数量小于4，提示写更多的歌词
            if (lyricCount < 4) {
                // Without a song, 3 lines are refused as too few and 5 as odd, while 4 or 6 pass.
                CTMToast.showOtherStyledToast("至少要完成4句歌词才能完成一首歌");
                return;
            }

            // 如果歌词数量是奇数，提示写偶数句歌词
            if (lyricCount % 2 != 0) {
                CTMToast.showOtherStyledToast("需要写偶数句才能形成一首歌");
                return;
            }

            fillProject();
            // 打开歌词发布页面
            LyricPublishActivity.start(this, lyricProject);
        });

        //歌曲播放销毁
        songView = findViewById(R.id.song_view);
        // songView is registered as a lifecycle observer in both branches, including when it is
        // hidden.
        getLifecycle().addObserver(songView);
        //是否共同创作
        if (lyricProject.getSong() != null) {
            // player is created only for a song; otherwise it stays null and lyricView receives
            // null.
            player = new ExoMediaPlayer(20L);
            player.createPlayer();
            songView.setVisibility(View.VISIBLE);
            SongModel song = lyricProject.getSong();
            songView.songModel = song;
            songView.mediaPlayer = player;
            songView.songInfoView.setSong(song, player);
            songView.setOnPlayClickListener(this::onPlayToggled);

            //监听播放
            player.listener = new ExoPlayerListenerAdapter() {
                @Override
                public void onProgress(long progress) {
                    songView.setProgress(progress);
                    // playLyricView is assigned near the end of initView; this reads the field
                    // each time progress arrives.
                    playLyricView.setCurTime(progress);
                }

                @Override
                public void onCompletion() {
                    songView.getLottieTogglePlay().reset();
                }
            };
        } else {
            songView.setVisibility(View.GONE);
        }

        lyricView = findViewById(R.id.lyric_view);
        lyricView.player = player;
        lyricView.lyricProject = lyricProject;
        lyricView.songModel = lyricProject.getSong();
        lyricView.initTitleView();
        lyricView.fillSentenceViews();
        lyricView.rhymeView.setData(lyricProject.getRhymeTemplate());
        // Posting defers the read until after layout, when getHeight returns the measured height
        // instead of 0.
        lyricView.post(() -> lyricView.setLyricHeight(lyricView.getHeight()));

        playLyricView = findViewById(R.id.play_view);
        // The play view is handed the same layoutLyric container the user edits, not a copy of its
        // lines.
        playLyricView.layoutLyric = lyricView.getLayoutLyric();
        playLyricView.songModel = lyricProject.getSong();

    }

    private void onPlayToggled(boolean play) {
        // The play lyric view is shown while playing; in either branch below the keyboard is
        // hidden from the focused row's edit text.
        playLyricView.setLyricIsShow(play);
        CreateLyricItemView view = lyricView.getFocusItemView();
        if (view.hasFocus()) {
            UiUtil.hideSoftInput(view.getEditTextLyric(), LyricRhymeCreateActivity.this);
        } else {
            UiUtil.hideSoftInput(view.getEditTextLyric(), this);
        }
    }

    public final void fillProject() {
        lyricProject.setTitle(lyricView.getTitleItemView().getEditTextLyric().getEditableText().toString());
        // Count and JSON are both taken from getLyricList, and lyric type 2 is written on every
        // fill.
        lyricProject.setSentenceCount(lyricView.getLyricList().size());
        lyricProject.setSentencesJson(GsonUtil.getGson().toJson(lyricView.getLyricList()));
        lyricProject.setLyricType(2);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 10 with RESULT_OK saves the current lines as a draft, in the
        // same fill-then-save order as the sheet.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            fillProject();
            DraftLyricUtils.saveDraft(this, lyricProject);
        }
    }

    // 在页面销毁时注销全局布局监听器并释放播放器
    @Override
    public final void onDestroy() {
        super.onDestroy();
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        // Null when the project had no song, since the player is created only in that branch.
        if (player != null) {
            player.release();
        }
    }

    /**
     * Initialised at construction, so it is already non-null when initView registers it, before
     * lyricView is assigned; onDestroy removes it.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
        // 计算视图的可见区域高度
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.height();

        // 如果是第一次计算高度
        if (lastVisibleHeight == 0) {
            lastVisibleHeight = visibleHeight;
            return;
        }

        // 如果高度变化了，说明有键盘出现或消失
        // 计算键盘高度
        int keyboardHeightChange = lastVisibleHeight - visibleHeight;
        // With a baseline of 2000 and a visible height of 1200, 800 is sent. When the keyboard
        // closes and the height is 2000 again, 0 is sent because it differs from the last 800.
        if (keyboardHeightChange != lastKeyboardHeight) {

            // 通知lyricView键盘高度变化
            if (lyricView != null) {
                // Before lyricView is assigned the change is not recorded, so it can still be sent
                // on a later pass once lyricView exists.
                lastKeyboardHeight = keyboardHeightChange;
                lyricView.setSoftKeyBoardHeight(keyboardHeightChange);
            }
        }
    };

    @Override
    public final void onPause() {
        super.onPause();
        // Start and end use the same page name so the analytics SDK pairs them across resume and
        // pause.
        MobclickAgent.onPageEnd("作词页面");
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("作词页面");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_lyric_rhyme_create;
    }

    @Override
    public final Class<CreateLyricViewModel> getViewModelClass() {
        return CreateLyricViewModel.class;
    }

    @Override
    public final void onPostCreate() {
        // Reads lyricProject, which initView assigns from the intent.
        viewModel.hintKeyword = lyricProject.getTags();
        viewModel.loadHintLyrics();

        // nextInt(17) yields 0 through 16.
        viewModel.rhymeId = new Random().nextInt(17);
        viewModel.loadRhymeLyrics(false);
    }
}
