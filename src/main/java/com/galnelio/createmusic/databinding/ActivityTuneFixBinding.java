/*
 * Binds activity_tune_fix: a title bar, an icon, title and credit texts, product texts, two info
 * texts, two TuneFixPlayerView players, a price text and a submit button. Both inflate overloads
 * end in bind, which looks up fifteen ids in declaration order and throws with the first missing
 * id's resource name. Unlike the other bindings here, the root is held as a plain View, so bind
 * never casts it and accepts any root element type.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.record.view.TuneFixPlayerView;
import com.galnelio.createmusic.weight.CTMSubmitButton;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_tune_fix.
 */
public final class ActivityTuneFixBinding implements ViewBinding {
  /**
   * Declared as View rather than a layout class, so getRoot returns View and callers needing the
   * concrete container must cast it themselves.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * textLyricist, textComposer and textSinger are three separate AppCompatTextView fields of the
   * same type, so only the constructor order keeps them apart.
   */
  @NonNull
  public final AppCompatTextView textLyricist;

  @NonNull
  public final AppCompatTextView textComposer;

  @NonNull
  public final AppCompatTextView textSinger;

  @NonNull
  public final AppCompatTextView textProductTitle;

  @NonNull
  public final AppCompatTextView textProductSubTitle;

  @NonNull
  public final AppCompatTextView textProductPrice;

  @NonNull
  public final AppCompatTextView info1Text;

  /**
   * Two instances of the same player view type, told apart only by their ids view_player_before
   * and view_player_after.
   */
  @NonNull
  public final TuneFixPlayerView viewPlayerBefore;

  @NonNull
  public final TuneFixPlayerView viewPlayerAfter;

  @NonNull
  public final AppCompatTextView info2Text;

  @NonNull
  public final AppCompatTextView priceText;

  /**
   * The submit control is a CTMSubmitButton; the binding only stores it and attaches no listener.
   */
  @NonNull
  public final CTMSubmitButton submitButton;

  /**
   * Sixteen parameters stored in order. bind passes rootView through without a cast, so any View
   * is accepted as the root.
   */
  public ActivityTuneFixBinding(@NonNull View rootView, @NonNull TitleBarView titleBar, @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView textLyricist, @NonNull AppCompatTextView textComposer, @NonNull AppCompatTextView textSinger, @NonNull AppCompatTextView textProductTitle, @NonNull AppCompatTextView textProductSubTitle, @NonNull AppCompatTextView textProductPrice, @NonNull AppCompatTextView info1Text, @NonNull TuneFixPlayerView viewPlayerBefore, @NonNull TuneFixPlayerView viewPlayerAfter, @NonNull AppCompatTextView info2Text, @NonNull AppCompatTextView priceText, @NonNull CTMSubmitButton submitButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.iconImage = iconImage;
    this.textTitle = textTitle;
    this.textLyricist = textLyricist;
    this.textComposer = textComposer;
    this.textSinger = textSinger;
    this.textProductTitle = textProductTitle;
    this.textProductSubTitle = textProductSubTitle;
    this.textProductPrice = textProductPrice;
    this.info1Text = info1Text;
    this.viewPlayerBefore = viewPlayerBefore;
    this.viewPlayerAfter = viewPlayerAfter;
    this.info2Text = info2Text;
    this.priceText = priceText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the untyped root stored by the constructor, the same view that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityTuneFixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuneFixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so root is the layout's own top
    // view. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_tune_fix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuneFixBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_lyricist;
      AppCompatTextView textLyricist = ViewBindings.findChildViewById(rootView, id);
      if (textLyricist == null) {
        break missingId;
      }

      id = R.id.text_composer;
      AppCompatTextView textComposer = ViewBindings.findChildViewById(rootView, id);
      if (textComposer == null) {
        break missingId;
      }

      id = R.id.text_singer;
      AppCompatTextView textSinger = ViewBindings.findChildViewById(rootView, id);
      if (textSinger == null) {
        break missingId;
      }

      id = R.id.text_product_title;
      AppCompatTextView textProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (textProductTitle == null) {
        break missingId;
      }

      id = R.id.text_product_sub_title;
      AppCompatTextView textProductSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textProductSubTitle == null) {
        break missingId;
      }

      id = R.id.text_product_price;
      AppCompatTextView textProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (textProductPrice == null) {
        break missingId;
      }

      id = R.id.info1_text;
      AppCompatTextView info1Text = ViewBindings.findChildViewById(rootView, id);
      if (info1Text == null) {
        break missingId;
      }

      // The before and after players are looked up in that order. If only view_player_after is
      // missing, every earlier lookup succeeds and the error names view_player_after.
      id = R.id.view_player_before;
      TuneFixPlayerView viewPlayerBefore = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerBefore == null) {
        break missingId;
      }

      id = R.id.view_player_after;
      TuneFixPlayerView viewPlayerAfter = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerAfter == null) {
        break missingId;
      }

      id = R.id.info2_text;
      AppCompatTextView info2Text = ViewBindings.findChildViewById(rootView, id);
      if (info2Text == null) {
        break missingId;
      }

      id = R.id.price_text;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      CTMSubmitButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed, so every field of the new binding refers
      // to a found view.
      return new ActivityTuneFixBinding(rootView, titleBar, iconImage, textTitle, textLyricist, textComposer, textSinger, textProductTitle, textProductSubTitle, textProductPrice, info1Text, viewPlayerBefore, viewPlayerAfter, info2Text, priceText, submitButton);
    }
    // The int id is converted to its resource name so the exception message names the view. For
    // example, the message names submit_button if that is the only view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
