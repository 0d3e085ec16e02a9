/*
 * Supplies one string extra from the launching intent of DigitalMvProductActivity, with the type
 * fixed at construction choosing the key.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

// Reads the object id (type 0) or object type (other types) from the intent of DigitalMvProductActivity.
public final class DigitalMvIntentExtraProvider implements Function0 {
    public final int type;
    public final DigitalMvProductActivity activity;

    public DigitalMvIntentExtraProvider(DigitalMvProductActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        // Held only as an Activity, since reading the intent is all this needs.
        Activity activity = this.activity;
        switch (type) {
            case 0: {
                // getStringExtra returns null when the extra is absent, so callers must handle a
                // null result.
                return activity.getIntent().getStringExtra("key_object_id");
            }
            default: {
                return activity.getIntent().getStringExtra("key_object_type");
            }
        }
    }
}
