/*
 * Binds the view_personal_black layout, a ConstraintLayout with two required TextViews. inflate
 * builds the tree and passes it to bind; bind may also be called directly on an existing tree. A
 * missing child causes an exception rather than a binding with a null field.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_personal_black.
 */
public final class ViewPersonalBlackBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so a layout whose root is a different type
   * fails with ClassCastException after both children are found.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textBlackBlock;

  @NonNull
  public final TextView textBlackBack;

  public ViewPersonalBlackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textBlackBlock, @NonNull TextView textBlackBack) {
    this.rootView = rootView;
    this.textBlackBlock = textBlackBlock;
    this.textBlackBack = textBlackBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_personal_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalBlackBinding bind(@NonNull View rootView) {
    int id;
    // text_black_block is checked first, so if both children are missing, the error names only
    // text_black_block.
    missingId: {
      id = R.id.text_black_block;
      TextView textBlackBlock = ViewBindings.findChildViewById(rootView, id);
      if (textBlackBlock == null) {
        break missingId;
      }

      id = R.id.text_black_back;
      TextView textBlackBack = ViewBindings.findChildViewById(rootView, id);
      if (textBlackBack == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, which is what lets every field stay
      // non-null.
      return new ViewPersonalBlackBinding((ConstraintLayout) rootView, textBlackBlock, textBlackBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
