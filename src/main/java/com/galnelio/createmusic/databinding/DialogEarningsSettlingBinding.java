/*
 * Provides typed access to the dialog_earnings_settling layout: a LinearLayout root with a title,
 * a close button and a confirm button. inflate creates the tree and bind finds those three
 * children by ID, in that order. bind throws if any is absent, so a constructed binding always
 * holds all three.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for dialog_earnings_settling.
 */
public final class DialogEarningsSettlingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnConfirm;

  /**
   * No checks here; direct callers must pass views that really exist.
   */
  public DialogEarningsSettlingBinding(@NonNull LinearLayout rootView, @NonNull TextView textTitle, @NonNull ImageView btnClose, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEarningsSettlingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEarningsSettlingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as this layout's root for bind's
    // cast.
    View root = inflater.inflate(R.layout.dialog_earnings_settling, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEarningsSettlingBinding bind(@NonNull View rootView) {
    int id;
    // Breaking here leaves id at the failed ID. If btn_close is absent, the message names
    // btn_close.
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; another root class throws here.
      return new DialogEarningsSettlingBinding((LinearLayout) rootView, textTitle, btnClose, btnConfirm);
    }
    // Turns the missing ID into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
