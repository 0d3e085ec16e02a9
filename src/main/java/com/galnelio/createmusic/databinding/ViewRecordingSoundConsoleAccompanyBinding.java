/*
 * Binds the view_recording_sound_console_accompany layout to typed fields for its image, its
 * CTMSeekBar and its CTMSegmentSeekbarLayout. inflate creates the layout and forwards the root to
 * bind. bind finds each child by ID and throws on the first one absent, so a returned binding
 * always has all three fields set. The binding keeps no other state and adds no listeners; wiring
 * the controls is left to whoever holds it.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.CTMSeekBar;
import com.galnelio.createmusic.weight.CTMSegmentSeekbarLayout;

/**
 * Binding for view_recording_sound_console_accompany.
 */
public final class ViewRecordingSoundConsoleAccompanyBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView imageAccompanyVoice;

  @NonNull
  public final CTMSeekBar seekbarAccompanyVolume;

  @NonNull
  public final CTMSegmentSeekbarLayout segmentSeekbarPitch;

  public ViewRecordingSoundConsoleAccompanyBinding(@NonNull View rootView, @NonNull AppCompatImageView imageAccompanyVoice, @NonNull CTMSeekBar seekbarAccompanyVolume, @NonNull CTMSegmentSeekbarLayout segmentSeekbarPitch) {
    this.rootView = rootView;
    this.imageAccompanyVoice = imageAccompanyVoice;
    this.seekbarAccompanyVolume = seekbarAccompanyVolume;
    this.segmentSeekbarPitch = segmentSeekbarPitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordingSoundConsoleAccompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no parent to build parameters from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordingSoundConsoleAccompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recording_sound_console_accompany, parent, false);
    // addView runs before bind, so the views are already in the parent's hierarchy when the fields
    // are resolved.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordingSoundConsoleAccompanyBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches below rootView, so the lookups reach views nested at any depth
    // under the root, but never the root itself.
    missingId: {
      id = R.id.image_accompany_voice;
      AppCompatImageView imageAccompanyVoice = ViewBindings.findChildViewById(rootView, id);
      if (imageAccompanyVoice == null) {
        break missingId;
      }

      id = R.id.seekbar_accompany_volume;
      CTMSeekBar seekbarAccompanyVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAccompanyVolume == null) {
        break missingId;
      }

      id = R.id.segment_seekbar_pitch;
      CTMSegmentSeekbarLayout segmentSeekbarPitch = ViewBindings.findChildViewById(rootView, id);
      if (segmentSeekbarPitch == null) {
        break missingId;
      }

      return new ViewRecordingSoundConsoleAccompanyBinding(rootView, imageAccompanyVoice, seekbarAccompanyVolume, segmentSeekbarPitch);
    }
    // getResourceName turns the int ID back into a readable name for the message. For example, a
    // missing seekbar_accompany_volume is reported by that entry name, not by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
