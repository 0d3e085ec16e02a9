/*
 * Inflates the fragment_create_center_best layout and binds a Banner, two RelativeLayouts, six
 * text views, a CreateCenterAccompanyView, a CreateCenterLyricView and a divider into final
 * fields. inflate always ends in bind, which checks each looked-up view in order and throws on the
 * first missing id. contentLayout is not looked up: bind reuses the root, so getRoot and
 * contentLayout return the same ConstraintLayout.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.CreateCenterAccompanyView;
import com.galnelio.createmusic.createcenter.view.CreateCenterLyricView;
import com.youth.banner.Banner;

public final class FragmentCreateCenterBestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * Same object as rootView when built through bind, since bind passes the cast root for both
   * parameters.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  @NonNull
  public final CreateCenterAccompanyView accompanyView;

  @NonNull
  public final CreateCenterLyricView lyricView;

  @NonNull
  public final View divider;

  /**
   * Parameters come in the order bind resolves them. A direct caller may pass any contentLayout,
   * since only bind ties it to the root.
   */
  public FragmentCreateCenterBestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull ConstraintLayout contentLayout,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout2,
      @NonNull AppCompatTextView textView1, @NonNull AppCompatTextView textView2,
      @NonNull AppCompatTextView textView3, @NonNull AppCompatTextView textView4,
      @NonNull AppCompatTextView textView5, @NonNull AppCompatTextView textView6,
      @NonNull CreateCenterAccompanyView accompanyView, @NonNull CreateCenterLyricView lyricView,
      @NonNull View divider) {
    this.rootView = rootView;
    this.banner = banner;
    this.contentLayout = contentLayout;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.accompanyView = accompanyView;
    this.lyricView = lyricView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateCenterBestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateCenterBestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added with addView afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_center_best, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateCenterBestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // banner is the first lookup, so a layout without it reports banner even if later views are
    // also missing.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // No id is assigned or checked here, so contentLayout can never be the reported missing
      // view. A root that is not a ConstraintLayout throws ClassCastException at this cast, before
      // any later lookup runs.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      // textView1 through textView6 are matched to ids of the same names, one lookup each in
      // numeric order.
      id = R.id.textView1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.accompany_view;
      CreateCenterAccompanyView accompanyView = ViewBindings.findChildViewById(rootView, id);
      if (accompanyView == null) {
        break missingId;
      }

      id = R.id.lyric_view;
      CreateCenterLyricView lyricView = ViewBindings.findChildViewById(rootView, id);
      if (lyricView == null) {
        break missingId;
      }

      // Last of twelve lookups. Reaching the return needs all twelve to succeed, with
      // contentLayout taken from the root instead.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new FragmentCreateCenterBestBinding((ConstraintLayout) rootView, banner, contentLayout,
          relativeLayout1, relativeLayout2, textView1, textView2, textView3, textView4, textView5,
          textView6, accompanyView, lyricView, divider);
    }
    // id holds the failed lookup, for example R.id.lyric_view when the lyric view is missing.
    // getResourceName turns it into the package:id/lyric_view name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
