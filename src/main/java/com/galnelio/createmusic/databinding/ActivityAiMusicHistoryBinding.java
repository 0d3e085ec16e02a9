/*
 * Binds the activity_ai_music_history layout, whose root is a LinearLayout, to an image, a content
 * ConstraintLayout, a RefreshRecyclerView and four text views. Two extra fields,
 * layoutAiMusicCustom and tvHint, are set in the constructor to the same objects as contentLayout
 * and textFirst, so either name reaches the same view. bind finds the seven children in order and
 * throws a NullPointerException naming the first missing id.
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
import com.galnelio.createmusic.weight.RefreshRecyclerView;

public final class ActivityAiMusicHistoryBinding implements ViewBinding {
  /** The contentLayout view, under the name the code uses. */
  @NonNull
  public final ConstraintLayout layoutAiMusicCustom;

  /** The textFirst view, under the name the code uses. */
  @NonNull
  public final AppCompatTextView tvHint;

   /**
    * Typed as LinearLayout, unlike the ConstraintLayout roots of the other bindings here; bind
    * casts the view it is given to this type.
    */
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final AppCompatImageView imageBack;

   @NonNull
   public final ConstraintLayout contentLayout;

   @NonNull
   public final RefreshRecyclerView refreshRecyclerView;

   @NonNull
   public final AppCompatTextView textFirst;

   @NonNull
   public final AppCompatTextView textSecond;

   @NonNull
   public final AppCompatTextView textThird;

   @NonNull
   public final AppCompatTextView textFourth;

   /**
    * Besides the eight parameters it also fills the two alias fields, so a binding built directly
    * through this constructor has them as well.
    */
   public ActivityAiMusicHistoryBinding(@NonNull LinearLayout rootView,
       @NonNull AppCompatImageView imageBack, @NonNull ConstraintLayout contentLayout,
       @NonNull RefreshRecyclerView refreshRecyclerView, @NonNull AppCompatTextView textFirst,
       @NonNull AppCompatTextView textSecond, @NonNull AppCompatTextView textThird,
       @NonNull AppCompatTextView textFourth) {
      this.rootView = rootView;
      this.imageBack = imageBack;
      this.contentLayout = contentLayout;
      this.refreshRecyclerView = refreshRecyclerView;
      this.textFirst = textFirst;
      this.textSecond = textSecond;
      this.textThird = textThird;
      this.textFourth = textFourth;
    // Assigned from the parameters rather than looked up again, so each alias and its original
    // always hold one and the same view object; a change made through either name shows through
    // the other.
    this.layoutAiMusicCustom = contentLayout;
    this.tvHint = textFirst;
  }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityAiMusicHistoryBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityAiMusicHistoryBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Passes parent only for layout params and keeps attachToRoot false so the layout root, not
      // parent, is returned and bound.
      View root = inflater.inflate(R.layout.activity_ai_music_history, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

  @NonNull
  public static ActivityAiMusicHistoryBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Each of the seven lookups breaks out on null, leaving id set to the id that failed for the
    // error code below.
    missingId: {
      id = R.id.image_back;
      AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.refresh_recycler_view;
      RefreshRecyclerView refreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecyclerView == null) {
        break missingId;
      }

      id = R.id.history_text_first;
      AppCompatTextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.history_text_second;
      AppCompatTextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      // textThird and textFourth use lyric_description_text and status_text rather than history_
      // ids; lookup order still decides which missing id is reported.
      id = R.id.lyric_description_text;
      AppCompatTextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.status_text;
      AppCompatTextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      // The aliases need no step here because the constructor sets them from contentLayout and
      // textFirst.
      return new ActivityAiMusicHistoryBinding((LinearLayout) rootView, imageBack, contentLayout,
          refreshRecyclerView, textFirst, textSecond, textThird, textFourth);
    }
    // Reached only through a break; getResourceName gives the failed id's full resource name, for
    // example one ending in id/status_text when only that text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
