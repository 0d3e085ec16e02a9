/*
 * Binds view_lyric_ai_top_accompany to a container and a text for the unselected state, a
 * LyricAiAccompanyPlayView and a delete image. The inflate overloads create the tree and defer to
 * bind, which looks up the four ids in order and fails on the first one absent. All four
 * references are final and set together, only after every lookup has succeeded.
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
import com.galnelio.createmusic.lyric.view.LyricAiAccompanyPlayView;

/**
 * Binding for view_lyric_ai_top_accompany.
 */
public final class ViewLyricAiTopAccompanyBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout layoutUnselectAccompany;

  @NonNull
  public final AppCompatTextView textUnselectAccompany;

  @NonNull
  public final LyricAiAccompanyPlayView viewAccompanyPlay;

  @NonNull
  public final AppCompatImageView imgDelete;

  /**
   * The constructor stores the references without checking them; only a holder built through bind
   * is guaranteed to have all of them non-null.
   */
  public ViewLyricAiTopAccompanyBinding(@NonNull View rootView, @NonNull LinearLayout layoutUnselectAccompany, @NonNull AppCompatTextView textUnselectAccompany, @NonNull LyricAiAccompanyPlayView viewAccompanyPlay, @NonNull AppCompatImageView imgDelete) {
    this.rootView = rootView;
    this.layoutUnselectAccompany = layoutUnselectAccompany;
    this.textUnselectAccompany = textUnselectAccompany;
    this.viewAccompanyPlay = viewAccompanyPlay;
    this.imgDelete = imgDelete;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLyricAiTopAccompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLyricAiTopAccompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_lyric_ai_top_accompany, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLyricAiTopAccompanyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_unselect_accompany;
      LinearLayout layoutUnselectAccompany = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnselectAccompany == null) {
        break missingId;
      }

      id = R.id.text_unselect_accompany;
      AppCompatTextView textUnselectAccompany = ViewBindings.findChildViewById(rootView, id);
      if (textUnselectAccompany == null) {
        break missingId;
      }

      id = R.id.view_accompany_play;
      // findChildViewById casts the found view to the declared type. If the view with this id is
      // not a LyricAiAccompanyPlayView, the assignment throws ClassCastException instead of
      // reaching the missing-id message.
      LyricAiAccompanyPlayView viewAccompanyPlay = ViewBindings.findChildViewById(rootView, id);
      if (viewAccompanyPlay == null) {
        break missingId;
      }

      id = R.id.img_delete;
      AppCompatImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      return new ViewLyricAiTopAccompanyBinding(rootView, layoutUnselectAccompany, textUnselectAccompany, viewAccompanyPlay, imgDelete);
    }
    // Only the first absent id is reported: with layout_unselect_accompany and img_delete both
    // absent, only layout_unselect_accompany is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
