/*
 * Binds the view_common_save_draft layout, a RelativeLayout root with a SwitchCompat under the id
 * draft_switch, exposed as draftSwitch. Both inflate overloads inflate without attaching, add the
 * view to parent only on request, and hand it to bind. bind resolves draft_switch or throws a
 * NullPointerException carrying its resource name.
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

public final class ViewCommonSaveDraftBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final SwitchCompat draftSwitch;

    public ViewCommonSaveDraftBinding(@NonNull RelativeLayout rootView,
                                    @NonNull SwitchCompat draftSwitch) {
        this.root = rootView;
        this.draftSwitch = draftSwitch;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

  @NonNull
  public static ViewCommonSaveDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonSaveDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means parent gives only layout params; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_common_save_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonSaveDraftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If draft_switch is absent, the labeled block is left with id unchanged so the message can
      // name it.
      id = R.id.draft_switch;
      SwitchCompat draftSwitch = ViewBindings.findChildViewById(rootView, id);
      if (draftSwitch == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ViewCommonSaveDraftBinding((RelativeLayout) rootView, draftSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
