/*
 * Binds the dialog_order_publish_more layout, rooted in a LinearLayout, to its close image,
 * platform GridLayout and submit button. bind looks up img_close, grid_platform and btn_submit in
 * that order and returns a binding only when all three are found; otherwise it throws, naming the
 * first one missing.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.CTMSubmitButton;

/**
 * Binding for dialog_order_publish_more.
 */
public final class DialogOrderPublishMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final GridLayout gridPlatform;

  @NonNull
  public final CTMSubmitButton btnSubmit;

  /**
   * Each argument is stored unchanged; a binding built this way skips the lookups that bind
   * performs.
   */
  public DialogOrderPublishMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose, @NonNull GridLayout gridPlatform, @NonNull CTMSubmitButton btnSubmit) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.gridPlatform = gridPlatform;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderPublishMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderPublishMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_order_publish_more, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderPublishMoreBinding bind(@NonNull View rootView) {
    int id;
    // The only normal exit is the return at the end of this block; every break leads to the
    // exception, with id still set to the failed lookup.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.grid_platform;
      GridLayout gridPlatform = ViewBindings.findChildViewById(rootView, id);
      if (gridPlatform == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      CTMSubmitButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      return new DialogOrderPublishMoreBinding((LinearLayout) rootView, imgClose, gridPlatform, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
