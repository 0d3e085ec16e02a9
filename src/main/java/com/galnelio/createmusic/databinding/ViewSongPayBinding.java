/*
 * Maps the view_song_pay layout onto three AppCompatTextView fields: sacExport, sacLicense and
 * sacCopyright. inflate inflates and optionally attaches the layout. bind then resolves the three
 * texts in that order and builds the binding, or throws a NullPointerException naming the first
 * missing ID. The root is kept as a plain View and returned by getRoot.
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

/**
 * Binding for view_song_pay.
 */
public final class ViewSongPayBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatTextView sacExport;

  @NonNull
  public final AppCompatTextView sacLicense;

  @NonNull
  public final AppCompatTextView sacCopyright;

  /**
   * Public, so a caller may build a binding from views it already holds; unlike bind, this path
   * runs no ID checks.
   */
  public ViewSongPayBinding(@NonNull View rootView, @NonNull AppCompatTextView sacExport, @NonNull AppCompatTextView sacLicense, @NonNull AppCompatTextView sacCopyright) {
    this.rootView = rootView;
    this.sacExport = sacExport;
    this.sacLicense = sacLicense;
    this.sacCopyright = sacCopyright;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSongPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSongPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_song_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSongPayBinding bind(@NonNull View rootView) {
    int id;
    // Example: with sac_export and sac_license present but sac_copyright missing, id is
    // R.id.sac_copyright when the block is left, and that name is reported.
    missingId: {
      id = R.id.sac_export;
      AppCompatTextView sacExport = ViewBindings.findChildViewById(rootView, id);
      if (sacExport == null) {
        break missingId;
      }

      id = R.id.sac_license;
      AppCompatTextView sacLicense = ViewBindings.findChildViewById(rootView, id);
      if (sacLicense == null) {
        break missingId;
      }

      id = R.id.sac_copyright;
      AppCompatTextView sacCopyright = ViewBindings.findChildViewById(rootView, id);
      if (sacCopyright == null) {
        break missingId;
      }

      return new ViewSongPayBinding(rootView, sacExport, sacLicense, sacCopyright);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
