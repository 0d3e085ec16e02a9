/*
 * Binds the views of the activity_ai_music_clip layout to typed, final fields so callers reach
 * them without looking each one up. A caller either inflates the layout through inflate, which
 * hands the new tree to bind, or passes an already inflated tree straight to bind. bind looks up
 * seventeen child views by id in a fixed order. It throws a NullPointerException naming the first
 * id it cannot find, so a binding is built only when every field can be filled. The object keeps
 * no other state, and getRoot returns the ConstraintLayout at the top of the tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.AiMusicBottomView;
import com.galnelio.createmusic.createcenter.view.AiMusicClipView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Instances come from bind, or from the public constructor with views the caller has already
 * found; the constructor itself checks nothing.
 */
public final class ActivityAiMusicClipBinding implements ViewBinding {
   /**
    * Root of the tree and also the view that bind searched; bind casts the view it is given to
    * this type, so a root of any other class fails with a ClassCastException.
    */
   @NonNull
   public final ConstraintLayout rootView;

   /**
    * Found under the id image_play rather than a clip_ id; the detail binding looks up the same id
    * and stores it as its imageSecond.
    */
   @NonNull
   public final AppCompatImageView imageFirst;

   @NonNull
   public final AppCompatImageView imageSecond;

   @NonNull
   public final AppCompatImageView imageThird;

   @NonNull
   public final AppCompatImageView imageFourth;

   @NonNull
   public final AppCompatImageView imageFifth;

   @NonNull
   public final LinearLayout layoutFirst;

   @NonNull
   public final LinearLayout layoutSecond;

   @NonNull
   public final LinearLayout layoutThird;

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
   public final AppCompatTextView textSixth;

   @NonNull
   public final AiMusicBottomView bottomView;

   @NonNull
   public final AiMusicClipView clipView;

   @NonNull
   public final TitleBarView titleBar;

   /**
    * Stores each argument in the field of the same name without checking it; the non-null
    * guarantee on the fields comes from bind, which calls this only after every lookup has
    * succeeded.
    */
   public ActivityAiMusicClipBinding(@NonNull ConstraintLayout rootView,
       @NonNull AppCompatImageView imageFirst, @NonNull AppCompatImageView imageSecond,
       @NonNull AppCompatImageView imageThird, @NonNull AppCompatImageView imageFourth,
       @NonNull AppCompatImageView imageFifth, @NonNull LinearLayout layoutFirst,
       @NonNull LinearLayout layoutSecond, @NonNull LinearLayout layoutThird,
       @NonNull AppCompatTextView textFirst, @NonNull AppCompatTextView textSecond,
       @NonNull AppCompatTextView textThird, @NonNull AppCompatTextView textFourth,
       @NonNull AppCompatTextView textFifth, @NonNull AppCompatTextView textSixth,
       @NonNull AiMusicBottomView bottomView, @NonNull AiMusicClipView clipView,
       @NonNull TitleBarView titleBar) {
      this.rootView = rootView;
      this.imageFirst = imageFirst;
      this.imageSecond = imageSecond;
      this.imageThird = imageThird;
      this.imageFourth = imageFourth;
      this.imageFifth = imageFifth;
      this.layoutFirst = layoutFirst;
      this.layoutSecond = layoutSecond;
      this.layoutThird = layoutThird;
      this.textFirst = textFirst;
      this.textSecond = textSecond;
      this.textThird = textThird;
      this.textFourth = textFourth;
      this.textFifth = textFifth;
      this.textSixth = textSixth;
      this.bottomView = bottomView;
      this.clipView = clipView;
      this.titleBar = titleBar;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      // Returns the same object that bind was given as its root, typed as ConstraintLayout rather
      // than View.
      return rootView;
   }

   @NonNull
   public static ActivityAiMusicClipBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root gets no layout params from a container and is not
      // attached anywhere.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityAiMusicClipBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed only so the inflater can build layout params that suit it;
      // attachToRoot stays false because with true the inflater would return the parent, not the
      // layout root that bind needs.
      View root = inflater.inflate(R.layout.activity_ai_music_clip, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

  @NonNull
  public static ActivityAiMusicClipBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // The labelled block lets each failed lookup leave through one break to the shared error code
    // after it; control reaches the return inside only when all seventeen lookups succeed.
    missingId: {
      id = R.id.image_play;
      // Searches the views below rootView for this id; if the view found is of another class, the
      // assignment to the declared type fails with a ClassCastException.
      AppCompatImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.clip_image_second;
      AppCompatImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: if both clip_image_third and clip_text_first
      // are absent, id still holds clip_image_third when the break runs, so only that name reaches
      // the message.
      id = R.id.clip_image_third;
      AppCompatImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.clip_image_fourth;
      AppCompatImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = R.id.clip_image_fifth;
      AppCompatImageView imageFifth = ViewBindings.findChildViewById(rootView, id);
      if (imageFifth == null) {
        break missingId;
      }

      id = R.id.clip_layout_first;
      LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.clip_layout_second;
      LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = R.id.clip_layout_third;
      LinearLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }

      id = R.id.clip_text_first;
      AppCompatTextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.clip_text_second;
      AppCompatTextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.clip_text_third;
      AppCompatTextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.clip_text_fourth;
      AppCompatTextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.clip_text_fifth;
      AppCompatTextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = R.id.clip_text_sixth;
      AppCompatTextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = R.id.clip_bottom_view;
      AiMusicBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.clip_view;
      AiMusicClipView clipView = ViewBindings.findChildViewById(rootView, id);
      if (clipView == null) {
        break missingId;
      }

      id = R.id.clip_title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so rootView itself must be a ConstraintLayout; it is the
      // same view whose subtree was searched above.
      return new ActivityAiMusicClipBinding((ConstraintLayout) rootView, imageFirst, imageSecond,
          imageThird, imageFourth, imageFifth, layoutFirst, layoutSecond, layoutThird, textFirst,
          textSecond, textThird, textFourth, textFifth, textSixth, bottomView, clipView, titleBar);
    }
    // Reached only through a break, with id holding the first id that was not found;
    // getResourceName turns it into its package:type/entry name, ending in id/clip_view when only
    // the clip view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means that neither bind nor either
    // inflate method ever returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
