/*
 * Three actions of the product activity behind one Function0, each doing nothing unless the
 * activity's isEditable is true. Index 0 opens the local music list, passing 5, through
 * draftPickLauncher. Index 1 opens the work selection screen through songPickLauncher. Any other
 * index passes null to updateSelectedObject. Every branch returns Unit, whether or not it acted.
 */
package com.galnelio.createmusic.aiflaws.activity;

import android.content.Intent;

import com.galnelio.createmusic.createcenter.activity.LocalMusicListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AiFlawsProductActivityAction implements Function0 {
    public final int actionIndex;
    public final AiFlawsProductActivity activity;

    public AiFlawsProductActivityAction(AiFlawsProductActivity activity, int actionIndex) {
        this.actionIndex = actionIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        AiFlawsProductActivity activity = this.activity;
        switch (this.actionIndex) {
            case 0:
                if (activity.isEditable) {
                    Intent intent = LocalMusicListActivity.Companion.createIntent(activity, 5);
                    activity.draftPickLauncher.launch(intent);
                }
                return Unit.INSTANCE;
            case 1:
                if (activity.isEditable) {
                    Intent intent = AiFlawsSelectWorkActivity.Companion.createIntent(activity);
                    activity.songPickLauncher.launch(intent);
                }
                return Unit.INSTANCE;
            default:
                if (activity.isEditable) {
                    activity.updateSelectedObject(null);
                }
                return Unit.INSTANCE;
        }
    }
}
