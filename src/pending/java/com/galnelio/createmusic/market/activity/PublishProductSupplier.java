/*
 * Function0 suppliers for PublishProductActivity, with kind choosing the value. Kind 0 opens a
 * fixed web page and returns Unit, and kinds 1 to 3 read string extras from the launching intent.
 * Any other kind builds the activity's two PublishProductFragment pages. The values behind
 * objectType and objectId are read when that list is built, so they must be available by then.
 */
package com.galnelio.createmusic.market.activity;

import com.galnelio.createmusic.base.WebActivity;
import com.galnelio.createmusic.market.fragment.PublishProductFragment;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class PublishProductSupplier implements Function0 {

    // Selects which of the bundled suppliers this instance runs.
    public final /* synthetic */ int kind;
    public final /* synthetic */ PublishProductActivity activity;

    public /* synthetic */ PublishProductSupplier(PublishProductActivity publishProductActivity,
                                                  int i) {
        this.kind = i;
        this.activity = publishProductActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        PublishProductActivity publishProductActivity = this.activity;
        switch (i) {
            case 0:
                PublishProductActivity.Companion companion = PublishProductActivity.Companion;
                WebActivity.launch(
                        publishProductActivity,
                        "https://resource.publisher.example/web/resource/d2751579cad4d10ae93d233d091da29f9ab59f98.html");
                return Unit.INSTANCE;
            case 1:
                PublishProductActivity.Companion companion2 = PublishProductActivity.Companion;
                String stringExtra = publishProductActivity.getIntent().getStringExtra("key_object_id");
                // A missing key_object_id extra becomes an empty string, so the result is never
                // null.
                return stringExtra == null ? "" : stringExtra;
            case 2:
                PublishProductActivity.Companion companion3 = PublishProductActivity.Companion;
                String stringExtra2 = publishProductActivity.getIntent().getStringExtra(
                        "sourceMessageId");
                return stringExtra2 == null ? "" : stringExtra2;
            case 3:
                PublishProductActivity.Companion companion4 = PublishProductActivity.Companion;
                String stringExtra3 = publishProductActivity.getIntent().getStringExtra(
                        "key_object_type");
                // Unlike the other extras, a missing or blank key_object_type falls back to work
                // rather than an empty string. A value of three spaces, for example, still gives
                // work.
                return (stringExtra3 == null || StringsKt.isBlank(stringExtra3)) ? "work" : stringExtra3;
            default:
                PublishProductActivity.Companion companion5 = PublishProductActivity.Companion;
                // Both pages get the same type and id. They differ only in their first argument: 0
                // for the first page and 1 for the second, matching their list positions.
                return CollectionsKt.listOf((Object[]) new PublishProductFragment[]{
                        PublishProductFragment.Companion.newInstance(
                                0,
                                publishProductActivity.objectType.getValue(),
                                publishProductActivity.objectId.getValue()),
                        PublishProductFragment.Companion.newInstance(
                                1,
                                publishProductActivity.objectType.getValue(),
                                publishProductActivity.objectId.getValue())
                });
        }
    }
}
