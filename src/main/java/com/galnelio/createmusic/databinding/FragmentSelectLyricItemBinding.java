/*
 * Turns the fragment_select_lyric_item layout, rooted at a NestedScrollView, into fields for a
 * title, an avatar image, a nickname, a recommendation text and a lyric container. The inflate
 * overloads produce the tree and pass it to bind. bind finds the five children by ID in order,
 * then either builds the binding or throws an exception naming the first child it could not find.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for fragment_select_lyric_item.
 */
public final class FragmentSelectLyricItemBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatImageView imageAvatar;

  @NonNull
  public final AppCompatTextView textNickName;

  @NonNull
  public final AppCompatTextView textRecommend;

  /**
   * Only the container gets a field, so any lyric lines placed inside it must be reached or added
   * through this LinearLayout rather than through the binding.
   */
  @NonNull
  public final LinearLayout layoutLyric;

  public FragmentSelectLyricItemBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatTextView textTitle, @NonNull AppCompatImageView imageAvatar, @NonNull AppCompatTextView textNickName, @NonNull AppCompatTextView textRecommend, @NonNull LinearLayout layoutLyric) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.imageAvatar = imageAvatar;
    this.textNickName = textNickName;
    this.textRecommend = textRecommend;
    this.layoutLyric = layoutLyric;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectLyricItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view gets no parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectLyricItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, and the conditional addView below does the
    // attaching, so the view is added to parent at most once.
    View root = inflater.inflate(R.layout.fragment_select_lyric_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectLyricItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the field order, so if both text_title and text_recommend were absent, the
      // exception would name text_title.
      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      AppCompatImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.text_nick_name;
      AppCompatTextView textNickName = ViewBindings.findChildViewById(rootView, id);
      if (textNickName == null) {
        break missingId;
      }

      id = R.id.text_recommend;
      AppCompatTextView textRecommend = ViewBindings.findChildViewById(rootView, id);
      if (textRecommend == null) {
        break missingId;
      }

      id = R.id.layout_lyric;
      LinearLayout layoutLyric = ViewBindings.findChildViewById(rootView, id);
      if (layoutLyric == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast to succeed, since the field and getRoot
      // both carry that type.
      return new FragmentSelectLyricItemBinding((NestedScrollView) rootView, textTitle, imageAvatar, textNickName, textRecommend, layoutLyric);
    }
    // The message carries the resolved resource name instead of the integer ID, which makes a
    // layout mismatch easy to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
