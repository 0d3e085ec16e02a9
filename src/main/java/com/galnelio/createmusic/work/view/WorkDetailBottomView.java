/*
 * Bottom action bar of the work detail screen, with like, comment, share, chorus and gift controls
 * and a playback progress bar. bind must run first: it stores the WorkInfo2Model and sets the
 * counters and labels that the click handlers and like requests read later. A like click flips the
 * local state and label, then sends a follow-API request. A finished seek is posted as a
 * PlaySeekToEvent, and setProgress feeds the playback position back in. An accompaniment purchase
 * event, subscribed in initViews, reloads the accompaniment and opens recording; the subscription
 * is dropped on destroy.
 */
package com.galnelio.createmusic.work.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.common.model.WorkInfo2Model;
import com.galnelio.createmusic.common.view.CommonPlayProgressView;
import com.galnelio.createmusic.gift.view.CommonGiftView;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.api.BaseObserver;
import com.galnelio.createmusic.network.api.BaseObserverCallBack;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.player.event.PlaySeekToEvent;
import com.galnelio.createmusic.song.event.BuyAccompanySuccessEvent;
import com.galnelio.createmusic.utils.MapUtil;
import com.galnelio.createmusic.utils.ReportUserUtil;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.weight.comment.CommentDialogFragment;
import com.galnelio.createmusic.work.activity.RecordingActivity;
import com.galnelio.createmusic.work.fragment.ShareWorkDialogFragment;
import com.galnelio.createmusic.work.fragment.WorkChorusSelectDialogFragment;
import com.galnelio.createmusic.work.model.WorkProject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class WorkDetailBottomView extends FrameLayout implements View.OnClickListener, DefaultLifecycleObserver {

    public AppCompatTextView likeButton;
    public LottieAnimationView likeAnimation;

    public CommonGiftView giftView;
    public CommonPlayProgressView progressView;
    public WorkInfo2Model workInfo;
    /**
     * Local like state and count, seeded by bind and flipped by toggleLike; no server response
     * ever changes them.
     */
    public boolean liked;
    public int likeCount;
    public AppCompatTextView commentButton;
    public AppCompatTextView shareButton;
    public AppCompatTextView chorusButton;

    /**
     * Set in bind from workInfo.getId(); the like, unlike, comment and gift calls send this value.
     */
    public String workId;
    public int commentCount;
    /**
     * Holds the RxBus purchase subscription; once it is disposed, any later add is disposed at
     * once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();


    public WorkDetailBottomView(@NonNull Context context) {
        this(context, null);
    }

    public WorkDetailBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkDetailBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Bumps the count by one and rewrites the label as "N 评论"; bind uses "评论 N" instead.
     */
    public void updateCommentCount() {
        commentCount++;
        commentButton.setText(commentCount + " 评论");
    }

    /**
     * The icon, count and label change before the request is sent, so the bar responds at once.
     * For example, liked with 5 likes becomes unliked with 4 and the text "4 喜欢". Only the liking
     * branch plays the Lottie animation.
     */
    public void toggleLike() {
        if (liked) {
            likeCount--;
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_like);
            // setCompoundDrawables draws nothing unless bounds are set, so the bounds are taken
            // from the drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeButton.setCompoundDrawables(null, drawable, null, null);
            liked = false;
            unlikeWork();
        } else {
            likeCount++;
            likeAnimation.setVisibility(VISIBLE);
            likeAnimation.playAnimation();

            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_like_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeButton.setCompoundDrawables(null, drawable, null, null);
            liked = true;
            likeWork();
        }

        likeButton.setText(likeCount + " 喜欢");
    }


    /**
     * Needs bind to have run, since workInfo and workId are read here. The response observer is
     * empty, so the result is not used.
     */
    public final void likeWork() {
        Map<String, Object> params = MapUtil.createMap("workId", workInfo.getId());
        MobclickAgent.onEventObject(getContext(), "workDetailLike", params);

        // The cast requires the view's context to be a LifecycleOwner, such as an AppCompat
        // activity; any other context throws ClassCastException.
        ApiUtil.getFollowApi().followLike("work", workId).observe((LifecycleOwner) getContext(), new Observer<ApiResponse<Boolean>>() {
            @Override
            public void onChanged(ApiResponse<Boolean> response) {

            }
        });
    }

    public final void unlikeWork() {
        Map<String, Object> params = MapUtil.createMap("workId", workInfo.getId());
        MobclickAgent.onEventObject(getContext(), "workDetailUnlike", params);

        ApiUtil.getFollowApi().followUnLike("work", workId).observe((LifecycleOwner) getContext(), new Observer<ApiResponse<Boolean>>() {
            @Override
            public void onChanged(ApiResponse<Boolean> response) {

            }
        });
    }

    public final void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_work_detail_bottom, this);
        likeButton = root.findViewById(R.id.tv_like);
        likeAnimation = root.findViewById(R.id.like);
        root.findViewById(R.id.tv_chorus).setOnClickListener(this);
        commentButton = root.findViewById(R.id.tv_comment);
        commentButton.setOnClickListener(this);
        shareButton = root.findViewById(R.id.tv_share);
        shareButton.setOnClickListener(this);
        chorusButton = root.findViewById(R.id.tv_me_chorus);
        chorusButton.setOnClickListener(this);
        giftView = root.findViewById(R.id.tv_gift);
        //进度条
        progressView = root.findViewById(R.id.play_progress);
        // Only the end of a drag matters. The chosen position goes out over LiveEventBus to
        // whatever player listens for PlaySeekToEvent.
        progressView.setOnSeekPlayerListener(new CommonPlayProgressView.OnSeekPlayerListener() {
            @Override
            public void onSeekStart() {
            }

            @Override
            public void onSeekEnd(long progress) {
                LiveEventBus.get(PlaySeekToEvent.class).post(new PlaySeekToEvent(progress));
            }
        });

        // After an accompaniment is bought, load it and start recording
        // The event carries no id, so this work's own accompaniment is reloaded.
        disposables.add(RxBus.getInstance().toObservable(BuyAccompanySuccessEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BuyAccompanySuccessEvent>() {
                    @Override
                    public void accept(BuyAccompanySuccessEvent event) throws Exception {
                        // Events can arrive before bind, or for a work with no song or
                        // accompaniment; those are skipped.
                        if (workInfo != null && workInfo.getSong() != null && workInfo.getSong().getAccompany() != null) {
                            loadAccompany(workInfo.getSong().getAccompany().getId());
                        }
                    }
                }));
    }

    /**
     * Fetches the full accompaniment, then stores it on the song before recording starts, so the
     * recording screen gets the fresh data.
     */
    public final void loadAccompany(String accompanyId) {
        ApiUtil.getAccompanyApi().getAccompany(accompanyId).observe((LifecycleOwner) getContext(), new BaseObserver<>(new BaseObserverCallBack<ApiResponse<AccompanyModel>>() {
            @Override
            public void onSuccess(ApiResponse<AccompanyModel> response) {
                workInfo.getSong().setAccompany(response.getData());
                startRecording();
            }
        }));
    }

    public final void startRecording() {
        // The project is built from the lyric, the song converted by workInfoChangeSong, and the
        // work id.
        WorkProject project = new WorkProject(workInfo.getLyric(), WorkProject.workInfoChangeSong(workInfo), workInfo.getId(), 0);
        RecordingActivity.start(getContext(), project);
    }


    /**
     * Expects a work, a song with an accompaniment, and a work user to be present, because all of
     * them are dereferenced here without checks. The greatFragment argument is not used.
     */
    public void bind(Fragment greatFragment, WorkInfo2Model workInfo) {
        this.commentCount = workInfo.getWork().getCommentCount();
        this.workInfo = workInfo;
        // The accompaniment duration is multiplied by 1000 and truncated, for example 183.5
        // becomes 183500.
        progressView.setTotalTime((long) (workInfo.getSong().getAccompany().getDuration() * 1000));

        // A zero count shows only the word; otherwise the count follows it, for example "评论 12".
        String comment = workInfo.getWork().getCommentCount() == 0 ? "评论" : "评论 " + workInfo.getWork().getCommentCount();
        commentButton.setText(comment);

        String share = workInfo.getWork().getRepostCount() == 0 ? "分享" : "分享 " + workInfo.getWork().getRepostCount();
        shareButton.setText(share);

        String like = workInfo.getWork().getLikeCount() == 0 ? "喜欢" : "喜欢 " + workInfo.getWork().getLikeCount();
        likeButton.setText(like);

        // These must match the server values before the first toggle, because toggleLike counts up
        // or down from them.
        likeCount = workInfo.getWork().getLikeCount();
        liked = workInfo.getWork().isLiked();
        workId = workInfo.getId();

        if (workInfo.getWork().isLiked()) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_like_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeButton.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_like);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeButton.setCompoundDrawables(null, drawable, null, null);
        }

        // The gift view gets the gift count, the target type "work", this work's id and the
        // author's user id.
        giftView.setGift(this.workInfo.getWork().getGiftCount(), "work", workId, this.workInfo.getWork().getUser().getId());


        // Works of type 2 or 3 get a disabled, half-transparent chorus button; every other type
        // re-enables it, which resets the button when bind runs again.
        if (workInfo.getWork().getType() == 2 || workInfo.getWork().getType() == 3) {
            chorusButton.setEnabled(false);
            chorusButton.setAlpha(0.5f);
        } else {
            chorusButton.setEnabled(true);
            chorusButton.setAlpha(1f);
        }
    }

    @Override
    public void onClick(View v) {
        // The tv_chorus view is the like control here; toggleLike runs only for a logged-in user,
        // otherwise login opens.
        if (v.getId() == R.id.tv_chorus) { //喜欢
            if (UserSessionManager.getInstance().isLogin()) {
                toggleLike();
            } else {
                LoginNewActivity.start(getContext());
            }
        } else if (v.getId() == R.id.tv_comment) {
            Map<String, Object> params = MapUtil.createMap("workId", workInfo.getId());
            MobclickAgent.onEventObject(getContext(), "workDetailComment", params);

            // The comment dialog needs a FragmentActivity context for its fragment manager, and
            // gets the work id and author.
            CommentDialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "work", workId, workInfo.getWork().getUser());
        } else if (v.getId() == R.id.tv_share) { //分享
            Map<String, Object> params = MapUtil.createMap("workId", workInfo.getId());
            MobclickAgent.onEventObject(getContext(), "workDetailShare", params);

            ShareWorkDialogFragment.showDialog(getContext(), ((FragmentActivity) getContext()).getSupportFragmentManager(), workInfo);
        } else if (v.getId() == R.id.tv_me_chorus) {
            ReportUserUtil.report(getContext(), "workChorusAll");
            // The chorus selection dialog gets the whole WorkInfo2Model.
            WorkChorusSelectDialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), workInfo);
        }
    }

    /**
     * The only step that drops the purchase-event subscription. The annotation is ignored for a
     * DefaultLifecycleObserver, so onDestroy(owner) below calls it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        disposables.dispose();
    }

    /**
     * The destroy event, through the DefaultLifecycleObserver callback; it drops the subscription
     * above and releases the gift view.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Runs only if this view has been added as an observer to some lifecycle; it also disposes
        // the gift view's own subscriptions.
        DefaultLifecycleObserver.super.onDestroy(owner);
        onDestroy();
        giftView.disposables.dispose();
    }

    /**
     * Position updates come in from outside; this view only forwards them to the progress bar.
     */
    public void setProgress(long progress) {
        progressView.setCurrentPlayTime(progress);
    }
}
