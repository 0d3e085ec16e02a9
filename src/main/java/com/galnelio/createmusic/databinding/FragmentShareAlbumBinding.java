/*
 * Turns the fragment_share_album layout, a LinearLayout root, into fields for a title, a
 * ShareTopView, a divider view and a bottom container. inflate creates the tree and hands it to
 * bind. bind resolves the four children in order and throws a NullPointerException naming the
 * first one missing.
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
import com.galnelio.createmusic.common.view.ShareTopView;

/**
 * Binding for fragment_share_album.
 */
public final class FragmentShareAlbumBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ShareTopView viewShareTop;

  /**
   * Only the ID is checked for viewLine, so any View subclass with this ID in the layout satisfies
   * the field.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final LinearLayout layoutBottom;

  public FragmentShareAlbumBinding(@NonNull LinearLayout rootView, @NonNull TextView textTitle, @NonNull ShareTopView viewShareTop, @NonNull View viewLine, @NonNull LinearLayout layoutBottom) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.viewShareTop = viewShareTop;
    this.viewLine = viewLine;
    this.layoutBottom = layoutBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout parameters during inflation. Adding the view to
    // it happens below and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_share_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search is limited to the subtree under rootView, so an identically named text_title in
      // another layout cannot be matched here.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_share_top;
      ShareTopView viewShareTop = ViewBindings.findChildViewById(rootView, id);
      if (viewShareTop == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // Casts the root to LinearLayout to match the field, so the layout's top element must be
      // that class.
      return new FragmentShareAlbumBinding((LinearLayout) rootView, textTitle, viewShareTop, viewLine, layoutBottom);
    }
    // Reached only after a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
