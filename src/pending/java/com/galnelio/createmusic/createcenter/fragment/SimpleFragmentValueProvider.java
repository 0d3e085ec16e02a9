/*
 * Supplies values for the simple create fragment as a no-argument function. Action 0 shows the
 * no-member dialog and returns Unit. Action 1 returns the topic type, and any other action returns
 * the topic id, both read from the arguments.
 */
package com.galnelio.createmusic.createcenter.fragment;

import android.os.BaseBundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SimpleFragmentValueProvider implements Function0 {
    public final int action;
    public final CreateAiMusicSimpleFragment fragment;

    public SimpleFragmentValueProvider(CreateAiMusicSimpleFragment createAiMusicSimpleFragment, int action) {
        this.action = action;
        this.fragment = createAiMusicSimpleFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.fragment.showNoMemberDialog();
                return Unit.INSTANCE;
            case 1:
                BaseBundle arguments = this.fragment.getArguments();
                if (arguments != null) {
                    // getInt returns 0 for a missing key, and the branch below also returns 0 when
                    // there is no bundle, so callers see 0 in both cases.
                    return Integer.valueOf(arguments.getInt("key_topic_type"));
                }
                return 0;
            default:
                BaseBundle arguments2 = this.fragment.getArguments();
                String string = arguments2 != null ? arguments2.getString("key_topic_id") : null;
                // A missing bundle or key yields an empty string, never null.
                return string == null ? "" : string;
        }
    }
}
