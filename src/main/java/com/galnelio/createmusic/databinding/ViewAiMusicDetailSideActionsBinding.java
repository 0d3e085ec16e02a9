/*
 * Resolves the seven action rows and the six marker images of the side-actions layout into typed
 * fields. Both inflate overloads end in bind. bind looks up all thirteen children in declaration
 * order and throws on the first one that is missing, so a binding returned by bind has every field
 * found. The class keeps no state beyond these view references, which all belong to the root's own
 * hierarchy.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_ai_music_detail_side_actions: the side action buttons of the AI song detail and their purchased marks.
 */
public final class ViewAiMusicDetailSideActionsBinding implements ViewBinding {
  /**
   * The layout root must be a LinearLayout, because bind casts the passed view to this type before
   * storing it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The seven LinearLayout rows come first both in the field list and in bind's lookup order.
   */
  @NonNull
  public final LinearLayout layoutVideoDownload;

  @NonNull
  public final LinearLayout layoutCommercialLicense;

  @NonNull
  public final LinearLayout layoutCopyright;

  @NonNull
  public final LinearLayout layoutGetAccompany;

  @NonNull
  public final LinearLayout layoutPublish;

  @NonNull
  public final LinearLayout layoutEditLyric;

  @NonNull
  public final LinearLayout layoutPromote;

  /**
   * The six marker images are looked up only after all the rows. A missing row is therefore
   * reported before any missing image.
   */
  @NonNull
  public final AppCompatImageView imageLicensePurchased;

  @NonNull
  public final AppCompatImageView imageCopyrightPurchased;

  @NonNull
  public final AppCompatImageView imageAccompanyPurchased;

  @NonNull
  public final AppCompatImageView imageMusicScorePurchased;

  @NonNull
  public final AppCompatImageView imagePublishPurchased;

  @NonNull
  public final AppCompatImageView imagePromotionFlame;

  /**
   * Arguments arrive positionally from the constructor call at the end of bind. Any change to the
   * parameter order must be mirrored there, or views of the same type could be silently swapped.
   */
  public ViewAiMusicDetailSideActionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutVideoDownload, @NonNull LinearLayout layoutCommercialLicense, @NonNull LinearLayout layoutCopyright, @NonNull LinearLayout layoutGetAccompany, @NonNull LinearLayout layoutPublish, @NonNull LinearLayout layoutEditLyric, @NonNull LinearLayout layoutPromote, @NonNull AppCompatImageView imageLicensePurchased, @NonNull AppCompatImageView imageCopyrightPurchased, @NonNull AppCompatImageView imageAccompanyPurchased, @NonNull AppCompatImageView imageMusicScorePurchased, @NonNull AppCompatImageView imagePublishPurchased, @NonNull AppCompatImageView imagePromotionFlame) {
    this.rootView = rootView;
    this.layoutVideoDownload = layoutVideoDownload;
    this.layoutCommercialLicense = layoutCommercialLicense;
    this.layoutCopyright = layoutCopyright;
    this.layoutGetAccompany = layoutGetAccompany;
    this.layoutPublish = layoutPublish;
    this.layoutEditLyric = layoutEditLyric;
    this.layoutPromote = layoutPromote;
    this.imageLicensePurchased = imageLicensePurchased;
    this.imageCopyrightPurchased = imageCopyrightPurchased;
    this.imageAccompanyPurchased = imageAccompanyPurchased;
    this.imageMusicScorePurchased = imageMusicScorePurchased;
    this.imagePublishPurchased = imagePublishPurchased;
    this.imagePromotionFlame = imagePromotionFlame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiMusicDetailSideActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root's own
    // layout attributes are ignored and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiMusicDetailSideActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent, when given, only shapes the root's layout
    // parameters, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.view_ai_music_detail_side_actions, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiMusicDetailSideActionsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path at the end. The
    // code after the block runs only when a break was taken.
    missingId: {
      // id is overwritten before each lookup, so when a break happens it still holds the ID that
      // failed.
      id = R.id.layout_video_download;
      LinearLayout layoutVideoDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoDownload == null) {
        break missingId;
      }

      id = R.id.layout_commercial_license;
      LinearLayout layoutCommercialLicense = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommercialLicense == null) {
        break missingId;
      }

      id = R.id.layout_copyright;
      LinearLayout layoutCopyright = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopyright == null) {
        break missingId;
      }

      id = R.id.layout_get_accompany;
      LinearLayout layoutGetAccompany = ViewBindings.findChildViewById(rootView, id);
      if (layoutGetAccompany == null) {
        break missingId;
      }

      id = R.id.layout_publish;
      LinearLayout layoutPublish = ViewBindings.findChildViewById(rootView, id);
      if (layoutPublish == null) {
        break missingId;
      }

      id = R.id.layout_edit_lyric;
      LinearLayout layoutEditLyric = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditLyric == null) {
        break missingId;
      }

      id = R.id.layout_promote;
      LinearLayout layoutPromote = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromote == null) {
        break missingId;
      }

      id = R.id.image_license_purchased;
      AppCompatImageView imageLicensePurchased = ViewBindings.findChildViewById(rootView, id);
      if (imageLicensePurchased == null) {
        break missingId;
      }

      id = R.id.image_copyright_purchased;
      AppCompatImageView imageCopyrightPurchased = ViewBindings.findChildViewById(rootView, id);
      if (imageCopyrightPurchased == null) {
        break missingId;
      }

      id = R.id.image_accompany_purchased;
      AppCompatImageView imageAccompanyPurchased = ViewBindings.findChildViewById(rootView, id);
      if (imageAccompanyPurchased == null) {
        break missingId;
      }

      id = R.id.image_music_score_purchased;
      AppCompatImageView imageMusicScorePurchased = ViewBindings.findChildViewById(rootView, id);
      if (imageMusicScorePurchased == null) {
        break missingId;
      }

      id = R.id.image_publish_purchased;
      AppCompatImageView imagePublishPurchased = ViewBindings.findChildViewById(rootView, id);
      if (imagePublishPurchased == null) {
        break missingId;
      }

      id = R.id.image_promotion_flame;
      AppCompatImageView imagePromotionFlame = ViewBindings.findChildViewById(rootView, id);
      if (imagePromotionFlame == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the root view is not a LinearLayout.
      return new ViewAiMusicDetailSideActionsBinding((LinearLayout) rootView, layoutVideoDownload, layoutCommercialLicense, layoutCopyright, layoutGetAccompany, layoutPublish, layoutEditLyric, layoutPromote, imageLicensePurchased, imageCopyrightPurchased, imageAccompanyPurchased, imageMusicScorePurchased, imagePublishPurchased, imagePromotionFlame);
    }
    // Example: if only image_promotion_flame is absent, all twelve earlier lookups succeed and the
    // message ends in that ID's resource name, in the package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
