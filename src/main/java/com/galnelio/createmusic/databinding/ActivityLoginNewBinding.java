/*
 * Supplies typed fields for the ConstraintLayout root and eight child views of the
 * activity_login_new layout. inflate builds the layout and passes its root to bind. bind finds
 * each child by id, throws at the first one missing, and otherwise hands all of them to the
 * constructor. Every field is final, so the binding always refers to the tree it was created from.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.LoadingOverlayView;
import com.galnelio.createmusic.login.view.CTMGetCodeView;

public final class ActivityLoginNewBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the root it is given to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText editPhone;

  @NonNull
  public final AppCompatEditText editCode;

  @NonNull
  public final CTMGetCodeView viewGetCode;

  @NonNull
  public final AppCompatImageView imageAgree;

  @NonNull
  public final AppCompatTextView textLogin;

  @NonNull
  public final AppCompatTextView textProtocol;

  @NonNull
  public final AppCompatTextView textPrivacy;

  @NonNull
  public final LoadingOverlayView loadingView;

  public ActivityLoginNewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText editPhone, @NonNull AppCompatEditText editCode, @NonNull CTMGetCodeView viewGetCode, @NonNull AppCompatImageView imageAgree, @NonNull AppCompatTextView textLogin, @NonNull AppCompatTextView textProtocol, @NonNull AppCompatTextView textPrivacy, @NonNull LoadingOverlayView loadingView) {
    this.rootView = rootView;
    this.editPhone = editPhone;
    this.editCode = editCode;
    this.viewGetCode = viewGetCode;
    this.imageAgree = imageAgree;
    this.textLogin = textLogin;
    this.textProtocol = textProtocol;
    this.textPrivacy = textPrivacy;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached and addView is never
    // reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the return value the layout root, which bind needs. The
    // parent only provides layout params, and attaching follows below when requested, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginNewBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress; after a break it identifies the first missing view,
    // from edit_phone through loading_view.
    int id;
    missingId: {
      id = R.id.edit_phone;
      AppCompatEditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_code;
      AppCompatEditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.view_get_code;
      CTMGetCodeView viewGetCode = ViewBindings.findChildViewById(rootView, id);
      if (viewGetCode == null) {
        break missingId;
      }

      id = R.id.image_agree;
      AppCompatImageView imageAgree = ViewBindings.findChildViewById(rootView, id);
      if (imageAgree == null) {
        break missingId;
      }

      id = R.id.text_login;
      AppCompatTextView textLogin = ViewBindings.findChildViewById(rootView, id);
      if (textLogin == null) {
        break missingId;
      }

      id = R.id.text_protocol;
      AppCompatTextView textProtocol = ViewBindings.findChildViewById(rootView, id);
      if (textProtocol == null) {
        break missingId;
      }

      id = R.id.text_privacy;
      AppCompatTextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      // Only views below rootView are searched, so the loading_view id that other layouts also use
      // resolves here to this layout's view.
      id = R.id.loading_view;
      LoadingOverlayView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // All eight children were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActivityLoginNewBinding((ConstraintLayout) rootView, editPhone, editCode, viewGetCode, imageAgree, textLogin, textProtocol, textPrivacy, loadingView);
    }
    // Resource name of the missing id, such as one ending in id/edit_code, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
