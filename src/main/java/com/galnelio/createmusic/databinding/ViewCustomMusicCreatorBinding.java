/*
 * Binds the view_custom_music_creator layout to a LinearLayout root and five children: a
 * LinearLayout area, two image views and two text views. inflate creates the view tree and
 * delegates to bind, which looks each child up by id in field order, then casts the root and
 * constructs the binding. If any child is absent, the search stops and an exception names the
 * first missing id, so no partly filled binding is ever returned.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_custom_music_creator: the chosen creator (avatar, name, description) and the area that opens the list.
 */
public final class ViewCustomMusicCreatorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A LinearLayout like rootView, but a separate descendant found by the select_area id.
   */
  @NonNull
  public final LinearLayout selectArea;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatImageView chevron;

  public ViewCustomMusicCreatorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout selectArea, @NonNull AppCompatImageView avatar, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView descriptionText, @NonNull AppCompatImageView chevron) {
    this.rootView = rootView;
    this.selectArea = selectArea;
    this.avatar = avatar;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.chevron = chevron;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomMusicCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomMusicCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the inflated root, while the optional parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.view_custom_music_creator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomMusicCreatorBinding bind(@NonNull View rootView) {
    int id;
    // There are five lookups, in the order select_area, avatar, name_text, description_text,
    // chevron. The id set just before the failing one is what the error reports.
    missingId: {
      id = R.id.select_area;
      LinearLayout selectArea = ViewBindings.findChildViewById(rootView, id);
      if (selectArea == null) {
        break missingId;
      }

      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.description_text;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      return new ViewCustomMusicCreatorBinding((LinearLayout) rootView, selectArea, avatar, nameText, descriptionText, chevron);
    }
    // The numeric id is resolved to its resource name only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
