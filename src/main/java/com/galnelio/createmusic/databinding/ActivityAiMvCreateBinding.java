/*
 * Binds activity_ai_mv_create, a LinearLayout-rooted screen made of a TitleBarView, an
 * AiMvCreateHeaderView, an AiMvCreateVisualStyleView, an AiMvCreateAspectRatioView, a check box, a
 * price text and a CommonCoinProductBottomView. Unlike the other layouts here, no status bar view
 * is looked up, so title_bar is the first id bind checks. inflate builds the tree and calls bind,
 * which returns the binding or throws with the first missing id.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonCoinProductBottomView;
import com.galnelio.createmusic.createcenter.view.AiMvCreateAspectRatioView;
import com.galnelio.createmusic.createcenter.view.AiMvCreateHeaderView;
import com.galnelio.createmusic.createcenter.view.AiMvCreateVisualStyleView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_ai_mv_create: AI MV creation (audio range, visual style, aspect ratio, option, price and pay bar).
 */
public final class ActivityAiMvCreateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Named rangeView but typed AiMvCreateHeaderView; bind fills it from R.id.range_view.
   */
  @NonNull
  public final AiMvCreateHeaderView rangeView;

  @NonNull
  public final AiMvCreateVisualStyleView styleView;

  @NonNull
  public final AiMvCreateAspectRatioView aspectRatioView;

  /**
   * An AppCompatCheckBox, so callers read and change its checked state through the standard check
   * box API.
   */
  @NonNull
  public final AppCompatCheckBox optionView;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final CommonCoinProductBottomView priceView;

  /**
   * Argument order mirrors bind's lookup order; values are stored unchecked.
   */
  public ActivityAiMvCreateBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull AiMvCreateHeaderView rangeView, @NonNull AiMvCreateVisualStyleView styleView, @NonNull AiMvCreateAspectRatioView aspectRatioView, @NonNull AppCompatCheckBox optionView, @NonNull AppCompatTextView priceText, @NonNull CommonCoinProductBottomView priceView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.rangeView = rangeView;
    this.styleView = styleView;
    this.aspectRatioView = aspectRatioView;
    this.optionView = optionView;
    this.priceText = priceText;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiMvCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMvCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root rather than parent is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.activity_ai_mv_create, parent, false);
    // Attaching needs a non-null parent; the single-argument inflate never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven ordered lookups run inside the labeled block. For example, a layout without price_text
   * or price_view stops at price_text, and the message names price_text.
   */
  @NonNull
  public static ActivityAiMvCreateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before the lookup keeps the failing id available after break.
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.range_view;
      AiMvCreateHeaderView rangeView = ViewBindings.findChildViewById(rootView, id);
      if (rangeView == null) {
        break missingId;
      }

      id = R.id.style_view;
      AiMvCreateVisualStyleView styleView = ViewBindings.findChildViewById(rootView, id);
      if (styleView == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_view;
      AiMvCreateAspectRatioView aspectRatioView = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioView == null) {
        break missingId;
      }

      id = R.id.option_view;
      AppCompatCheckBox optionView = ViewBindings.findChildViewById(rootView, id);
      if (optionView == null) {
        break missingId;
      }

      id = R.id.price_text;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.price_view;
      CommonCoinProductBottomView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      // Cast assumes a LinearLayout root, matching the field type.
      return new ActivityAiMvCreateBinding((LinearLayout) rootView, titleBar, rangeView, styleView, aspectRatioView, optionView, priceText, priceView);
    }
    // Maps the stored id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
