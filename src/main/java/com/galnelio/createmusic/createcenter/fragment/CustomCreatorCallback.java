/*
 * Supplies values for the custom creator fragment as a no-argument function. Action 0 yields the
 * category from the arguments, and any other action builds the list adapter.
 */
package com.galnelio.createmusic.createcenter.fragment;

import com.galnelio.createmusic.createcenter.adapter.CustomMusicCreatorAdapter;

import kotlin.jvm.functions.Function0;

public final class CustomCreatorCallback implements Function0 {
    public final int action;
    public final CustomMusicCreatorFragment fragment;

    public CustomCreatorCallback(CustomMusicCreatorFragment customMusicCreatorFragment, int action) {
        this.action = action;
        this.fragment = customMusicCreatorFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                String string = this.fragment.requireArguments().getString("creator_category");
                // requireArguments throws when the fragment has no arguments. A missing key gives
                // an empty string instead of null.
                return string == null ? "" : string;
            default:
                CustomMusicCreatorFragment fragment = this.fragment;
                // The adapter is told whether the current category is allowed, as reported by the
                // view model.
                return new CustomMusicCreatorAdapter(fragment.viewModel.getValue().isCategoryAllowed(fragment.category.getValue()), new CustomMusicCreatorLambda(fragment, 1));
        }
    }
}
