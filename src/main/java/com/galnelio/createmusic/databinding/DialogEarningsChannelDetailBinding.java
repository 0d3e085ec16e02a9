/*
 * Binds the dialog_earnings_channel_detail layout, whose LinearLayout root holds a title, a close
 * button, two total text views, a LinearLayout container and a confirm button. inflate creates the
 * tree and passes its root to bind. bind looks the six children up in a fixed order and throws at
 * the first absent one. The binding then serves those views through final fields and getRoot.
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
 * Binding for dialog_earnings_channel_detail.
 */
public final class DialogEarningsChannelDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView textTotalPlayCount;

  @NonNull
  public final TextView textTotalEarnings;

  @NonNull
  public final LinearLayout layoutPlatforms;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Stores each argument without checks; callers normally arrive here through bind, which has
   * already verified all of them.
   */
  public DialogEarningsChannelDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView textTitle, @NonNull ImageView btnClose, @NonNull TextView textTotalPlayCount, @NonNull TextView textTotalEarnings, @NonNull LinearLayout layoutPlatforms, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.btnClose = btnClose;
    this.textTotalPlayCount = textTotalPlayCount;
    this.textTotalEarnings = textTotalEarnings;
    this.layoutPlatforms = layoutPlatforms;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed at construction, so no cast is needed.
    return rootView;
  }

  @NonNull
  public static DialogEarningsChannelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEarningsChannelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is told not to attach, it returns this layout's root, which bind can
    // cast. A supplied parent still shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_earnings_channel_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEarningsChannelDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so at a break it identifies the lookup that failed.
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

      id = R.id.text_total_play_count;
      TextView textTotalPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPlayCount == null) {
        break missingId;
      }

      id = R.id.text_total_earnings;
      TextView textTotalEarnings = ViewBindings.findChildViewById(rootView, id);
      if (textTotalEarnings == null) {
        break missingId;
      }

      id = R.id.layout_platforms;
      // The platforms container is typed as LinearLayout. A view with this ID of another class
      // throws ClassCastException at the assignment rather than breaking to the missing-view
      // error.
      LinearLayout layoutPlatforms = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlatforms == null) {
        break missingId;
      }

      // Example: if everything up to layout_platforms is found but btn_confirm is absent, id holds
      // btn_confirm's ID and the exception names btn_confirm.
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; requires a LinearLayout root.
      return new DialogEarningsChannelDetailBinding((LinearLayout) rootView, textTitle, btnClose, textTotalPlayCount, textTotalEarnings, layoutPlatforms, btnConfirm);
    }
    // Resolves the ID left in id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
