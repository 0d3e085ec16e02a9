/*
 * Holds the icon, the name text and two badge views of the view_share_bottom_item layout. Callers
 * create the tree with inflate or wrap an existing one with bind. bind requires all four children
 * to exist and throws naming the first absent one, in the order icon, name, hot_badge, vip_badge.
 * The badges are kept as plain View, so any view class in the layout satisfies them.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

public final class ViewShareBottomItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  /**
   * Plain View, so showing or hiding this badge needs only View methods, and the lookup involves
   * no narrower type.
   */
  @NonNull
  public final View hotBadge;

  @NonNull
  public final View vipBadge;

  public ViewShareBottomItemBinding(@NonNull View rootView, @NonNull ImageView icon, @NonNull TextView name, @NonNull View hotBadge, @NonNull View vipBadge) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.hotBadge = hotBadge;
    this.vipBadge = vipBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_share_bottom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareBottomItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById returns the first matching descendant it meets. A nested view that
      // reuses R.id.icon or R.id.name under the root could therefore be picked instead of the
      // intended one.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.hot_badge;
      View hotBadge = ViewBindings.findChildViewById(rootView, id);
      if (hotBadge == null) {
        break missingId;
      }

      // vip_badge is looked up last, so its absence is reported only once the other three views
      // exist.
      id = R.id.vip_badge;
      View vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      return new ViewShareBottomItemBinding((View) rootView, icon, name, hotBadge, vipBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
