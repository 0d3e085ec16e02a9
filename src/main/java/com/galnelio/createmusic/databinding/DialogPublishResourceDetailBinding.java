/*
 * Holds the views of the dialog_publish_resource_detail layout under a LinearLayout root: a
 * ViewPager2, a page indicator TextView and a TextView named button. The inflate overloads build
 * the tree and pass it to bind, which is also the entry point for a root inflated by other code.
 * Every field is set only after all three lookups succeed, so none of them is null on a
 * constructed instance.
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
import androidx.viewpager2.widget.ViewPager2;
import com.galnelio.createmusic.R;

/** Binding for dialog_publish_resource_detail. */
public final class DialogPublishResourceDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView textPageIndicator;

  @NonNull
  public final TextView button;

  public DialogPublishResourceDetailBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pager, @NonNull TextView textPageIndicator, @NonNull TextView button) {
    this.rootView = rootView;
    this.pager = pager;
    this.textPageIndicator = textPageIndicator;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublishResourceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublishResourceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_publish_resource_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublishResourceDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, where id still
    // holds the ID of that lookup. For example, a layout with pager and text_page_indicator but no
    // button reports the button ID.
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.text_page_indicator;
      TextView textPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (textPageIndicator == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A root of another type throws
      // ClassCastException here instead of the NullPointerException below.
      return new DialogPublishResourceDetailBinding((LinearLayout) rootView, pager, textPageIndicator, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
