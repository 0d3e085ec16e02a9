/*
 * Binds activity_notice_setting: a LinearLayout root holding an inner LinearLayout named layout
 * and a TextView named tvAtConfig. inflate creates the tree and bind resolves both children by id
 * or throws with the missing one's resource name.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

public final class ActivityNoticeSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvAtConfig;

  public ActivityNoticeSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout, @NonNull TextView tvAtConfig) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvAtConfig = tvAtConfig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent's layout parameters apply; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_notice_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeSettingBinding bind(@NonNull View rootView) {
    int id;
    // The id of the current lookup is kept in id so the code after the block can name whichever
    // view was not found. layout is checked before tv_at_config.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_at_config;
      TextView tvAtConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvAtConfig == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException.
      return new ActivityNoticeSettingBinding((LinearLayout) rootView, layout, tvAtConfig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
