/*
 * Binds the main screen, whose root is a drawer, to typed fields for a content container, a mini
 * player, bottom navigation, an update prompt and a menu container. inflate builds the tree from
 * activity_main and passes it to bind. bind takes the root itself as the drawer and looks up the
 * other five views by id, throwing on the first one that is absent. rootView and drawerLayout
 * therefore refer to the same object.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.home.view.UpdateAppView;
import com.galnelio.createmusic.player.view.PlayerMiniView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Typed holder for the main screen's views; every field is set once in the constructor and never
 * changes.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  /**
   * The same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final PlayerMiniView playerMini;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final UpdateAppView viewUpdateApp;

  @NonNull
  public final FrameLayout flMenuContainer;

  public ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout flContainer, @NonNull PlayerMiniView playerMini, @NonNull BottomNavigationView bottomNav, @NonNull UpdateAppView viewUpdateApp, @NonNull FrameLayout flMenuContainer) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.flContainer = flContainer;
    this.playerMini = playerMini;
    this.bottomNav = bottomNav;
    this.viewUpdateApp = viewUpdateApp;
    this.flMenuContainer = flMenuContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the root is added to the parent only when requested, and a null
    // parent is fine only in that case.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Starts unset by the drawer step, because the drawer needs no lookup and so can never be
    // reported as missing.
    int id;
    missingId: {
      // The root itself carries drawer_layout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // The drawer cannot be found by id search, which only descends into the root's children; the
      // remaining five are all searched for below it.
      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.player_mini;
      PlayerMiniView playerMini = ViewBindings.findChildViewById(rootView, id);
      if (playerMini == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.view_update_app;
      UpdateAppView viewUpdateApp = ViewBindings.findChildViewById(rootView, id);
      if (viewUpdateApp == null) {
        break missingId;
      }

      id = R.id.flMenuContainer;
      FrameLayout flMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMenuContainer == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView slot; the root must be a DrawerLayout or
      // the earlier cast has already thrown.
      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, flContainer, playerMini, bottomNav, viewUpdateApp, flMenuContainer);
    }
    // For example, a missing bottom navigation is reported with a name ending in id/bottom_nav.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
