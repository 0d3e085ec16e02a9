/*
 * Collects typed references to the dialog_lyric_rewrite layout: a container, a title bar, a
 * template RecyclerView, a prompt edit field, a delete image and a submit text. inflate creates
 * the tree under an optional parent and passes its root to bind. bind checks six IDs in order and
 * builds the binding only if all of them exist, so the root must be a FrameLayout and every field
 * is non-null afterwards.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for dialog_lyric_rewrite.
 */
public final class DialogLyricRewriteBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout rewriteContainer;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final RecyclerView templateList;

  @NonNull
  public final AppCompatEditText editPrompt;

  @NonNull
  public final AppCompatImageView imageDelete;

  @NonNull
  public final TextView textSubmit;

  /**
   * Performs no checks of its own; only bind guarantees that the arguments come from one inflated
   * layout.
   */
  public DialogLyricRewriteBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout rewriteContainer, @NonNull TitleBarView titleBar, @NonNull RecyclerView templateList, @NonNull AppCompatEditText editPrompt, @NonNull AppCompatImageView imageDelete, @NonNull TextView textSubmit) {
    this.rootView = rootView;
    this.rewriteContainer = rewriteContainer;
    this.titleBar = titleBar;
    this.templateList = templateList;
    this.editPrompt = editPrompt;
    this.imageDelete = imageDelete;
    this.textSubmit = textSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLyricRewriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLyricRewriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the layout root instead of the
    // parent. The optional attach then happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lyric_rewrite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLyricRewriteBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so that a failure reports it by resource name.
    int id;
    missingId: {
      // The lookups run in field order. For example, if both rewrite_container and text_submit are
      // missing, only rewrite_container is reported, because the first break ends the search.
      id = R.id.rewrite_container;
      LinearLayout rewriteContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewriteContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.template_list;
      RecyclerView templateList = ViewBindings.findChildViewById(rootView, id);
      if (templateList == null) {
        break missingId;
      }

      id = R.id.edit_prompt;
      AppCompatEditText editPrompt = ViewBindings.findChildViewById(rootView, id);
      if (editPrompt == null) {
        break missingId;
      }

      id = R.id.image_delete;
      AppCompatImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.text_submit;
      TextView textSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textSubmit == null) {
        break missingId;
      }

      return new DialogLyricRewriteBinding((FrameLayout) rootView, rewriteContainer, titleBar, templateList, editPrompt, imageDelete, textSubmit);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
