package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_my_work_detail_services.
 */
public final class ViewMyWorkDetailServicesBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final FrameLayout buttonPublish;

  /**
   * Unlike the other fields this is a whole binding for an included layout, so its children are
   * reached through publishPlatformCarousel rather than directly from this class.
   */
  @NonNull
  public final ViewPublishPlatformCarouselBinding publishPlatformCarousel;

  @NonNull
  public final AppCompatImageView purchasedPublish;

  @NonNull
  public final FrameLayout buttonLicense;

  @NonNull
  public final AppCompatImageView purchasedLicense;

  @NonNull
  public final FrameLayout buttonCopyright;

  @NonNull
  public final AppCompatImageView purchasedCopyright;

  @NonNull
  public final FrameLayout buttonMusicScore;

  @NonNull
  public final AppCompatImageView purchasedMusicScore;

  @NonNull
  public final FrameLayout buttonAccompany;

  @NonNull
  public final AppCompatImageView purchasedAccompany;

  @NonNull
  public final FrameLayout buttonOriginal;

  @NonNull
  public final FrameLayout buttonPromote;

  @NonNull
  public final AppCompatImageView imagePromotionFlame;

  @NonNull
  public final FrameLayout buttonMv;

  @NonNull
  public final FrameLayout buttonVoiceClone;

  @NonNull
  public final FrameLayout buttonRepair;

  /**
   * Parameter order matches the order used in bind. Adding or removing a view means changing the
   * field, this constructor and the call in bind together.
   */
  public ViewMyWorkDetailServicesBinding(@NonNull NestedScrollView rootView, @NonNull FrameLayout buttonPublish, @NonNull ViewPublishPlatformCarouselBinding publishPlatformCarousel, @NonNull AppCompatImageView purchasedPublish, @NonNull FrameLayout buttonLicense, @NonNull AppCompatImageView purchasedLicense, @NonNull FrameLayout buttonCopyright, @NonNull AppCompatImageView purchasedCopyright, @NonNull FrameLayout buttonMusicScore, @NonNull AppCompatImageView purchasedMusicScore, @NonNull FrameLayout buttonAccompany, @NonNull AppCompatImageView purchasedAccompany, @NonNull FrameLayout buttonOriginal, @NonNull FrameLayout buttonPromote, @NonNull AppCompatImageView imagePromotionFlame, @NonNull FrameLayout buttonMv, @NonNull FrameLayout buttonVoiceClone, @NonNull FrameLayout buttonRepair) {
    this.rootView = rootView;
    this.buttonPublish = buttonPublish;
    this.publishPlatformCarousel = publishPlatformCarousel;
    this.purchasedPublish = purchasedPublish;
    this.buttonLicense = buttonLicense;
    this.purchasedLicense = purchasedLicense;
    this.buttonCopyright = buttonCopyright;
    this.purchasedCopyright = purchasedCopyright;
    this.buttonMusicScore = buttonMusicScore;
    this.purchasedMusicScore = purchasedMusicScore;
    this.buttonAccompany = buttonAccompany;
    this.purchasedAccompany = purchasedAccompany;
    this.buttonOriginal = buttonOriginal;
    this.buttonPromote = buttonPromote;
    this.imagePromotionFlame = imagePromotionFlame;
    this.buttonMv = buttonMv;
    this.buttonVoiceClone = buttonVoiceClone;
    this.buttonRepair = buttonRepair;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyWorkDetailServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyWorkDetailServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout parameters without attaching. The root is
    // added only when attachToParent is true, which makes a non-null parent a requirement in that
    // case.
    View root = inflater.inflate(R.layout.view_my_work_detail_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyWorkDetailServicesBinding bind(@NonNull View rootView) {
    // Always holds the id of the current lookup, including the carousel's root id, so the failure
    // message names whichever step came up empty.
    int id;
    missingId: {
      id = R.id.button_publish;
      FrameLayout buttonPublish = ViewBindings.findChildViewById(rootView, id);
      if (buttonPublish == null) {
        break missingId;
      }

      // The carousel root is first found as a plain View and checked for null here. Only then is
      // it handed to ViewPublishPlatformCarouselBinding.bind to resolve that layout's own
      // children.
      id = R.id.publish_platform_carousel;
      View publishPlatformCarousel_ = ViewBindings.findChildViewById(rootView, id);
      if (publishPlatformCarousel_ == null) {
        break missingId;
      }
      // Any failure while resolving the carousel's inner views comes from that class's bind, not
      // from the missingId path of this method.
      ViewPublishPlatformCarouselBinding publishPlatformCarousel = ViewPublishPlatformCarouselBinding.bind(publishPlatformCarousel_);

      id = R.id.purchased_publish;
      AppCompatImageView purchasedPublish = ViewBindings.findChildViewById(rootView, id);
      if (purchasedPublish == null) {
        break missingId;
      }

      id = R.id.button_license;
      FrameLayout buttonLicense = ViewBindings.findChildViewById(rootView, id);
      if (buttonLicense == null) {
        break missingId;
      }

      id = R.id.purchased_license;
      AppCompatImageView purchasedLicense = ViewBindings.findChildViewById(rootView, id);
      if (purchasedLicense == null) {
        break missingId;
      }

      id = R.id.button_copyright;
      FrameLayout buttonCopyright = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopyright == null) {
        break missingId;
      }

      id = R.id.purchased_copyright;
      AppCompatImageView purchasedCopyright = ViewBindings.findChildViewById(rootView, id);
      if (purchasedCopyright == null) {
        break missingId;
      }

      id = R.id.button_music_score;
      FrameLayout buttonMusicScore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMusicScore == null) {
        break missingId;
      }

      id = R.id.purchased_music_score;
      AppCompatImageView purchasedMusicScore = ViewBindings.findChildViewById(rootView, id);
      if (purchasedMusicScore == null) {
        break missingId;
      }

      id = R.id.button_accompany;
      FrameLayout buttonAccompany = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccompany == null) {
        break missingId;
      }

      id = R.id.purchased_accompany;
      AppCompatImageView purchasedAccompany = ViewBindings.findChildViewById(rootView, id);
      if (purchasedAccompany == null) {
        break missingId;
      }

      id = R.id.button_original;
      FrameLayout buttonOriginal = ViewBindings.findChildViewById(rootView, id);
      if (buttonOriginal == null) {
        break missingId;
      }

      id = R.id.button_promote;
      FrameLayout buttonPromote = ViewBindings.findChildViewById(rootView, id);
      if (buttonPromote == null) {
        break missingId;
      }

      // The flame image is looked up right after button_promote and is required like every other
      // view. A layout without it cannot be bound.
      id = R.id.image_promotion_flame;
      AppCompatImageView imagePromotionFlame = ViewBindings.findChildViewById(rootView, id);
      if (imagePromotionFlame == null) {
        break missingId;
      }

      id = R.id.button_mv;
      FrameLayout buttonMv = ViewBindings.findChildViewById(rootView, id);
      if (buttonMv == null) {
        break missingId;
      }

      id = R.id.button_voice_clone;
      FrameLayout buttonVoiceClone = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoiceClone == null) {
        break missingId;
      }

      id = R.id.button_repair;
      FrameLayout buttonRepair = ViewBindings.findChildViewById(rootView, id);
      if (buttonRepair == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or the cast throws ClassCastException after all
      // lookups have already succeeded.
      return new ViewMyWorkDetailServicesBinding((NestedScrollView) rootView, buttonPublish, publishPlatformCarousel, purchasedPublish, buttonLicense, purchasedLicense, buttonCopyright, purchasedCopyright, buttonMusicScore, purchasedMusicScore, buttonAccompany, purchasedAccompany, buttonOriginal, buttonPromote, imagePromotionFlame, buttonMv, buttonVoiceClone, buttonRepair);
    }
    // Converts the failing numeric id into its resource name, so the NullPointerException message
    // identifies the child or included layout that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
