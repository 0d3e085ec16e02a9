/*
 * Gives typed access to the nine views of view_work_detail_title: two AppCompatImageView buttons,
 * the LinearLayout titleContainer, three text views, the LinearLayout layoutPageIndicator and two
 * plain views. bind requires all nine to exist under the root and otherwise throws with the name
 * of the first one missing.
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
 * Binding for view_work_detail_title.
 */
public final class ViewWorkDetailTitleBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView buttonBack;

  /**
   * titleContainer and the three text views are bound separately, so callers can reach each text
   * view without going through the container.
   */
  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textAiTag;

  @NonNull
  public final AppCompatTextView textCopyrightId;

  @NonNull
  public final LinearLayout layoutPageIndicator;

  /**
   * viewPageFirst and viewPageSecond are typed as plain View, so any view class under these ids
   * passes bind, and only View methods are available without a cast.
   */
  @NonNull
  public final View viewPageFirst;

  @NonNull
  public final View viewPageSecond;

  @NonNull
  public final AppCompatImageView buttonMore;

  public ViewWorkDetailTitleBinding(@NonNull View rootView, @NonNull AppCompatImageView buttonBack, @NonNull LinearLayout titleContainer, @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView textAiTag, @NonNull AppCompatTextView textCopyrightId, @NonNull LinearLayout layoutPageIndicator, @NonNull View viewPageFirst, @NonNull View viewPageSecond, @NonNull AppCompatImageView buttonMore) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.titleContainer = titleContainer;
    this.textTitle = textTitle;
    this.textAiTag = textAiTag;
    this.textCopyrightId = textCopyrightId;
    this.layoutPageIndicator = layoutPageIndicator;
    this.viewPageFirst = viewPageFirst;
    this.viewPageSecond = viewPageSecond;
    this.buttonMore = buttonMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the root is not in any hierarchy until the caller adds getRoot
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the addView below attaches instead, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_work_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkDetailTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so that a break carries out the id that failed.
    missingId: {
      id = R.id.button_back;
      AppCompatImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_ai_tag;
      AppCompatTextView textAiTag = ViewBindings.findChildViewById(rootView, id);
      if (textAiTag == null) {
        break missingId;
      }

      id = R.id.text_copyright_id;
      AppCompatTextView textCopyrightId = ViewBindings.findChildViewById(rootView, id);
      if (textCopyrightId == null) {
        break missingId;
      }

      id = R.id.layout_page_indicator;
      LinearLayout layoutPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutPageIndicator == null) {
        break missingId;
      }

      id = R.id.view_page_first;
      // Declared as View, so no cast can fail for this lookup; only absence stops bind.
      View viewPageFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewPageFirst == null) {
        break missingId;
      }

      id = R.id.view_page_second;
      View viewPageSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewPageSecond == null) {
        break missingId;
      }

      id = R.id.button_more;
      AppCompatImageView buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      // All nine references were found; construction happens only on this path.
      return new ViewWorkDetailTitleBinding(rootView, buttonBack, titleContainer, textTitle, textAiTag, textCopyrightId, layoutPageIndicator, viewPageFirst, viewPageSecond, buttonMore);
    }
    // Turns the failing numeric id into its resource name and wraps it in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
