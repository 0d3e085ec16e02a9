/*
 * Shows one accompaniment and starts playing it right away. The accompaniment and its list-action
 * model come from the fragment arguments. A shared ExoMediaPlayer drives the play view's progress
 * and play state, and the play view's seek and play callbacks drive the player back. The song list
 * adapter gets the same player reference, and play clicks pause the adapter's own player so the
 * two do not play together. Lifecycle hooks pause both players on pause and release both on
 * destroy. A purchase event on RxBus makes the view model reload the accompaniment, and the
 * reloaded model replaces the field.
 */
package com.galnelio.createmusic.song.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseNewFragment;
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.common.recycler.BasicListHelper;
import com.galnelio.createmusic.common.view.CommonDetailUserInfoView;
import com.galnelio.createmusic.common.view.CommonPlayProgressView;
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel;
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer;
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter;
import com.galnelio.createmusic.song.adapter.AccompanyDetailSongAdapter;
import com.galnelio.createmusic.song.event.BuyAccompanySuccessEvent;
import com.galnelio.createmusic.song.view.AccompanyDetailBottomView;
import com.galnelio.createmusic.song.view.AccompanyDetailPlayView;
import com.galnelio.createmusic.song.viewmodel.AccompanyDetailFragmentViewModel;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.weight.RefreshRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 伴奏作品详情
 */
public class AccompanyDetailFragment extends BaseNewFragment<AccompanyDetailFragmentViewModel> {

    public AccompanyModel accompany;

    public ExoMediaPlayer player;

    public AccompanyDetailPlayView playView;

    public CommonDetailUserInfoView userInfoView;

    public AccompanyDetailSongAdapter songAdapter;

    public AccompanyListActionModel accompanyListAction;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_accompany_detail;
    }

    @Override
    public final Class<AccompanyDetailFragmentViewModel> getViewModelClass() {
        return AccompanyDetailFragmentViewModel.class;
    }

    @Override
    public final void initView(View rootView) {
        // Without arguments the method returns before any field, player or view is set up.
        if (getArguments() == null) {
            return;
        }
        accompany = (AccompanyModel) getArguments().getSerializable("key_accompany");
        accompanyListAction = (AccompanyListActionModel) getArguments().getSerializable("key_accompany_list_action_model");

        // The view model receives the id before the list helper below is built with that view
        // model.
        viewModel.accompanyId = accompany.getId();

        // Playback is started here, before playView is looked up, so the play view only catches up
        // through the listener callbacks.
        player  = new ExoMediaPlayer(20L);
        player.createPlayer();
        player.setDataSource(accompany.getUrl());
        player.prepare();
        player.play();
        // Both callbacks read the playView field when they fire, not when the listener is created,
        // so they use the view assigned just below.
        player.listener = new ExoPlayerListenerAdapter() {
            @Override
            public void onProgress(long currentPosition) {
                playView.setCurrentPlayTime(currentPosition);
            }

            @Override
            public void onPlayingChanged(boolean isPlaying) {
                playView.setPlayingChanged(isPlaying);
            }
        };

        playView = rootView.findViewById(R.id.playerView);

        playView.setAccompany(accompany);

        // Only the end of a drag seeks; the player keeps playing normally while the user drags.
        playView.setOnSeekPlayerListener(new CommonPlayProgressView.OnSeekPlayerListener() {
            @Override
            public void onSeekStart() {

            }

            @Override
            public void onSeekEnd(long progress) {
                player.seekTo(progress);
            }
        });

        playView.setOnPlayListener(new AccompanyDetailPlayView.OnPlayListener() {
            @Override
            public void onPlayClick() {
                // A position of 0 is treated as not started or finished, so the source is set and
                // prepared again before playing. Any other position simply toggles between pause
                // and play.
                if (player.getCurrentPosition() == 0) {
                    player.setDataSource(accompany.getUrl());
                    player.prepare();
                    player.play();
                } else {
                    if (player.isPlaying()) {
                        player.pausePlayback();
                    } else {
                        player.play();
                    }
                }
                // The state is checked after the toggle, so this runs only when the click started
                // playback. The clicked row is then redrawn to show the list player's paused
                // state.
                if (player.isPlaying()) {
                    // 暂停作品列表的播放
                    ExoMediaPlayer workPlayer = songAdapter.player;
                    if (workPlayer != null && workPlayer.isPlaying()) {
                        songAdapter.player.pausePlayback();
                        songAdapter.notifyItemChanged(songAdapter.clickedPosition);
                    }
                }
            }
        });

        userInfoView = rootView.findViewById(R.id.userInfoView);

        // Registered as a lifecycle observer so the user info view receives this fragment's
        // lifecycle callbacks.
        getLifecycle().addObserver(userInfoView);

        AppCompatTextView songCountView = rootView.findViewById(R.id.songCountView);

        // For example, a song count of 3 gives the label "合作过的曲 3".
        songCountView.setText("合作过的曲 " + accompany.getSongCount());

        RefreshRecyclerView songListRefreshView = rootView.findViewById(R.id.songListView);
        // The adapter is built with the accompaniment player; the onPause and onDestroy methods
        // then handle the adapter's player field on its own.
        songAdapter = new AccompanyDetailSongAdapter(player);
        songListRefreshView.getRecyclerView().setAdapter(songAdapter);

        BasicListHelper listHelper = new BasicListHelper(songListRefreshView, songAdapter, this, (BaseListViewModel) viewModel);
        listHelper.markNoMore();

        AccompanyDetailBottomView bottomView = rootView.findViewById(R.id.bottomView);
        bottomView.actionModel = accompanyListAction;
        bottomView.accompany = accompany;
        // A count of zero shows only the word, and any other count is prefixed, so 5 gives "5 评论".
        // The share and like labels below follow the same rule.
        String commentText = accompany.getCommentCount() == 0 ? "评论" : accompany.getCommentCount() + " 评论";
        bottomView.commentView.setText(commentText);
        String shareText = accompany.getRepostCount() == 0 ? "分享" : accompany.getRepostCount() + " 分享";
        bottomView.shareView.setText(shareText);
        String likeText = accompany.getLikeCount() == 0 ? "喜欢" : accompany.getLikeCount() + " 喜欢";
        bottomView.likeCountView.setText(likeText);
        bottomView.likeCount = accompany.getLikeCount();
        // 根据点赞状态切换图标
        if (bottomView.liked = accompany.isLiked()) {
            Drawable drawable = ContextCompat.getDrawable(bottomView.getContext(), R.drawable.ic_like_on);
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // its minimum size first; without this the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            bottomView.likeCountView.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(bottomView.getContext(), R.drawable.ic_like_off);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            bottomView.likeCountView.setCompoundDrawables(null, drawable, null, null);
        }
        if (accompany.isVip()) {
            bottomView.buttonView.setBackground(ContextCompat.getDrawable(bottomView.getContext(), R.drawable.bg_accompany_use_vip));
            bottomView.buttonView.setTextColor(ContextCompat.getColor(bottomView.getContext(), R.color.text_on_vip));
        } else {
            bottomView.buttonView.setBackground(ContextCompat.getDrawable(bottomView.getContext(), R.drawable.bg_accompany_use_normal));
            bottomView.buttonView.setTextColor(ContextCompat.getColor(bottomView.getContext(), R.color.text_primary));
        }
        // Create type 2 labels the button "作曲"; every other type labels it "使用".
        if (bottomView.actionModel.getCreateType() == 2) {
            bottomView.buttonView.setText("作曲");
        } else {
            bottomView.buttonView.setText("使用");
        }
        getLifecycle().addObserver(bottomView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.player != null) {
            this.player.release();
        }
        // The song list player is released separately because the adapter can hold its own player.
        ExoMediaPlayer songPlayer = songAdapter.player;
        if (songPlayer != null) {
            songPlayer.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.player != null) {
            this.player.pausePlayback();
        }
        ExoMediaPlayer songPlayer = songAdapter.player;
        if (songPlayer != null) {
            songPlayer.pausePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user info is rebound from the current accompany field on every resume, so a model
        // reloaded after a purchase reaches this view on the next resume.
        userInfoView.bind(accompany.getUser(),accompany.getDescription(),accompany.getAtInfoList(),accompany.getCreateTime(), accompany.getTopics(),accompany.getPlayCount(),4);
    }

    @Override
    public final void afterCreateView() {
        // 购买伴奏成功后刷新数据
        RxBus rxBus = RxBus.getInstance();
        // Events are delivered on the main thread, and the subscription is added to disposables so
        // it ends with the fragment.
        Disposable subscriber = rxBus.observeEvents(BuyAccompanySuccessEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BuyAccompanySuccessEvent>() {
                    @Override
                    public void accept(BuyAccompanySuccessEvent event) {
                        viewModel.loadAccompany(accompany.getId());
                    }
                });
        disposables.add(subscriber);

        viewModel.accompanyData.observe(this, new Observer<AccompanyModel>() {
            @Override
            public void onChanged(AccompanyModel accompanyModel) {
                // Only the field is replaced here; the play view, counts and bottom view set in
                // initView keep their old values.
                accompany = accompanyModel;
            }
        });
    }
}
