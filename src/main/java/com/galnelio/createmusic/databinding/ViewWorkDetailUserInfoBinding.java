/*
 * Collects nineteen child views of the work detail user info layout in one object, so callers can
 * reach the header, avatar, name, tag, mention and stats views without repeated lookups. inflate
 * builds the layout and hands its root to bind. bind searches the root's descendants by id in a
 * fixed order and passes every result to the constructor. The root is kept as a plain View with no
 * cast, so any root type is accepted. If a lookup finds nothing, binding stops and an exception
 * names the missing resource.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.AtTextView;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;
import com.galnelio.createmusic.common.view.CommonUserNameView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binding for view_work_detail_user_info.
 */
public final class ViewWorkDetailUserInfoBinding implements ViewBinding {
  /**
   * Kept as a View rather than a concrete layout; getRoot returns it unchanged, so callers needing
   * layout-specific methods must cast it themselves.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * The two CommonHeadPhotoView fields share a type and are told apart only by their ids,
   * primary_avatar_view and secondary_avatar_view.
   */
  @NonNull
  public final CommonHeadPhotoView primaryAvatarView;

  @NonNull
  public final CommonUserNameView userNameView;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatTextView levelText;

  @NonNull
  public final LinearLayout layoutOriginators;

  @NonNull
  public final CommonHeadPhotoView secondaryAvatarView;

  @NonNull
  public final AppCompatTextView followText;

  @NonNull
  public final AppCompatImageView imgMore;

  @NonNull
  public final AtTextView mentionText;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final AppCompatTextView nicknameText;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final AppCompatTextView commentCountText;

  @NonNull
  public final AppCompatTextView likeCountText;

  /**
   * Stores all twenty references as given, with no checks; argument order must match the call in
   * bind, and since many parameters share a type, a swap would still compile.
   */
  public ViewWorkDetailUserInfoBinding(@NonNull View rootView, @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout headerLayout, @NonNull CommonHeadPhotoView primaryAvatarView, @NonNull CommonUserNameView userNameView, @NonNull AppCompatImageView badgeImage, @NonNull AppCompatTextView levelText, @NonNull LinearLayout layoutOriginators, @NonNull CommonHeadPhotoView secondaryAvatarView, @NonNull AppCompatTextView followText, @NonNull AppCompatImageView imgMore, @NonNull AtTextView mentionText, @NonNull LinearLayout nameLayout, @NonNull AppCompatTextView nicknameText, @NonNull AppCompatImageView avatarImage, @NonNull FlexboxLayout tagsLayout, @NonNull LinearLayout footerLayout, @NonNull LinearLayout statsLayout, @NonNull AppCompatTextView commentCountText, @NonNull AppCompatTextView likeCountText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.primaryAvatarView = primaryAvatarView;
    this.userNameView = userNameView;
    this.badgeImage = badgeImage;
    this.levelText = levelText;
    this.layoutOriginators = layoutOriginators;
    this.secondaryAvatarView = secondaryAvatarView;
    this.followText = followText;
    this.imgMore = imgMore;
    this.mentionText = mentionText;
    this.nameLayout = nameLayout;
    this.nicknameText = nicknameText;
    this.avatarImage = avatarImage;
    this.tagsLayout = tagsLayout;
    this.footerLayout = footerLayout;
    this.statsLayout = statsLayout;
    this.commentCountText = commentCountText;
    this.likeCountText = likeCountText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkDetailUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkDetailUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent only supplies layout params; the
    // root is added by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_work_detail_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing child throws while the root is already inside
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ViewWorkDetailUserInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which is the failing one when control leaves the
    // block.
    int id;
    // Every failed lookup breaks out of this labeled block; a full pass returns from inside it, so
    // the code after it runs only when a view is missing.
    missingId: {
      id = R.id.content_layout;
      // findChildViewById is generic, so the cast to each declared type happens at the assignment;
      // a view of another class under a known id throws ClassCastException rather than the
      // missing-view error.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.primary_avatar_view;
      CommonHeadPhotoView primaryAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (primaryAvatarView == null) {
        break missingId;
      }

      id = R.id.user_name_view;
      CommonUserNameView userNameView = ViewBindings.findChildViewById(rootView, id);
      if (userNameView == null) {
        break missingId;
      }

      id = R.id.badge_image;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.level_text;
      AppCompatTextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.layout_originators;
      LinearLayout layoutOriginators = ViewBindings.findChildViewById(rootView, id);
      if (layoutOriginators == null) {
        break missingId;
      }

      id = R.id.secondary_avatar_view;
      CommonHeadPhotoView secondaryAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAvatarView == null) {
        break missingId;
      }

      id = R.id.follow_text;
      AppCompatTextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.img_more;
      AppCompatImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.mention_text;
      AtTextView mentionText = ViewBindings.findChildViewById(rootView, id);
      if (mentionText == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      AppCompatTextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.stats_layout;
      LinearLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.comment_count_text;
      AppCompatTextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.like_count_text;
      AppCompatTextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      // Passes the root without a cast, together with the nineteen views found, in constructor
      // order.
      return new ViewWorkDetailUserInfoBinding(rootView, contentLayout, headerLayout, primaryAvatarView, userNameView, badgeImage, levelText, layoutOriginators, secondaryAvatarView, followText, imgMore, mentionText, nameLayout, nicknameText, avatarImage, tagsLayout, footerLayout, statsLayout, commentCountText, likeCountText);
    }
    // getResourceName expands the numeric id into a full resource name; for example, a missing
    // like_count_text is reported with a name ending in id/like_count_text. It throws
    // Resources.NotFoundException itself if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
