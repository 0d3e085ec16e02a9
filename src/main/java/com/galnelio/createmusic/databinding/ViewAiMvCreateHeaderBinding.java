/*
 * Binds the clip header layout, exposing its clip view, play image and two time labels as typed
 * fields. Both inflate overloads inflate without attaching and then call bind. bind resolves the
 * four children in a fixed order and throws, naming the first one it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.AiMvClipView;

/**
 * Binding for view_ai_mv_create_header: the clip range selector with its play button and time labels.
 */
public final class ViewAiMvCreateHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as the project's AiMvClipView, so the element under custom_view must be that class or a
   * subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AiMvClipView customView;

  @NonNull
  public final AppCompatImageView imgPlay;

  @NonNull
  public final AppCompatTextView tvPlayTime;

  @NonNull
  public final AppCompatTextView tvTotalDuration;

  public ViewAiMvCreateHeaderBinding(@NonNull LinearLayout rootView, @NonNull AiMvClipView customView, @NonNull AppCompatImageView imgPlay, @NonNull AppCompatTextView tvPlayTime, @NonNull AppCompatTextView tvTotalDuration) {
    this.rootView = rootView;
    this.customView = customView;
    this.imgPlay = imgPlay;
    this.tvPlayTime = tvPlayTime;
    this.tvTotalDuration = tvTotalDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiMvCreateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiMvCreateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout parameters and attaching is
    // a separate step.
    View root = inflater.inflate(R.layout.view_ai_mv_create_header, parent, false);
    // A true attachToParent with a null parent fails, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiMvCreateHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.custom_view;
      AiMvClipView customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.img_play;
      AppCompatImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      AppCompatTextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_total_duration;
      AppCompatTextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root must be a LinearLayout for the cast
      // to hold.
      return new ViewAiMvCreateHeaderBinding((LinearLayout) rootView, customView, imgPlay, tvPlayTime, tvTotalDuration);
    }
    // Example: a layout missing only tv_total_duration passes three lookups and then throws,
    // naming tv_total_duration by its package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
