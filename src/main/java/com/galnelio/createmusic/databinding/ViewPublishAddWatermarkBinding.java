/*
 * Holds the four required children of the view_publish_add_watermark layout: two ImageViews, a
 * TextView and an appcompat SwitchCompat. inflate creates the tree and delegates to bind. bind
 * resolves each id in turn and returns a binding only when all four are present. Unlike the other
 * bindings here, the root is kept as a plain View, so the root's type is never checked.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * getRoot and rootView are typed View, so a caller needing container methods on the root must cast
 * it.
 */
public final class ViewPublishAddWatermarkBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imgWatermarkAction;

  @NonNull
  public final ImageView imgAddWatermarkArrow;

  @NonNull
  public final TextView textAddWatermarkOpenVip;

  /**
   * Typed SwitchCompat from appcompat. The view at R.id.switch_add_watermark must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchAddWatermark;

  public ViewPublishAddWatermarkBinding(@NonNull View rootView, @NonNull ImageView imgWatermarkAction, @NonNull ImageView imgAddWatermarkArrow, @NonNull TextView textAddWatermarkOpenVip, @NonNull SwitchCompat switchAddWatermark) {
    this.rootView = rootView;
    this.imgWatermarkAction = imgWatermarkAction;
    this.imgAddWatermarkArrow = imgAddWatermarkArrow;
    this.textAddWatermarkOpenVip = textAddWatermarkOpenVip;
    this.switchAddWatermark = switchAddWatermark;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublishAddWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublishAddWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and parent is used for its layout parameters. A true
    // attachToParent then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_publish_add_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublishAddWatermarkBinding bind(@NonNull View rootView) {
    int id;
    // If img_watermark_action is missing, the block is left at once and the exception names it;
    // the remaining three ids are not examined.
    missingId: {
      id = R.id.img_watermark_action;
      ImageView imgWatermarkAction = ViewBindings.findChildViewById(rootView, id);
      if (imgWatermarkAction == null) {
        break missingId;
      }

      id = R.id.img_add_watermark_arrow;
      ImageView imgAddWatermarkArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgAddWatermarkArrow == null) {
        break missingId;
      }

      id = R.id.text_add_watermark_open_vip;
      TextView textAddWatermarkOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (textAddWatermarkOpenVip == null) {
        break missingId;
      }

      id = R.id.switch_add_watermark;
      SwitchCompat switchAddWatermark = ViewBindings.findChildViewById(rootView, id);
      if (switchAddWatermark == null) {
        break missingId;
      }

      // The (View) cast cannot fail, so any root type passes bind as long as the four children
      // exist.
      return new ViewPublishAddWatermarkBinding((View) rootView, imgWatermarkAction, imgAddWatermarkArrow, textAddWatermarkOpenVip, switchAddWatermark);
    }
    // The id left by the last assignment is turned into a readable name, for example
    // com.galnelio.createmusic:id/switch_add_watermark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
