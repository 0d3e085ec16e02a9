/*
 * Function0 suppliers that read a string extra from the intent that started
 * PublishSongInfoActivity. Kind 0 returns key_object_type and any other kind returns
 * key_object_id.
 */
package com.galnelio.createmusic.market.activity;

import kotlin.jvm.functions.Function0;

public final class PublishSongInfoExtraSupplier implements Function0 {

    // Selects which intent extra this instance supplies.
    public final /* synthetic */ int kind;
    public final /* synthetic */ PublishSongInfoActivity activity;

    public /* synthetic */ PublishSongInfoExtraSupplier(PublishSongInfoActivity publishSongInfoActivity,
                                                        int i) {
        this.kind = i;
        this.activity = publishSongInfoActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        PublishSongInfoActivity publishSongInfoActivity = this.activity;
        switch (i) {
            case 0:
                int stable = PublishSongInfoActivity.STABLE;
                // The intent is read on every invoke; nothing is cached here.
                String stringExtra = publishSongInfoActivity.getIntent().getStringExtra("key_object_type");
                // A missing extra gives an empty string, so callers never receive null.
                return stringExtra == null ? "" : stringExtra;
            default:
                int stable2 = PublishSongInfoActivity.STABLE;
                String stringExtra2 = publishSongInfoActivity.getIntent().getStringExtra("key_object_id");
                return stringExtra2 == null ? "" : stringExtra2;
        }
    }
}
