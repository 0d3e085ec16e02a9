/*
 * Gives typed access to eleven views of view_work_pay: a single AppCompatTextView, statusText, and
 * ten LinearLayout containers. Callers obtain it through inflate or bind; bind looks up every id
 * in turn and throws a NullPointerException naming the first absent one, so every field of a
 * returned binding refers to a view in that layout.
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

/**
 * Binding for view_work_pay.
 */
public final class ViewWorkPayBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout layoutAccompanyRights;

  /**
   * The only text view in this binding; all other references are LinearLayout containers, so any
   * text inside them is not reachable through a field.
   */
  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final LinearLayout layoutGetAccompany;

  @NonNull
  public final LinearLayout layoutTuneFix;

  @NonNull
  public final LinearLayout layoutAiFlaws;

  @NonNull
  public final LinearLayout layoutItem2;

  @NonNull
  public final LinearLayout layoutItem3;

  @NonNull
  public final LinearLayout layoutItem5;

  @NonNull
  public final LinearLayout layoutItem6;

  @NonNull
  public final LinearLayout layoutItem7;

  @NonNull
  public final LinearLayout layoutVideoDownload;

  /**
   * Arguments are stored as given; bind is the path that makes sure each one is the view under its
   * id.
   */
  public ViewWorkPayBinding(@NonNull View rootView, @NonNull LinearLayout layoutAccompanyRights, @NonNull AppCompatTextView statusText, @NonNull LinearLayout layoutGetAccompany, @NonNull LinearLayout layoutTuneFix, @NonNull LinearLayout layoutAiFlaws, @NonNull LinearLayout layoutItem2, @NonNull LinearLayout layoutItem3, @NonNull LinearLayout layoutItem5, @NonNull LinearLayout layoutItem6, @NonNull LinearLayout layoutItem7, @NonNull LinearLayout layoutVideoDownload) {
    this.rootView = rootView;
    this.layoutAccompanyRights = layoutAccompanyRights;
    this.statusText = statusText;
    this.layoutGetAccompany = layoutGetAccompany;
    this.layoutTuneFix = layoutTuneFix;
    this.layoutAiFlaws = layoutAiFlaws;
    this.layoutItem2 = layoutItem2;
    this.layoutItem3 = layoutItem3;
    this.layoutItem5 = layoutItem5;
    this.layoutItem6 = layoutItem6;
    this.layoutItem7 = layoutItem7;
    this.layoutVideoDownload = layoutVideoDownload;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, leaving the root without a parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here; attaching is done by the addView
    // below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_work_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws even though the root may already sit in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ViewWorkPayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first; any break skips the constructor and carries that id to the
    // error path.
    missingId: {
      id = R.id.layout_accompany_rights;
      LinearLayout layoutAccompanyRights = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccompanyRights == null) {
        break missingId;
      }

      id = R.id.status_text;
      // The generic result is cast to AppCompatTextView on assignment, so a view of another class
      // under status_text throws ClassCastException here.
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.layout_get_accompany;
      LinearLayout layoutGetAccompany = ViewBindings.findChildViewById(rootView, id);
      if (layoutGetAccompany == null) {
        break missingId;
      }

      id = R.id.layout_tune_fix;
      LinearLayout layoutTuneFix = ViewBindings.findChildViewById(rootView, id);
      if (layoutTuneFix == null) {
        break missingId;
      }

      id = R.id.layout_ai_flaws;
      LinearLayout layoutAiFlaws = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiFlaws == null) {
        break missingId;
      }

      id = R.id.layout_item2;
      LinearLayout layoutItem2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem2 == null) {
        break missingId;
      }

      id = R.id.layout_item3;
      LinearLayout layoutItem3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem3 == null) {
        break missingId;
      }

      id = R.id.layout_item5;
      LinearLayout layoutItem5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem5 == null) {
        break missingId;
      }

      id = R.id.layout_item6;
      LinearLayout layoutItem6 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem6 == null) {
        break missingId;
      }

      id = R.id.layout_item7;
      LinearLayout layoutItem7 = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem7 == null) {
        break missingId;
      }

      id = R.id.layout_video_download;
      LinearLayout layoutVideoDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoDownload == null) {
        break missingId;
      }

      // Only reached once all eleven lookups succeeded.
      return new ViewWorkPayBinding(rootView, layoutAccompanyRights, statusText, layoutGetAccompany, layoutTuneFix, layoutAiFlaws, layoutItem2, layoutItem3, layoutItem5, layoutItem6, layoutItem7, layoutVideoDownload);
    }
    // getResourceName gives the package:type/name form, so the message identifies which layout
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
