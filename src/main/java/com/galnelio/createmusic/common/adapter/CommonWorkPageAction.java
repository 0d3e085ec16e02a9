/*
 * Runs one tap action for a row of a CommonWorkPageAdapter, set by the actionId and position given
 * when it is built. invoke returns Unit so it fits where a no-arg Kotlin function is expected.
 * Every branch first checks that position lies within the adapter's items and does nothing outside
 * that range. Action 0 toggles a like, action 1 plays or pauses through the shared playback
 * controller and queue, and the rest open WorkDetailActivity with the whole list as its queue.
 * Actions 0, 3 and 4 send a logged-out user to login instead.
 */
package com.galnelio.createmusic.common.adapter;

import android.content.Context;

import androidx.activity.IgnoreOrCenterCropFunction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.common.model.WorkModel;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.player.MusicModel;
import com.galnelio.createmusic.player.MusicPlaybackController;
import com.galnelio.createmusic.player.PlaybackQueueManager;
import com.galnelio.createmusic.player.manager.PlayerMusicManager;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.work.activity.WorkDetailActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

/**
 * 作品列表条目的点击操作，由 actionId 区分：
 * 0 点赞/取消点赞，1 播放/暂停，其余打开作品详情
 */
public final class CommonWorkPageAction implements Function0<Unit> {
    public final int actionId;
    public final CommonWorkPageAdapter adapter;
    public final int position;


    public CommonWorkPageAction(CommonWorkPageAdapter commonWorkPageAdapter, int position, int actionId) {
        super();
        this.actionId = actionId;
        this.adapter = commonWorkPageAdapter;
        this.position = position;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // For example, actionId 1 at position 2 plays or toggles the third work, and any id above
        // 4 falls through to default.
        switch (actionId) {
            case 0:
                Context context = adapter.getContext();
                if (position >= 0 && position < adapter.getItems().size()) {
                    // A user who is not logged in only gets the login screen. The model, the count
                    // and the row stay unchanged.
                    if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().getUser())) {
                        LoginNewActivity.Companion.start(context);
                    } else {
                        final WorkModel workModel = adapter.getItems().get(position);
                        // The model is changed before the request is sent, so the row shows the
                        // new like state at once, before the server replies.
                        if (workModel.isLiked()) {
                            workModel.setLiked(false);
                            // The count never drops below 0. A liked work with a count of 0 stays
                            // at 0 instead of becoming -1.
                            workModel.setLikeCount(RangesKt.coerceAtLeast(workModel.getLikeCount() - 1, 0));
                            String id = workModel.getId();
                            // The request needs a LifecycleOwner to observe its LiveData. If the
                            // context is not one, only the local model changes and no call is
                            // made.
                            LifecycleOwner owner = context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
                            if (owner != null) {
                                LiveData followUnLike = ApiUtil.getFollowApi().followUnLike("work", id);
                                IgnoreOrCenterCropFunction callback0 = new IgnoreOrCenterCropFunction(12);
                                followUnLike.observe(owner, callback0::invoke);
                            }
                        } else {
                            workModel.setLiked(true);
                            workModel.setLikeCount(workModel.getLikeCount() + 1);
                            String id = workModel.getId();
                            LifecycleOwner owner = context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
                            if (owner != null) {
                                LiveData followLike = ApiUtil.getFollowApi().followLike("work", id);
                                IgnoreOrCenterCropFunction callback1 = new IgnoreOrCenterCropFunction(13);
                                followLike.observe(owner, callback1::invoke);
                            }
                        }
                        // Redraws only this row, since only its like state and count changed.
                        adapter.notifyItemChanged(position);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                if (position >= 0) {
                    if (position < adapter.getItems().size()) {
                        // The whole list becomes the queue, so the adapter position also serves as
                        // the queue index. getOrNull returns null when the converted list is
                        // shorter than that index.
                        ArrayList<MusicModel> musicModels = MusicModel.Companion.fromWorkList(new ArrayList(adapter.getItems()));
                        MusicModel musicModel = CollectionsKt.getOrNull(musicModels, position);
                        if (musicModel != null) {
                            // A new queue starting at this position plays when nothing is loaded
                            // or when a different track is current. Only when this row's track is
                            // already current does the tap pause or resume it.
                            if (!(MusicPlaybackController.getCurrentMusic() != null) || !PlayerMusicManager.isCurrentMusic(musicModel)) {
                                PlaybackQueueManager.playQueue(musicModels, position);
                            } else if (MusicPlaybackController.isPlaying()) {
                                MusicPlaybackController.pause();
                            } else {
                                MusicPlaybackController.play();
                            }
                            // The whole list is redrawn because the row that was playing before
                            // also changes its state, not just this one.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                return Unit.INSTANCE;
            case 2:
                Context context2 = adapter.getContext();
                if (position >= 0 && position < adapter.getItems().size()) {
                    // Opens the detail screen with the whole list as the queue and this position
                    // as the start. No login is required here.
                    WorkDetailActivity.startWithQueue(context2, MusicModel.Companion.fromWorkList(new ArrayList(adapter.getItems())), position);
                    adapter.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            case 3:
                Context context3 = adapter.getContext();
                // An invalid position ends the action before the login check, so the login screen
                // does not open for it.
                if (position < 0 || position >= adapter.getItems().size()) {
                    return Unit.INSTANCE;
                }
                if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().getUser())) {
                    LoginNewActivity.Companion.start(context3);
                } else {
                    // This call differs from the one in action 4 and the default only in which of
                    // the three trailing booleans is true. Here it is the first.
                    WorkDetailActivity.startWithQueue(context3, MusicModel.Companion.fromWorkList(new ArrayList(adapter.getItems())), position, null, true, false, false);
                    adapter.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            case 4:
                Context context4 = adapter.getContext();
                if (position < 0 || position >= adapter.getItems().size()) {
                    return Unit.INSTANCE;
                }
                if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().getUser())) {
                    LoginNewActivity.Companion.start(context4);
                } else {
                    // The same call as action 3, but with the second trailing boolean set instead
                    // of the first.
                    WorkDetailActivity.startWithQueue(context4, MusicModel.Companion.fromWorkList(new ArrayList(adapter.getItems())), position, null, false, true, false);
                    adapter.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            default:
                Context context5 = adapter.getContext();
                if (position >= 0 && position < adapter.getItems().size()) {
                    // Any other actionId opens the detail screen with the third trailing boolean
                    // set and skips the login check.
                    WorkDetailActivity.startWithQueue(context5, MusicModel.Companion.fromWorkList(new ArrayList(adapter.getItems())), position, null, false, false, true);
                    adapter.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
        }
    }

}
