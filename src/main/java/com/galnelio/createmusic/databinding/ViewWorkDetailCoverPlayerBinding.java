/*
 * Binds the view_work_detail_cover_player layout, finding seven required children under the root
 * and storing them in final fields. The inflate overloads load the layout and call bind, which
 * checks ids in field order and throws, naming the first one absent. Two children are the app's
 * WorkDetailBadgesView and MyWorkDetailServicesView, so the layout must declare those classes at
 * view_badges and view_owner_services.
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
import com.galnelio.createmusic.work.view.MyWorkDetailServicesView;
import com.galnelio.createmusic.work.view.WorkDetailBadgesView;

/**
 * Binding for view_work_detail_cover_player.
 */
public final class ViewWorkDetailCoverPlayerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView imageCover;

  @NonNull
  public final AppCompatImageView buttonPlay;

  @NonNull
  public final WorkDetailBadgesView viewBadges;

  @NonNull
  public final AppCompatImageView buttonMode;

  @NonNull
  public final AppCompatImageView buttonPlaylist;

  /**
   * Held as AppCompatTextView even though its id begins with button_, so text methods are
   * available on it directly.
   */
  @NonNull
  public final AppCompatTextView buttonAddMv;

  @NonNull
  public final MyWorkDetailServicesView viewOwnerServices;

  /**
   * bind supplies every argument after confirming each view exists; the order follows the fields.
   */
  public ViewWorkDetailCoverPlayerBinding(@NonNull View rootView, @NonNull AppCompatImageView imageCover, @NonNull AppCompatImageView buttonPlay, @NonNull WorkDetailBadgesView viewBadges, @NonNull AppCompatImageView buttonMode, @NonNull AppCompatImageView buttonPlaylist, @NonNull AppCompatTextView buttonAddMv, @NonNull MyWorkDetailServicesView viewOwnerServices) {
    this.rootView = rootView;
    this.imageCover = imageCover;
    this.buttonPlay = buttonPlay;
    this.viewBadges = viewBadges;
    this.buttonMode = buttonMode;
    this.buttonPlaylist = buttonPlaylist;
    this.buttonAddMv = buttonAddMv;
    this.viewOwnerServices = viewOwnerServices;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkDetailCoverPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no layout params from a container; callers that attach it later get the
    // container's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkDetailCoverPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Building this layout also constructs the two app view classes it contains, before bind runs.
    View root = inflater.inflate(R.layout.view_work_detail_cover_player, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkDetailCoverPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_cover;
      AppCompatImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.button_play;
      AppCompatImageView buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.view_badges;
      // The assignment casts to WorkDetailBadgesView, so a view of another class with id
      // view_badges throws ClassCastException rather than breaking to the error path.
      WorkDetailBadgesView viewBadges = ViewBindings.findChildViewById(rootView, id);
      if (viewBadges == null) {
        break missingId;
      }

      id = R.id.button_mode;
      AppCompatImageView buttonMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonMode == null) {
        break missingId;
      }

      id = R.id.button_playlist;
      AppCompatImageView buttonPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlaylist == null) {
        break missingId;
      }

      id = R.id.button_add_mv;
      AppCompatTextView buttonAddMv = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddMv == null) {
        break missingId;
      }

      id = R.id.view_owner_services;
      MyWorkDetailServicesView viewOwnerServices = ViewBindings.findChildViewById(rootView, id);
      if (viewOwnerServices == null) {
        break missingId;
      }

      // The root is passed uncast, so any View can serve as the root once the seven children are
      // found.
      return new ViewWorkDetailCoverPlayerBinding(rootView, imageCover, buttonPlay, viewBadges, buttonMode, buttonPlaylist, buttonAddMv, viewOwnerServices);
    }
    // For a missing view_owner_services, the message ends in id/view_owner_services, the full name
    // returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
