/*
 * Binds fragment_lyric_ai_create_hint_continue_to_write: a FrameLayout holding a content block
 * with two text views, a RecyclerView for a hint list, and a second LinearLayout with an image
 * view. inflate builds the tree and calls bind. bind requires all six children, checks them in the
 * order they are declared, and returns a binding holding the same view instances.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for fragment_lyric_ai_create_hint_continue_to_write.
 */
public final class FragmentLyricAiCreateHintContinueToWriteBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final AppCompatTextView textContent;

  @NonNull
  public final AppCompatTextView textHint;

  @NonNull
  public final RecyclerView rvHintList;

  @NonNull
  public final LinearLayout layoutVip;

  @NonNull
  public final AppCompatImageView ivGoToUnlock;

  public FragmentLyricAiCreateHintContinueToWriteBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutContent, @NonNull AppCompatTextView textContent, @NonNull AppCompatTextView textHint, @NonNull RecyclerView rvHintList, @NonNull LinearLayout layoutVip, @NonNull AppCompatImageView ivGoToUnlock) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.textContent = textContent;
    this.textHint = textHint;
    this.rvHintList = rvHintList;
    this.layoutVip = layoutVip;
    this.ivGoToUnlock = ivGoToUnlock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLyricAiCreateHintContinueToWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLyricAiCreateHintContinueToWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches the root; attaching is
    // done explicitly below. attachToParent true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.fragment_lyric_ai_create_hint_continue_to_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLyricAiCreateHintContinueToWriteBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so a break from any check leaves id naming the absent view
    // for the message after the block.
    missingId: {
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.text_content;
      AppCompatTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_hint;
      AppCompatTextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      // If this RecyclerView is absent, the three earlier views have already been found, but
      // layout_vip and iv_go_to_unlock are never searched. The message then ends in
      // ":id/rv_hint_list".
      id = R.id.rv_hint_list;
      RecyclerView rvHintList = ViewBindings.findChildViewById(rootView, id);
      if (rvHintList == null) {
        break missingId;
      }

      id = R.id.layout_vip;
      LinearLayout layoutVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip == null) {
        break missingId;
      }

      id = R.id.iv_go_to_unlock;
      AppCompatImageView ivGoToUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivGoToUnlock == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point. The root cast throws ClassCastException if
      // the layout's top element is not a FrameLayout.
      return new FragmentLyricAiCreateHintContinueToWriteBinding((FrameLayout) rootView, layoutContent, textContent, textHint, rvHintList, layoutVip, ivGoToUnlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
