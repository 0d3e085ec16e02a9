/*
 * Header showing how many times a work was co-created, plus a row of 20dp creator avatars.
 * setCreatorUsers sets the count label and builds one image view per user in list order, loading
 * each avatar through Glide with a placeholder.
 */
package com.galnelio.createmusic.lyric.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.utils.GlideUtil;
import com.galnelio.createmusic.utils.UiUtil;

import java.util.List;

public class CreatingTogetherUserView extends FrameLayout {

    public final LinearLayout avatarContainer;
    public final AppCompatTextView togetherCountText;

    public CreatingTogetherUserView(@NonNull Context context) {
        this(context, null);
    }

    public CreatingTogetherUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreatingTogetherUserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_creating_together_user, this);
        avatarContainer = inflate.findViewById(R.id.avatar_container);
        togetherCountText = inflate.findViewById(R.id.text_together_count);
    }

    public final void setCreatorUsers(int creatorCounts, List<UserModel> creatorUsers) {
        // For example, 3 gives the label "3次共创".
        togetherCountText.setText(creatorCounts + "次共创");
        // Views are appended without clearing avatarContainer, so a second call adds a second set
        // of avatars after the first.
        for (int i = 0; i < creatorUsers.size(); i++) {
            UserModel user = creatorUsers.get(i);
            AppCompatImageView imageView = new AppCompatImageView(getContext());
            // The WRAP_CONTENT sizes are replaced right away by a fixed 20dp square.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = (int) UiUtil.dpToPxWithContext(getContext(), 20);
            layoutParams.height = (int) UiUtil.dpToPxWithContext(getContext(), 20);
            // Only gaps get a margin: three avatars span 20 + 26 + 26 = 72dp.
            if (i != 0) {
                layoutParams.leftMargin = (int) UiUtil.dpToPxWithContext(getContext(), 6);
            }
            imageView.setLayoutParams(layoutParams);
            // The placeholder shows until the head photo loads, or if it fails.
            GlideUtil.loadImageWithPlaceholder(getContext(), user.getHeadPhoto(), imageView);
            avatarContainer.addView(imageView);
        }
    }

    public AppCompatTextView getTextCreateTogetherCount() {
        return togetherCountText;
    }
}
