/*
 * Turns the fragment_work_chours_select layout into fields for two text-view buttons and a notice
 * text between them. inflate creates the tree and delegates to bind. bind finds the three children
 * in order, then either builds the binding or throws an exception naming the first child it could
 * not find.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for fragment_work_chours_select.
 */
public final class FragmentWorkChoursSelectBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * All three children are AppCompatTextView, so the layout must declare these IDs on that class,
   * not on Button.
   */
  @NonNull
  public final AppCompatTextView btnChorus;

  @NonNull
  public final AppCompatTextView textForbiddenChorus;

  @NonNull
  public final AppCompatTextView btnCover;

  public FragmentWorkChoursSelectBinding(@NonNull View rootView, @NonNull AppCompatTextView btnChorus, @NonNull AppCompatTextView textForbiddenChorus, @NonNull AppCompatTextView btnCover) {
    this.rootView = rootView;
    this.btnChorus = btnChorus;
    this.textForbiddenChorus = textForbiddenChorus;
    this.btnCover = btnCover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkChoursSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkChoursSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only shapes layout parameters; the optional addView below
    // attaches the view once.
    View root = inflater.inflate(R.layout.fragment_work_chours_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkChoursSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in field order, so a layout missing both btn_chorus and btn_cover is reported as
      // missing btn_chorus.
      id = R.id.btn_chorus;
      AppCompatTextView btnChorus = ViewBindings.findChildViewById(rootView, id);
      if (btnChorus == null) {
        break missingId;
      }

      id = R.id.text_forbidden_chorus;
      AppCompatTextView textForbiddenChorus = ViewBindings.findChildViewById(rootView, id);
      if (textForbiddenChorus == null) {
        break missingId;
      }

      id = R.id.btn_cover;
      AppCompatTextView btnCover = ViewBindings.findChildViewById(rootView, id);
      if (btnCover == null) {
        break missingId;
      }

      // The root is passed through without a cast and stays a plain View.
      return new FragmentWorkChoursSelectBinding(rootView, btnChorus, textForbiddenChorus, btnCover);
    }
    // getResourceName turns the integer ID into its package-qualified name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
