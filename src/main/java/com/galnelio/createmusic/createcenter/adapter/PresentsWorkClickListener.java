/*
 * A click handler for one row of PresentsWorkAdapter, where kind picks one of several actions.
 * Kind 0 toggles the like on the row's work, and kind 1 starts playback or toggles it for that
 * work. Kinds 2, 3, 4 and any other value open WorkDetailActivity with the whole list as a queue,
 * differing only in the flags passed. Kinds 0, 2 and 4 require a non-empty user from
 * UserSessionManager and otherwise start the login screen. Each branch indexes the adapter's
 * items, and the detail and playback branches also index the list built by
 * MusicModel.fromWorkList, with the same position.
 */
package com.galnelio.createmusic.createcenter.adapter;

import android.content.Context;
import android.view.View;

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

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

// Click handler for a presented work; kind selects like toggling, play/pause, or opening the work detail.
public final class PresentsWorkClickListener implements View.OnClickListener {
    public final PresentsWorkAdapter adapter;
    public final int kind;
    public final int position;

    public PresentsWorkClickListener(PresentsWorkAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * position is checked against the adapter's list on every branch, so a stale position after
     * the list shrinks is ignored. In kind 1 a negative position also returns early.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Stays null unless the adapter's context is a LifecycleOwner; in that case the like state
        // still changes locally but no request is sent.
        LifecycleOwner owner = null;
        final int position = this.position;
        final PresentsWorkAdapter adapter = this.adapter;
        switch (this.kind) {
            case 0:
                final Context context = adapter.getContext();
                if (position < 0 || position >= adapter.getItems().size()) {
                    return;
                }
                // Login is checked after the range check, so an out-of-range position never opens
                // the login screen.
                if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().getUser())) {
                    // Nothing here resumes the like after login, so the user has to tap again once
                    // signed in.
                    LoginNewActivity.Companion.start(context);
                    return;
                }
                WorkModel workModel = adapter.getItems().get(position).getWork();
                // The model's flag and count change before the request is sent, so the row redraws
                // with the new state without waiting for a reply.
                if (workModel.isLiked()) {
                    workModel.setLiked(false);
                    // coerceAtLeast keeps the count from going below zero: a liked work whose
                    // count is already 0 gives max(0 - 1, 0) = 0.
                    workModel.setLikeCount(RangesKt.coerceAtLeast(workModel.getLikeCount() - 1, 0));
                    String targetId = workModel.getId();
                    if (context instanceof LifecycleOwner) {
                        owner = (LifecycleOwner) context;
                    }
                    if (owner != null) {
                        // The request's LiveData is observed with the context as lifecycle owner,
                        // so the observation is removed when that lifecycle is destroyed.
                        LiveData data = ApiUtil.getFollowApi().followUnLike("work", targetId);
                        IgnoreOrCenterCropFunction observer = new IgnoreOrCenterCropFunction(24);
                        data.observe(owner, observer::invoke);
                    }
                } else {
                    workModel.setLiked(true);
                    workModel.setLikeCount(workModel.getLikeCount() + 1);
                    String targetId = workModel.getId();
                    if (context instanceof LifecycleOwner) {
                        owner = (LifecycleOwner) context;
                    }
                    if (owner != null) {
                        LiveData data = ApiUtil.getFollowApi().followLike("work", targetId);
                        IgnoreOrCenterCropFunction observer = new IgnoreOrCenterCropFunction(25);
                        data.observe(owner, observer::invoke);
                    }
                }
                // Only this row is redrawn, to show the new like flag and count.
                adapter.notifyItemChanged(position);
                return;
            case 1:
                if (position < 0) {
                    return;
                } else {
                    if (position < adapter.getItems().size()) {
                        ArrayList works = adapter.getWorks();
                        // The position indexes both the adapter list and this converted list.
                        // getOrNull guards the case where the conversion yields fewer items than
                        // the adapter holds.
                        ArrayList queue = MusicModel.Companion.fromWorkList(works);
                        MusicModel musicModel = (MusicModel) CollectionsKt.getOrNull(queue, position);
                        if (musicModel != null) {
                            MusicModel currentMusic = MusicPlaybackController.getCurrentMusic();
                            // Tapping a different item starts the whole list as a queue at position.
                            // Tapping the current item toggles between pause and play.
                            if (currentMusic == null || !PlayerMusicManager.isCurrentMusic(musicModel)) {
                                PlaybackQueueManager.playQueue(queue, position);
                            } else if (MusicPlaybackController.isPlaying()) {
                                MusicPlaybackController.pause();
                            } else {
                                MusicPlaybackController.play();
                            }
                            // Runs only when a model was found at position, and redraws every row
                            // rather than just this one.
                            adapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    // Reached when position is at or past the end of the items; the click does
                    // nothing.
                    return;
                }
            case 2:
                final Context context2 = adapter.getContext();
                if (position < 0 || position >= adapter.getItems().size()) {
                    return;
                }
                if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().getUser())) {
                    LoginNewActivity.Companion.start(context2);
                    return;
                } else {
                    // Kinds 2, 3 and 4 pass the same queue and position and differ only in which
                    // of the three trailing flags is true; kind 2 sets the second one.
                    WorkDetailActivity.startWithQueue(context2, MusicModel.Companion.fromWorkList(adapter.getWorks()), position, null, false, true, false);
                    adapter.notifyDataSetChanged();
                    return;
                }
            case 3:
                final Context context3 = adapter.getContext();
                if (position < 0 || position >= adapter.getItems().size()) {
                    return;
                }
                // Kind 3 sets the third flag and, unlike kinds 2 and 4, opens the detail without
                // requiring a logged-in user.
                WorkDetailActivity.startWithQueue(context3, MusicModel.Companion.fromWorkList(adapter.getWorks()), position, null, false, false, true);
                adapter.notifyDataSetChanged();
                return;
            case 4:
                final Context context4 = adapter.getContext();
                if (position < 0 || position >= adapter.getItems().size()) {
                    return;
                }
                if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().getUser())) {
                    LoginNewActivity.Companion.start(context4);
                    return;
                } else {
                    // Kind 4 sets the first flag and, like kind 2, is reached only with a
                    // logged-in user.
                    WorkDetailActivity.startWithQueue(context4, MusicModel.Companion.fromWorkList(adapter.getWorks()), position, null, true, false, false);
                    adapter.notifyDataSetChanged();
                    return;
                }
            default:
                final Context context5 = adapter.getContext();
                if (position < 0 || position >= adapter.getItems().size()) {
                    return;
                }
                // Every other kind uses the shorter overload without the flags and needs no login.
                WorkDetailActivity.startWithQueue(context5, MusicModel.Companion.fromWorkList(adapter.getWorks()), position);
                adapter.notifyDataSetChanged();
                return;
        }
    }
}
