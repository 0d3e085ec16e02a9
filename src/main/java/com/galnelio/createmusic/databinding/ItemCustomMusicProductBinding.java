/*
 * Exposes the four text views of the item_custom_music_product layout, whose root is a
 * LinearLayout, as final typed fields. inflate builds the view tree and hands its root to bind.
 * bind resolves sub_title_text, scenario_text, services_text and product_price in that order and
 * throws on the first one absent, so a returned binding never has a missing view.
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
 * Binding for item_custom_music_product.
 */
public final class ItemCustomMusicProductBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView subTitleText;

  @NonNull
  public final AppCompatTextView scenarioText;

  @NonNull
  public final AppCompatTextView servicesText;

  @NonNull
  public final AppCompatTextView productPrice;

  /**
   * The fields hold references fixed at construction, so views later removed from or replaced in
   * the tree stay referenced here.
   */
  public ItemCustomMusicProductBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView subTitleText, @NonNull AppCompatTextView scenarioText, @NonNull AppCompatTextView servicesText, @NonNull AppCompatTextView productPrice) {
    this.rootView = rootView;
    this.subTitleText = subTitleText;
    this.scenarioText = scenarioText;
    this.servicesText = servicesText;
    this.productPrice = productPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomMusicProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false means the inflater has no parent to derive layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomMusicProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, so the View returned here is always the
    // item root that bind expects.
    View root = inflater.inflate(R.layout.item_custom_music_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomMusicProductBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path, with id still set
    // to the view that was not found.
    missingId: {
      id = R.id.sub_title_text;
      AppCompatTextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.scenario_text;
      AppCompatTextView scenarioText = ViewBindings.findChildViewById(rootView, id);
      if (scenarioText == null) {
        break missingId;
      }

      id = R.id.services_text;
      AppCompatTextView servicesText = ViewBindings.findChildViewById(rootView, id);
      if (servicesText == null) {
        break missingId;
      }

      id = R.id.product_price;
      AppCompatTextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      return new ItemCustomMusicProductBinding((LinearLayout) rootView, subTitleText, scenarioText, servicesText, productPrice);
    }
    // For example, a layout without product_price gets through the first three lookups, breaks on
    // the fourth and reports the name of R.id.product_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
