/*
 * Wraps a LinearLayout root with two icons and author, type and title texts, keeping the root
 * under both rootView and rootLayout. Callers pass an existing view to bind, which finds
 * platform_icon_three, platform_icon_two, author_text, type_text and platform_title_text in order
 * and throws with the name of the first one missing. titleText is typed as a plain TextView, so
 * its child may be any TextView subclass, while the author and type children must be
 * AppCompatTextView or the assignment throws ClassCastException.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

public final class ViewMusicPlatformBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconTwo;

  /**
   * Same object as rootView; bind casts the root once and passes it for both parameters.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatTextView authorText;

  @NonNull
  public final AppCompatTextView typeText;

  @NonNull
  public final TextView titleText;

  public ViewMusicPlatformBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconThree, @NonNull AppCompatImageView iconTwo,
      @NonNull LinearLayout rootLayout, @NonNull AppCompatTextView authorText,
      @NonNull AppCompatTextView typeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.rootLayout = rootLayout;
    this.authorText = authorText;
    this.typeText = typeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMusicPlatformBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.platform_icon_three;
      AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.platform_icon_two;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      // The cast comes after the icon lookups, so a missing icon is reported before a root that is
      // not a LinearLayout can throw ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.author_text;
      AppCompatTextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.type_text;
      AppCompatTextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.platform_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and the rootLayout parameters.
      return new ViewMusicPlatformBinding(rootLayout, iconThree, iconTwo, rootLayout, authorText,
          typeText, titleText);
    }
    // Only reached after a break; id then names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
