/*
 * Gives typed access to the progress bar, content container, text view and two action views of the
 * item_chat_ai_lyric layout, whose root must be a FrameLayout. Both inflate overloads end in bind,
 * which resolves each required child by id and only then builds the binding. A binding therefore
 * either holds every view or is never created. bind can also be called directly on a view that is
 * already inflated.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for item_chat_ai_lyric.
 */
public final class ItemChatAiLyricBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView btnModify;

  @NonNull
  public final AppCompatTextView btnCopy;

  /** The btnModify view, under another name the code uses. */
  @NonNull
  public final AppCompatTextView ivUse;

  /** The btnCopy view, under another name the code uses. */
  @NonNull
  public final AppCompatTextView ivEdit;

  /**
   * ivUse and ivEdit get the very same references as btnModify and btnCopy, not separate views, so
   * a click listener set through one name replaces a listener set through the other.
   */
  public ItemChatAiLyricBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar, @NonNull LinearLayout layoutContent, @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView btnModify, @NonNull AppCompatTextView btnCopy) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.layoutContent = layoutContent;
    this.tvContent = tvContent;
    this.btnModify = btnModify;
    this.btnCopy = btnCopy;
    this.ivUse = btnModify;
    this.ivEdit = btnCopy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAiLyricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAiLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because attaching during inflation would make it
    // return the parent; parent is passed only so layout parameters can be built from it.
    View root = inflater.inflate(R.layout.item_chat_ai_lyric, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so parent must then be non-null; the
      // one-argument overload passes null with false and never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatAiLyricBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a view is absent the break leaves id holding that
    // view's id and later views are not searched.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.btn_modify;
      AppCompatTextView btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      AppCompatTextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type fails here with
      // ClassCastException, after every child was found.
      return new ItemChatAiLyricBinding((FrameLayout) rootView, progressBar, layoutContent, tvContent, btnModify, btnCopy);
    }
    // Turns the numeric id into its resource name for the message; for example, a layout lacking
    // btn_copy reports the name of R.id.btn_copy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
