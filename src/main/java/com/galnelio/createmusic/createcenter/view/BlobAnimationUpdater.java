/*
 * Callback that applies one animated float to the blob view, with the property chosen by kind: 0
 * sets both scales, 1 alpha, 2 horizontal translation, and any other kind vertical translation.
 * Each update returns Unit.
 */
package com.galnelio.createmusic.createcenter.view;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BlobAnimationUpdater implements Function1 {
    public final int kind;
    public final CTMSunoSingerAmbientBubbleView.BlobDrawView blobView;

    public BlobAnimationUpdater(CTMSunoSingerAmbientBubbleView.BlobDrawView blobDrawView, int kind) {
        this.kind = kind;
        this.blobView = blobDrawView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        View blobDrawView = this.blobView;
        int kind = this.kind;
        // The argument must be a Float; a null value or any other type throws here.
        float floatValue = ((Float) obj).floatValue();
        switch (kind) {
            case 0:
                // X and Y get the same value, so the blob scales evenly around its pivot.
                blobDrawView.setScaleX(floatValue);
                blobDrawView.setScaleY(floatValue);
                return Unit.INSTANCE;
            case 1:
                blobDrawView.setAlpha(floatValue);
                return Unit.INSTANCE;
            case 2:
                blobDrawView.setTranslationX(floatValue);
                return Unit.INSTANCE;
            default:
                blobDrawView.setTranslationY(floatValue);
                return Unit.INSTANCE;
        }
    }
}
