/*
 * Provides typed access to the LinearLayout root and ten child views of the
 * activity_invite_singer_describe layout. inflate creates the layout and forwards the root to
 * bind. bind resolves the children by id in a fixed order and builds the binding only if every one
 * exists. The first id that cannot be found ends bind with an exception naming it, so no partly
 * bound instance is ever returned. All fields are final and set once in the constructor.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonCoinProductBottomView;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;
import com.galnelio.createmusic.common.view.CommonUserNameView;

/**
 * Binding for activity_invite_singer_describe.
 */
public final class ActivityInviteSingerDescribeBinding implements ViewBinding {
  /**
   * The layout root and getRoot's result; bind only accepts a LinearLayout root because of its
   * cast.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonHeadPhotoView viewUserInfo;

  @NonNull
  public final CommonUserNameView layoutBaseInfo;

  @NonNull
  public final AppCompatTextView tvSignature;

  @NonNull
  public final AppCompatTextView textBestSingerRanking;

  @NonNull
  public final AppCompatTextView textFansNum;

  @NonNull
  public final AppCompatTextView textCreatingNum;

  @NonNull
  public final AppCompatTextView textCompletedNum;

  @NonNull
  public final AppCompatTextView tvDataComposition;

  @NonNull
  public final AppCompatEditText etSongName;

  @NonNull
  public final CommonCoinProductBottomView buySongInfoBar;

  /**
   * Copies each view into its final field. It checks nothing, leaving the all-present guarantee to
   * bind.
   */
  public ActivityInviteSingerDescribeBinding(@NonNull LinearLayout rootView, @NonNull CommonHeadPhotoView viewUserInfo, @NonNull CommonUserNameView layoutBaseInfo, @NonNull AppCompatTextView tvSignature, @NonNull AppCompatTextView textBestSingerRanking, @NonNull AppCompatTextView textFansNum, @NonNull AppCompatTextView textCreatingNum, @NonNull AppCompatTextView textCompletedNum, @NonNull AppCompatTextView tvDataComposition, @NonNull AppCompatEditText etSongName, @NonNull CommonCoinProductBottomView buySongInfoBar) {
    this.rootView = rootView;
    this.viewUserInfo = viewUserInfo;
    this.layoutBaseInfo = layoutBaseInfo;
    this.tvSignature = tvSignature;
    this.textBestSingerRanking = textBestSingerRanking;
    this.textFansNum = textFansNum;
    this.textCreatingNum = textCreatingNum;
    this.textCompletedNum = textCompletedNum;
    this.tvDataComposition = tvDataComposition;
    this.etSongName = etSongName;
    this.buySongInfoBar = buySongInfoBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteSingerDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent, so the attach branch is never taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteSingerDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root instead of the parent; the parent, when
    // given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_invite_singer_describe, parent, false);
    // A true flag needs a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteSingerDescribeBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the first missing view in the order
    // view_user_info through buy_song_info_bar.
    int id;
    missingId: {
      id = R.id.view_user_info;
      CommonHeadPhotoView viewUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewUserInfo == null) {
        break missingId;
      }

      id = R.id.layout_base_info;
      CommonUserNameView layoutBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseInfo == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      AppCompatTextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.text_best_singer_ranking;
      AppCompatTextView textBestSingerRanking = ViewBindings.findChildViewById(rootView, id);
      if (textBestSingerRanking == null) {
        break missingId;
      }

      id = R.id.text_fans_num;
      AppCompatTextView textFansNum = ViewBindings.findChildViewById(rootView, id);
      if (textFansNum == null) {
        break missingId;
      }

      id = R.id.text_creating_num;
      AppCompatTextView textCreatingNum = ViewBindings.findChildViewById(rootView, id);
      if (textCreatingNum == null) {
        break missingId;
      }

      id = R.id.text_completed_num;
      AppCompatTextView textCompletedNum = ViewBindings.findChildViewById(rootView, id);
      if (textCompletedNum == null) {
        break missingId;
      }

      id = R.id.tv_data_composition;
      AppCompatTextView tvDataComposition = ViewBindings.findChildViewById(rootView, id);
      if (tvDataComposition == null) {
        break missingId;
      }

      id = R.id.et_song_name;
      AppCompatEditText etSongName = ViewBindings.findChildViewById(rootView, id);
      if (etSongName == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, all ten children are known to exist.
      id = R.id.buy_song_info_bar;
      CommonCoinProductBottomView buySongInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (buySongInfoBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityInviteSingerDescribeBinding((LinearLayout) rootView, viewUserInfo, layoutBaseInfo, tvSignature, textBestSingerRanking, textFansNum, textCreatingNum, textCompletedNum, tvDataComposition, etSongName, buySongInfoBar);
    }
    // Maps the int id to its resource name, ending for example in id/et_song_name when that view
    // is absent, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
