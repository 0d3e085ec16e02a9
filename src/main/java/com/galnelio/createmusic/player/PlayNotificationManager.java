/*
 * Keeps a single process-wide player notification, with small and big custom views, in step with
 * playback. showNotification builds the notification when needed and fills in titles, play/pause
 * state, button intents and cover art through updateRemoteViews. It then posts through
 * refreshNotification once the artwork step finishes, at most once per 100 ms for the same song.
 * enterForeground starts a service in the foreground with the same notification and id, and
 * clearNotification cancels it and drops the views. A theme event from the bus is handled only
 * while foregroundActive is set: it cancels the notification, switches notificationId and rebuilds
 * from the player's current track.
 */
package com.galnelio.createmusic.player;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galnelio.createmusic.CTMApplication;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.player.event.ThemeChangeEvent;
import com.galnelio.createmusic.player.manager.PlayerMusicManager;
import com.galnelio.createmusic.player.notification.DarkPlayerTheme;
import com.galnelio.createmusic.player.notification.LightPlayerTheme;
import com.galnelio.createmusic.player.notification.MIUIPlayerTheme;
import com.galnelio.createmusic.player.notification.NotificationUtils;
import com.galnelio.createmusic.player.notification.PlayerNotificationTheme;
import com.galnelio.createmusic.utils.BitmapUtils;
import com.galnelio.createmusic.utils.BrandUtil;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.utils.UiThreadUtil;
import com.galnelio.createmusic.utils.UiUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 音乐播放器 Notification 双视图
 */
public final class PlayNotificationManager {

    /**
     * getInstance checks this twice; volatile makes a fully constructed instance visible to other
     * threads.
     */
    public static volatile PlayNotificationManager instance;

    /**
     * Both are replaced in buildNotification and set to null in clearNotification, so
     * updateRemoteViews must only run after a build.
     */
    public RemoteViews smallViews, bigViews;

    public Notification notification;
    public NotificationManager notificationManager;
    /**
     * Static and shared by notify, cancel and startForeground; it starts at 1001 and becomes the
     * theme event's hash code after a theme switch.
     */
    public static int notificationId = 1001;
    /**
     * lastMusicId and lastUpdateTime hold the state of the post throttle in refreshNotification.
     */
    public String lastMusicId = null;
    public long lastUpdateTime = 0;
    public Context context;
    public PlayerNotificationTheme theme;

    /**
     * Set by enterForeground and reset by clearNotification; theme events are ignored while it is
     * false.
     */
    public boolean foregroundActive = false;

    /**
     * Cover target size in pixels: 60 dp converted, with any fraction truncated by the int cast.
     */
    public int artSize = 0;

    @SuppressLint("CheckResult")
    public PlayNotificationManager() {
        context = CTMApplication.getContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        artSize = (int) UiUtil.dpToPx(60);
        // The returned Disposable is not kept, so this class never disposes of the subscription.
        RxBus.getInstance().toObservable(ThemeChangeEvent.class).subscribe(e -> handleThemeChange(e));
    }

    public static PlayNotificationManager getInstance() {
        // The first check skips locking once the instance exists; the second, under the class
        // lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (PlayNotificationManager.class) {
                if (instance == null) {
                    instance = new PlayNotificationManager();
                }
            }
        }
        return instance;
    }

    private void handleThemeChange(ThemeChangeEvent event) throws Exception {
        boolean running = foregroundActive;
        // clearNotification resets this flag, so after one switch any later event is ignored until
        // enterForeground runs again.
        if (!running) return;
        // The rebuild is moved to the main thread, whatever thread delivered the event.
        AndroidSchedulers.mainThread().scheduleDirect(() -> applyThemeChange(event));
    }

    public void hideNotification() {
        // Callable from any thread; the clear happens later on the main thread, not before this
        // method returns.
        AndroidSchedulers.mainThread().scheduleDirect(() -> clearNotificationOnUi());
    }

    private void clearNotificationOnUi() {
        clearNotification();
    }

    //主题切换，这里更换了系统默认的notifyId。一并切换
    private void applyThemeChange(ThemeChangeEvent event) {
        // Cancelling must come before the id changes, because cancel uses notificationId and the
        // old notification would otherwise stay on screen.
        clearNotification();
        notificationId = event.hashCode();
        // Rebuilds and reposts from the player's current track, or hides if there is none;
        // resolveTheme runs again inside the build.
        PlayerUtils.syncNotificationWithPlayer();
    }

    /**
     * 构建一个 notification
     */
    public void showNotification(MusicModel musicModel) {
        // A null track is treated as a request to remove the notification.
        if (musicModel == null) {
            hideNotification();
            return;
        }
        // A new notification is built when none exists or when a song with the last posted id
        // arrives again; a different song keeps the current views and only has their contents
        // updated.
        if (notification == null || musicModel.getId().equals(lastMusicId)) {
            buildNotification();
        }
        // The post happens in the callback, after the cover has been applied or has failed to
        // load.
        updateRemoteViews(musicModel, () -> refreshNotification(musicModel));
    }


    private void refreshNotification(MusicModel musicModel) {
        // The notification may have been cleared while cover art was loading.
        if (notification == null) return;
        // 1. 强制系统感知变化
        notification.when = System.currentTimeMillis();
        // 2. 频率控制逻辑
        long currentTime = System.currentTimeMillis();
        boolean isMusicChanged = !musicModel.getId().equals(lastMusicId);
        // Example: last post at 1000 ms, same song at 1050 ms gives 50, not over 100, so nothing
        // is posted and that update is dropped rather than deferred; at 1101 ms it posts. A song
        // change always posts.
        boolean isTimeInterval = (currentTime - lastUpdateTime) > 100;

        if (isMusicChanged || isTimeInterval) {
            lastMusicId = musicModel.getId();
            lastUpdateTime = currentTime;
            postNotification();
        }
    }

    /**
     * 创建一个 notification
     */
    public final void buildNotification() {
        // Must run first, as every style setter below reads theme.
        resolveTheme();
        NotificationUtils.INSTANCE.createNotificationChannel(context, "");
        // Channel setup is requested before the builder is created for channel "3".
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "3");

        // 初始化视图
        smallViews = new RemoteViews(context.getPackageName(), R.layout.toolbar_music_player_small);
        bigViews = new RemoteViews(context.getPackageName(), R.layout.toolbar_music_player_big);

        /**
         * 点击播放界面
         */

        PendingIntent piActivity = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S
                ? PendingIntent.getActivity(context, 1, new Intent(context, PlayerNotifyTransferActivity.class).putExtra("player_action", "com.galnelio.createmusic.action.activity"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getBroadcast(context, 1, new Intent("com.galnelio.createmusic.action.activity"), PendingIntent.FLAG_UPDATE_CURRENT);


        // 点击播放界面
        smallViews.setOnClickPendingIntent(R.id.app_widget_tool_bar_play_small, piActivity);
        // 兜底：整个大视图也可触发
        bigViews.setOnClickPendingIntent(R.id.app_widget_tool_bar_play_small, piActivity);

        // 关闭按钮
        Intent closeIntent = new Intent("com.galnelio.createmusic.action.close");
        // From Android 12 (S) each PendingIntent here adds FLAG_IMMUTABLE, which that release
        // requires; request code 4 keeps close apart from the other buttons.
        PendingIntent piClose = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.getBroadcast(
                context, 4,
                closeIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getBroadcast(context, 4, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        bigViews.setOnClickPendingIntent(R.id.app_widget_close, piClose);

        // ── 样式属性（颜色，图标） ──
        //small
        smallViews.setInt(R.id.app_widget_tool_bar_play_small, "setBackgroundResource", theme.getBackgroundRes());
        smallViews.setTextColor(R.id.app_widget_tool_bar_play_tv, ContextCompat.getColor(context, theme.getTextColorRes()));
        smallViews.setTextColor(R.id.app_widget_tool_bar_play_title, ContextCompat.getColor(context, theme.getTextColorRes()));
        smallViews.setImageViewResource(R.id.app_widget_tool_bar_play_next_controllor, theme.getSmallNextIconRes());
        //big
        bigViews.setInt(R.id.app_widget_tool_bar_play_small, "setBackgroundResource", theme.getBackgroundRes());
        bigViews.setTextColor(R.id.app_widget_tool_bar_play_tv, ContextCompat.getColor(context, theme.getTextColorRes()));
        bigViews.setTextColor(R.id.app_widget_tool_bar_play_title, ContextCompat.getColor(context, theme.getTextColorRes()));
        bigViews.setImageViewResource(R.id.app_widget_tool_bar_play_next_controllor, theme.getBigNextIconRes());
        bigViews.setImageViewResource(R.id.app_widget_tool_bar_play_prev_controllor, theme.getBigPrevIconRes());
        bigViews.setInt(R.id.app_widget_play_small_big_root_view, "setBackgroundResource", theme.getBigBackgroundRes());

        // The small views serve as both the legacy content and the collapsed custom view; the big
        // views show when the notification is expanded.
        builder.setContent(smallViews)
                .setCustomContentView(smallViews)
                .setCustomBigContentView(bigViews)
                .setSmallIcon(R.drawable.logo)
                .setContentIntent(piActivity)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setGroup("NOTIFICATION_GROUP_PLAYER")
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOngoing(true);

        notification = builder.build();
        // This is an assignment, not an OR, so any other flag bits set by the builder are dropped
        // and only the ongoing bit remains.
        notification.flags = NotificationCompat.FLAG_ONGOING_EVENT;
    }

    /**
     * 清除通知
     */
    public final void clearNotification() {
        // Cancels by the current notificationId; nulling notification makes the next
        // showNotification or getNotification build from scratch.
        notificationManager.cancel(notificationId);
        foregroundActive = false;
        smallViews = null;
        bigViews = null;
        notification = null;
    }

    /**
     * 是否夜间模式
     */
    public final boolean isNightMode(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode;
        // Masks out only the night bits of uiMode, so UI_MODE_NIGHT_UNDEFINED counts as day.
        return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }


    public final Notification getNotification() {
        // Builds lazily so enterForeground has a notification to hand over even before
        // showNotification runs; a notification built here has no song text yet.
        if (notification == null) {
            buildNotification();
        }
        return notification;
    }

    public final void postNotification() {
        if (notification == null) return;
        // A RuntimeException from notify is swallowed so a failed post never reaches the caller.
        try {
            notificationManager.notify(notificationId, notification);
        } catch (RuntimeException ignored) {
        }
    }

    public void enterForeground(Service foreground) {
        try {
            // The flag is set before the version check, so below O it is true even though no
            // foreground start happens.
            foregroundActive = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                foreground.startForeground(notificationId, getNotification());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadArtwork(MusicModel song, Runnable onFinished) {
        // The application context keeps the load from being tied to any activity's lifecycle.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .transform(new CenterCrop())
                .load(song.getCover())
                .into(new SimpleTarget<Bitmap>(artSize, artSize) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Each view is checked because clearNotification may have dropped it while
                        // the image loaded.
                        if (smallViews != null) {
                            // Each view gets a rounded copy at artSize with 6 dp corners.
                            smallViews.setImageViewBitmap(R.id.app_widget_tool_bar_play_img, BitmapUtils.createRoundedBitmap(resource, artSize, artSize, (int) UiUtil.dpToPx(6)));
                        }
                        if (bigViews != null) {
                            bigViews.setImageViewBitmap(R.id.app_widget_tool_bar_play_img, BitmapUtils.createRoundedBitmap(resource, artSize, artSize, (int) UiUtil.dpToPx(6)));
                        }
                        // onFinished runs on success and on failure, so the notification is posted
                        // either way.
                        onFinished.run();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        onFinished.run();
                    }
                });
    }

    public final void resolveTheme() {
        // MIUI always gets its own theme, whatever the dark settings are.
        if (BrandUtil.isMiui()) {
            theme = new MIUIPlayerTheme();
            return;
        }
        // Dark is used if either the notification theme or the system night mode is dark.
        boolean useDark = NotificationUtils.isDarkNotificationTheme(context) || isNightMode(context);
        theme = useDark ? new DarkPlayerTheme() : new LightPlayerTheme();
    }


    public final void updateRemoteViews(MusicModel song, Runnable onArtworkReady) {
        // Requires buildNotification to have run, as the views and theme are used without null
        // checks.
        smallViews.setTextViewText(R.id.app_widget_tool_bar_play_tv, song.getSinger());
        smallViews.setTextViewText(R.id.app_widget_tool_bar_play_title, song.getTitle());
        bigViews.setTextViewText(R.id.app_widget_tool_bar_play_tv, song.getSinger());
        bigViews.setTextViewText(R.id.app_widget_tool_bar_play_title, song.getTitle());

        // ── 播放/暂停按钮 ──
        if (PlayerMusicManager.INSTANCE.getPlayer().isPlaying()) {
            smallViews.setImageViewResource(R.id.app_widget_tool_bar_play_controllor, theme.getSmallPauseIconRes());
            bigViews.setImageViewResource(R.id.app_widget_tool_bar_play_controllor, theme.getBigPauseIconRes());
            Intent pauseIntent = new Intent("com.galnelio.createmusic.action.play");
            pauseIntent.putExtra("type", "pause");
            // Both branches use request code 2 but different actions, so the two PendingIntents
            // stay distinct.
            PendingIntent piPause = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ? PendingIntent.getBroadcast(
                    context, 2,
                    pauseIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                    : PendingIntent.getBroadcast(context, 2, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            smallViews.setOnClickPendingIntent(R.id.app_widget_tool_bar_play_controllor, piPause);
            bigViews.setOnClickPendingIntent(R.id.app_widget_tool_bar_play_controllor, piPause);
        } else {
            smallViews.setImageViewResource(R.id.app_widget_tool_bar_play_controllor, theme.getSmallPlayIconRes());
            bigViews.setImageViewResource(R.id.app_widget_tool_bar_play_controllor, theme.getBigPlayIconRes());
            Intent playIntent = new Intent("com.galnelio.createmusic.action.pause");
            playIntent.putExtra("type", "resume");
            PendingIntent piPlay = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ? PendingIntent.getBroadcast(
                    context, 2,
                    playIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                    : PendingIntent.getBroadcast(context, 2, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            smallViews.setOnClickPendingIntent(R.id.app_widget_tool_bar_play_controllor, piPlay);
            bigViews.setOnClickPendingIntent(R.id.app_widget_tool_bar_play_controllor, piPlay);
        }

        // On Android 12 and later the tap opens PlayerNotifyTransferActivity directly, since
        // activities may not be started from a receiver launched by a notification tap. Request
        // code 6, unlike the tap's 1, stops FLAG_UPDATE_CURRENT from overwriting the other
        // intent's player_action extra.
        PendingIntent piLike = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.getActivity(context, 6, new Intent(context, PlayerNotifyTransferActivity.class).putExtra("player_action", "com.galnelio.createmusic.action.like"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getBroadcast(context, 6, new Intent("com.galnelio.createmusic.action.like"), PendingIntent.FLAG_UPDATE_CURRENT);

        //喜欢按钮
        bigViews.setOnClickPendingIntent(R.id.app_widget_like, piLike);

        //下一首
        Intent nextIntent = new Intent("com.galnelio.createmusic.action.next");
        PendingIntent piNext = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.getBroadcast(
                context, 3,
                nextIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getBroadcast(context, 3, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Next is wired on both views, previous only on the big one.
        smallViews.setOnClickPendingIntent(R.id.app_widget_tool_bar_play_next_controllor, piNext);
        bigViews.setOnClickPendingIntent(R.id.app_widget_tool_bar_play_next_controllor, piNext);

        //上一首
        Intent prevIntent = new Intent("com.galnelio.createmusic.action.prev");
        PendingIntent piPrev = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.getBroadcast(
                context, 5,
                prevIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getBroadcast(context, 5, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        bigViews.setOnClickPendingIntent(R.id.app_widget_tool_bar_play_prev_controllor, piPrev);

        // ── 封面 ──
        if (TextUtils.isEmpty(song.getCover())) {
            // The placeholder is set in both branches, so a previous song's cover never stays
            // while the new one loads or after it fails.
            smallViews.setImageViewResource(R.id.app_widget_tool_bar_play_img, R.drawable.icon_normal_user);
            bigViews.setImageViewResource(R.id.app_widget_tool_bar_play_img, R.drawable.icon_normal_user);
            onArtworkReady.run();
        } else {
            smallViews.setImageViewResource(R.id.app_widget_tool_bar_play_img, R.drawable.icon_normal_user);
            bigViews.setImageViewResource(R.id.app_widget_tool_bar_play_img, R.drawable.icon_normal_user);
            // Glide's into must be called on the main thread, so the load is moved there.
            UiThreadUtil.runOnUiThread(() -> loadArtwork(song, onArtworkReady));
        }
    }
}
