/*
 * Binds the custom accompaniment order screen, a LinearLayout root stacking a title bar and
 * several custom music views. These are the creator, input, products, description and cases views,
 * with a pay bar at the bottom. The inflate overloads create the view tree, attach it only on
 * request, and delegate to bind. bind resolves all seven children by id in a fixed order and
 * produces a holder only when every one exists. On the first absent view it stops and throws with
 * that view's resource name, so a holder never carries a null field.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonPayBottomView;
import com.galnelio.createmusic.createcenter.view.CustomMusicCasesView;
import com.galnelio.createmusic.createcenter.view.CustomMusicCreatorView;
import com.galnelio.createmusic.createcenter.view.CustomMusicDescriptionView;
import com.galnelio.createmusic.createcenter.view.CustomMusicInputView;
import com.galnelio.createmusic.createcenter.view.CustomMusicProductsView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_custom_accompany: order a custom accompaniment (creator, requirements, products, service text, cases, pay bar).
 */
public final class ActivityCustomAccompanyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final CustomMusicCreatorView creatorView;

  @NonNull
  public final CustomMusicInputView inputView;

  @NonNull
  public final CustomMusicProductsView productsView;

  @NonNull
  public final CustomMusicDescriptionView descriptionView;

  @NonNull
  public final CustomMusicCasesView casesView;

  @NonNull
  public final CommonPayBottomView payBottomView;

  /**
   * The constructor does no checking of its own. Its arguments are assumed non-null because bind
   * passes only views it has already found, and direct callers must uphold the same rule.
   */
  public ActivityCustomAccompanyBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull CustomMusicCreatorView creatorView, @NonNull CustomMusicInputView inputView, @NonNull CustomMusicProductsView productsView, @NonNull CustomMusicDescriptionView descriptionView, @NonNull CustomMusicCasesView casesView, @NonNull CommonPayBottomView payBottomView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.creatorView = creatorView;
    this.inputView = inputView;
    this.productsView = productsView;
    this.descriptionView = descriptionView;
    this.casesView = casesView;
    this.payBottomView = payBottomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomAccompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the XML root's layout parameters are not applied. The caller
    // that later places the root decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomAccompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added once when attachToParent is true. A null
    // parent in that case makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_custom_accompany, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomAccompanyBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the seven lookups, so when any returns null the break leaves
    // the block with that exact id. The remaining lookups never run, so only one missing view is
    // reported even if several are absent.
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.creator_view;
      CustomMusicCreatorView creatorView = ViewBindings.findChildViewById(rootView, id);
      if (creatorView == null) {
        break missingId;
      }

      id = R.id.input_view;
      CustomMusicInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.products_view;
      CustomMusicProductsView productsView = ViewBindings.findChildViewById(rootView, id);
      if (productsView == null) {
        break missingId;
      }

      id = R.id.description_view;
      CustomMusicDescriptionView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.cases_view;
      CustomMusicCasesView casesView = ViewBindings.findChildViewById(rootView, id);
      if (casesView == null) {
        break missingId;
      }

      id = R.id.pay_bottom_view;
      CommonPayBottomView payBottomView = ViewBindings.findChildViewById(rootView, id);
      if (payBottomView == null) {
        break missingId;
      }

      // Only reached when all seven lookups found a view. The cast assumes the layout's top
      // element is a LinearLayout and throws ClassCastException otherwise.
      return new ActivityCustomAccompanyBinding((LinearLayout) rootView, titleBar, creatorView, inputView, productsView, descriptionView, casesView, payBottomView);
    }
    // After a break, the numeric id is turned into its resource name so the message names the
    // missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
