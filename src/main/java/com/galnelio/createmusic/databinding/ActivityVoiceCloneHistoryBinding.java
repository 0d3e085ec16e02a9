/*
 * Binds the activity_voice_clone_history layout, a LinearLayout root over a title bar, a
 * refreshing list and a confirm text. Inflate produces the tree and bind looks up the three
 * children in order. Bind builds the binding only when all three are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.RefreshRecyclerView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_voice_clone_history: pick one of the earlier voice samples.
 */
public final class ActivityVoiceCloneHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final RefreshRecyclerView refreshRecyclerView;

  @NonNull
  public final AppCompatTextView textConfirm;

  public ActivityVoiceCloneHistoryBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull RefreshRecyclerView refreshRecyclerView, @NonNull AppCompatTextView textConfirm) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.refreshRecyclerView = refreshRecyclerView;
    this.textConfirm = textConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceCloneHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceCloneHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater. It is added to parent by hand only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_voice_clone_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceCloneHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left early on the first null. id still holds that view's id, so if
    // refresh_recycler_view is missing the message names it even when text_confirm is missing too.
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.refresh_recycler_view;
      RefreshRecyclerView refreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecyclerView == null) {
        break missingId;
      }

      id = R.id.text_confirm;
      AppCompatTextView textConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textConfirm == null) {
        break missingId;
      }

      // Assumes the root element is a LinearLayout; another root type fails this cast with
      // ClassCastException.
      return new ActivityVoiceCloneHistoryBinding((LinearLayout) rootView, titleBar, refreshRecyclerView, textConfirm);
    }
    // Runs only on the break path. It maps the stored id to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
