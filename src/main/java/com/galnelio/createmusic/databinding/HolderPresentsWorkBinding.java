/*
 * Holds typed references to the eleven child views of the holder_presents_work layout under a
 * FrameLayout root. Two of these use the app's own view classes, CommonHeadPhotoView and
 * PresentsWorkPlayView. The inflate overloads build the tree and pass it to bind. bind looks up
 * each child, stopping and throwing at the first absent one, so only a complete set reaches the
 * constructor. getRoot returns the root to the caller.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;
import com.galnelio.createmusic.createcenter.view.PresentsWorkPlayView;

/**
 * Binding for holder_presents_work.
 */
public final class HolderPresentsWorkBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageBackground;

  @NonNull
  public final AppCompatTextView textReceiver;

  @NonNull
  public final AppCompatTextView textMessage;

  /**
   * Declared with the app's own view class, so the view at view_head_photo in the layout must be a
   * CommonHeadPhotoView or a subclass. Otherwise the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final CommonHeadPhotoView viewHeadPhoto;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * As with viewHeadPhoto, the type here must match the class used for play_view in the layout,
   * since bind assigns that lookup to a PresentsWorkPlayView.
   */
  @NonNull
  public final PresentsWorkPlayView playView;

  @NonNull
  public final AppCompatTextView textPlayCount;

  @NonNull
  public final AppCompatTextView textLikeCount;

  @NonNull
  public final AppCompatTextView textCommentCount;

  @NonNull
  public final AppCompatTextView textShareCount;

  @NonNull
  public final AppCompatTextView textGiftCount;

  /**
   * Twelve parameters, most of them AppCompatTextView, so swapped arguments compile without
   * complaint. bind passes them in the same order as the fields are declared.
   */
  public HolderPresentsWorkBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imageBackground, @NonNull AppCompatTextView textReceiver, @NonNull AppCompatTextView textMessage, @NonNull CommonHeadPhotoView viewHeadPhoto, @NonNull AppCompatTextView textTitle, @NonNull PresentsWorkPlayView playView, @NonNull AppCompatTextView textPlayCount, @NonNull AppCompatTextView textLikeCount, @NonNull AppCompatTextView textCommentCount, @NonNull AppCompatTextView textShareCount, @NonNull AppCompatTextView textGiftCount) {
    this.rootView = rootView;
    this.imageBackground = imageBackground;
    this.textReceiver = textReceiver;
    this.textMessage = textMessage;
    this.viewHeadPhoto = viewHeadPhoto;
    this.textTitle = textTitle;
    this.playView = playView;
    this.textPlayCount = textPlayCount;
    this.textLikeCount = textLikeCount;
    this.textCommentCount = textCommentCount;
    this.textShareCount = textShareCount;
    this.textGiftCount = textGiftCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderPresentsWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to resolve against, so the
    // caller must supply layout params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderPresentsWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here. Attachment happens in the addView step when
    // attachToParent is true, and that step then needs a non-null parent.
    View root = inflater.inflate(R.layout.holder_presents_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderPresentsWorkBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eleven steps writes id before looking up its view. A break exits the block with
    // id naming the first missing view. If everything up to text_like_count is present but
    // text_comment_count is absent, the message names text_comment_count.
    missingId: {
      id = R.id.image_background;
      AppCompatImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.text_receiver;
      AppCompatTextView textReceiver = ViewBindings.findChildViewById(rootView, id);
      if (textReceiver == null) {
        break missingId;
      }

      id = R.id.text_message;
      AppCompatTextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.view_head_photo;
      CommonHeadPhotoView viewHeadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadPhoto == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.play_view;
      PresentsWorkPlayView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.text_play_count;
      AppCompatTextView textPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (textPlayCount == null) {
        break missingId;
      }

      id = R.id.text_like_count;
      AppCompatTextView textLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (textLikeCount == null) {
        break missingId;
      }

      id = R.id.text_comment_count;
      AppCompatTextView textCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textCommentCount == null) {
        break missingId;
      }

      id = R.id.text_share_count;
      AppCompatTextView textShareCount = ViewBindings.findChildViewById(rootView, id);
      if (textShareCount == null) {
        break missingId;
      }

      id = R.id.text_gift_count;
      AppCompatTextView textGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (textGiftCount == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The cast requires the layout's
      // root element to be a FrameLayout.
      return new HolderPresentsWorkBinding((FrameLayout) rootView, imageBackground, textReceiver, textMessage, viewHeadPhoto, textTitle, playView, textPlayCount, textLikeCount, textCommentCount, textShareCount, textGiftCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
