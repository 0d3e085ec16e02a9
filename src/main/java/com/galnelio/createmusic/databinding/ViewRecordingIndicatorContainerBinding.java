/*
 * Wraps the view_recording_indicator_container layout: a RecordingIndicatorView plus current-time
 * and total-time text views, under a root held as a plain View. The inflate overloads create the
 * tree and pass it to bind, which resolves the indicator and then the two time views. bind throws
 * with the name of the first missing one, so either all fields are set or no binding exists.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.work.view.RecordingIndicatorView;

/**
 * Binding for view_recording_indicator_container.
 */
public final class ViewRecordingIndicatorContainerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecordingIndicatorView viewIndicator;

  @NonNull
  public final AppCompatTextView tvCurTime;

  @NonNull
  public final AppCompatTextView tvTotalTime;

  public ViewRecordingIndicatorContainerBinding(@NonNull View rootView, @NonNull RecordingIndicatorView viewIndicator, @NonNull AppCompatTextView tvCurTime, @NonNull AppCompatTextView tvTotalTime) {
    this.rootView = rootView;
    this.viewIndicator = viewIndicator;
    this.tvCurTime = tvCurTime;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordingIndicatorContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params from the root's layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordingIndicatorContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root is the layout itself. Attaching happens below.
    View root = inflater.inflate(R.layout.view_recording_indicator_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordingIndicatorContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_indicator;
      // A view_indicator element that is not a RecordingIndicatorView fails with
      // ClassCastException at this assignment.
      RecordingIndicatorView viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      id = R.id.tv_cur_time;
      AppCompatTextView tvCurTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      AppCompatTextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      return new ViewRecordingIndicatorContainerBinding(rootView, viewIndicator, tvCurTime, tvTotalTime);
    }
    // For example, if tv_cur_time is absent, id stays at tv_cur_time and tv_total_time is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
