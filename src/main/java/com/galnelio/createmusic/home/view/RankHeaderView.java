/*
 * Header row for one ranked user that binds the avatar, name, optional signature and rank number.
 * bindRank takes both the displayed rank and a zero-based rankIndex. The index chooses the icon
 * resource by name and the tint: the first three indexes each get a fixed hex color at full
 * opacity, and every other index gets a theme color at reduced opacity.
 */
package com.galnelio.createmusic.home.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;
import com.galnelio.createmusic.common.view.CommonUserNameView;
import com.galnelio.createmusic.utils.ResourceUtils;

public class RankHeaderView extends FrameLayout {
    public final CommonUserNameView userNameView;
    public final AppCompatTextView signatureView;
    public final AppCompatTextView rankView;
    public final AppCompatImageView rankIconView;
    public final AppCompatImageView rankBackgroundView;
    public final CommonHeadPhotoView avatarView;

    public RankHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public RankHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Turning off clipping for children and padding lets inflated children that extend beyond
        // this view's bounds or into its padding still be drawn.
        setClipChildren(false);
        setClipToPadding(false);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_rank_header, this);
        avatarView = root.findViewById(R.id.view_avatar);
        userNameView = root.findViewById(R.id.view_user_name);
        signatureView = root.findViewById(R.id.view_user_signature);
        rankView = root.findViewById(R.id.view_rank);
        rankIconView = root.findViewById(R.id.view_rank_icon);
        rankBackgroundView = root.findViewById(R.id.view_background);
    }

    /**
     * rank is used only as the displayed text, while rankIndex drives the icon and colors, so the
     * two values are independent.
     */
    public final void bindRank(UserModel user, int rank, int rankIndex) {
        userNameView.setUser(user);
        if (TextUtils.isEmpty(user.getSignature())) {
            signatureView.setVisibility(View.GONE);
        } else {
            signatureView.setVisibility(View.VISIBLE);
            signatureView.setText(user.getSignature());
        }
        // String.valueOf is needed because setText(int) would treat the number as a string
        // resource id.
        rankView.setText(String.valueOf(rank));
        // The icon is looked up by name: rankIndex 0 gives "icon_rank1" and rankIndex 4 gives
        // "icon_rank5".
        rankIconView.setImageResource(ResourceUtils.getDrawableId(getContext(), "icon_rank" + (rankIndex + 1)));

        // Every branch sets the tint and alpha on both images and the text color, so a reused
        // header never keeps the previous user's styling.
        if (rankIndex == 0) {
            rankIconView.setColorFilter(Color.parseColor("#FFD53F"));
            rankIconView.setAlpha(1f);
            rankBackgroundView.setColorFilter(Color.parseColor("#FFD53F"));
            rankBackgroundView.setAlpha(1f);
            rankView.setTextColor(Color.parseColor("#FFD53F"));
        } else if (rankIndex == 1) {
            rankIconView.setColorFilter(Color.parseColor("#CFE5EA"));
            rankIconView.setAlpha(1f);
            rankBackgroundView.setColorFilter(Color.parseColor("#CFE5EA"));
            rankBackgroundView.setAlpha(1f);
            rankView.setTextColor(Color.parseColor("#CFE5EA"));
        } else if (rankIndex == 2) {
            rankIconView.setColorFilter(Color.parseColor("#BEA2D4"));
            rankIconView.setAlpha(1f);
            rankBackgroundView.setColorFilter(Color.parseColor("#BEA2D4"));
            rankBackgroundView.setAlpha(1f);
            rankView.setTextColor(Color.parseColor("#BEA2D4"));
        } else {
            // Index 3 and above, and any negative index, share one theme color at 30% opacity on
            // both images; the number uses a different color resource and is not dimmed.
            rankIconView.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_home_week_end_date));
            rankIconView.setAlpha(0.3f);
            rankBackgroundView.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_home_week_end_date));
            rankBackgroundView.setAlpha(0.3f);
            rankView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_tab_bottom_color_selected));
        }
        avatarView.setUser(user);
    }
}
