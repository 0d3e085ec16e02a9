/*
 * A Kotlin Function0 that supplies seven behaviors of the DIY music product screen, chosen by
 * kind. Kind 0 builds an upload helper. Kinds 1 and 2 read the object id and type extras,
 * defaulting to an empty string. Kind 3 reports whether either value is blank. Kinds 4 and 5
 * launch pickers and the default kind clears the selection, but these three act only in edit mode.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.content.Intent;

import com.galnelio.createmusic.aiflaws.activity.AiFlawsSelectWorkActivity;
import com.galnelio.createmusic.common.helper.Mp3UploadHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class DiyMusicProductProvider implements Function0 {
    public final int kind;
    public final DiyMusicProductActivity activity;

    public DiyMusicProductProvider(DiyMusicProductActivity diyMusicProductActivity, int kind) {
        this.kind = kind;
        this.activity = diyMusicProductActivity;
    }

    @Override
    public final Object invoke() {
        String value = "";
        DiyMusicProductActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // A new Mp3UploadHelper bound to the activity is built on every invocation of this
                // kind.
                return new Mp3UploadHelper(activity);
            case 1:
                String objectId = activity.getIntent().getStringExtra("key_object_id");
                if (objectId != null) {
                    value = objectId;
                }
                return value;
            case 2:
                String objectType = activity.getIntent().getStringExtra("key_object_type");
                if (objectType != null) {
                    value = objectType;
                }
                return value;
            case 3:
                // Returns true when either delegate value is empty or only whitespace; for
                // example, an id of "  " with type "song" gives true.
                return StringsKt.isBlank(activity.objectIdDelegate.getValue()) || StringsKt.isBlank(activity.objectTypeDelegate.getValue());
            case 4:
                // Outside edit mode this tap does nothing and nothing is launched.
                if (activity.isEditMode()) {
                    // The result comes back through pickSingerLauncher, registered on the
                    // activity.
                    Intent intent = LocalMusicListActivity.Companion.createIntent(activity, 6);
                    activity.pickSingerLauncher.launch(intent);
                }
                return Unit.INSTANCE;
            case 5:
                if (activity.isEditMode()) {
                    // The selected work comes back through pickAudioLauncher, which is separate
                    // from the singer launcher.
                    Intent intent = AiFlawsSelectWorkActivity.Companion.createIntent(activity);
                    activity.pickAudioLauncher.launch(intent);
                }
                return Unit.INSTANCE;
            default:
                if (activity.isEditMode()) {
                    // Binding null clears the current selection, and the edit-mode check keeps it
                    // from being cleared otherwise.
                    activity.bindSelectedObject(null);
                }
                return Unit.INSTANCE;
        }
    }
}
