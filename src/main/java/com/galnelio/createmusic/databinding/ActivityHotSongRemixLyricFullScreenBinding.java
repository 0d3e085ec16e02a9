/*
 * Collects typed references to the root and nine child views of the
 * activity_hot_song_remix_lyric_full_screen layout. inflate creates the layout from resources and
 * forwards its root to bind. bind resolves each child by id, stops at the first one it cannot find
 * and throws, and otherwise passes every view to the constructor. The resulting object only holds
 * final fields, so it mirrors the tree it was bound to and nothing is looked up again later.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.LoadingOverlayView;

/**
 * Binding for activity_hot_song_remix_lyric_full_screen: the full-screen editor of a hot-song remix lyric.
 */
public final class ActivityHotSongRemixLyricFullScreenBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind requires it to be a LinearLayout because of the
   * cast it performs.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final AppCompatImageView imageBack;

  @NonNull
  public final AppCompatTextView textDone;

  @NonNull
  public final AppCompatEditText editTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textPronunciation;

  @NonNull
  public final AppCompatTextView textRewrite;

  @NonNull
  public final AppCompatTextView textRestore;

  @NonNull
  public final LoadingOverlayView loadingView;

  /**
   * Assigns each argument to its matching final field without validating it.
   */
  public ActivityHotSongRemixLyricFullScreenBinding(@NonNull LinearLayout rootView, @NonNull View statusBarView, @NonNull AppCompatImageView imageBack, @NonNull AppCompatTextView textDone, @NonNull AppCompatEditText editTitle, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView textPronunciation, @NonNull AppCompatTextView textRewrite, @NonNull AppCompatTextView textRestore, @NonNull LoadingOverlayView loadingView) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.imageBack = imageBack;
    this.textDone = textDone;
    this.editTitle = editTitle;
    this.recyclerView = recyclerView;
    this.textPronunciation = textPronunciation;
    this.textRewrite = textRewrite;
    this.textRestore = textRestore;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotSongRemixLyricFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so this overload never reaches
    // addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotSongRemixLyricFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the inflated root itself. The parent, if any,
    // still supplies layout params, and the optional attach happens in the next step.
    View root = inflater.inflate(R.layout.activity_hot_song_remix_lyric_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotSongRemixLyricFullScreenBinding bind(@NonNull View rootView) {
    // Shared between the lookups and the error path: each step records its id before searching, so
    // after a break id names the view that was missing.
    int id;
    missingId: {
      // Lookups only search below rootView, so the status_bar_view id that other layouts also use
      // does not interfere.
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.image_back;
      AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.text_done;
      AppCompatTextView textDone = ViewBindings.findChildViewById(rootView, id);
      if (textDone == null) {
        break missingId;
      }

      id = R.id.edit_title;
      AppCompatEditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_pronunciation;
      AppCompatTextView textPronunciation = ViewBindings.findChildViewById(rootView, id);
      if (textPronunciation == null) {
        break missingId;
      }

      id = R.id.text_rewrite;
      AppCompatTextView textRewrite = ViewBindings.findChildViewById(rootView, id);
      if (textRewrite == null) {
        break missingId;
      }

      id = R.id.text_restore;
      AppCompatTextView textRestore = ViewBindings.findChildViewById(rootView, id);
      if (textRestore == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingOverlayView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // All nine children were found; the cast throws ClassCastException if rootView is not a
      // LinearLayout.
      return new ActivityHotSongRemixLyricFullScreenBinding((LinearLayout) rootView, statusBarView, imageBack, textDone, editTitle, recyclerView, textPronunciation, textRewrite, textRestore, loadingView);
    }
    // Builds the error text from the resource name of the missing id, so a tree without
    // loading_view reports that entry by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
