/*
 * Handles clicks for three kinds of layout, chosen by kind: a head photo view that opens the
 * user's profile, an accompaniment preview that toggles an ExoMediaPlayer, and a published work
 * view that toggles a CommonExoplayer. The layout field is cast to the view type of the chosen
 * branch. The argument field holds what that branch needs: a Context for kind 0, an AccompanyModel
 * for kind 1 and a URL string otherwise. A layout or argument of another type fails with a
 * ClassCastException at click time.
 */
package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.common.activity.CommonFragmentActivity;
import com.galnelio.createmusic.databinding.ViewCommonPublishAccompanyBinding;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.newexoplayer.CommonExoplayer;
import com.galnelio.createmusic.personal.fragment.ProfileFragment;

import kotlin.jvm.functions.Function0;

public final class CommonViewClickListener implements View.OnClickListener {
    /**
     * 0 selects the head photo branch, 1 the accompaniment branch, and any other value the work
     * player branch.
     */
    public final int kind;
    public final ConstraintLayout layout;
    public final Object argument;

    public CommonViewClickListener(ConstraintLayout layout, Object argument, int kind) {
        this.kind = kind;
        this.layout = layout;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CommonHeadPhotoView headPhotoView = (CommonHeadPhotoView) this.layout;
                Function0 onClickCallback = headPhotoView.getAvatarClickListener();
                if (onClickCallback != null) {
                    // The avatar callback runs first and cannot cancel what follows; when teenager
                    // mode is off, the profile still opens afterwards.
                    onClickCallback.invoke();
                }
                UserSessionManager.getInstance();
                // Open the user's profile page
                if (!UserSessionManager.getInstance().isTeenagerMode()) {
                    Bundle bundle = new Bundle();
                    UserModel user = headPhotoView.getUser();
                    // With no user bound, the id is stored as null rather than skipped, so the key
                    // is always present in the bundle.
                    bundle.putString("key_user_id", user != null ? user.getId() : null);
                    bundle.putBoolean("key_is_translucent_img", true);
                    String name = ProfileFragment.class.getName();
                    CommonFragmentActivity.start((Context) this.argument, name, bundle);
                }
                return;
            }
            case 1: {
                CommonPublishAccompanyView accompanyView = (CommonPublishAccompanyView) this.layout;
                ExoMediaPlayer player = accompanyView.getPlayer();
                boolean prepared = player.isPrepared();
                ViewCommonPublishAccompanyBinding binding = accompanyView.getBinding();
                if (prepared) {
                    if (player.isPlaying()) {
                        player.pause();
                        binding.sPlayerButton.setIsPlay(false);
                    } else {
                        player.play();
                        binding.sPlayerButton.setIsPlay(true);
                    }
                } else {
                    // An unprepared player loads the accompaniment URL, prepares and starts in a
                    // single click, so the first tap both loads and plays.
                    player.setDataSource(((AccompanyModel) this.argument).getUrl());
                    player.prepare();
                    player.play();
                    binding.sPlayerButton.setIsPlay(true);
                }
                return;
            }
            default: {
                CommonPublishWorkPlayView workPlayView = (CommonPublishWorkPlayView) this.layout;
                boolean playing = workPlayView.getPlayer().isPlaying();
                CommonExoplayer player = workPlayView.getPlayer();
                if (playing) {
                    player.pause();
                } else if (player.getStarted()) {
                    player.resume();
                } else {
                    String url = (String) this.argument;
                    if (url != null) {
                        player.playUrl(url);
                    }
                }
                return;
            }
        }
    }
}
