package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnelio.createmusic.common.view.AtTextView;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;
import com.galnelio.createmusic.common.view.CommonUserNameView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for {@code view_work_detail_user_info}.
 */
public final class ViewWorkDetailUserInfoBinding implements ViewBinding {
    /**
     * Same object as contentLayout, since bind() passes the cast root view for both.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatImageView badgeImage;

    @NonNull
    public final AtTextView mentionText;

    @NonNull
    public final AppCompatTextView commentCountText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final AppCompatTextView followText;

    @NonNull
    public final AppCompatTextView likeCountText;

    @NonNull
    public final AppCompatTextView levelText;

    @NonNull
    public final FlexboxLayout tagsLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout nameLayout;

    @NonNull
    public final AppCompatTextView nicknameText;

    @NonNull
    public final CommonHeadPhotoView primaryAvatarView;

    @NonNull
    public final CommonHeadPhotoView secondaryAvatarView;

    @NonNull
    public final LinearLayout statsLayout;

    @NonNull
    public final CommonUserNameView userNameView;

    /**
     * Argument order follows the lookup order in bind(), not the field order; several neighbours
     * share a type, so a swap compiles and silently mixes views.
     */
    public ViewWorkDetailUserInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView avatarImage, @NonNull AppCompatImageView badgeImage,
            @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout nameLayout, @NonNull FlexboxLayout tagsLayout,
            @NonNull LinearLayout footerLayout, @NonNull LinearLayout statsLayout,
            @NonNull AtTextView mentionText, @NonNull AppCompatTextView nicknameText,
            @NonNull AppCompatTextView levelText, @NonNull AppCompatTextView followText,
            @NonNull AppCompatTextView likeCountText, @NonNull AppCompatTextView commentCountText,
            @NonNull CommonHeadPhotoView primaryAvatarView, @NonNull CommonHeadPhotoView secondaryAvatarView,
            @NonNull CommonUserNameView userNameView) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.mentionText = mentionText;
        this.commentCountText = commentCountText;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.followText = followText;
        this.likeCountText = likeCountText;
        this.levelText = levelText;
        this.tagsLayout = tagsLayout;
        this.headerLayout = headerLayout;
        this.nameLayout = nameLayout;
        this.nicknameText = nicknameText;
        this.primaryAvatarView = primaryAvatarView;
        this.secondaryAvatarView = secondaryAvatarView;
        this.statsLayout = statsLayout;
        this.userNameView = userNameView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWorkDetailUserInfoBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its id.
        int id;
        // Sixteen children are looked up in turn; the block is left at the first that is absent,
        // with id naming it for the error below.
        missingId: {
            id = 2131362314;
            AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = 2131362356;
            AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            // No lookup: the root itself is used as contentLayout, so a root of another type fails
            // with ClassCastException instead of the missing-view message.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // Same numeric id as infoLayout in the online distribution binding; here it is bound
            // under a different field name.
            id = 2131362527;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131362548;
            LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = 2131362554;
            FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagsLayout == null) {
                break missingId;
            }

            id = 2131362605;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = 2131362663;
            LinearLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
            if (statsLayout == null) {
                break missingId;
            }

            id = 2131363242;
            // findChildViewById is generic, so the assignment fixes the expected type; a view of
            // another class under this id fails with ClassCastException, not as missing.
            AtTextView mentionText = ViewBindings.findChildViewById(rootView, id);
            if (mentionText == null) {
                break missingId;
            }

            id = 2131363257;
            AppCompatTextView nicknameText = ViewBindings.findChildViewById(rootView, id);
            if (nicknameText == null) {
                break missingId;
            }

            id = 2131363266;
            AppCompatTextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = 2131363368;
            AppCompatTextView followText = ViewBindings.findChildViewById(rootView, id);
            if (followText == null) {
                break missingId;
            }

            id = 2131363379;
            AppCompatTextView likeCountText = ViewBindings.findChildViewById(rootView, id);
            if (likeCountText == null) {
                break missingId;
            }

            id = 2131363462;
            AppCompatTextView commentCountText = ViewBindings.findChildViewById(rootView, id);
            if (commentCountText == null) {
                break missingId;
            }

            // Both avatar views share the CommonHeadPhotoView type and differ only by id; swapping
            // the two ids compiles and binds them the wrong way round.
            id = 2131363782;
            CommonHeadPhotoView primaryAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (primaryAvatarView == null) {
                break missingId;
            }

            id = 2131363840;
            CommonHeadPhotoView secondaryAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryAvatarView == null) {
                break missingId;
            }

            id = 2131363923;
            CommonUserNameView userNameView = ViewBindings.findChildViewById(rootView, id);
            if (userNameView == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so every field of a bound instance is
            // non-null.
            return new ViewWorkDetailUserInfoBinding((ConstraintLayout) rootView, avatarImage, badgeImage,
                    contentLayout, headerLayout, nameLayout, tagsLayout, footerLayout, statsLayout,
                    mentionText, nicknameText, levelText, followText, likeCountText, commentCountText,
                    primaryAvatarView, secondaryAvatarView, userNameView);
        }
        // id still holds the lookup that broke out of the block, so the message names the first
        // missing view; any later missing views go unreported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
