/*
 * Wraps an inflated header layout with a LinearLayout root and one text view exposed as type. Both
 * inflate overloads end in bind, which looks that view up under the id text_title_divider. It
 * throws a NullPointerException naming that id when the view is missing.
 */
package com.galnelio.createmusic.databinding;

import androidx.annotation.Nullable;

import com.galnelio.createmusic.R;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;

import android.view.ViewGroup;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ViewTopicDetailHeaderNewBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * The view held here is the one bind finds under text_title_divider.
     */
    public final AppCompatTextView type;

    public ViewTopicDetailHeaderNewBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView type) {
        this.root = root;
        this.type = type;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }


  @NonNull
  public static ViewTopicDetailHeaderNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopicDetailHeaderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_topic_detail_header_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopicDetailHeaderNewBinding bind(@NonNull View rootView) {
    int id;
    // text_title_divider is the single required child, so a break always reports that id's
    // resource name.
    missingId: {
      id = R.id.text_title_divider;
      AppCompatTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new ViewTopicDetailHeaderNewBinding((LinearLayout) rootView, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
