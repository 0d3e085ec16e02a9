/*
 * Binds the live-review bubble layout, exposing its ten required children as typed fields. Both
 * inflate overloads inflate without attaching, optionally add the root to the parent, then hand it
 * to bind. bind resolves each child by ID in a fixed order and throws, naming the first missing
 * one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_ai_music_live_review: the floating live-review bubble with its pulsing rings and close button.
 */
public final class ViewAiMusicLiveReviewBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so a layout whose root is another type fails
   * with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutBubble;

  @NonNull
  public final FrameLayout closeLayout;

  @NonNull
  public final FrameLayout bodyView;

  @NonNull
  public final AppCompatImageView imageAvatar;

  @NonNull
  public final AppCompatTextView textStatus;

  @NonNull
  public final AppCompatTextView textContent;

  /**
   * The two rings and the two pulse views are declared as plain View, so any widget class placed
   * under these IDs satisfies the lookup.
   */
  @NonNull
  public final View viewLiveRingOuter;

  @NonNull
  public final View viewLiveRingMiddle;

  @NonNull
  public final View pulseView1;

  @NonNull
  public final View pulseView2;

  public ViewAiMusicLiveReviewBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layoutBubble, @NonNull FrameLayout closeLayout, @NonNull FrameLayout bodyView, @NonNull AppCompatImageView imageAvatar, @NonNull AppCompatTextView textStatus, @NonNull AppCompatTextView textContent, @NonNull View viewLiveRingOuter, @NonNull View viewLiveRingMiddle, @NonNull View pulseView1, @NonNull View pulseView2) {
    this.rootView = rootView;
    this.layoutBubble = layoutBubble;
    this.closeLayout = closeLayout;
    this.bodyView = bodyView;
    this.imageAvatar = imageAvatar;
    this.textStatus = textStatus;
    this.textContent = textContent;
    this.viewLiveRingOuter = viewLiveRingOuter;
    this.viewLiveRingMiddle = viewLiveRingMiddle;
    this.pulseView1 = pulseView1;
    this.pulseView2 = pulseView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiMusicLiveReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout attributes have no container to resolve
    // against and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiMusicLiveReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only contributes layout parameters. Attaching is
    // a separate explicit step.
    View root = inflater.inflate(R.layout.view_ai_music_live_review, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiMusicLiveReviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.layout_bubble;
      LinearLayout layoutBubble = ViewBindings.findChildViewById(rootView, id);
      if (layoutBubble == null) {
        break missingId;
      }

      id = R.id.close_layout;
      FrameLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.body_view;
      FrameLayout bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      AppCompatImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.text_status;
      AppCompatTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_content;
      AppCompatTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.view_live_ring_outer;
      View viewLiveRingOuter = ViewBindings.findChildViewById(rootView, id);
      if (viewLiveRingOuter == null) {
        break missingId;
      }

      id = R.id.view_live_ring_middle;
      View viewLiveRingMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewLiveRingMiddle == null) {
        break missingId;
      }

      id = R.id.pulse_view1;
      View pulseView1 = ViewBindings.findChildViewById(rootView, id);
      if (pulseView1 == null) {
        break missingId;
      }

      id = R.id.pulse_view2;
      View pulseView2 = ViewBindings.findChildViewById(rootView, id);
      if (pulseView2 == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null views.
      return new ViewAiMusicLiveReviewBinding((ConstraintLayout) rootView, layoutBubble, closeLayout, bodyView, imageAvatar, textStatus, textContent, viewLiveRingOuter, viewLiveRingMiddle, pulseView1, pulseView2);
    }
    // Example: if only pulse_view2 is missing, the nine earlier lookups succeed and the message
    // names pulse_view2 by its full package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
