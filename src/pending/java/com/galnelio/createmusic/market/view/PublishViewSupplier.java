/*
 * Lazily supplies a value for one of three publish views, chosen by an action code, and casts view
 * to a different type for each code. Code 0 builds the platform adapter wired to the selection
 * view's handleSelectionChanged. Code 1 runs the growth-plan view's publish click callback when
 * one is set and returns Unit. Any other code decodes a fixed drawable into a Bitmap using the
 * wave view's resources.
 */
package com.galnelio.createmusic.market.view;

import android.graphics.BitmapFactory;
import android.view.View;

import com.galnelio.createmusic.market.adapter.PublishPlatformV2Adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PublishViewSupplier implements Function0 {
    public final int action;
    public final View view;

    public PublishViewSupplier(View view, int i) {
        this.action = i;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        View view = this.view;
        switch (this.action) {
            case 0:
                return new PublishPlatformV2Adapter(new PublishPlatformSelectionView$platformAdapter$2$1(0, (PublishPlatformSelectionView) view, PublishPlatformSelectionView.class, "handleSelectionChanged", "handleSelectionChanged()V", 0));
            case 1:
                Function0<Unit> function0 = ((PublishGrowthPlanView) view).publishClickListener;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            default:
                return BitmapFactory.decodeResource(((PublishWaveBackgroundView) view).getResources(), 2131232235);
        }
    }
}
