/*
 * Handles the refresh and description clicks on the instrumental screen. Both log an analytics
 * event, and refresh also moves to the next page of theme hints.
 */
package com.galnelio.createmusic.createcenter.fragment;

import android.view.View;

import kotlin.collections.CollectionsKt;

public final class InstrumentalClickListener implements View.OnClickListener {
    public final int action;
    public final AiMusicInstrumentalFragment fragment;

    public InstrumentalClickListener(AiMusicInstrumentalFragment aiMusicInstrumentalFragment, int action) {
        this.action = action;
        this.fragment = aiMusicInstrumentalFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                AiMusicInstrumentalFragment fragment = this.fragment;
                fragment.getClass();
                AiMusicInstrumentalFragment.trackEvent("换一批");
                // An empty hint list is skipped because chunked would give zero pages and the
                // modulo would throw ArithmeticException. For example, 10 hints make 3 pages, so
                // the index cycles 0, 1, 2, 0.
                if (!fragment.themeHints.isEmpty()) {
                    // cycle through the hints in pages of 4
                    fragment.pageIndex = (fragment.pageIndex + 1) % CollectionsKt.chunked(fragment.themeHints, 4).size();
                    fragment.renderThemeHints();
                    return;
                }
                return;
            default:
                AiMusicInstrumentalFragment fragment2 = this.fragment;
                fragment2.getClass();
                AiMusicInstrumentalFragment.trackEvent("乐曲描述");
                return;
        }
    }
}
