/*
 * Binds the fragment_ai_music_instrumental layout, a LinearLayout root with an EditText, a
 * TextView and a LinearLayout container among its descendants. bind finds the three children by
 * id, throws on the first one missing, and otherwise returns an instance with every field set;
 * both inflate overloads end in bind.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Each field is final and set once in the constructor, so a binding always refers to the view tree
 * it was built from.
 */
public final class FragmentAiMusicInstrumentalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final LinearLayout layoutThemeHints;

  /**
   * Assigns the views as given; bind calls it only after all three lookups have found a view.
   */
  public FragmentAiMusicInstrumentalBinding(@NonNull LinearLayout rootView, @NonNull EditText etDescription, @NonNull TextView tvRefresh, @NonNull LinearLayout layoutThemeHints) {
    this.rootView = rootView;
    this.etDescription = etDescription;
    this.tvRefresh = tvRefresh;
    this.layoutThemeHints = layoutThemeHints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiMusicInstrumentalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiMusicInstrumentalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind gets the LinearLayout root itself; attaching is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_music_instrumental, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose descendants carry all three ids, or this throws.
   */
  @NonNull
  public static FragmentAiMusicInstrumentalBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that fails breaks out with id still set to that lookup's resource.
    missingId: {
      id = R.id.et_description;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.layout_theme_hints;
      LinearLayout layoutThemeHints = ViewBindings.findChildViewById(rootView, id);
      if (layoutThemeHints == null) {
        break missingId;
      }

      // Reached only when etDescription, tvRefresh and layoutThemeHints were all found.
      return new FragmentAiMusicInstrumentalBinding((LinearLayout) rootView, etDescription, tvRefresh, layoutThemeHints);
    }
    // The message names the missing view by its resource name, for example one ending in
    // id/tv_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
