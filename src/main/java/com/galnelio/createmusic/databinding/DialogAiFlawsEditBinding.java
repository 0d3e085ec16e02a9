/*
 * Binds the views of the dialog_ai_flaws_edit layout, whose root is a LinearLayout, into final
 * typed fields. Callers go through inflate, which creates the tree and hands its root to bind.
 * bind resolves six child IDs in a fixed order: title, close button, recycler, edit field, count
 * text, confirm button. It throws on the first missing one. After that, getRoot and the public
 * fields give direct access with no further lookups.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for dialog_ai_flaws_edit.
 */
public final class DialogAiFlawsEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final RecyclerView recyclerType;

  @NonNull
  public final AppCompatEditText editMessage;

  @NonNull
  public final AppCompatTextView textCount;

  @NonNull
  public final AppCompatTextView buttonConfirm;

  /**
   * Takes the views as given and performs no validation; bind is the entry point that guarantees
   * none of them is null.
   */
  public DialogAiFlawsEditBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView textTitle, @NonNull AppCompatImageView buttonClose, @NonNull RecyclerView recyclerType, @NonNull AppCompatEditText editMessage, @NonNull AppCompatTextView textCount, @NonNull AppCompatTextView buttonConfirm) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.buttonClose = buttonClose;
    this.recyclerType = recyclerType;
    this.editMessage = editMessage;
    this.textCount = textCount;
    this.buttonConfirm = buttonConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Always the same LinearLayout passed in at construction.
    return rootView;
  }

  @NonNull
  public static DialogAiFlawsEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the root keeps whatever layout params the layout
    // itself declares.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiFlawsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes inflate return this layout's root rather than parent.
    // That matters because bind casts the result to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_ai_flaws_edit, parent, false);
    if (attachToParent) {
      // parent is required to be non-null whenever attachToParent is true, since it is used
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiFlawsEditBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this label skips the constructor and falls through to the exception, with id
    // left at the ID that could not be found.
    missingId: {
      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.button_close;
      AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.recycler_type;
      // The RecyclerView is only located here; nothing in this class sets its adapter or layout
      // manager.
      RecyclerView recyclerType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerType == null) {
        break missingId;
      }

      id = R.id.edit_message;
      AppCompatEditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      // If text_count is absent after the first four lookups succeed, id equals text_count's ID
      // when the break happens, and the message names text_count.
      id = R.id.text_count;
      AppCompatTextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      AppCompatTextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; a different root class throws
      // ClassCastException.
      return new DialogAiFlawsEditBinding((LinearLayout) rootView, textTitle, buttonClose, recyclerType, editMessage, textCount, buttonConfirm);
    }
    // Turns the failing integer ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
