/*
 * Binds fragment_musician_item: a LinearLayout root with a musician user view, a price TextView, a
 * work selector, a licensee view, a product detail view and a pay bottom bar. inflate creates the
 * tree and delegates to bind, which resolves the six children in order and builds the binding only
 * once all six are present. The views are the same custom types used by the douyin layout, but
 * here they sit under different ids such as ui_licensee and pay_bottom, so the two bindings cannot
 * be swapped.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonPayBottomView;
import com.galnelio.createmusic.market.view.MusicianProductView;
import com.galnelio.createmusic.market.view.MusicianUserView;
import com.galnelio.createmusic.market.view.MusicianWorkView;
import com.galnelio.createmusic.market.view.PublishLicenseUserView;

/** Binding for fragment_musician_item. */
public final class FragmentMusicianItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MusicianUserView viewMusicianUser;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final MusicianWorkView viewSelectWork;

  @NonNull
  public final PublishLicenseUserView uiLicensee;

  @NonNull
  public final MusicianProductView uiDetails;

  @NonNull
  public final CommonPayBottomView payBottom;

  /**
   * Keeps the views exactly as bind found them; the field names follow the layout ids, for example
   * tv_price becomes tvPrice.
   */
  public FragmentMusicianItemBinding(@NonNull LinearLayout rootView, @NonNull MusicianUserView viewMusicianUser, @NonNull TextView tvPrice, @NonNull MusicianWorkView viewSelectWork, @NonNull PublishLicenseUserView uiLicensee, @NonNull MusicianProductView uiDetails, @NonNull CommonPayBottomView payBottom) {
    this.rootView = rootView;
    this.viewMusicianUser = viewMusicianUser;
    this.tvPrice = tvPrice;
    this.viewSelectWork = viewSelectWork;
    this.uiLicensee = uiLicensee;
    this.uiDetails = uiDetails;
    this.payBottom = payBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicianItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicianItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching is done separately so both paths finish with
    // the same call to bind.
    View root = inflater.inflate(R.layout.fragment_musician_item, parent, false);
    // A true flag with a null parent throws when addView is called, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicianItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below stores its id first, so a break reports exactly the view that stopped
    // binding; later views are not searched.
    missingId: {
      id = R.id.view_musician_user;
      MusicianUserView viewMusicianUser = ViewBindings.findChildViewById(rootView, id);
      if (viewMusicianUser == null) {
        break missingId;
      }

      // The price is a plain TextView, unlike the neighbouring custom views, so a layout that puts
      // some other view class under tv_price fails at this assignment.
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.view_select_work;
      MusicianWorkView viewSelectWork = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectWork == null) {
        break missingId;
      }

      id = R.id.ui_licensee;
      PublishLicenseUserView uiLicensee = ViewBindings.findChildViewById(rootView, id);
      if (uiLicensee == null) {
        break missingId;
      }

      id = R.id.ui_details;
      MusicianProductView uiDetails = ViewBindings.findChildViewById(rootView, id);
      if (uiDetails == null) {
        break missingId;
      }

      id = R.id.pay_bottom;
      CommonPayBottomView payBottom = ViewBindings.findChildViewById(rootView, id);
      if (payBottom == null) {
        break missingId;
      }

      // Only reached after all six children resolve; the root passed to bind must be a
      // LinearLayout.
      return new FragmentMusicianItemBinding((LinearLayout) rootView, viewMusicianUser, tvPrice, viewSelectWork, uiLicensee, uiDetails, payBottom);
    }
    // Converts the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
