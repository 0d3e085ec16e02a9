/*
 * Binds view_new_user_guide2, a ConstraintLayout holding two LinearLayouts and three included
 * guide panels. The panels are accompany, lyric and sing, each wrapped in its own binding class.
 * bind finds each panel's root by id, then passes it to that panel's bind, so this object ends up
 * holding a small tree of bindings. As in the other bindings, the inflate overloads produce the
 * root and delegate to bind, and the first missing id stops the whole bind.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

public final class ViewNewUserGuide2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Despite its field name, this holds the view found under the sentences_container id, as the
   * lookup in bind shows.
   */
  @NonNull
  public final LinearLayout imageCreateLayout;

  @NonNull
  public final LinearLayout imageDraftLayout;

  /**
   * The three guide panels are kept as bindings, not Views. Their inner children are reached
   * through these fields and their own getRoot returns each panel's root.
   */
  @NonNull
  public final ViewCreatingGuideAccompanyBinding layoutAccompany;

  @NonNull
  public final ViewCreatingGuideLyricBinding layoutLyric;

  @NonNull
  public final ViewCreatingGuideSingBinding layoutSing;

  public ViewNewUserGuide2Binding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout imageCreateLayout, @NonNull LinearLayout imageDraftLayout, @NonNull ViewCreatingGuideAccompanyBinding layoutAccompany, @NonNull ViewCreatingGuideLyricBinding layoutLyric, @NonNull ViewCreatingGuideSingBinding layoutSing) {
    this.rootView = rootView;
    this.imageCreateLayout = imageCreateLayout;
    this.imageDraftLayout = imageDraftLayout;
    this.layoutAccompany = layoutAccompany;
    this.layoutLyric = layoutLyric;
    this.layoutSing = layoutSing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewUserGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewUserGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout parameters. The root is
    // added to the parent afterwards only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_new_user_guide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewUserGuide2Binding bind(@NonNull View rootView) {
    // Records which id is being resolved, so the missingId exit can name the first absent view,
    // including a missing panel root.
    int id;
    missingId: {
      // The id looked up here is sentences_container, yet the result is stored as
      // imageCreateLayout.
      id = R.id.sentences_container;
      LinearLayout imageCreateLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageCreateLayout == null) {
        break missingId;
      }

      id = R.id.image_draft_layout;
      LinearLayout imageDraftLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageDraftLayout == null) {
        break missingId;
      }

      // Each panel is checked for null as a plain View before its binding is built. A missing
      // panel root is therefore reported here by view_guide_accompany, view_guide_lyric or
      // view_guide_sing.
      id = R.id.view_guide_accompany;
      View layoutAccompany = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccompany == null) {
        break missingId;
      }
      ViewCreatingGuideAccompanyBinding binding_layoutAccompany = ViewCreatingGuideAccompanyBinding.bind(layoutAccompany);

      id = R.id.view_guide_lyric;
      View layoutLyric = ViewBindings.findChildViewById(rootView, id);
      if (layoutLyric == null) {
        break missingId;
      }
      ViewCreatingGuideLyricBinding binding_layoutLyric = ViewCreatingGuideLyricBinding.bind(layoutLyric);

      id = R.id.view_guide_sing;
      View layoutSing = ViewBindings.findChildViewById(rootView, id);
      if (layoutSing == null) {
        break missingId;
      }
      ViewCreatingGuideSingBinding binding_layoutSing = ViewCreatingGuideSingBinding.bind(layoutSing);

      // Only the wrapped panel bindings are passed on, not the raw panel Views. The root must be a
      // ConstraintLayout for the cast to succeed.
      return new ViewNewUserGuide2Binding((ConstraintLayout) rootView, imageCreateLayout, imageDraftLayout, binding_layoutAccompany, binding_layoutLyric, binding_layoutSing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
