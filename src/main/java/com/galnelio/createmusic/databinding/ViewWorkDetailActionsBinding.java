/*
 * Binds the view_work_detail_actions layout: bind resolves sixteen required children under a given
 * root and keeps them, with the root, in final fields. The inflate overloads only load the layout
 * before calling bind. The ids form four groups of layout, image and count text for like, comment,
 * gift and share, followed by a frame and the ids button_sing, image_sing_loading and
 * progress_sing. A missing id stops bind at the first gap with an exception naming that id. The
 * root is kept as a plain View, so any root class binds and getRoot offers only View methods.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.CTMCircleProgressView;

/**
 * Binding for view_work_detail_actions.
 */
public final class ViewWorkDetailActionsBinding implements ViewBinding {
  /**
   * Never cast, so the layout may change its top-level class without affecting bind.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final AppCompatImageView imageLike;

  @NonNull
  public final AppCompatTextView textLikeCount;

  @NonNull
  public final LinearLayout layoutComment;

  @NonNull
  public final AppCompatImageView imageComment;

  @NonNull
  public final AppCompatTextView textCommentCount;

  @NonNull
  public final LinearLayout layoutGift;

  @NonNull
  public final AppCompatImageView imageGift;

  @NonNull
  public final AppCompatTextView textGiftCount;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final AppCompatImageView imageShare;

  @NonNull
  public final AppCompatTextView textShareCount;

  /**
   * The only FrameLayout child; the three sing views after it are looked up from the root like
   * every other id, not from this frame.
   */
  @NonNull
  public final FrameLayout layoutSing;

  /**
   * Held as AppCompatTextView despite its id, so the bound object exposes text-view methods for
   * it, and a layout that declares an unrelated class here fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView buttonSing;

  @NonNull
  public final AppCompatImageView imageSingLoading;

  /**
   * Declared with the app's CTMCircleProgressView class, so the layout must place that class or a
   * subclass at progress_sing, or bind throws ClassCastException.
   */
  @NonNull
  public final CTMCircleProgressView progressSing;

  /**
   * Argument order matches field order; bind is the caller that supplies views known to be
   * present.
   */
  public ViewWorkDetailActionsBinding(@NonNull View rootView, @NonNull LinearLayout layoutLike, @NonNull AppCompatImageView imageLike, @NonNull AppCompatTextView textLikeCount, @NonNull LinearLayout layoutComment, @NonNull AppCompatImageView imageComment, @NonNull AppCompatTextView textCommentCount, @NonNull LinearLayout layoutGift, @NonNull AppCompatImageView imageGift, @NonNull AppCompatTextView textGiftCount, @NonNull LinearLayout layoutShare, @NonNull AppCompatImageView imageShare, @NonNull AppCompatTextView textShareCount, @NonNull FrameLayout layoutSing, @NonNull AppCompatTextView buttonSing, @NonNull AppCompatImageView imageSingLoading, @NonNull CTMCircleProgressView progressSing) {
    this.rootView = rootView;
    this.layoutLike = layoutLike;
    this.imageLike = imageLike;
    this.textLikeCount = textLikeCount;
    this.layoutComment = layoutComment;
    this.imageComment = imageComment;
    this.textCommentCount = textCommentCount;
    this.layoutGift = layoutGift;
    this.imageGift = imageGift;
    this.textGiftCount = textGiftCount;
    this.layoutShare = layoutShare;
    this.imageShare = imageShare;
    this.textShareCount = textShareCount;
    this.layoutSing = layoutSing;
    this.buttonSing = buttonSing;
    this.imageSingLoading = imageSingLoading;
    this.progressSing = progressSing;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkDetailActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkDetailActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but never attached by the inflater; attaching, when
    // asked for, is done by the next step.
    View root = inflater.inflate(R.layout.view_work_detail_actions, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkDetailActionsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path can name the first missing view.
    int id;
    missingId: {
      id = R.id.layout_like;
      // Each lookup that returns null breaks out of the labeled block, skipping every later lookup
      // and the construction below.
      LinearLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.image_like;
      AppCompatImageView imageLike = ViewBindings.findChildViewById(rootView, id);
      if (imageLike == null) {
        break missingId;
      }

      id = R.id.text_like_count;
      AppCompatTextView textLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (textLikeCount == null) {
        break missingId;
      }

      id = R.id.layout_comment;
      LinearLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.image_comment;
      AppCompatImageView imageComment = ViewBindings.findChildViewById(rootView, id);
      if (imageComment == null) {
        break missingId;
      }

      id = R.id.text_comment_count;
      AppCompatTextView textCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textCommentCount == null) {
        break missingId;
      }

      id = R.id.layout_gift;
      LinearLayout layoutGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutGift == null) {
        break missingId;
      }

      id = R.id.image_gift;
      AppCompatImageView imageGift = ViewBindings.findChildViewById(rootView, id);
      if (imageGift == null) {
        break missingId;
      }

      id = R.id.text_gift_count;
      AppCompatTextView textGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (textGiftCount == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.image_share;
      AppCompatImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.text_share_count;
      AppCompatTextView textShareCount = ViewBindings.findChildViewById(rootView, id);
      if (textShareCount == null) {
        break missingId;
      }

      // Sing views are checked last, so if layout_like is absent the message names layout_like
      // even when the sing views are missing too.
      id = R.id.layout_sing;
      FrameLayout layoutSing = ViewBindings.findChildViewById(rootView, id);
      if (layoutSing == null) {
        break missingId;
      }

      id = R.id.button_sing;
      AppCompatTextView buttonSing = ViewBindings.findChildViewById(rootView, id);
      if (buttonSing == null) {
        break missingId;
      }

      id = R.id.image_sing_loading;
      AppCompatImageView imageSingLoading = ViewBindings.findChildViewById(rootView, id);
      if (imageSingLoading == null) {
        break missingId;
      }

      id = R.id.progress_sing;
      CTMCircleProgressView progressSing = ViewBindings.findChildViewById(rootView, id);
      if (progressSing == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the root itself is passed through
      // uncast.
      return new ViewWorkDetailActionsBinding(rootView, layoutLike, imageLike, textLikeCount, layoutComment, imageComment, textCommentCount, layoutGift, imageGift, textGiftCount, layoutShare, imageShare, textShareCount, layoutSing, buttonSing, imageSingLoading, progressSing);
    }
    // getResourceName gives the package:id/name form of the id that failed, for example one ending
    // in id/progress_sing when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
