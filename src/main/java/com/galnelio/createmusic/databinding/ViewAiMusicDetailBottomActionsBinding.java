/*
 * Binds the view_ai_music_detail_bottom_actions layout: a LinearLayout with download, publish and
 * sing text buttons, a CTMSunoSingerCircularProgressView and a sing loading image. Inflation and
 * binding follow one path that ends in bind, so every returned binding has all five children
 * resolved. The binding only holds references; nothing here changes the visibility or state of
 * those views.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.CTMSunoSingerCircularProgressView;

/**
 * Binding for view_ai_music_detail_bottom_actions: download, publish and sing buttons with the sing progress.
 */
public final class ViewAiMusicDetailBottomActionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView buttonDownload;

  @NonNull
  public final AppCompatTextView buttonPublish;

  @NonNull
  public final AppCompatTextView buttonSing;

  /**
   * This is a custom progress view. The lookup of sing_progress casts to this type, so the layout
   * must use it or a subclass.
   */
  @NonNull
  public final CTMSunoSingerCircularProgressView singProgress;

  @NonNull
  public final AppCompatImageView singLoading;

  /**
   * Fields are assigned in parameter order and never changed, so the binding stays tied to the
   * tree it was built from.
   */
  public ViewAiMusicDetailBottomActionsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView buttonDownload, @NonNull AppCompatTextView buttonPublish, @NonNull AppCompatTextView buttonSing, @NonNull CTMSunoSingerCircularProgressView singProgress, @NonNull AppCompatImageView singLoading) {
    this.rootView = rootView;
    this.buttonDownload = buttonDownload;
    this.buttonPublish = buttonPublish;
    this.buttonSing = buttonSing;
    this.singProgress = singProgress;
    this.singLoading = singLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiMusicDetailBottomActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating without attaching keeps the layout's own LinearLayout as the returned root, even
   * when parent is given. attachToParent true then adds it, which needs a non-null parent.
   */
  @NonNull
  public static ViewAiMusicDetailBottomActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ai_music_detail_bottom_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run button_download, button_publish, button_sing, sing_progress, sing_loading. With
   * sing_progress missing, the three buttons are found and the block is left at that check.
   * sing_loading is not searched, and the exception names sing_progress.
   */
  @NonNull
  public static ViewAiMusicDetailBottomActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_download;
      AppCompatTextView buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.button_publish;
      AppCompatTextView buttonPublish = ViewBindings.findChildViewById(rootView, id);
      if (buttonPublish == null) {
        break missingId;
      }

      id = R.id.button_sing;
      AppCompatTextView buttonSing = ViewBindings.findChildViewById(rootView, id);
      if (buttonSing == null) {
        break missingId;
      }

      id = R.id.sing_progress;
      CTMSunoSingerCircularProgressView singProgress = ViewBindings.findChildViewById(rootView, id);
      if (singProgress == null) {
        break missingId;
      }

      id = R.id.sing_loading;
      AppCompatImageView singLoading = ViewBindings.findChildViewById(rootView, id);
      if (singLoading == null) {
        break missingId;
      }

      return new ViewAiMusicDetailBottomActionsBinding((LinearLayout) rootView, buttonDownload, buttonPublish, buttonSing, singProgress, singLoading);
    }
    // Reached only by a break from the block above, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
