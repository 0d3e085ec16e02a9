/*
 * Wraps the view_recording_lyric_controller layout, holding a RecordingLyricView and a
 * RecordingDummyLyricView under a root kept as a plain View. Both inflate overloads end in bind,
 * which looks up view_lyric and then view_dummy_lyric and throws if either one is missing.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.record.view.RecordingLyricView;
import com.galnelio.createmusic.work.view.RecordingDummyLyricView;

/**
 * Binding for view_recording_lyric_controller.
 */
public final class ViewRecordingLyricControllerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecordingLyricView viewLyric;

  @NonNull
  public final RecordingDummyLyricView viewDummyLyric;

  public ViewRecordingLyricControllerBinding(@NonNull View rootView, @NonNull RecordingLyricView viewLyric, @NonNull RecordingDummyLyricView viewDummyLyric) {
    this.rootView = rootView;
    this.viewLyric = viewLyric;
    this.viewDummyLyric = viewDummyLyric;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordingLyricControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordingLyricControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root, not the parent, reaches bind. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_recording_lyric_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordingLyricControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_lyric;
      // This lookup and the next are cast to their lyric view classes as they are assigned, so an
      // element of another class throws ClassCastException instead of the missing-view error.
      RecordingLyricView viewLyric = ViewBindings.findChildViewById(rootView, id);
      if (viewLyric == null) {
        break missingId;
      }

      id = R.id.view_dummy_lyric;
      RecordingDummyLyricView viewDummyLyric = ViewBindings.findChildViewById(rootView, id);
      if (viewDummyLyric == null) {
        break missingId;
      }

      return new ViewRecordingLyricControllerBinding(rootView, viewLyric, viewDummyLyric);
    }
    // If view_lyric is found but view_dummy_lyric is not, id is view_dummy_lyric here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
