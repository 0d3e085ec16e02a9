/*
 * Holds direct references to the root and the thirteen required child views of the view_update_app
 * layout, so callers reach them without repeated lookups. Both inflate overloads load the layout
 * and then pass the root to bind, the one place where children are resolved. bind can also be
 * called on a root inflated elsewhere. Lookups run in field order, and the first failure ends bind
 * with an exception naming that id, so an instance exists only when every child was found. The
 * root must be a ConstraintLayout, because bind casts it.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

public final class ViewUpdateAppBinding implements ViewBinding {
  /**
   * Returned by getRoot with its ConstraintLayout type kept, so callers need no cast to use layout
   * methods on it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView version;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppCompatTextView expandText;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final AppCompatTextView textContent;

  @NonNull
  public final LinearLayout linearNotLayout;

  @NonNull
  public final AppCompatTextView updateText;

  @NonNull
  public final ConstraintLayout progress;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final AppCompatTextView progressText;

  /**
   * Stores the views as given, in field order; the non-null promise on each field is kept by bind,
   * which passes only views it found.
   */
  public ViewUpdateAppBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgClose, @NonNull AppCompatImageView close, @NonNull AppCompatTextView title, @NonNull AppCompatTextView version, @NonNull LinearLayout linearLayout, @NonNull AppCompatTextView expandText, @NonNull AppCompatImageView expandIcon, @NonNull AppCompatTextView textContent, @NonNull LinearLayout linearNotLayout, @NonNull AppCompatTextView updateText, @NonNull ConstraintLayout progress, @NonNull SeekBar progressBar, @NonNull AppCompatTextView progressText) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.close = close;
    this.title = title;
    this.version = version;
    this.linearLayout = linearLayout;
    this.expandText = expandText;
    this.expandIcon = expandIcon;
    this.textContent = textContent;
    this.linearNotLayout = linearNotLayout;
    this.updateText = updateText;
    this.progress = progress;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent, while the actual add is left to the next step.
    View root = inflater.inflate(R.layout.view_update_app, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateAppBinding bind(@NonNull View rootView) {
    // After a break this still holds the id whose lookup failed, which is the one the error
    // message reports.
    int id;
    missingId: {
      id = R.id.img_close;
      // The declared local type fixes the cast on the generic result, so a view with this id but
      // of another class throws ClassCastException instead of yielding null.
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.close;
      // Order decides only which id is reported: with both img_close and close absent, the message
      // names img_close because it is tried first.
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.version;
      AppCompatTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.expand_text;
      AppCompatTextView expandText = ViewBindings.findChildViewById(rootView, id);
      if (expandText == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.text_content;
      AppCompatTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.linear_not_layout;
      LinearLayout linearNotLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearNotLayout == null) {
        break missingId;
      }

      id = R.id.update_text;
      AppCompatTextView updateText = ViewBindings.findChildViewById(rootView, id);
      if (updateText == null) {
        break missingId;
      }

      id = R.id.progress;
      ConstraintLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      AppCompatTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root cast happens here, so a root of
      // another type fails with ClassCastException even when every child exists.
      return new ViewUpdateAppBinding((ConstraintLayout) rootView, imgClose, close, title, version, linearLayout, expandText, expandIcon, textContent, linearNotLayout, updateText, progress, progressBar, progressText);
    }
    // Turns the numeric id into its full package:id/name form, so a missing close view yields a
    // message ending in id/close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
