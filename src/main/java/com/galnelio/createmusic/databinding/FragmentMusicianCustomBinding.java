/*
 * Holds direct references to the LinearLayout root of fragment_musician_custom and its six
 * TextViews, so callers can reach them without searching the tree again. Both inflate overloads
 * build the tree and pass it to bind. bind looks up every child by id in a fixed order and either
 * returns a fully filled binding or throws, naming the first id it could not find. Every field is
 * final and set once, so a binding always refers to the single tree it was made from.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/** Binding for fragment_musician_custom. */
public final class FragmentMusicianCustomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textClose;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textDetail;

  @NonNull
  public final TextView tvFirstOption;

  @NonNull
  public final TextView tvSecondOption;

  @NonNull
  public final TextView textConfirm;

  /**
   * Stores the given views as they are, without checking them; bind is the path that ensures they
   * all come from one tree.
   */
  public FragmentMusicianCustomBinding(@NonNull LinearLayout rootView, @NonNull TextView textClose, @NonNull TextView textHint, @NonNull TextView textDetail, @NonNull TextView tvFirstOption, @NonNull TextView tvSecondOption, @NonNull TextView textConfirm) {
    this.rootView = rootView;
    this.textClose = textClose;
    this.textHint = textHint;
    this.textDetail = textDetail;
    this.tvFirstOption = tvFirstOption;
    this.tvSecondOption = tvSecondOption;
    this.textConfirm = textConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicianCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root without parent-derived layout params and detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicianCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become layout params for it, but
    // attaching is always deferred to addView below, so bind receives the same root either way.
    View root = inflater.inflate(R.layout.fragment_musician_custom, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicianCustomBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so a break leaves id on the first missing
    // view: if text_hint is absent, the block exits there and the ids after it are never looked
    // up.
    missingId: {
      id = R.id.text_close;
      TextView textClose = ViewBindings.findChildViewById(rootView, id);
      if (textClose == null) {
        break missingId;
      }

      id = R.id.text_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.text_detail;
      TextView textDetail = ViewBindings.findChildViewById(rootView, id);
      if (textDetail == null) {
        break missingId;
      }

      id = R.id.tv_first_option;
      TextView tvFirstOption = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstOption == null) {
        break missingId;
      }

      id = R.id.tv_second_option;
      TextView tvSecondOption = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondOption == null) {
        break missingId;
      }

      id = R.id.text_confirm;
      TextView textConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textConfirm == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the root passed to bind to be
      // a LinearLayout.
      return new FragmentMusicianCustomBinding((LinearLayout) rootView, textClose, textHint, textDetail, tvFirstOption, tvSecondOption, textConfirm);
    }
    // Turns the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
