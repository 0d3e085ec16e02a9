/*
 * Adapts rhyme-list results for LyricAiCreateHintRhymeFragment into Kotlin one-argument callbacks,
 * with callbackType choosing what the argument means. Type 0 takes a Boolean saying whether more
 * pages exist and sets the adapter's load-more state. Any other type takes a list of hint models
 * and feeds their texts into the adapter.
 */
package com.galnelio.createmusic.lyric.fragment;

import com.galnelio.createmusic.home.model.HintLyricModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HintRhymeCallback implements Function1 {
    public final int callbackType;
    public final LyricAiCreateHintRhymeFragment fragment;

    public HintRhymeCallback(LyricAiCreateHintRhymeFragment fragment, int callbackType) {
        this.callbackType = callbackType;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only 0 is tested, so every other value, such as 1, falls to the list branch. obj must
        // match the chosen type, or the cast throws ClassCastException.
        switch (this.callbackType) {
            case 0:
                boolean hasMore = ((Boolean) obj).booleanValue();
                LyricAiCreateHintRhymeFragment lyricAiCreateHintRhymeFragment = this.fragment;
                if (hasMore) {
                    lyricAiCreateHintRhymeFragment.rhymeAdapter.loadMoreComplete();
                } else {
                    lyricAiCreateHintRhymeFragment.rhymeAdapter.setEnableLoadMore(false);
                }
                return Unit.INSTANCE;
            default:
                LyricAiCreateHintRhymeFragment lyricAiCreateHintRhymeFragment2 = this.fragment;
                List<HintLyricModel> list = (List) obj;
                ArrayList arrayList = new ArrayList();
                // Copies each model's text in list order; an empty list gives an empty batch.
                for (HintLyricModel hintLyricModel : list) {
                    arrayList.add(hintLyricModel.getText());
                }
                // The view model's refresh flag picks addData, which appends, over replaceData,
                // which swaps out the adapter's current items.
                if (lyricAiCreateHintRhymeFragment2.getViewModel().isRefresh()) {
                    lyricAiCreateHintRhymeFragment2.rhymeAdapter.addData(arrayList);
                } else {
                    lyricAiCreateHintRhymeFragment2.rhymeAdapter.replaceData(arrayList);
                }
                return Unit.INSTANCE;
        }
    }
}
