/*
 * Shows a follow button and a chat button for another user's profile. The view stays invisible
 * until setUserInfo either hides it (own profile) or shows it, then styles the follow button by
 * relation and sizes both buttons. While attached, it listens on RxBus for FollowEvents about the
 * same user. Each event updates the cached relation, restyles the button and animates its width
 * between half the row and the full row. Clicks send the follow toggle to FollowManager or open
 * chat through ChatUtil, both using the cached user.
 */
package com.galnelio.createmusic.personal.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.animation.ValueAnimator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.UserInfo2Model;
import com.galnelio.createmusic.common.event.FollowEvent;
import com.galnelio.createmusic.common.manager.FollowManager;
import com.galnelio.createmusic.im.ctmim.utils.ChatUtil;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.RxBus;
import com.galnelio.createmusic.utils.UiUtil;
import com.galnelio.createmusic.weight.CTMCenterButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class PersonalFollowAndChatView extends FrameLayout implements View.OnClickListener {

    public final CTMCenterButton followButton;
    /**
     * Null until setUserInfo; the event consumer and onClick both return early while it is empty.
     */
    public UserInfo2Model user;
    /**
     * Width of each button when they sit side by side. It is set in setUserInfo, so it is 0 before
     * that runs.
     */
    public int width;
    public final CTMCenterButton chatButton;
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Built once in the constructor and subscribed again on every attach, so a view that is
     * detached and reattached keeps receiving events.
     */
    private final Consumer<FollowEvent> followEventConsumer;

    public PersonalFollowAndChatView(@NonNull Context context) {
        this(context, null);
    }

    public PersonalFollowAndChatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalFollowAndChatView(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The FollowEvent subscription is held while the view is attached to a window.
        setVisibility(INVISIBLE);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.home_view_personal_follow_and_chat, this);
        followButton = root.findViewById(R.id.homeFollowPersonalBt);
        followButton.setOnClickListener(this);
        chatButton = root.findViewById(R.id.homeChatPersonalBt);
        chatButton.setOnClickListener(this);

        // Handles follow changes from anywhere in the app about the shown user. Events that arrive
        // before setUserInfo, or concern another user, are dropped.
        followEventConsumer = event -> {
            if (ObjectUtils.isEmpty(user) || !user.getUser().getId().equals(event.id)) {
                return;
            }
            // The new relation is written into the cached model, so the next click passes the
            // updated relation to FollowManager.
            user.getUser().setRelation(event.status);
            // The background is cast to GradientDrawable and its colour is changed in place.
            GradientDrawable drawable = (GradientDrawable) followButton.getBackground();
            int relation = user.getUser().getRelation();
            // 3: mutual follow, 1: following
            if (relation == 3 || relation == 1) {
                followButton.getTextView().setTextColor(ContextCompat.getColor(context, R.color.color_FF9EA3A8));
                drawable.setColor(ContextCompat.getColor(context, R.color.color_FF1A1A1A));
                followButton.getTextView().setCompoundDrawables(null, null, null, null);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) followButton.getLayoutParams();
                // Shrinks from the current width to the half width from setUserInfo, making room
                // for the chat button.
                final ValueAnimator animator = ValueAnimator.ofInt(followButton.getWidth(), width).setDuration(400);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
                animator.addUpdateListener(animation -> {
                    int value = (int) animation.getAnimatedValue();
                    layoutParams.width = value;
                    followButton.setLayoutParams(layoutParams);
                });
            } else {
                followButton.getTextView().setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFFFF));
                drawable.setColor(ContextCompat.getColor(context, R.color.color_FFEEEEEE));
                Drawable followIcon = ContextCompat.getDrawable(context, R.drawable.ic_home_detail_follow);
                followIcon.setBounds(0, 0, followIcon.getMinimumWidth(), followIcon.getMinimumHeight());
                followButton.getTextView().setCompoundDrawables(followIcon, null, null, null);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) followButton.getLayoutParams();
                // Grows to this view's full current width.
                final ValueAnimator animator = ValueAnimator.ofInt(followButton.getWidth(), getWidth()).setDuration(400);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
                animator.addUpdateListener(animation -> {
                    int value = (int) animation.getAnimatedValue();
                    layoutParams.width = value;
                    followButton.setLayoutParams(layoutParams);
                });
            }
            // Picks the label with the same three-way split as the styling: relation 3, relation
            // 1, anything else.
            followButton.getTextView().setText(relation == 3 ? "\u4e92\u76f8\u5173\u6ce8"
                    : relation == 1 ? "\u5df2\u5173\u6ce8" : "\u5173\u6ce8");
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Events are moved to the main thread because the consumer changes views and starts
        // animators.
        disposable.add(RxBus.getInstance().observeEvents(FollowEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(followEventConsumer));
    }

    @Override
    protected void onDetachedFromWindow() {
        // clear() disposes the subscription but leaves the CompositeDisposable usable, which lets
        // the next onAttachedToWindow add to it again.
        disposable.clear();
        super.onDetachedFromWindow();
    }

    /**
     * Reads getWidth(), so the sizes are only meaningful after this view has been laid out; before
     * layout the width is 0. Unlike the event path, sizes here are set at once, without animation.
     */
    public void setUserInfo(UserInfo2Model userInfo)
    {
        this.user = userInfo;
        // On the signed-in user's own profile the whole row is hidden and no styling runs.
        if (UserSessionManager.getInstance().isCurrentUser(userInfo.getUser().getId()))
        {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        if (ObjectUtils.isEmpty(user)) {
            return;
        }
        // Half the row after a 14dp gap. For example, a 360px view at 3x density (14dp = 42px)
        // gives (360 - 42) / 2 = 159px per button.
        this.width = (int) ((getWidth() - UiUtil.dpToPx(14)) / 2f);
        GradientDrawable drawable = (GradientDrawable) followButton.getBackground();

        int relation = user.getUser().getRelation();
        // 3: mutual follow, 1: following
        if (relation == 3 || relation == 1) {
            followButton.getTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF9EA3A8));
            drawable.setColor(ContextCompat.getColor(getContext(), R.color.color_FF1A1A1A));
            followButton.getTextView().setCompoundDrawables(null, null, null, null);
            followButton.getLayoutParams().width = this.width;
        } else {
            followButton.getTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFFFF));
            drawable.setColor(ContextCompat.getColor(getContext(), R.color.color_FFEEEEEE));
            Drawable followIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_home_detail_follow);
            followIcon.setBounds(0, 0, followIcon.getMinimumWidth(), followIcon.getMinimumHeight());
            followButton.getTextView().setCompoundDrawables(followIcon, null, null, null);
            followButton.getLayoutParams().width = getWidth();
        }

        // The chat button is always half width, whatever the relation.
        chatButton.getLayoutParams().width = this.width;

        followButton.getTextView().setText(relation == 3 ? "\u4e92\u76f8\u5173\u6ce8"
                : relation == 1 ? "\u5df2\u5173\u6ce8" : "\u5173\u6ce8");
    }

    /**
     * Ignored until setUserInfo runs. Both actions use the cached user, and its relation is kept
     * current by the event consumer.
     */
    @Override
    public void onClick(View v) {
        if (ObjectUtils.isEmpty(user)) {
            return;
        }
        if (v.getId() == R.id.homeFollowPersonalBt) {
            FollowManager.getInstance().toggleFollow(user.getUser().getRelation(), user.getUser().getId(), getContext());
        } else if (v.getId() == R.id.homeChatPersonalBt) {
            ChatUtil.openChat(user.getUser().getChatId());
        }
    }
}
