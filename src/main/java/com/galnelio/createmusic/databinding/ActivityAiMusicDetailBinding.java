/*
 * Binds the activity_ai_music_detail layout, whose root is a ConstraintLayout, to nineteen typed
 * child fields. inflate builds the tree and hands it to bind, and bind can also be given a tree
 * inflated elsewhere. bind looks the children up in a fixed order and stops at the first absent
 * id, naming it in a NullPointerException. Every binding it returns therefore has all its fields
 * set.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.LyricScrollView;
import com.galnelio.createmusic.createcenter.view.AiMusicPayView;
import com.galnelio.createmusic.weight.TitleBarView;

public final class ActivityAiMusicDetailBinding implements ViewBinding {
   /**
    * Also the view that bind searches; layoutThird is a second ConstraintLayout found below it,
    * not the root itself.
    */
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final AppCompatImageView imageFirst;

   @NonNull
   public final AppCompatImageView imageSecond;

   @NonNull
   public final LinearLayout layoutFirst;

   @NonNull
   public final LinearLayout layoutSecond;

   @NonNull
   public final ConstraintLayout layoutThird;

   @NonNull
   public final LinearLayout layoutFourth;

   @NonNull
   public final SeekBar seekBar;

   @NonNull
   public final AppCompatTextView textFirst;

   @NonNull
   public final AppCompatTextView textSecond;

   @NonNull
   public final AppCompatTextView textThird;

   @NonNull
   public final AppCompatTextView textFourth;

   @NonNull
   public final AppCompatTextView textFifth;

   @NonNull
   public final View viewFirst;

   @NonNull
   public final View viewSecond;

   @NonNull
   public final LyricScrollView lyricScrollView;

   @NonNull
   public final AiMusicPayView payView;

   @NonNull
   public final View viewThird;

   @NonNull
   public final TitleBarView titleBar;

   @NonNull
   public final View viewFourth;

   /**
    * Takes twenty parameters in field order; several share a type (five text views, four plain
    * views), so swapping two of them still compiles but stores views under the wrong fields.
    */
   public ActivityAiMusicDetailBinding(@NonNull ConstraintLayout rootView,
       @NonNull AppCompatImageView imageFirst, @NonNull AppCompatImageView imageSecond,
       @NonNull LinearLayout layoutFirst, @NonNull LinearLayout layoutSecond,
       @NonNull ConstraintLayout layoutThird, @NonNull LinearLayout layoutFourth,
       @NonNull SeekBar seekBar, @NonNull AppCompatTextView textFirst,
       @NonNull AppCompatTextView textSecond, @NonNull AppCompatTextView textThird,
       @NonNull AppCompatTextView textFourth, @NonNull AppCompatTextView textFifth,
       @NonNull View viewFirst, @NonNull View viewSecond, @NonNull LyricScrollView lyricScrollView,
       @NonNull AiMusicPayView payView, @NonNull View viewThird, @NonNull TitleBarView titleBar,
       @NonNull View viewFourth) {
      this.rootView = rootView;
      this.imageFirst = imageFirst;
      this.imageSecond = imageSecond;
      this.layoutFirst = layoutFirst;
      this.layoutSecond = layoutSecond;
      this.layoutThird = layoutThird;
      this.layoutFourth = layoutFourth;
      this.seekBar = seekBar;
      this.textFirst = textFirst;
      this.textSecond = textSecond;
      this.textThird = textThird;
      this.textFourth = textFourth;
      this.textFifth = textFifth;
      this.viewFirst = viewFirst;
      this.viewSecond = viewSecond;
      this.lyricScrollView = lyricScrollView;
      this.payView = payView;
      this.viewThird = viewThird;
      this.titleBar = titleBar;
      this.viewFourth = viewFourth;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityAiMusicDetailBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityAiMusicDetailBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent lets the inflater make fitting layout params, and attachToRoot false keeps
      // the returned view the layout root that bind needs.
      View root = inflater.inflate(R.layout.activity_ai_music_detail, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

  @NonNull
  public static ActivityAiMusicDetailBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the error code after it; the return inside is
    // reached only when all nineteen views were found.
    missingId: {
      id = R.id.detail_image_first;
      AppCompatImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      // imageSecond comes from image_play, the id the clip binding stores as imageFirst, so one id
      // appears under different field names in the two bindings.
      id = R.id.image_play;
      AppCompatImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.detail_layout_first;
      LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.detail_layout_second;
      LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = R.id.detail_layout_third;
      ConstraintLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }

      id = R.id.detail_layout_fourth;
      LinearLayout layoutFourth = ViewBindings.findChildViewById(rootView, id);
      if (layoutFourth == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.detail_text_first;
      AppCompatTextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      // textSecond, textThird and textFourth use ids outside the detail_ family (text_play_time,
      // text_publish, text_distribute); callers see only the field names.
      id = R.id.text_play_time;
      AppCompatTextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.text_publish;
      AppCompatTextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.text_distribute;
      AppCompatTextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.detail_text_fifth;
      AppCompatTextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = R.id.detail_view_first;
      View viewFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewFirst == null) {
        break missingId;
      }

      id = R.id.detail_view_second;
      View viewSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewSecond == null) {
        break missingId;
      }

      id = R.id.lyric_scroll_view;
      LyricScrollView lyricScrollView = ViewBindings.findChildViewById(rootView, id);
      if (lyricScrollView == null) {
        break missingId;
      }

      id = R.id.pay_view;
      AiMusicPayView payView = ViewBindings.findChildViewById(rootView, id);
      if (payView == null) {
        break missingId;
      }

      // viewThird is found under text_title_divider, the same id the describe binding stores as
      // divider.
      id = R.id.text_title_divider;
      View viewThird = ViewBindings.findChildViewById(rootView, id);
      if (viewThird == null) {
        break missingId;
      }

      id = R.id.detail_title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Looked up last, after the title bar, so viewFourth is reported as missing only when all
      // eighteen earlier lookups succeeded.
      id = R.id.detail_view_fourth;
      View viewFourth = ViewBindings.findChildViewById(rootView, id);
      if (viewFourth == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the view passed to bind must itself be a
      // ConstraintLayout or this throws a ClassCastException.
      return new ActivityAiMusicDetailBinding((ConstraintLayout) rootView, imageFirst, imageSecond,
          layoutFirst, layoutSecond, layoutThird, layoutFourth, seekBar, textFirst, textSecond,
          textThird, textFourth, textFifth, viewFirst, viewSecond, lyricScrollView, payView,
          viewThird, titleBar, viewFourth);
    }
    // id holds the first failed lookup; if both seek_bar and pay_view are absent, the seek bar
    // comes first in order, so its name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
