/*
 * Binds the dialog_fragment_ai_music_exchange_model layout. bind finds two linear layouts and a
 * title text under a LinearLayout root, and the constructor stores each view under two field
 * names. inflate creates the tree and passes it to bind, which throws with the name of the first
 * missing child.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnelio.createmusic.R;

public final class DialogFragmentAiMusicExchangeModelBinding implements ViewBinding {
  /** The firstLayout view, under the name the code uses. */
  @NonNull
  public final LinearLayout layoutSuno;

  /** The secondLayout view, under the name the code uses. */
  @NonNull
  public final LinearLayout layoutTiangong;

  /** The titleText view, under the name the code uses. */
  @NonNull
  public final AppCompatTextView textSure;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Assigns each of the three child views to two fields, so each alias and its source field refer
   * to one object. A change made through either field is seen through the other.
   */
  public DialogFragmentAiMusicExchangeModelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.titleText = titleText;
    this.layoutSuno = firstLayout;
    this.layoutTiangong = secondLayout;
    this.textSure = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAiMusicExchangeModelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAiMusicExchangeModelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. With attachToParent true it must be non-null, since addView
    // is then called on it.
    View root = inflater.inflate(R.layout.dialog_fragment_ai_music_exchange_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAiMusicExchangeModelBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The layout ids differ from the field names: firstModelLayout fills firstLayout and
      // secondModelLayout fills secondLayout.
      id = R.id.firstModelLayout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.secondModelLayout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the three lookups succeed, so a different root
      // type ends in ClassCastException rather than the missing-view message.
      return new DialogFragmentAiMusicExchangeModelBinding((LinearLayout) rootView, firstLayout,
          secondLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
