/*
 * Wraps the view_order_detail_work layout as a LinearLayout root with six required children: three
 * TextViews, a nested LinearLayout, an ImageView and one more TextView. inflate creates the tree
 * from the layout resource and delegates to bind. bind resolves each child id in a fixed order and
 * passes the results, in constructor order, into a new instance. If any child is absent, no
 * binding is created and an exception names the first id that was not found.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_order_detail_work.
 */
public final class ViewOrderDetailWorkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from R.id.text_work_type, not from an id matching this field name. Likewise, coverImage
   * comes from image_cover and titleText from text_work_title, so search the layout by those ids.
   */
  @NonNull
  public final TextView typeText;

  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView viewAiMusicTag;

  @NonNull
  public final TextView textCreator;

  public ViewOrderDetailWorkBinding(@NonNull LinearLayout rootView, @NonNull TextView typeText, @NonNull LinearLayout layoutCard, @NonNull ImageView coverImage, @NonNull TextView titleText, @NonNull TextView viewAiMusicTag, @NonNull TextView textCreator) {
    this.rootView = rootView;
    this.typeText = typeText;
    this.layoutCard = layoutCard;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.viewAiMusicTag = viewAiMusicTag;
    this.textCreator = textCreator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderDetailWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_order_detail_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderDetailWorkBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written to id before its lookup, so breaking out of this labelled block leaves id
    // holding the view that was not found. Lookups after the first miss never run.
    missingId: {
      id = R.id.text_work_type;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.layout_card;
      LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.image_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.text_work_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_ai_music_tag;
      TextView viewAiMusicTag = ViewBindings.findChildViewById(rootView, id);
      if (viewAiMusicTag == null) {
        break missingId;
      }

      id = R.id.text_creator;
      TextView textCreator = ViewBindings.findChildViewById(rootView, id);
      if (textCreator == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Four of them are TextViews,
      // so swapping two would still compile but would bind the wrong views.
      return new ViewOrderDetailWorkBinding((LinearLayout) rootView, typeText, layoutCard, coverImage, titleText, viewAiMusicTag, textCreator);
    }
    // getResourceName turns the numeric id into its package:type/entry form; for example, a
    // missing text_creator gives com.galnelio.createmusic:id/text_creator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
