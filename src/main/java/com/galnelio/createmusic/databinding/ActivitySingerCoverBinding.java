/*
 * Binds activity_singer_cover, a LinearLayout screen made of a title bar, a singer picker, a music
 * input, a services view, a description view and a pay bar. In this code, bind is the only path
 * that builds an instance from a layout, reached directly or through either inflate overload. It
 * checks the six ids in order and throws on the first one absent. After that, the binding is a
 * fixed set of final references with no behavior of its own.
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
import com.galnelio.createmusic.createcenter.view.CustomMusicDescriptionView;
import com.galnelio.createmusic.createcenter.view.CustomMusicInputView;
import com.galnelio.createmusic.createcenter.view.DiyMusicProductSelectSingerView;
import com.galnelio.createmusic.createcenter.view.SingerCoverServicesView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_singer_cover: order a singer cover (singer, materials, services, service text, pay bar).
 */
public final class ActivitySingerCoverBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final DiyMusicProductSelectSingerView viewSinger;

  @NonNull
  public final CustomMusicInputView vMusic;

  @NonNull
  public final SingerCoverServicesView servicesView;

  @NonNull
  public final CustomMusicDescriptionView descriptionView;

  @NonNull
  public final CommonPayBottomView payView;

  /**
   * Public and unchecked: direct callers can pass any views, so the guarantee that every field
   * refers to a found view holds only for instances built by bind.
   */
  public ActivitySingerCoverBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull DiyMusicProductSelectSingerView viewSinger, @NonNull CustomMusicInputView vMusic, @NonNull SingerCoverServicesView servicesView, @NonNull CustomMusicDescriptionView descriptionView, @NonNull CommonPayBottomView payView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.viewSinger = viewSinger;
    this.vMusic = vMusic;
    this.servicesView = servicesView;
    this.descriptionView = descriptionView;
    this.payView = payView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingerCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingerCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_singer_cover, parent, false);
    // Adding the view after inflating, instead of letting the inflater attach it, keeps root
    // pointing at the layout's own top view. When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingerCoverBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets every failed lookup share one error path: break skips the return and
    // lands on the message code after the block.
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_singer;
      DiyMusicProductSelectSingerView viewSinger = ViewBindings.findChildViewById(rootView, id);
      if (viewSinger == null) {
        break missingId;
      }

      id = R.id.v_music;
      CustomMusicInputView vMusic = ViewBindings.findChildViewById(rootView, id);
      if (vMusic == null) {
        break missingId;
      }

      id = R.id.services_view;
      SingerCoverServicesView servicesView = ViewBindings.findChildViewById(rootView, id);
      if (servicesView == null) {
        break missingId;
      }

      id = R.id.description_view;
      CustomMusicDescriptionView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.pay_view;
      CommonPayBottomView payView = ViewBindings.findChildViewById(rootView, id);
      if (payView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; rootView is cast to LinearLayout, the type
      // getRoot returns.
      return new ActivitySingerCoverBinding((LinearLayout) rootView, titleBar, viewSinger, vMusic, servicesView, descriptionView, payView);
    }
    // For example, if view_singer is found but v_music is not, id still equals R.id.v_music here
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
