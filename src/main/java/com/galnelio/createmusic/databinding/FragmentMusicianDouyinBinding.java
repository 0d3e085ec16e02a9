/*
 * Binds fragment_musician_douyin, whose LinearLayout root holds six app-specific views: musician
 * user, note, work selection, licensee, product and pay bottom. Callers inflate the layout or pass
 * in an existing root. bind resolves each child by id in declaration order and returns them
 * together as one immutable object. The first child that cannot be found aborts binding with an
 * exception that names its resource, so a caller never gets a partly filled binding.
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
import com.galnelio.createmusic.market.view.MusicianNoteView;
import com.galnelio.createmusic.market.view.MusicianProductView;
import com.galnelio.createmusic.market.view.MusicianUserView;
import com.galnelio.createmusic.market.view.MusicianWorkView;
import com.galnelio.createmusic.market.view.PublishLicenseUserView;

/** Binding for fragment_musician_douyin. */
public final class FragmentMusicianDouyinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MusicianUserView viewMusicianUser;

  @NonNull
  public final MusicianNoteView viewNote;

  @NonNull
  public final MusicianWorkView viewSelectWork;

  @NonNull
  public final PublishLicenseUserView viewLicensee;

  @NonNull
  public final MusicianProductView viewProduct;

  @NonNull
  public final CommonPayBottomView viewPayBottom;

  /**
   * Assigns the references without validation; getRoot later returns the same root that bind cast
   * to LinearLayout.
   */
  public FragmentMusicianDouyinBinding(@NonNull LinearLayout rootView, @NonNull MusicianUserView viewMusicianUser, @NonNull MusicianNoteView viewNote, @NonNull MusicianWorkView viewSelectWork, @NonNull PublishLicenseUserView viewLicensee, @NonNull MusicianProductView viewProduct, @NonNull CommonPayBottomView viewPayBottom) {
    this.rootView = rootView;
    this.viewMusicianUser = viewMusicianUser;
    this.viewNote = viewNote;
    this.viewSelectWork = viewSelectWork;
    this.viewLicensee = viewLicensee;
    this.viewProduct = viewProduct;
    this.viewPayBottom = viewPayBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicianDouyinBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicianDouyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach false lets the root's layout params match the
    // parent while keeping the attach decision in one place below.
    View root = inflater.inflate(R.layout.fragment_musician_douyin, parent, false);
    // Attaching requires a non-null parent, since addView is invoked on it unconditionally here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicianDouyinBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block stands in for a chain of nested ifs: any failed lookup breaks out with id
    // still holding the id that failed.
    missingId: {
      id = R.id.view_musician_user;
      // findChildViewById is generic, so its result is assigned straight to MusicianUserView; a
      // view with this id but of another class would fail with ClassCastException, not through the
      // missing-id path.
      MusicianUserView viewMusicianUser = ViewBindings.findChildViewById(rootView, id);
      if (viewMusicianUser == null) {
        break missingId;
      }

      id = R.id.view_note;
      MusicianNoteView viewNote = ViewBindings.findChildViewById(rootView, id);
      if (viewNote == null) {
        break missingId;
      }

      id = R.id.view_select_work;
      MusicianWorkView viewSelectWork = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectWork == null) {
        break missingId;
      }

      id = R.id.view_licensee;
      PublishLicenseUserView viewLicensee = ViewBindings.findChildViewById(rootView, id);
      if (viewLicensee == null) {
        break missingId;
      }

      id = R.id.view_product;
      MusicianProductView viewProduct = ViewBindings.findChildViewById(rootView, id);
      if (viewProduct == null) {
        break missingId;
      }

      id = R.id.view_pay_bottom;
      CommonPayBottomView viewPayBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewPayBottom == null) {
        break missingId;
      }

      // All six views were found; the root must be a LinearLayout for this cast to hold.
      return new FragmentMusicianDouyinBinding((LinearLayout) rootView, viewMusicianUser, viewNote, viewSelectWork, viewLicensee, viewProduct, viewPayBottom);
    }
    // The resource name, not the integer id, goes into the message, e.g. the name of view_note
    // when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
