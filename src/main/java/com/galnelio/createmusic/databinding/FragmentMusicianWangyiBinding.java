/*
 * Binds fragment_musician_wangyi. Its LinearLayout root carries the same user, price, work,
 * licensee, detail and pay views as the musician item layout, plus two MusicianTitleView children,
 * v_month and v_year. inflate builds the tree and bind collects all eight children in a fixed
 * order. The first child that cannot be found stops the process and throws with that child's
 * resource name. The resulting object is immutable and tied to the one root it was bound from.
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
import com.galnelio.createmusic.market.view.MusicianTitleView;
import com.galnelio.createmusic.market.view.MusicianUserView;
import com.galnelio.createmusic.market.view.MusicianWorkView;
import com.galnelio.createmusic.market.view.PublishLicenseUserView;

/** Binding for fragment_musician_wangyi. */
public final class FragmentMusicianWangyiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MusicianUserView viewMusicianUser;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final MusicianTitleView vMonth;

  @NonNull
  public final MusicianTitleView vYear;

  @NonNull
  public final MusicianWorkView viewSelectWork;

  @NonNull
  public final PublishLicenseUserView uiLicensee;

  @NonNull
  public final MusicianProductView uiDetails;

  @NonNull
  public final CommonPayBottomView payBottom;

  /**
   * Stores the views without checks; vMonth and vYear share a type, so swapping those two
   * arguments would not be caught at compile time.
   */
  public FragmentMusicianWangyiBinding(@NonNull LinearLayout rootView, @NonNull MusicianUserView viewMusicianUser, @NonNull TextView tvPrice, @NonNull MusicianTitleView vMonth, @NonNull MusicianTitleView vYear, @NonNull MusicianWorkView viewSelectWork, @NonNull PublishLicenseUserView uiLicensee, @NonNull MusicianProductView uiDetails, @NonNull CommonPayBottomView payBottom) {
    this.rootView = rootView;
    this.viewMusicianUser = viewMusicianUser;
    this.tvPrice = tvPrice;
    this.vMonth = vMonth;
    this.vYear = vYear;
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
  public static FragmentMusicianWangyiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicianWangyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params even though it is not attached here; attaching
    // happens only in the branch below.
    View root = inflater.inflate(R.layout.fragment_musician_wangyi, parent, false);
    // This branch calls addView on parent, so parent may be null only when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicianWangyiBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; breaking out of this block skips every remaining lookup and
    // jumps to the exception below.
    missingId: {
      id = R.id.view_musician_user;
      MusicianUserView viewMusicianUser = ViewBindings.findChildViewById(rootView, id);
      if (viewMusicianUser == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Month and year are separate ids for the same view class; each must exist on its own, and
      // the month view is checked first, so if both are missing the error names v_month.
      id = R.id.v_month;
      MusicianTitleView vMonth = ViewBindings.findChildViewById(rootView, id);
      if (vMonth == null) {
        break missingId;
      }

      id = R.id.v_year;
      MusicianTitleView vYear = ViewBindings.findChildViewById(rootView, id);
      if (vYear == null) {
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

      // Eight successful lookups lead here; the root given to bind must be a LinearLayout or this
      // cast throws.
      return new FragmentMusicianWangyiBinding((LinearLayout) rootView, viewMusicianUser, tvPrice, vMonth, vYear, viewSelectWork, uiLicensee, uiDetails, payBottom);
    }
    // Looks up the resource name for the id that failed, so the message shows a name instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
