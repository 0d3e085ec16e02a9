/*
 * Wraps a LinearLayout root that holds three icons and a title text, giving each a final field.
 * bind is the only entry point: callers build the view tree themselves and pass its root. bind
 * looks up icon_one, icon_three, icon_two and title_text in that order and throws naming the first
 * id that is absent.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

public final class ViewMarketMusicServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatTextView titleText;

  public ViewMarketMusicServiceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconThree,
      @NonNull AppCompatImageView iconTwo, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The lookup order is icon_one, icon_three, icon_two, title_text. If icon_three and title_text
   * are both absent, the error names icon_three because it is checked first.
   */
  @NonNull
  public static ViewMarketMusicServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_one;
      AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_three;
      AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.icon_two;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException otherwise.
      return new ViewMarketMusicServiceBinding((LinearLayout) rootView, iconOne, iconThree, iconTwo,
          titleText);
    }
    // Reached only by a break, with id holding the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
