/*
 * Binds the local-work accompaniment screen to typed fields under a LinearLayout root. inflate
 * builds the layout, bind looks up twelve child views in a fixed order, and the constructor stores
 * them. Three further fields are aliases with no lookup of their own, filled from
 * viewPublishAccompany and tvGenre. A missing id ends binding with a NullPointerException that
 * names it, so every field of a returned binding is non-null.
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
import com.galnelio.createmusic.common.view.CommonPublishAccompanyView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_upload_local_work_accompany.
 */
public final class ActivityUploadLocalWorkAccompanyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final CommonPublishAccompanyView viewPublishAccompany;

  /** Same view as viewPublishAccompany. */
  @NonNull
  public final CommonPublishAccompanyView viewWorkPreview;

  /** Same view as viewPublishAccompany. */
  @NonNull
  public final CommonPublishAccompanyView publishAccompanyView;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final LinearLayout tempoTimeBtn;

  @NonNull
  public final TextView tvTempo;

  @NonNull
  public final LinearLayout chooseAccompanyKey;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final LinearLayout chooseAccompanyTimeSignature;

  @NonNull
  public final TextView tvTimeSignature;

  @NonNull
  public final LinearLayout rowGenre;

  @NonNull
  public final TextView tvGenre;

  /** Same view as tvGenre. */
  @NonNull
  public final TextView textGenre;

  @NonNull
  public final TextView publishBtn;

  /**
   * Takes the root and twelve views; the alias fields have no parameters and are filled from their
   * source parameters, so they cannot diverge from them.
   */
  public ActivityUploadLocalWorkAccompanyBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull CommonPublishAccompanyView viewPublishAccompany, @NonNull EditText editInput, @NonNull LinearLayout tempoTimeBtn, @NonNull TextView tvTempo, @NonNull LinearLayout chooseAccompanyKey, @NonNull TextView tvKey, @NonNull LinearLayout chooseAccompanyTimeSignature, @NonNull TextView tvTimeSignature, @NonNull LinearLayout rowGenre, @NonNull TextView tvGenre, @NonNull TextView publishBtn) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.viewPublishAccompany = viewPublishAccompany;
    // As written, every alias of the publish view can only point at the view found under
    // view_publish_accompany; giving one its own view would need a new id, a new lookup and a new
    // parameter.
    this.viewWorkPreview = viewPublishAccompany;
    this.publishAccompanyView = viewPublishAccompany;
    this.editInput = editInput;
    this.tempoTimeBtn = tempoTimeBtn;
    this.tvTempo = tvTempo;
    this.chooseAccompanyKey = chooseAccompanyKey;
    this.tvKey = tvKey;
    this.chooseAccompanyTimeSignature = chooseAccompanyTimeSignature;
    this.tvTimeSignature = tvTimeSignature;
    this.rowGenre = rowGenre;
    this.tvGenre = tvGenre;
    // textGenre is tvGenre, found under tv_genre; this binding does no lookup under a text_genre
    // id.
    this.textGenre = tvGenre;
    this.publishBtn = publishBtn;
  }

  /**
   * Returns the LinearLayout that bind received, typed so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attach; the inflated root is not added anywhere.
   */
  @NonNull
  public static ActivityUploadLocalWorkAccompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadLocalWorkAccompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's own root, which bind needs, rather
    // than parent.
    View root = inflater.inflate(R.layout.activity_upload_local_work_accompany, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast in the return throws ClassCastException after all
   * lookups succeed.
   */
  @NonNull
  public static ActivityUploadLocalWorkAccompanyBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path reports the first id, in the order title_bar
    // through publish_btn, that could not be found.
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_publish_accompany;
      CommonPublishAccompanyView viewPublishAccompany = ViewBindings.findChildViewById(rootView, id);
      if (viewPublishAccompany == null) {
        break missingId;
      }

      id = R.id.edit_input;
      // The EditText type comes from this variable; a view of another class under edit_input fails
      // here with ClassCastException rather than the missing-view message.
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.tempo_time_btn;
      LinearLayout tempoTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tempoTimeBtn == null) {
        break missingId;
      }

      id = R.id.tv_tempo;
      TextView tvTempo = ViewBindings.findChildViewById(rootView, id);
      if (tvTempo == null) {
        break missingId;
      }

      id = R.id.choose_accompany_key;
      LinearLayout chooseAccompanyKey = ViewBindings.findChildViewById(rootView, id);
      if (chooseAccompanyKey == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.choose_accompany_time_signature;
      LinearLayout chooseAccompanyTimeSignature = ViewBindings.findChildViewById(rootView, id);
      if (chooseAccompanyTimeSignature == null) {
        break missingId;
      }

      id = R.id.tv_time_signature;
      TextView tvTimeSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSignature == null) {
        break missingId;
      }

      id = R.id.row_genre;
      LinearLayout rowGenre = ViewBindings.findChildViewById(rootView, id);
      if (rowGenre == null) {
        break missingId;
      }

      id = R.id.tv_genre;
      TextView tvGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGenre == null) {
        break missingId;
      }

      id = R.id.publish_btn;
      TextView publishBtn = ViewBindings.findChildViewById(rootView, id);
      if (publishBtn == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new ActivityUploadLocalWorkAccompanyBinding((LinearLayout) rootView, titleBar, viewPublishAccompany, editInput, tempoTimeBtn, tvTempo, chooseAccompanyKey, tvKey, chooseAccompanyTimeSignature, tvTimeSignature, rowGenre, tvGenre, publishBtn);
    }
    // getResourceName gives the package:id/name form, for example ending in id/tv_key when tv_key
    // is the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked and not caught here, so it travels up through inflate to its caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
