package com.galnelio.createmusic.work.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.BaseFragment;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.common.model.LyricScrollModel;
import com.galnelio.createmusic.common.model.WorkInfo2Model;
import com.galnelio.createmusic.common.view.CommonAIMusicTagView;
import com.galnelio.createmusic.common.view.CommonAISingerTagView;
import com.galnelio.createmusic.common.view.CommonHqTagView;
import com.galnelio.createmusic.common.view.CommonPlayWaveView;
import com.galnelio.createmusic.common.view.CommonVipAccompanyTagView;
import com.galnelio.createmusic.common.view.LyricScrollView;
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel;
import com.galnelio.createmusic.gift.fragment.GiftDialogMasterFragment;
import com.galnelio.createmusic.lyric.activity.LyricDetailActivity;
import com.galnelio.createmusic.market.activity.OnlineDistributionActivity;
import com.galnelio.createmusic.player.event.PlayChangedNormalEvent;
import com.galnelio.createmusic.player.event.PlayPauseEvent;
import com.galnelio.createmusic.player.event.PlayPcmDataEvent;
import com.galnelio.createmusic.player.event.PlayProgressEvent;
import com.galnelio.createmusic.song.activity.AccompanyDetailActivity;
import com.galnelio.createmusic.song.activity.SongDetailActivity;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.weight.comment.event.AddCommentEvent;
import com.galnelio.createmusic.work.dialog.CopyrightDescribeDialog;
import com.galnelio.createmusic.work.event.ClickPlayEvent;
import com.galnelio.createmusic.work.model.WorkDetailGiftModel;
import com.galnelio.createmusic.work.view.CommonDetailRelationUserView;
import com.galnelio.createmusic.work.view.WorkDetailBottomView;
import com.galnelio.createmusic.work.view.WorkDetailPlayerControlView;
import com.galnelio.createmusic.work.view.WorkDetailUserInfoView;
import com.galnelio.createmusic.work.view.WorkPayView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class WorkDetailFragment extends BaseFragment implements View.OnClickListener {

    public AppCompatTextView titleText;
    public AppCompatTextView copyrightText;
    public LinearLayout copyrightLayout;
    public CommonVipAccompanyTagView vipAccompanyTag;
    public CommonHqTagView hqTag;
    public CommonAIMusicTagView aiMusicTag;
    public CommonAISingerTagView aiSingerTag;
    public AppCompatImageView playIcon;
    public WorkDetailPlayerControlView playerControlView;
    public AppCompatImageView hotIcon;
    public AppCompatImageView publishedIcon;
    public CommonDetailRelationUserView lyricistView;
    public CommonDetailRelationUserView songView;
    public CommonDetailRelationUserView accompanyView;
    public LyricScrollView lyricScrollView;
    public WorkDetailBottomView bottomView;
    public WorkDetailUserInfoView userInfoView;
    public CommonPlayWaveView playWaveView;
    public WorkPayView payView;
    public LinearLayout publishLayout;

    /**
     * The work shown by this fragment; initData reads it from the arguments, and the click
     * handlers and bindWorkInfo's user and pay views use it.
     */
    public WorkInfo2Model workInfo;
    public WorkDetailGiftModel giftModel;
    /**
     * True when the page is hosted as a mini player; taps then toggle the in-page player controls
     * instead of posting a ClickPlayEvent.
     */
    public boolean isMiniPlayer = false;

    /**
     * Like newInstance, but also stores a gift; when the gift is not empty, initData opens the
     * gift dialog as soon as the arguments are read.
     */
    public static WorkDetailFragment newInstanceWithGift(WorkInfo2Model workInfoModel, WorkDetailGiftModel giftModel, boolean miniPlayer) {
        WorkDetailFragment fragment = new WorkDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_work_info", workInfoModel);
        bundle.putParcelable("key_gift", giftModel);
        bundle.putBoolean("key_is_mini_player", miniPlayer);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No gift is stored here, so initData reads a null gift from the arguments.
     */
    public static WorkDetailFragment newInstance(WorkInfo2Model workInfo, boolean miniPlayer) {
        WorkDetailFragment fragment = new WorkDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_work_info", workInfo);
        bundle.putBoolean("key_is_mini_player", miniPlayer);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_work_detail;
    }

    /**
     * Binding touches views that initView finds, so this relies on initView having run first;
     * without arguments, nothing is read or bound.
     */
    @Override
    public void initData() {
        if (getArguments() == null) {
            return;
        }
        workInfo = (WorkInfo2Model) getArguments().getSerializable("key_work_info");
        giftModel = getArguments().getParcelable("key_gift");
        if (ObjectUtils.isNotEmpty(giftModel)) {
            // The gift dialog goes on the activity's fragment manager rather than the child
            // manager. It receives the work id, the author's user id, and the gift's id, user id
            // and count.
            GiftDialogMasterFragment.show(requireActivity().getSupportFragmentManager(), "work", workInfo.getId(), workInfo.getWork().getUser().getId(), giftModel.getGiftId(), giftModel.getUserId(), giftModel.getGiftNum());
        }
        bindWorkInfo(workInfo);
        // A new comment on any object is delivered here, so only events for this work update the
        // comment count on the main thread.
        disposables.add(RxBus.getInstance().toObservable(AddCommentEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AddCommentEvent>() {
            @Override
            public void accept(AddCommentEvent addCommentEvent) {
                if ("work".equals(addCommentEvent.getBizType()) && workInfo.getId().equals(addCommentEvent.getBizId())) {
                    bottomView.updateCommentCount();
                }
            }
        }));
    }

    @Override
    public void initView(View view) {
        if (getArguments() == null) {
            return;
        }
        // Read here rather than in initData because the click and touch handlers set up below
        // branch on it.
        isMiniPlayer = getArguments().getBoolean("key_is_mini_player");
        titleText = view.findViewById(R.id.txt_title);
        copyrightText = view.findViewById(R.id.txt_copyright);
        copyrightLayout = view.findViewById(R.id.linear_copyright);
        copyrightLayout.setOnClickListener(this);
        vipAccompanyTag = view.findViewById(R.id.tag_accompany_vip);
        hqTag = view.findViewById(R.id.tag_hq);
        aiMusicTag = view.findViewById(R.id.tag_ai_music);
        aiSingerTag = view.findViewById(R.id.tag_ai_singer);
        playIcon = view.findViewById(R.id.img_play);
        playerControlView = view.findViewById(R.id.rlt_player);
        hotIcon = view.findViewById(R.id.img_hot);
        publishedIcon = view.findViewById(R.id.img_published);
        lyricistView = view.findViewById(R.id.rlt_background);
        lyricistView.setOnClickListener(this);
        songView = view.findViewById(R.id.rlt_song);
        songView.setOnClickListener(this);
        accompanyView = view.findViewById(R.id.rlt_accompany);
        accompanyView.setOnClickListener(this);
        lyricScrollView = view.findViewById(R.id.lyric_control);
        bottomView = view.findViewById(R.id.bottom_menu);
        // As lifecycle observers, the bottom menu and the user info view follow this fragment's
        // lifecycle on their own.
        getLifecycle().addObserver(bottomView);
        userInfoView = view.findViewById(R.id.user_info);
        playWaveView = view.findViewById(R.id.view_play_wave);
        payView = view.findViewById(R.id.work_pay_view);
        publishLayout = view.findViewById(R.id.linear_publish);
        publishLayout.setOnClickListener(this);
        getLifecycle().addObserver(userInfoView);
        // Lyric touches go through onPlayerTouch so that scrolling the lyrics is not taken as a
        // tap.
        lyricScrollView.setOnTouchListener((v, event) -> onPlayerTouch(v, event));
        view.findViewById(R.id.linear_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In mini-player mode a tap only shows or hides the control bar; otherwise the
                // click is broadcast, and the flag posted in that branch is always false.
                if (isMiniPlayer) {
                    if (playerControlView.getVisibility() == View.GONE) {
                        playerControlView.setVisibility(View.VISIBLE);
                    } else {
                        playerControlView.setVisibility(View.GONE);
                    }
                } else {
                    LiveEventBus.get(ClickPlayEvent.class).post(new ClickPlayEvent(isMiniPlayer));
                }
            }
        });
        if (isMiniPlayer) {
            playerControlView.setVisibility(View.VISIBLE);
            // The controls appear when the page opens, then after 3 seconds fade from opaque to
            // clear over 300 ms.
            playerControlView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(playerControlView, "alpha", 1f, 0f);
                    animator.setDuration(300);
                    animator.start();
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Alpha returns to 1 while the view is hidden, so the next toggle to
                            // VISIBLE shows it fully opaque.
                            playerControlView.setAlpha(1f);
                            playerControlView.setVisibility(View.GONE);
                        }
                    });
                }
            }, 3000);
        }
        observeEvents();
    }

    /**
     * Each observer is tied to this fragment's lifecycle, so events update the views only while it
     * is active and the observers are removed when it is destroyed.
     */
    public final void observeEvents() {
        LiveEventBus.get(PlayProgressEvent.class).observe(this, new Observer<PlayProgressEvent>() {
            @Override
            public void onChanged(PlayProgressEvent playProgressEvent) {
                // One progress time drives both the bottom bar and the lyric position, keeping
                // them in step.
                bottomView.setProgress(playProgressEvent.getCurrentTime());
                lyricScrollView.setCurTime(playProgressEvent.getCurrentTime());
            }
        });

        LiveEventBus.get(PlayChangedNormalEvent.class).observe(this, new Observer<PlayChangedNormalEvent>() {
            @Override
            public void onChanged(PlayChangedNormalEvent playChangedNormalEvent) {
                // The play icon shows only while nothing is playing.
                playIcon.setVisibility(playChangedNormalEvent.isPlaying() ? View.GONE : View.VISIBLE);
            }
        });

        LiveEventBus.get(PlayPcmDataEvent.class).observe(this, new Observer<PlayPcmDataEvent>() {
            @Override
            public void onChanged(PlayPcmDataEvent playPcmDataEvent) {
                playWaveView.setPcmData(playPcmDataEvent.getPcmDataLeft(), playPcmDataEvent.getPcmDataRight());
            }
        });
    }

    /**
     * Set by any move during the current touch and cleared on release, so a drag is never treated
     * as a tap.
     */
    public boolean touchMoved = false;

    // A release without a preceding move counts as a tap on the lyrics
    private boolean onPlayerTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            touchMoved = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (touchMoved) {
                touchMoved = false;
            } else {
                if (isMiniPlayer) {
                    if (playerControlView.getVisibility() == View.GONE) {
                        playerControlView.setVisibility(View.VISIBLE);
                    } else {
                        playerControlView.setVisibility(View.GONE);
                    }
                } else {
                    LiveEventBus.get(ClickPlayEvent.class).post(new ClickPlayEvent(isMiniPlayer));
                }
            }
            return true;
        }
        // Every event other than a release returns false and is passed on, so the lyric view keeps
        // its own scrolling.
        return false;
    }

    /**
     * Each clickable row opens its own screen; the lyric and song rows log analytics events
     * carrying the work's ids, and the publish row logs one without parameters.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlt_background) {
            Map<String, Object> map = new HashMap<>();
            map.put("workId", workInfo.getId());
            map.put("lyricId", workInfo.getLyric().getId());
            MobclickAgent.onEventObject(getContext(), "workDetailLyricClick", map);
            LyricDetailActivity.start(requireContext(), workInfo.getLyric().getId(), false);
        } else if (v.getId() == R.id.rlt_song) {
            // A song status of 2 blocks navigation, matching bindWorkInfo hiding the row's arrow
            // for that status.
            if (workInfo.getSong().getStatus() == 2) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("workId", workInfo.getId());
            map.put("songId", workInfo.getSong().getId());
            MobclickAgent.onEventObject(getContext(), "workDetailSongClick", map);
            SongDetailActivity.start(requireContext(), workInfo.getSong().getId());
        } else if (v.getId() == R.id.rlt_accompany) {
            // For work type 2, bindWorkInfo hides the accompaniment row, and a click is ignored as
            // well.
            if (workInfo.getWork().getType() == 2) {
                return;
            }
            AccompanyDetailActivity.start(requireContext(), workInfo.getSong().getAccompany().getId(), new AccompanyListActionModel(3));
        } else if (v.getId() == R.id.linear_copyright) {
            new CopyrightDescribeDialog(requireContext()).show();
        } else if (v.getId() == R.id.linear_publish) {
            MobclickAgent.onEvent(requireContext(), "workClickPublish");
            OnlineDistributionActivity.launch(requireContext(), workInfo.getId());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page-start and page-end calls use the same page name, pairing onResume with onPause
        // for page-time tracking.
        MobclickAgent.onPageEnd("作品详情_首页");
        // Each pause of this fragment broadcasts a PlayPauseEvent, so leaving the page signals
        // playback to pause.
        LiveEventBus.get(PlayPauseEvent.class).post(new PlayPauseEvent());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("作品详情_首页");
    }

    /**
     * Sets the views from one work, with per-type and per-flag branches deciding which rows, icons
     * and tags are shown.
     */
    public final void bindWorkInfo(WorkInfo2Model workInfoModel) {
        // Video works hide the lyric scroller and skip loading lyrics.
        if (workInfoModel.getWork().isVideo()) {
            lyricScrollView.setVisibility(View.GONE);
        } else {
            lyricScrollView.setVisibility(View.VISIBLE);
            lyricScrollView.setLyric(LyricScrollModel.getLyrics(workInfoModel));
        }
        titleText.setText(workInfoModel.getWork().getTitle());
        if (TextUtils.isEmpty(workInfoModel.getWork().getCopyrightId())) {
            copyrightLayout.setVisibility(View.GONE);
        } else {
            copyrightLayout.setVisibility(View.VISIBLE);
            copyrightText.setText("版权注册号: " + workInfoModel.getWork().getCopyrightId());
        }
        // The publish entry appears only for the work's own author, and only before the work has
        // been published.
        if (workInfoModel.getWork().isHasPublished() || !UserSessionManager.getInstance().isCurrentUser(workInfoModel.getWork().getUser().getId())) {
            publishLayout.setVisibility(View.GONE);
        } else {
            publishLayout.setVisibility(View.VISIBLE);
        }
        hotIcon.setVisibility(workInfoModel.getWork().isHot() ? View.VISIBLE : View.GONE);
        publishedIcon.setVisibility(workInfoModel.getWork().isHasPublished() ? View.VISIBLE : View.GONE);
        lyricistView.bindUser(workInfoModel.getLyric().getUser(), "作词: ");
        // Type 2 works, tagged as AI music below, have no song or accompaniment rows; type 1 works
        // get the AI singer tag instead.
        if (workInfoModel.getWork().getType() == 2) {
            songView.setVisibility(View.GONE);
            accompanyView.setVisibility(View.GONE);
        } else {
            songView.setVisibility(View.VISIBLE);
            songView.bindUser(workInfoModel.getSong().getUser(), "作曲: ");
            // A song with status 2 keeps its row but loses the arrow, and onClick also refuses to
            // open it.
            if (workInfoModel.getSong().getStatus() == 2) {
                songView.getImgArrow().setVisibility(View.GONE);
            }
            accompanyView.setVisibility(View.VISIBLE);
            accompanyView.bindUser(workInfoModel.getSong().getAccompany().getUser(), "编曲: ");
            // An accompaniment of type 2 keeps its row but hides the arrow.
            if (workInfoModel.getSong().getAccompany().getAccompanyType() == 2) {
                accompanyView.getImgArrow().setVisibility(View.GONE);
            }
        }
        vipAccompanyTag.setVisibility(workInfoModel.getSong().getAccompany().isVip() ? View.VISIBLE : View.GONE);
        hqTag.setVisibility(workInfoModel.getWork().isHQ() ? View.VISIBLE : View.GONE);
        aiMusicTag.setVisibility(workInfoModel.getWork().getType() == 2 ? View.VISIBLE : View.GONE);
        aiSingerTag.setVisibility(workInfoModel.getWork().getType() == 1 ? View.VISIBLE : View.GONE);
        bottomView.bind(this, workInfoModel);
        // These two read the workInfo field rather than the parameter; initData assigns the field
        // before calling this method.
        userInfoView.setData(workInfo);
        payView.setData(workInfo);
        // Tapping the originators area lists the work's originators in a chorus user dialog on the
        // child fragment manager.
        userInfoView.getBinding().layoutOriginators.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChorusUserListDialogFragment.show(getChildFragmentManager(), workInfo.getWork().getOriginators());
            }
        });
    }

}
