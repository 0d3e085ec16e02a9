/*
 * Holds typed references to the views of one inflated activity_ai_music_authorization layout.
 * inflate creates the layout and hands it to bind, which looks up five required children in order
 * and builds the instance only when all exist. The first absent id stops the lookup and is
 * reported by name in a NullPointerException. getRoot returns the top LinearLayout.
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
import com.galnelio.createmusic.market.view.PublishLicenseUserView;
import com.galnelio.createmusic.song.view.AccompanyBuyContentView;
import com.galnelio.createmusic.song.view.GetAccompanyLicenseBottomView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_ai_music_authorization: buy the commercial licence of an AI song (product, licensee, rights text, pay bar).
 */
public final class ActivityAiMusicAuthorizationBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout; a layout with another root type fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final AccompanyBuyContentView productView;

  @NonNull
  public final PublishLicenseUserView licenseeView;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final GetAccompanyLicenseBottomView purchaseView;

  /**
   * Keeps the given views without checking them; bind is where a missing view is detected.
   */
  public ActivityAiMusicAuthorizationBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull AccompanyBuyContentView productView, @NonNull PublishLicenseUserView licenseeView, @NonNull AppCompatTextView textDescription, @NonNull GetAccompanyLicenseBottomView purchaseView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.productView = productView;
    this.licenseeView = licenseeView;
    this.textDescription = textDescription;
    this.purchaseView = purchaseView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiMusicAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no LayoutParams from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMusicAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; when attachToParent is true, parent must not be null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_ai_music_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiMusicAuthorizationBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on break, it holds the id of the view not found.
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.product_view;
      AccompanyBuyContentView productView = ViewBindings.findChildViewById(rootView, id);
      if (productView == null) {
        break missingId;
      }

      id = R.id.licensee_view;
      // Assigned as PublishLicenseUserView, so a view of another class with this id throws
      // ClassCastException.
      PublishLicenseUserView licenseeView = ViewBindings.findChildViewById(rootView, id);
      if (licenseeView == null) {
        break missingId;
      }

      id = R.id.text_description;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.purchase_view;
      GetAccompanyLicenseBottomView purchaseView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseView == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new ActivityAiMusicAuthorizationBinding((LinearLayout) rootView, titleBar, productView, licenseeView, textDescription, purchaseView);
    }
    // The exception text shows a name such as com.galnelio.createmusic:id/purchase_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
