/*
 * Bundles six actions of the mark activity behind one Function0, chosen by actionIndex. Indices 0
 * and 1 read the AiFlawsObject and AiFlawsProduct passed in the launching intent. Index 2 builds
 * the activity's player, 3 toggles playback, 4 pauses while recording the prior state, and any
 * other index calls handleAction. The first three return their value; the rest return Unit.
 */
package com.galnelio.createmusic.aiflaws.activity;

import androidx.core.content.IntentCompat;

import com.galnelio.createmusic.aiflaws.model.AiFlawsObject;
import com.galnelio.createmusic.aiflaws.model.AiFlawsProduct;
import com.galnelio.createmusic.newexoplayer.CommonExoplayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AiFlawsMarkActivityAction implements Function0 {
    public final int actionIndex;
    public final AiFlawsMarkActivity activity;

    public AiFlawsMarkActivityAction(AiFlawsMarkActivity activity, int actionIndex) {
        this.actionIndex = actionIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        AiFlawsMarkActivity aiFlawsMarkActivity = this.activity;
        switch (this.actionIndex) {
            case 0:
                // IntentCompat returns null when the extra is missing, so callers must handle a
                // null object or product.
                return (AiFlawsObject) IntentCompat.getSerializableExtra(aiFlawsMarkActivity.getIntent(),
                        "key_ai_flaws_object", AiFlawsObject.class);
            case 1:
                return (AiFlawsProduct) IntentCompat.getSerializableExtra(aiFlawsMarkActivity.getIntent(),
                        "key_ai_flaws_product", AiFlawsProduct.class);
            case 2:
                // The player gets a listener bound to this same activity.
                return new CommonExoplayer(aiFlawsMarkActivity,
                        new AiFlawsMarkActivity$player$2$1(aiFlawsMarkActivity), 4);
            case 3:
                {
                    // Toggle between playing and paused
                    boolean playing = aiFlawsMarkActivity.getPlayer().isPlaying();
                    CommonExoplayer player = aiFlawsMarkActivity.getPlayer();
                    if (playing) {
                        player.pause();
                    } else {
                        player.play();
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                // Remember the playing state before pausing
                aiFlawsMarkActivity.wasPlaying = aiFlawsMarkActivity.getPlayer().isPlaying();
                aiFlawsMarkActivity.getPlayer().pause();
                return Unit.INSTANCE;
            default:
                aiFlawsMarkActivity.handleAction();
                return Unit.INSTANCE;
        }
    }
}
