/*
 * Turns the fragment_play_mini_list layout into typed view references. inflate builds the view
 * tree and passes its root to bind. bind looks up four required children by ID: the play-mode row,
 * its icon and its label, plus the list. It returns a binding holding them, or throws an exception
 * naming the first one it could not find. Every field is set once in the constructor and never
 * reassigned, so callers read the views straight from the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for fragment_play_mini_list.
 */
public final class FragmentPlayMiniListBinding implements ViewBinding {
  /**
   * Kept as a plain View because bind hands the root over without a cast, so a root of any view
   * type is accepted.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout layoutPlayMode;

  @NonNull
  public final AppCompatImageView imgPlayMode;

  @NonNull
  public final AppCompatTextView textPlayMode;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The constructor only stores views that were already resolved and checks nothing itself, so a
   * caller other than bind must supply the non-null views that the annotations promise.
   */
  public FragmentPlayMiniListBinding(@NonNull View rootView, @NonNull LinearLayout layoutPlayMode, @NonNull AppCompatImageView imgPlayMode, @NonNull AppCompatTextView textPlayMode, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutPlayMode = layoutPlayMode;
    this.imgPlayMode = imgPlayMode;
    this.textPlayMode = textPlayMode;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayMiniListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayMiniListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false even when attaching is wanted, so the parent only
    // supplies layout parameters. The explicit addView below then attaches the view once, and
    // passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_play_mini_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayMiniListBinding bind(@NonNull View rootView) {
    // id always holds the ID that was looked up most recently, so after any break it identifies
    // the missing view.
    int id;
    missingId: {
      id = R.id.layout_play_mode;
      LinearLayout layoutPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayMode == null) {
        break missingId;
      }

      id = R.id.img_play_mode;
      AppCompatImageView imgPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayMode == null) {
        break missingId;
      }

      id = R.id.text_play_mode;
      AppCompatTextView textPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (textPlayMode == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentPlayMiniListBinding(rootView, layoutPlayMode, imgPlayMode, textPlayMode, recyclerView);
    }
    // This point is reached only through a break. For example, if recycler_view is absent, the
    // message ends with the full resource name, package:id/recycler_view, instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
