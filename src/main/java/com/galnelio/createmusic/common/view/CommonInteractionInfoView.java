/*
 * Shows five counters for a work: comments, likes, gifts, reposts and plays, each in a text view
 * from an inflated layout. The constructor inflates the layout into this frame and looks each view
 * up once. setCounts then fills them on every bind, and the views are public so callers can style
 * them directly.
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
import com.galnelio.createmusic.R;

// 作品交互信息的View
public class CommonInteractionInfoView extends FrameLayout {

    public final AppCompatTextView commentCountText;
    public final AppCompatTextView likeCountText;
    public final AppCompatTextView giftCountText;
    public final AppCompatTextView repostCountText;
    public final AppCompatTextView playCountText;

    public CommonInteractionInfoView(@NonNull Context context) {
        this(context, null);
    }

    public CommonInteractionInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonInteractionInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the parent attaches the layout's views inside this frame, so the
        // returned root is this view and findViewById searches its children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_common_interaction_info, this);

        commentCountText = rootView.findViewById(R.id.comment_count_text);
        likeCountText = rootView.findViewById(R.id.like_count_text);
        repostCountText = rootView.findViewById(R.id.repost_count_text);
        playCountText = rootView.findViewById(R.id.play_count_text);
        giftCountText = rootView.findViewById(R.id.gift_count_text);
    }

    public final void setCounts(final int commentCount,
                          final int likeCount,
                          final boolean liked,
                          final int giftCount,
                          final int repostCount,
                          final int playCount) {

        commentCountText.setText(String.valueOf(commentCount));
        likeCountText.setText(String.valueOf(likeCount));
        repostCountText.setText(String.valueOf(repostCount));
        playCountText.setText(String.valueOf(playCount));

        // -1 is the marker that hides the gift counter. Any other value, including 0, is shown as
        // a number: 0 shows "0" and -1 shows nothing.
        if (giftCount == -1) {
            giftCountText.setVisibility(View.GONE);
        } else {
            giftCountText.setVisibility(View.VISIBLE);
            giftCountText.setText(String.valueOf(giftCount));
        }

        Drawable like;
        if (liked) {
            like = ContextCompat.getDrawable(getContext(), R.drawable.ic_interaction_liked);
        } else {
            like = ContextCompat.getDrawable(getContext(), R.drawable.ic_interaction_like);
        }
        // Compound drawables set with setCompoundDrawables need explicit bounds, and the minimum
        // size draws the icon at its natural size. The icon is replaced on each call, so an
        // earlier liked state never lingers after a rebind.
        like.setBounds(0, 0, like.getMinimumWidth(), like.getMinimumHeight());
        // The like-state icon goes on the like counter, left of its text, and the play counter
        // gets no icon here.
        likeCountText.setCompoundDrawables(like, null, null, null);
    }
}
