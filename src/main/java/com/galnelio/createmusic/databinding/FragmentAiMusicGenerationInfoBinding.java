/*
 * Gives typed access to the 23 views under the FrameLayout root of
 * fragment_ai_music_generation_info. They fall into an empty-text view, a NestedScrollView, two
 * header texts, and three blocks: inspiration, lyric and photo, each with a LinearLayout
 * container, text fields and a copy icon. bind finds all of them from the root in declaration
 * order and only then calls the constructor, so each field is either set or bind throws. The
 * inflate overloads only create the view tree and delegate to bind. No field is reassigned after
 * construction, so the binding describes one view tree for its whole life.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for fragment_ai_music_generation_info.
 */
public final class FragmentAiMusicGenerationInfoBinding implements ViewBinding {
  /**
   * Root of the layout, cast to FrameLayout in bind; every other field is a descendant found under
   * it.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Looked up first; like every other field it is required, so removing this view from the layout
   * makes bind throw with text_empty in the message.
   */
  @NonNull
  public final AppCompatTextView textEmpty;

  /**
   * bind resolves each field from the root whatever its depth, because findChildViewById searches
   * all descendants, so moving a view into or out of this scroll view does not change how it is
   * bound.
   */
  @NonNull
  public final NestedScrollView layoutGenerationInfo;

  @NonNull
  public final AppCompatTextView textGenerationType;

  @NonNull
  public final AppCompatTextView textCreateTime;

  /**
   * The container and its inner fields are separate references, so changing the container's
   * visibility leaves the inner fields set and still pointing at the same views.
   */
  @NonNull
  public final LinearLayout layoutInspirationInfo;

  @NonNull
  public final AppCompatTextView textInspirationPrompt;

  @NonNull
  public final AppCompatImageView imageCopyInspiration;

  @NonNull
  public final AppCompatTextView textInspirationVoice;

  /**
   * Bound right after the inspiration block; the lyric fields that follow, down to
   * textReferenceWeights, are resolved in the order they are declared.
   */
  @NonNull
  public final LinearLayout layoutLyricInfo;

  /**
   * A text view resolved like the value fields beside it; bind treats labels and values the same
   * way.
   */
  @NonNull
  public final AppCompatTextView labelLyricStyle;

  @NonNull
  public final AppCompatTextView textLyricTemplate;

  @NonNull
  public final AppCompatTextView textLyricStyle;

  @NonNull
  public final AppCompatImageView imageCopyLyricStyle;

  @NonNull
  public final AppCompatImageView imageSinger;

  /**
   * A LinearLayout found by its own id; textLyricVoice is looked up right after it but, like every
   * field, directly from the root.
   */
  @NonNull
  public final LinearLayout layoutLyricVoiceValue;

  @NonNull
  public final AppCompatTextView textLyricVoice;

  @NonNull
  public final AppCompatTextView textReferenceSong;

  @NonNull
  public final AppCompatTextView textReferenceWeights;

  /**
   * Starts the last block of lookups; imageReference, textPhotoDescription, imageCopyPhotoStyle
   * and textPhotoVoice follow it in bind.
   */
  @NonNull
  public final LinearLayout layoutPhotoInfo;

  @NonNull
  public final AppCompatImageView imageReference;

  @NonNull
  public final AppCompatTextView textPhotoDescription;

  @NonNull
  public final AppCompatImageView imageCopyPhotoStyle;

  @NonNull
  public final AppCompatTextView textPhotoVoice;

  /**
   * Takes the root and 23 views in the order bind resolves them. Most parameters share a few
   * types, so swapping two same-typed arguments, such as textLyricTemplate and textLyricStyle,
   * still compiles but binds the wrong views.
   */
  public FragmentAiMusicGenerationInfoBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView textEmpty, @NonNull NestedScrollView layoutGenerationInfo, @NonNull AppCompatTextView textGenerationType, @NonNull AppCompatTextView textCreateTime, @NonNull LinearLayout layoutInspirationInfo, @NonNull AppCompatTextView textInspirationPrompt, @NonNull AppCompatImageView imageCopyInspiration, @NonNull AppCompatTextView textInspirationVoice, @NonNull LinearLayout layoutLyricInfo, @NonNull AppCompatTextView labelLyricStyle, @NonNull AppCompatTextView textLyricTemplate, @NonNull AppCompatTextView textLyricStyle, @NonNull AppCompatImageView imageCopyLyricStyle, @NonNull AppCompatImageView imageSinger, @NonNull LinearLayout layoutLyricVoiceValue, @NonNull AppCompatTextView textLyricVoice, @NonNull AppCompatTextView textReferenceSong, @NonNull AppCompatTextView textReferenceWeights, @NonNull LinearLayout layoutPhotoInfo, @NonNull AppCompatImageView imageReference, @NonNull AppCompatTextView textPhotoDescription, @NonNull AppCompatImageView imageCopyPhotoStyle, @NonNull AppCompatTextView textPhotoVoice) {
    this.rootView = rootView;
    this.textEmpty = textEmpty;
    this.layoutGenerationInfo = layoutGenerationInfo;
    this.textGenerationType = textGenerationType;
    this.textCreateTime = textCreateTime;
    this.layoutInspirationInfo = layoutInspirationInfo;
    this.textInspirationPrompt = textInspirationPrompt;
    this.imageCopyInspiration = imageCopyInspiration;
    this.textInspirationVoice = textInspirationVoice;
    this.layoutLyricInfo = layoutLyricInfo;
    this.labelLyricStyle = labelLyricStyle;
    this.textLyricTemplate = textLyricTemplate;
    this.textLyricStyle = textLyricStyle;
    this.imageCopyLyricStyle = imageCopyLyricStyle;
    this.imageSinger = imageSinger;
    this.layoutLyricVoiceValue = layoutLyricVoiceValue;
    this.textLyricVoice = textLyricVoice;
    this.textReferenceSong = textReferenceSong;
    this.textReferenceWeights = textReferenceWeights;
    this.layoutPhotoInfo = layoutPhotoInfo;
    this.imageReference = imageReference;
    this.textPhotoDescription = textPhotoDescription;
    this.imageCopyPhotoStyle = imageCopyPhotoStyle;
    this.textPhotoVoice = textPhotoVoice;
  }

  /**
   * Returns the FrameLayout root passed to the constructor, which is what a caller attaches or
   * returns as the fragment's view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached; the caller must add it to a container
   * itself.
   */
  @NonNull
  public static FragmentAiMusicGenerationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiMusicGenerationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the value returned is the layout root
    // and not the parent; a true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_music_generation_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a binding with all 23 views or throws NullPointerException; rootView must be a
   * FrameLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentAiMusicGenerationInfoBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id left at the missing resource, skipping
    // the constructor call.
    missingId: {
      // Each id is assigned before its lookup, which is what lets the code after the block report
      // exactly which view was missing.
      id = R.id.text_empty;
      AppCompatTextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.layout_generation_info;
      NestedScrollView layoutGenerationInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutGenerationInfo == null) {
        break missingId;
      }

      id = R.id.text_generation_type;
      AppCompatTextView textGenerationType = ViewBindings.findChildViewById(rootView, id);
      if (textGenerationType == null) {
        break missingId;
      }

      id = R.id.text_create_time;
      AppCompatTextView textCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (textCreateTime == null) {
        break missingId;
      }

      id = R.id.layout_inspiration_info;
      LinearLayout layoutInspirationInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInspirationInfo == null) {
        break missingId;
      }

      id = R.id.text_inspiration_prompt;
      AppCompatTextView textInspirationPrompt = ViewBindings.findChildViewById(rootView, id);
      if (textInspirationPrompt == null) {
        break missingId;
      }

      id = R.id.image_copy_inspiration;
      AppCompatImageView imageCopyInspiration = ViewBindings.findChildViewById(rootView, id);
      if (imageCopyInspiration == null) {
        break missingId;
      }

      id = R.id.text_inspiration_voice;
      AppCompatTextView textInspirationVoice = ViewBindings.findChildViewById(rootView, id);
      if (textInspirationVoice == null) {
        break missingId;
      }

      id = R.id.layout_lyric_info;
      LinearLayout layoutLyricInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLyricInfo == null) {
        break missingId;
      }

      id = R.id.label_lyric_style;
      AppCompatTextView labelLyricStyle = ViewBindings.findChildViewById(rootView, id);
      if (labelLyricStyle == null) {
        break missingId;
      }

      id = R.id.text_lyric_template;
      AppCompatTextView textLyricTemplate = ViewBindings.findChildViewById(rootView, id);
      if (textLyricTemplate == null) {
        break missingId;
      }

      id = R.id.text_lyric_style;
      AppCompatTextView textLyricStyle = ViewBindings.findChildViewById(rootView, id);
      if (textLyricStyle == null) {
        break missingId;
      }

      id = R.id.image_copy_lyric_style;
      AppCompatImageView imageCopyLyricStyle = ViewBindings.findChildViewById(rootView, id);
      if (imageCopyLyricStyle == null) {
        break missingId;
      }

      id = R.id.image_singer;
      AppCompatImageView imageSinger = ViewBindings.findChildViewById(rootView, id);
      if (imageSinger == null) {
        break missingId;
      }

      id = R.id.layout_lyric_voice_value;
      LinearLayout layoutLyricVoiceValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutLyricVoiceValue == null) {
        break missingId;
      }

      id = R.id.text_lyric_voice;
      AppCompatTextView textLyricVoice = ViewBindings.findChildViewById(rootView, id);
      if (textLyricVoice == null) {
        break missingId;
      }

      id = R.id.text_reference_song;
      AppCompatTextView textReferenceSong = ViewBindings.findChildViewById(rootView, id);
      if (textReferenceSong == null) {
        break missingId;
      }

      id = R.id.text_reference_weights;
      AppCompatTextView textReferenceWeights = ViewBindings.findChildViewById(rootView, id);
      if (textReferenceWeights == null) {
        break missingId;
      }

      id = R.id.layout_photo_info;
      LinearLayout layoutPhotoInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhotoInfo == null) {
        break missingId;
      }

      id = R.id.image_reference;
      AppCompatImageView imageReference = ViewBindings.findChildViewById(rootView, id);
      if (imageReference == null) {
        break missingId;
      }

      id = R.id.text_photo_description;
      AppCompatTextView textPhotoDescription = ViewBindings.findChildViewById(rootView, id);
      if (textPhotoDescription == null) {
        break missingId;
      }

      id = R.id.image_copy_photo_style;
      AppCompatImageView imageCopyPhotoStyle = ViewBindings.findChildViewById(rootView, id);
      if (imageCopyPhotoStyle == null) {
        break missingId;
      }

      id = R.id.text_photo_voice;
      AppCompatTextView textPhotoVoice = ViewBindings.findChildViewById(rootView, id);
      if (textPhotoVoice == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed.
      return new FragmentAiMusicGenerationInfoBinding((FrameLayout) rootView, textEmpty, layoutGenerationInfo, textGenerationType, textCreateTime, layoutInspirationInfo, textInspirationPrompt, imageCopyInspiration, textInspirationVoice, layoutLyricInfo, labelLyricStyle, textLyricTemplate, textLyricStyle, imageCopyLyricStyle, imageSinger, layoutLyricVoiceValue, textLyricVoice, textReferenceSong, textReferenceWeights, layoutPhotoInfo, imageReference, textPhotoDescription, imageCopyPhotoStyle, textPhotoVoice);
    }
    // If only image_copy_photo_style were absent, every earlier lookup would pass, the break would
    // happen with id set to it, and the message would name that view and no later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
