/*
 * Gives direct access to the views of view_get_accompany_header. These are a cover image and eight
 * text views: the title, the lyric, song and work user names, a name, a subtitle and a price.
 * inflate creates the view tree and passes it to bind, which resolves the nine children one at a
 * time. The binding is built only when all of them are present. The root stays a plain View, so no
 * cast is applied to it.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_get_accompany_header.
 */
public final class ViewGetAccompanyHeaderBinding implements ViewBinding {
  /**
   * Kept as View rather than a layout subclass, and getRoot returns it with that type. Callers
   * that need layout-specific methods must cast it themselves.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * textLyricUserName, textSongUserName and textWorkUserName are three separate views, and bind
   * requires all of them.
   */
  @NonNull
  public final AppCompatTextView textLyricUserName;

  @NonNull
  public final AppCompatTextView textSongUserName;

  @NonNull
  public final AppCompatTextView textWorkUserName;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView priceText;

  public ViewGetAccompanyHeaderBinding(@NonNull View rootView, @NonNull AppCompatImageView coverImage, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView textLyricUserName, @NonNull AppCompatTextView textSongUserName, @NonNull AppCompatTextView textWorkUserName, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView priceText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.textLyricUserName = textLyricUserName;
    this.textSongUserName = textSongUserName;
    this.textWorkUserName = textWorkUserName;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGetAccompanyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGetAccompanyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout params while attachToRoot stays false. Only the addView below
    // attaches, and it dereferences parent, so true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_get_accompany_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGetAccompanyHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null, so the message always names the
    // earliest missing view. For example, it names text_song_user_name if cover_image through
    // text_lyric_user_name were found.
    missingId: {
      id = R.id.cover_image;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.text_lyric_user_name;
      AppCompatTextView textLyricUserName = ViewBindings.findChildViewById(rootView, id);
      if (textLyricUserName == null) {
        break missingId;
      }

      id = R.id.text_song_user_name;
      AppCompatTextView textSongUserName = ViewBindings.findChildViewById(rootView, id);
      if (textSongUserName == null) {
        break missingId;
      }

      id = R.id.text_work_user_name;
      AppCompatTextView textWorkUserName = ViewBindings.findChildViewById(rootView, id);
      if (textWorkUserName == null) {
        break missingId;
      }

      id = R.id.name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.price_text;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new ViewGetAccompanyHeaderBinding(rootView, coverImage, titleText, textLyricUserName, textSongUserName, textWorkUserName, nameText, subtitleText, priceText);
    }
    // The numeric id is resolved to its resource name for the message, using the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
