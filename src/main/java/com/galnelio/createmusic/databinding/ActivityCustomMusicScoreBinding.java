/*
 * Binds the music score order screen: a LinearLayout root holding a title bar, an
 * AiFlawsAddSongView, a product LinearLayout, a requirement edit box, a description view and a pay
 * bar. The inflate overloads create and optionally attach the tree, then call bind. bind resolves
 * six children by id in order and returns a holder only if none is missing, otherwise it throws
 * naming the first absent view.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.aiflaws.view.AiFlawsAddSongView;
import com.galnelio.createmusic.common.view.CommonPayBottomView;
import com.galnelio.createmusic.createcenter.view.CustomMusicDescriptionView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_custom_music_score: order a music score (song to score, products, requirements, notice, pay bar).
 */
public final class ActivityCustomMusicScoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This title bar is looked up under the id title_bar_view, unlike the title_bar id the other
   * screens use. A layout that switched to title_bar would fail in bind.
   */
  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final AiFlawsAddSongView addSongView;

  /**
   * productLayout is bound as a plain LinearLayout with no children bound here, so any product
   * rows inside it must be found or added by the code that uses this holder.
   */
  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final AppCompatEditText requirementEditText;

  @NonNull
  public final CustomMusicDescriptionView descriptionView;

  @NonNull
  public final CommonPayBottomView payBottomView;

  public ActivityCustomMusicScoreBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBarView, @NonNull AiFlawsAddSongView addSongView, @NonNull LinearLayout productLayout, @NonNull AppCompatEditText requirementEditText, @NonNull CustomMusicDescriptionView descriptionView, @NonNull CommonPayBottomView payBottomView) {
    this.rootView = rootView;
    this.titleBarView = titleBarView;
    this.addSongView = addSongView;
    this.productLayout = productLayout;
    this.requirementEditText = requirementEditText;
    this.descriptionView = descriptionView;
    this.payBottomView = payBottomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomMusicScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomMusicScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with the parent used only for layout parameters, and then
    // added by hand when attachToParent is true. A null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.activity_custom_music_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomMusicScoreBinding bind(@NonNull View rootView) {
    int id;
    // Each of the six steps sets id before its lookup. A null result breaks out of the block with
    // that id, and the later lookups are skipped.
    missingId: {
      id = R.id.title_bar_view;
      TitleBarView titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.add_song_view;
      AiFlawsAddSongView addSongView = ViewBindings.findChildViewById(rootView, id);
      if (addSongView == null) {
        break missingId;
      }

      id = R.id.product_layout;
      LinearLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.requirement_edit_text;
      AppCompatEditText requirementEditText = ViewBindings.findChildViewById(rootView, id);
      if (requirementEditText == null) {
        break missingId;
      }

      id = R.id.description_view;
      CustomMusicDescriptionView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.pay_bottom_view;
      CommonPayBottomView payBottomView = ViewBindings.findChildViewById(rootView, id);
      if (payBottomView == null) {
        break missingId;
      }

      // Reached only when every view was found. The cast assumes a LinearLayout root and throws
      // ClassCastException otherwise.
      return new ActivityCustomMusicScoreBinding((LinearLayout) rootView, titleBarView, addSongView, productLayout, requirementEditText, descriptionView, payBottomView);
    }
    // Runs only after a break. getResourceName converts the failed id into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
