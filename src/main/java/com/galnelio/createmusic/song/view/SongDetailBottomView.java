/*
 * Inflates a fixed layout and keeps its five child controls; setData then gives each control the
 * song's counts, like state, the type string "song" and ids. Share and create clicks cast the
 * context to FragmentActivity to reach its fragment manager, so the view must be built with such
 * an activity as its context. The create action checks the session before it opens the creation
 * dialog with the song's accompaniment.
 */
package com.galnelio.createmusic.song.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.SongInfoModel;
import com.galnelio.createmusic.basemodel.SongModel;
import com.galnelio.createmusic.common.view.CommonCommentView;
import com.galnelio.createmusic.common.view.CommonLikeView;
import com.galnelio.createmusic.common.view.CommonShareView;
import com.galnelio.createmusic.gift.view.CommonGiftView;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.song.fragment.CreatingDialogFragment;
import com.galnelio.createmusic.song.fragment.ShareSongDialogFragment;
import com.galnelio.createmusic.utils.ObjectUtils;

/**
 * Bottom bar of the song detail: like, comment, gift, share and a "create" action that offers
 * creating with the song's accompaniment.
 */
public class SongDetailBottomView extends FrameLayout implements DefaultLifecycleObserver {

    public final CommonLikeView likeView;
    public final CommonCommentView commentView;
    public final CommonShareView shareView;
    public final AppCompatTextView createLyricText;
    public final CommonGiftView giftView;

    public SongDetailBottomView(@NonNull Context context) {
        this(context, null);
    }

    public SongDetailBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SongDetailBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated into this view and attached, so the layout's views sit inside this FrameLayout
        // and the returned view is this view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_song_detail_bottom, this);
        likeView = view.findViewById(R.id.likeView);
        commentView = view.findViewById(R.id.commentView);
        shareView = view.findViewById(R.id.shareView);
        createLyricText = view.findViewById(R.id.createLyricText);
        giftView = view.findViewById(R.id.giftView);
    }

    /**
     * Returns the same view as the public createLyricText field.
     */
    public AppCompatTextView getTextCreateLyric() {
        return createLyricText;
    }

    /**
     * Clears the gift subscriptions when the observed lifecycle ends; this runs only if the view
     * was registered as an observer.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        giftView.disposables.clear();
    }

    public void setData(SongInfoModel songInfo) {
        // songInfo, its song and the song's user must be non-null, since they are dereferenced
        // here with no check.
        final SongModel song = songInfo.getSong();
        likeView.setLikeState(song.getLikeCount(), song.isLiked(), "song", song.getId());
        commentView.setCommentData(song.getCommentCount(), song.getUser(), "song", song.getId());
        giftView.setGift(song.getGiftCount(), "song", song.getId(), song.getUser().getId());
        shareView.setData(song.getRepostCount());
        // Listeners are replaced on each setData call, so clicks always use the latest songInfo.
        shareView.setOnClickListener(v -> {
            // Sharing needs a signed-in user; ShareSongDialogFragment opens login otherwise.
            ShareSongDialogFragment.showShareDialog(getContext(), ((FragmentActivity) getContext()).getSupportFragmentManager(), songInfo);
        });
        createLyricText.setOnClickListener(v -> {
            // isNotNull is negated: with no user in the session, the login screen opens and the
            // creation dialog is not shown.
            if (!ObjectUtils.isNotNull(UserSessionManager.getInstance().user)) {
                LoginNewActivity.Companion.start(getContext());
                return;
            }
            // Uses the song captured by this setData call and passes its accompaniment to the
            // dialog.
            CreatingDialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), song.getAccompany());
        });
    }
}
