/*
 * Binds view_hot_joke_detail_header, a ConstraintLayout holding a header image, the content text
 * and a recommendation count text, to typed fields. The three inflate overloads differ only in
 * whether the new tree joins a parent: not at all, when the flag says so, or always. Every path
 * finishes in bind, which checks the three ids in order and either returns the holder or throws
 * naming the absent one.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_hot_joke_detail_header: the joke picture, text and recommendation count.
 */
public final class ViewHotJokeDetailHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvRecommendCount;

  public ViewHotJokeDetailHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivHeader, @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvRecommendCount) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.tvContent = tvContent;
    this.tvRecommendCount = tvRecommendCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHotJokeDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHotJokeDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the header's own top view, which the later
    // cast in bind depends on. The parent is still used for layout params.
    View root = inflater.inflate(R.layout.view_hot_joke_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Inflates the layout into [parent] and binds it; used by HotJokeDetailHeaderView. */
  @NonNull
  public static ViewHotJokeDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This behaves like the flag-taking overload with the flag fixed to true, so parent must be
    // non-null here. The header is appended as the last child of parent.
    View root = inflater.inflate(R.layout.view_hot_joke_detail_header, parent, false);
    parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ViewHotJokeDetailHeaderBinding bind(@NonNull View rootView) {
    // The lookup order decides the message: when both tv_content and tv_recommend_count are
    // absent, only tv_content is reported.
    int id;
    missingId: {
      id = R.id.iv_header;
      AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_recommend_count;
      AppCompatTextView tvRecommendCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendCount == null) {
        break missingId;
      }

      return new ViewHotJokeDetailHeaderBinding((ConstraintLayout) rootView, ivHeader, tvContent, tvRecommendCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
