/*
 * Inflates R.layout.dialog_publish_growth_round_rule and binds its single required child,
 * image_button, together with the LinearLayout root. Both inflate overloads end in bind.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogPublishGrowthRoundRuleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  public DialogPublishGrowthRoundRuleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButton) {
    this.rootView = rootView;
    this.imageButton = imageButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

    /**
     * Uses a null parent and no attachment, so the returned root belongs to no container and its
     * XML layout params are not resolved against one.
     */
    @NonNull
    public static DialogPublishGrowthRoundRuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPublishGrowthRoundRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is honoured by hand through addView rather than by the inflater, so
        // passing true with a null parent fails there.
        View root = inflater.inflate(R.layout.dialog_publish_growth_round_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPublishGrowthRoundRuleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image_button;
            ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }
            return new DialogPublishGrowthRoundRuleBinding((LinearLayout) rootView, imageButton);
        }
        // This is reached only by the break, when id still holds R.id.image_button.
        // getResourceName turns that ID into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
