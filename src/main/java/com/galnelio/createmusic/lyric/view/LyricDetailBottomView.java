/*
 * Bottom bar of the lyric detail screen holding like, comment, share, gift and a create button.
 * setData binds all of them from one lyric: counts and ids go to the child views under the type
 * string "lyric". Share opens the share dialog for a logged-in user and sends anyone else to
 * login. The create button opens the creating dialog with the lyric as its argument. As a
 * lifecycle observer it empties the comment and gift views' disposables on destroy, which happens
 * only if the host adds it to a lifecycle.
 */
package com.galnelio.createmusic.lyric.view;

import android.content.Context;
import android.os.Bundle;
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
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.lyric.LyricInfoModel;
import com.galnelio.createmusic.common.view.CommonCommentView;
import com.galnelio.createmusic.common.view.CommonLikeView;
import com.galnelio.createmusic.common.view.CommonShareView;
import com.galnelio.createmusic.gift.view.CommonGiftView;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.lyric.fragment.ShareLyricDialogFragment;
import com.galnelio.createmusic.utils.ObjectUtils;

/**
 * @desc: 歌词详情底部的view
 */
public class LyricDetailBottomView extends FrameLayout implements DefaultLifecycleObserver {

    public final CommonLikeView likeView;
    public final CommonCommentView commentView;
    public final CommonShareView shareView;
    public final AppCompatTextView createTogetherText;
    public final CommonGiftView giftView;

    public LyricDetailBottomView(@NonNull Context context) {
        this(context, null);
    }

    public LyricDetailBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LyricDetailBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_lyric_detail_bottom, this);
        likeView = view.findViewById(R.id.likeView);
        commentView = view.findViewById(R.id.commentView);
        shareView = view.findViewById(R.id.shareView);
        createTogetherText = view.findViewById(R.id.createTogetherText);
        giftView = view.findViewById(R.id.giftView);
    }

    public AppCompatTextView getTextCreateTogether() {
        return createTogetherText;
    }

    public CommonShareView getViewShare() {
        return shareView;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Empties both child views' disposables so their pending work ends with the owner.
        DefaultLifecycleObserver.super.onDestroy(owner);
        commentView.disposables.clear();
        giftView.disposables.clear();
    }

    public void setData(LyricInfoModel lyricInfo) {
        final LyricModel lyric = lyricInfo.getLyric();
        likeView.setLikeState(lyric.getLikeCount(), lyric.isLiked(), "lyric", lyric.getId());
        commentView.setCommentData(lyric.getCommentCount(), lyric.getUser(), "lyric", lyric.getId());
        // The gift receiver is the lyric's author, so lyric.getUser() must be non-null here.
        giftView.setGift(lyric.getGiftCount(), "lyric", lyric.getId(), lyric.getUser().getId());
        shareView.setData(lyric.getRepostCount());
        // Each setData call replaces this listener; it captures lyricInfo, so the share dialog
        // gets the most recently bound data.
        shareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 未登录时先跳转登录
                if (ObjectUtils.isNotNull(UserSessionManager.getInstance().user)) {
                    // The context is cast to FragmentActivity to reach its fragment manager, so
                    // this view must be hosted in one.
                    ShareLyricDialogFragment.showShareLyricDialog(getContext(), ((FragmentActivity)getContext()).getSupportFragmentManager(), lyricInfo);
                }else{
                    LoginNewActivity.Companion.start(getContext());
                }
            }
        });
        // The user's own lyrics are labelled "create" and other users' lyrics "co-create"; the
        // click below opens the same dialog either way.
        if(UserSessionManager.getInstance().isCurrentUser(lyric.getUser().getId())){
            createTogetherText.setText("创作");
        }else{
            createTogetherText.setText("共创");
        }
        createTogetherText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                final LyricCreatingDialogFragment dialogFragment = new LyricCreatingDialogFragment();
                final Bundle b = new Bundle();
                // Stored under "key_lyric", the key the dialog reads back in onViewCreated;
                // without arguments the dialog skips its accompaniment check.
                b.putSerializable("key_lyric", lyric);
                dialogFragment.setArguments(b);
                dialogFragment.show(((FragmentActivity)getContext()).getSupportFragmentManager(), "LyricCreatingDialogFragment");
            }
        });
    }
}
