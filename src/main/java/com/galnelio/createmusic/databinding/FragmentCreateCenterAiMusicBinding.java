/*
 * Inflates fragment_create_center_ai_music, or binds an existing tree, and exposes seventeen
 * required descendant views: two FrameLayouts, a LinearLayout, twelve TextViews, a TabLayout and a
 * ViewPager2. Both inflate overloads end in bind, which resolves the children one id at a time in
 * field order and builds the binding only if every one is present. A missing view stops the
 * process with a NullPointerException naming its resource. The root is kept as a plain View, so
 * bind accepts a root of any class without a cast.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.galnelio.createmusic.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for fragment_create_center_ai_music.
 */
public final class FragmentCreateCenterAiMusicBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, so getRoot also returns View and callers who need
   * ViewGroup methods must cast it.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout cardHotSongStyle;

  @NonNull
  public final FrameLayout cardAiWriteSong;

  @NonNull
  public final LinearLayout layoutAiEntries;

  @NonNull
  public final TextView entryLyricSong;

  @NonNull
  public final TextView entryMv;

  @NonNull
  public final TextView entryInspiration;

  @NonNull
  public final TextView entryHotSongRemix;

  @NonNull
  public final TextView entryChat;

  @NonNull
  public final TextView entryPicture;

  @NonNull
  public final TextView entryInstrumental;

  @NonNull
  public final TextView textPublishSong;

  @NonNull
  public final TextView textHotNews;

  @NonNull
  public final TextView textHotJoke;

  @NonNull
  public final TextView textHotActivity;

  @NonNull
  public final TextView textPresents;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Assigns the arguments in the same order bind passes them; called directly, it does no null
   * checks, so only bind's lookups ensure all seventeen are present.
   */
  public FragmentCreateCenterAiMusicBinding(@NonNull View rootView, @NonNull FrameLayout cardHotSongStyle, @NonNull FrameLayout cardAiWriteSong, @NonNull LinearLayout layoutAiEntries, @NonNull TextView entryLyricSong, @NonNull TextView entryMv, @NonNull TextView entryInspiration, @NonNull TextView entryHotSongRemix, @NonNull TextView entryChat, @NonNull TextView entryPicture, @NonNull TextView entryInstrumental, @NonNull TextView textPublishSong, @NonNull TextView textHotNews, @NonNull TextView textHotJoke, @NonNull TextView textHotActivity, @NonNull TextView textPresents, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cardHotSongStyle = cardHotSongStyle;
    this.cardAiWriteSong = cardAiWriteSong;
    this.layoutAiEntries = layoutAiEntries;
    this.entryLyricSong = entryLyricSong;
    this.entryMv = entryMv;
    this.entryInspiration = entryInspiration;
    this.entryHotSongRemix = entryHotSongRemix;
    this.entryChat = entryChat;
    this.entryPicture = entryPicture;
    this.entryInstrumental = entryInstrumental;
    this.textPublishSong = textPublishSong;
    this.textHotNews = textHotNews;
    this.textHotJoke = textHotJoke;
    this.textHotActivity = textHotActivity;
    this.textPresents = textPresents;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateCenterAiMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateCenterAiMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root itself; attaching, when asked
    // for, is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_create_center_ai_music, parent, false);
    // attachToParent true with a null parent throws from addView, so the two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateCenterAiMusicBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it names the first view that was missing;
    // for example, if entry_chat is absent, the message names entry_chat and entry_picture onward
    // are not searched.
    missingId: {
      id = R.id.card_hot_song_style;
      FrameLayout cardHotSongStyle = ViewBindings.findChildViewById(rootView, id);
      if (cardHotSongStyle == null) {
        break missingId;
      }

      id = R.id.card_ai_write_song;
      FrameLayout cardAiWriteSong = ViewBindings.findChildViewById(rootView, id);
      if (cardAiWriteSong == null) {
        break missingId;
      }

      id = R.id.layout_ai_entries;
      LinearLayout layoutAiEntries = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiEntries == null) {
        break missingId;
      }

      id = R.id.entry_lyric_song;
      // The lookup's result is cast to the declared type on assignment, so a view with this id but
      // an unrelated class fails with ClassCastException instead of the missing-view message.
      TextView entryLyricSong = ViewBindings.findChildViewById(rootView, id);
      if (entryLyricSong == null) {
        break missingId;
      }

      id = R.id.entry_mv;
      TextView entryMv = ViewBindings.findChildViewById(rootView, id);
      if (entryMv == null) {
        break missingId;
      }

      id = R.id.entry_inspiration;
      TextView entryInspiration = ViewBindings.findChildViewById(rootView, id);
      if (entryInspiration == null) {
        break missingId;
      }

      id = R.id.entry_hot_song_remix;
      TextView entryHotSongRemix = ViewBindings.findChildViewById(rootView, id);
      if (entryHotSongRemix == null) {
        break missingId;
      }

      id = R.id.entry_chat;
      TextView entryChat = ViewBindings.findChildViewById(rootView, id);
      if (entryChat == null) {
        break missingId;
      }

      id = R.id.entry_picture;
      TextView entryPicture = ViewBindings.findChildViewById(rootView, id);
      if (entryPicture == null) {
        break missingId;
      }

      id = R.id.entry_instrumental;
      TextView entryInstrumental = ViewBindings.findChildViewById(rootView, id);
      if (entryInstrumental == null) {
        break missingId;
      }

      id = R.id.text_publish_song;
      TextView textPublishSong = ViewBindings.findChildViewById(rootView, id);
      if (textPublishSong == null) {
        break missingId;
      }

      id = R.id.text_hot_news;
      TextView textHotNews = ViewBindings.findChildViewById(rootView, id);
      if (textHotNews == null) {
        break missingId;
      }

      id = R.id.text_hot_joke;
      TextView textHotJoke = ViewBindings.findChildViewById(rootView, id);
      if (textHotJoke == null) {
        break missingId;
      }

      id = R.id.text_hot_activity;
      TextView textHotActivity = ViewBindings.findChildViewById(rootView, id);
      if (textHotActivity == null) {
        break missingId;
      }

      id = R.id.text_presents;
      TextView textPresents = ViewBindings.findChildViewById(rootView, id);
      if (textPresents == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is passed as a View with no cast, so unlike the FrameLayout- or
      // LinearLayout-rooted bindings this step cannot fail on root type.
      return new FragmentCreateCenterAiMusicBinding(rootView, cardHotSongStyle, cardAiWriteSong, layoutAiEntries, entryLyricSong, entryMv, entryInspiration, entryHotSongRemix, entryChat, entryPicture, entryInstrumental, textPublishSong, textHotNews, textHotJoke, textHotActivity, textPresents, tabLayout, viewPager);
    }
    // Only reached through a break, so id always holds the resource that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
