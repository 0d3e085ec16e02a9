/*
 * Wraps an inflated notice layout with a LinearLayout root and a TextSwitcher named nickName. The
 * inflate overloads delegate to bind, which finds the switcher by id and throws a
 * NullPointerException naming nick_name when it is missing, so any returned binding holds both
 * views.
 */
package com.galnelio.createmusic.databinding;

import androidx.annotation.Nullable;

import com.galnelio.createmusic.R;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;

import android.view.ViewGroup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewPublishIncomeNoticeBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * nickName is a TextSwitcher rather than a plain text view, so callers change its text through
     * the switcher's own methods.
     */
    public final TextSwitcher nickName;

    public ViewPublishIncomeNoticeBinding(@NonNull LinearLayout root, @NonNull TextSwitcher nickName) {
        this.root = root;
        this.nickName = nickName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }


  @NonNull
  public static ViewPublishIncomeNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublishIncomeNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_publish_income_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublishIncomeNoticeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so the error path can report nick_name's resource name after a
    // break.
    missingId: {
      id = R.id.nick_name;
      TextSwitcher nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      return new ViewPublishIncomeNoticeBinding((LinearLayout) rootView, nickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
