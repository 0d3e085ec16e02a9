/*
 * Builds the view_publish_growth_round_rule layout or wraps an existing copy of it, keeping the
 * LinearLayout root and its tv_round_rule text view in final fields. Both inflate paths end in
 * bind, so a tree that lacks that child fails the same way whichever entry point is used.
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

/** Binding for view_publish_growth_round_rule. */
public final class ViewPublishGrowthRoundRuleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvRoundRule;

  public ViewPublishGrowthRoundRuleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRoundRule) {
    this.rootView = rootView;
    this.tvRoundRule = tvRoundRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublishGrowthRoundRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublishGrowthRoundRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes this call return the layout root instead of the
    // parent, and bind needs the root. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.view_publish_growth_round_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublishGrowthRoundRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_round_rule;
      TextView tvRoundRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundRule == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewPublishGrowthRoundRuleBinding((LinearLayout) rootView, tvRoundRule);
    }
    // Reached only through the break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
