/*
 * A like button that shows a count with a heart icon above the text and toggles the like on tap.
 * setLikeState stores the count, state, content id and content type in public fields. The click
 * listener reads and updates those same fields, changes the icon and text at once, then sends a
 * like or unlike request. A tap with no user in the session opens the login screen instead. The
 * view must be bound with setLikeState before it is tapped, since the request uses the stored id
 * and type.
 */
package com.galnelio.createmusic.common.view;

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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.network.ApiUtil;
import com.galnelio.createmusic.network.bean.ApiResponse;
import com.galnelio.createmusic.utils.ObjectUtils;

public class CommonLikeView extends FrameLayout {

    /**
     * Set only by setLikeState and passed unchanged to the like and unlike requests.
     */
    public String contentId;
    public String contentType;
    /**
     * Local copy of the count, changed by one on each tap so the label updates without waiting for
     * the server.
     */
    public int likeCount;
    public boolean liked;

    public final AppCompatTextView likeText;
    public final LottieAnimationView likeAnimation;

    public CommonLikeView(@NonNull Context context) {
        this(context, null);
    }

    public CommonLikeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLikeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_common_like, this);
        likeText = rootView.findViewById(R.id.like_count_text);
        likeAnimation = rootView.findViewById(R.id.view_like_animation);
        setOnClickListener(new CommonLikeView.OnClickListenerImpl(this));
    }

    public final void setLikeState(final int likeCount,
                             final boolean liked,
                             final String contentId,
                             final String contentType) {
        String countNum;
        // A zero count shows just the word, so 0 gives "喜欢" while 12 gives "喜欢 12".
        if (likeCount == 0) {
            countNum = "喜欢";
        } else {
            countNum = "喜欢 " + likeCount;
        }

        likeText.setText(countNum);
        this.likeCount = likeCount;
        this.liked = liked;
        this.contentId = contentId;
        this.contentType = contentType;
        // Both branches put the icon above the text (second argument); only the drawable differs.
        final Drawable drawable;
        if (liked) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_like_on);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeText.setCompoundDrawables(null, drawable, null, null);

        } else {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_like_off);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeText.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * Holds the view it was created for and acts on its fields, so each toggle starts from the
     * state last written by setLikeState or by a previous tap.
     */
    private static class OnClickListenerImpl implements OnClickListener {
        private final CommonLikeView likeView;
        OnClickListenerImpl(final CommonLikeView likeView) {
            this.likeView = likeView;
        }

        @Override
        public final void onClick(View view) {
            // A non-empty current user from the session manager counts as logged in.
            boolean isLogin = ObjectUtils.isNotEmpty(UserSessionManager.getInstance().getUser());
            if (isLogin) {
                final String format;
                // The count, icon and flag change before the request is sent, so the UI flips
                // immediately rather than after any response arrives.
                if (likeView.liked) {
                    likeView.likeCount--;
                    final Drawable drawable = ContextCompat.getDrawable(likeView.getContext(), R.drawable.ic_like_off);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    likeView.likeText.setCompoundDrawables(null, drawable, null, null);
                    likeView.liked = false;

                    // Observing needs a LifecycleOwner, so the view's context is cast to one. The
                    // view must therefore sit in an activity that is a LifecycleOwner.
                    ApiUtil.getFollowApi().followUnLike(likeView.contentId, likeView.contentType)
                            .observe((LifecycleOwner) likeView.getContext(), new Observer<ApiResponse>() {
                                @Override
                                public final void onChanged(final ApiResponse response) {
                                }
                            });

                } else {
                    likeView.likeCount++;
                    // The Lottie animation is shown and played only when liking, not when
                    // unliking.
                    likeView.likeAnimation.setVisibility(View.VISIBLE);
                    likeView.likeAnimation.playAnimation();
                    final Drawable drawable2 = ContextCompat.getDrawable(likeView.getContext(), R.drawable.ic_like_on);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    likeView.likeText.setCompoundDrawables(null, drawable2, null, null);
                    likeView.liked = true;

                    ApiUtil.getFollowApi().followLike(likeView.contentId, likeView.contentType)
                            .observe((LifecycleOwner) likeView.getContext(), new Observer<ApiResponse>() {
                                @Override
                                public final void onChanged(final ApiResponse response) {
                                }
                            });
                }
                // After a tap the label always includes the number: liking at 0 gives "喜欢 1", and
                // unliking from 1 gives "喜欢 0".
                format = "喜欢 " + likeView.likeCount;
                likeView.likeText.setText(format);
            } else {
                LoginNewActivity.Companion.start(likeView.getContext());
            }
        }
    }
}
