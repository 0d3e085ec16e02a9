/*
 * Wraps the view_create_center_accompany layout, a ConstraintLayout row with cover, delete, play
 * and visitor icons, count, duration, title and subtitle texts, a play button and a progress view,
 * so callers reach each child through a final field instead of repeated lookups. inflate builds
 * the view tree and passes it to bind, which finds every required child by id and constructs the
 * binding. The constructor stores six of the children twice, once under the layout name and once
 * under an alias. bind throws if any child is absent, so a returned binding has every field set.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnelio.createmusic.common.view.CommonPlayProgressView;
import com.galnelio.createmusic.common.view.CommonPlaySolidView;

public final class ViewCreateCenterAccompanyBinding implements ViewBinding {
  /** The songDuration view, under the name the code uses. */
  @NonNull
  public final AppCompatTextView durationText;

  /** The musicProgress view, under the name the code uses. */
  @NonNull
  public final CommonPlayProgressView playProgressView;

  /** The musicStateButton view, under the name the code uses. */
  @NonNull
  public final CommonPlaySolidView playSolidView;

  /** The songSubTitle view, under the name the code uses. */
  @NonNull
  public final AppCompatTextView subtitleText;

  /** The visiterIcon view, under the name the code uses. */
  @NonNull
  public final AppCompatImageView textVipTag;

  /** The songTitle view, under the name the code uses. */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Root of the layout; bind passes the same object for itemRoot, so both fields refer to one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final AppCompatImageView visiterIcon;

  /**
   * Same object as rootView: bind casts the root to ConstraintLayout once and passes it for both
   * constructor parameters.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final AppCompatTextView songCount;

  @NonNull
  public final AppCompatTextView songDuration;

  @NonNull
  public final AppCompatTextView songSubTitle;

  @NonNull
  public final AppCompatTextView songTitle;

  @NonNull
  public final CommonPlaySolidView musicStateButton;

  @NonNull
  public final CommonPlayProgressView musicProgress;

  /**
   * Stores each given view with no checks, so a caller other than bind must supply the matching
   * children itself.
   */
  public ViewCreateCenterAccompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView coverImage, @NonNull AppCompatImageView deleteIcon,
      @NonNull AppCompatImageView playIcon, @NonNull AppCompatImageView visiterIcon,
      @NonNull ConstraintLayout itemRoot, @NonNull AppCompatTextView songCount,
      @NonNull AppCompatTextView songDuration, @NonNull AppCompatTextView songSubTitle,
      @NonNull AppCompatTextView songTitle, @NonNull CommonPlaySolidView musicStateButton,
      @NonNull CommonPlayProgressView musicProgress) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.deleteIcon = deleteIcon;
    this.playIcon = playIcon;
    this.visiterIcon = visiterIcon;
    this.itemRoot = itemRoot;
    this.songCount = songCount;
    this.songDuration = songDuration;
    this.songSubTitle = songSubTitle;
    this.songTitle = songTitle;
    this.musicStateButton = musicStateButton;
    this.musicProgress = musicProgress;
    // The alias fields point to the same view objects as their layout-named counterparts, so a
    // change made through either name, such as setting text on titleText or on songTitle, affects
    // the same widget.
    this.durationText = songDuration;
    this.playProgressView = musicProgress;
    this.playSolidView = musicStateButton;
    this.subtitleText = songSubTitle;
    this.textVipTag = visiterIcon;
    this.titleText = songTitle;
  }

  /**
   * Returns the outermost view of the layout, the one passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }


  /**
   * Inflates with no parent and without attaching, so the XML root's layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static ViewCreateCenterAccompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateCenterAccompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches afterward by hand, while the parent
    // still supplies layout parameters for the root; attachToParent true requires a non-null
    // parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.view_create_center_accompany, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and stores the current id before each lookup, so if one
   * is missing the code after the labeled block can report exactly which id failed. Example: if
   * cover_image and delete_icon are found but play_icon is not, id holds R.id.play_icon when the
   * break leaves the block.
   */
  @NonNull
  public static ViewCreateCenterAccompanyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover_image;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      AppCompatImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.play_icon;
      AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.visiter_icon;
      AppCompatImageView visiterIcon = ViewBindings.findChildViewById(rootView, id);
      if (visiterIcon == null) {
        break missingId;
      }

      // The root itself serves as itemRoot; this cast throws ClassCastException if rootView is not
      // a ConstraintLayout.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.song_count;
      AppCompatTextView songCount = ViewBindings.findChildViewById(rootView, id);
      if (songCount == null) {
        break missingId;
      }

      id = R.id.song_duration;
      AppCompatTextView songDuration = ViewBindings.findChildViewById(rootView, id);
      if (songDuration == null) {
        break missingId;
      }

      id = R.id.song_sub_title;
      AppCompatTextView songSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (songSubTitle == null) {
        break missingId;
      }

      id = R.id.song_title;
      AppCompatTextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      id = R.id.music_state_button;
      CommonPlaySolidView musicStateButton = ViewBindings.findChildViewById(rootView, id);
      if (musicStateButton == null) {
        break missingId;
      }

      id = R.id.music_progress;
      CommonPlayProgressView musicProgress = ViewBindings.findChildViewById(rootView, id);
      if (musicProgress == null) {
        break missingId;
      }

      // itemRoot is passed twice, filling both the rootView and the itemRoot parameters.
      return new ViewCreateCenterAccompanyBinding(itemRoot, coverImage, deleteIcon, playIcon,
          visiterIcon, itemRoot, songCount, songDuration, songSubTitle, songTitle,
          musicStateButton, musicProgress);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
