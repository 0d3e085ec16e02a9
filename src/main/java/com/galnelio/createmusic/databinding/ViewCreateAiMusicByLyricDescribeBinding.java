/*
 * Binds the view_create_ai_music_by_lyric_describe layout, whose root is a LinearLayout, to its
 * container, two text views and an arrow image. bind resolves the four children by id, then casts
 * the root and builds the binding; inflate creates the layout and delegates to bind. A missing
 * child ends the lookup and throws with that child's resource name.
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
 * Binding for view_create_ai_music_by_lyric_describe: the style description (or chosen template) row.
 */
public final class ViewCreateAiMusicByLyricDescribeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A LinearLayout found under the root by id; it is a separate view from rootView even though
   * both share the type.
   */
  @NonNull
  public final LinearLayout describeContainer;

  @NonNull
  public final AppCompatTextView templateTitle;

  @NonNull
  public final AppCompatTextView textDescribe;

  @NonNull
  public final AppCompatImageView ivArrow;

  public ViewCreateAiMusicByLyricDescribeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout describeContainer, @NonNull AppCompatTextView templateTitle, @NonNull AppCompatTextView textDescribe, @NonNull AppCompatImageView ivArrow) {
    this.rootView = rootView;
    this.describeContainer = describeContainer;
    this.templateTitle = templateTitle;
    this.textDescribe = textDescribe;
    this.ivArrow = ivArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreateAiMusicByLyricDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateAiMusicByLyricDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate itself never attaches the root. The addView below does so only when asked and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_create_ai_music_by_lyric_describe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreateAiMusicByLyricDescribeBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is describe_container, template_title, text_describe, iv_arrow. For a
    // layout lacking both template_title and iv_arrow, the exception names template_title.
    missingId: {
      id = R.id.describe_container;
      LinearLayout describeContainer = ViewBindings.findChildViewById(rootView, id);
      if (describeContainer == null) {
        break missingId;
      }

      id = R.id.template_title;
      AppCompatTextView templateTitle = ViewBindings.findChildViewById(rootView, id);
      if (templateTitle == null) {
        break missingId;
      }

      id = R.id.text_describe;
      AppCompatTextView textDescribe = ViewBindings.findChildViewById(rootView, id);
      if (textDescribe == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // Because the cast comes after the lookups, a root that is not a LinearLayout surfaces as a
      // ClassCastException, not as a missing-view error.
      return new ViewCreateAiMusicByLyricDescribeBinding((LinearLayout) rootView, describeContainer, templateTitle, textDescribe, ivArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
