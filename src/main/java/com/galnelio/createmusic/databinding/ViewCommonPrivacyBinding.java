/*
 * Binds the view_common_privacy layout, a RelativeLayout root holding a SwitchCompat with id
 * privacy_switch, exposed as privacySwitch. inflate inflates the layout detached, adds it to the
 * parent only when requested, and calls bind. bind finds the switch or throws a
 * NullPointerException naming privacy_switch.
 */
package com.galnelio.createmusic.databinding;

import androidx.annotation.Nullable;

import com.galnelio.createmusic.R;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;

import android.view.ViewGroup;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class ViewCommonPrivacyBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final SwitchCompat privacySwitch;

    public ViewCommonPrivacyBinding(@NonNull RelativeLayout rootView,
                                    @NonNull SwitchCompat privacySwitch) {
        this.root = rootView;
        this.privacySwitch = privacySwitch;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

  @NonNull
  public static ViewCommonPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root; attaching afterwards requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_common_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonPrivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing switch exits the labeled block with id still privacy_switch for the message.
      id = R.id.privacy_switch;
      SwitchCompat privacySwitch = ViewBindings.findChildViewById(rootView, id);
      if (privacySwitch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ViewCommonPrivacyBinding((RelativeLayout) rootView, privacySwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
