/*
 * Shows how many times a work was co-created, with a small overlapping row of up to three
 * participant avatars. Each avatar is a new 16dp image view placed in a RelativeLayout to the
 * right of the previous one and pulled 4dp back over it. The avatars are rebuilt on every call,
 * and the whole view is hidden when the count is not positive.
 */
package com.galnelio.createmusic.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.utils.GlideUtil;
import com.galnelio.createmusic.utils.UiUtil;

import java.util.List;

public class CommonParticipateHeadPhotoView extends FrameLayout {

    public final RelativeLayout avatarLayout;
    public final AppCompatTextView countText;

    public CommonParticipateHeadPhotoView(@NonNull Context context) {
        this(context, null);
    }

    public CommonParticipateHeadPhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonParticipateHeadPhotoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_head_photo_view, this);
        avatarLayout = view.findViewById(R.id.avatarLayout);
        countText = view.findViewById(R.id.countText);
    }


    /**
     * count and users are independent: a count of 5 with 2 users shows the number 5 and two
     * avatars. users must be non-null when count is above 0.
     */
    public final void setParticipants(int count, List<UserModel> users) {
        if (count > 0) {
            setVisibility(VISIBLE);
            // The label is the count followed by a fixed text suffix.
            countText.setText(count + "次共创");
            // Remove avatars from an earlier call before adding the new ones.
            avatarLayout.removeAllViews();
            for (int i = 0; i < Math.min(3, users.size()); i++) {
                AppCompatImageView headPhoto = new AppCompatImageView(getContext());
                // Each avatar gets a fixed id so that the next avatar can refer to it in its
                // RIGHT_OF rule.
                if (i == 0)
                    headPhoto.setId(R.id.avatarOne);
                else if (i == 1)
                    headPhoto.setId(R.id.avatarTwo);
                else if (i == 2)
                    headPhoto.setId(R.id.avatarThree);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) UiUtil.dpToPx(16), (int) UiUtil.dpToPx(16));
                if (i > 0) {
                    // The previous avatar was added in the last loop pass, so child i - 1 is that
                    // avatar.
                    params.addRule(RelativeLayout.RIGHT_OF, avatarLayout.getChildAt(i - 1).getId());
                    // A negative 4dp margin makes each 16dp avatar overlap the previous one, so
                    // each starts 12dp after the one before it.
                    params.leftMargin = -(int) UiUtil.dpToPx(4);
                }
                headPhoto.setLayoutParams(params);
                GlideUtil.loadImageWithPlaceholder(getContext(), users.get(i).getHeadPhoto(), headPhoto);
                avatarLayout.addView(headPhoto);
            }
            return;
        }
        // Avatars from an earlier call stay in the layout while the view is hidden.
        setVisibility(GONE);
    }

}
