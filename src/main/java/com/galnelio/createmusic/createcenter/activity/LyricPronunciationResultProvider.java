/*
 * A Kotlin Function0 for the lyric pronunciation screen, chosen by kind. Kinds 0 to 2 read the
 * lyric, selected pinyins and selected source indexes from the launching intent, defaulting to an
 * empty string or list when an extra is absent. Any other kind is the finish action: it takes the
 * mark view's current selections, logs the chosen characters, returns the lyric and both lists as
 * an OK result, and closes the activity.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.app.Activity;
import android.content.Intent;

import com.galnelio.createmusic.common.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class LyricPronunciationResultProvider implements Function0 {
    public final int kind;
    public final LyricPronunciationActivity activity;

    public LyricPronunciationResultProvider(LyricPronunciationActivity lyricPronunciationActivity, int kind) {
        this.kind = kind;
        this.activity = lyricPronunciationActivity;
    }

    @Override
    public final Object invoke() {
        LyricPronunciationActivity lyricPronunciationActivity = this.activity;
        switch (this.kind) {
            case 0:
                String lyricExtra = lyricPronunciationActivity.getIntent().getStringExtra("key_lyric");
                if (lyricExtra == null) {
                    return "";
                }
                return lyricExtra;
            case 1:
                // getStringArrayListExtra returns null when the key is absent, so an immutable
                // empty list is used instead.
                List pinyins = lyricPronunciationActivity.getIntent().getStringArrayListExtra("key_selected_pinyins");
                if (pinyins == null) {
                    pinyins = CollectionsKt.emptyList();
                }
                return pinyins;
            case 2:
                // The same null fallback applies, so callers always get a list for this kind.
                List sourceIndexes = lyricPronunciationActivity.getIntent().getIntegerArrayListExtra("key_selected_source_indexes");
                if (sourceIndexes == null) {
                    sourceIndexes = CollectionsKt.emptyList();
                }
                return sourceIndexes;
            default:
                // These two lists come from the mark view's live state, not from the intent values
                // read by kinds 1 and 2.
                ArrayList<String> selectedPinyins = lyricPronunciationActivity.getBinding().markView.getSelectedPinyins();
                ArrayList<Integer> selectedSourceIndexes = lyricPronunciationActivity.getBinding().markView.getSelectedSourceIndexes();
                String lyric = lyricPronunciationActivity.getLyricText();
                // Maps each selected index to its lyric character and keeps the order of the
                // selection. For example, lyric "abc" with indexes [2, 0, 5] gives ["c", "a"], and
                // 5 is dropped for being out of range.
                List orderedCharacters = new ArrayList();
                Iterator it = selectedSourceIndexes.iterator();
                while (it.hasNext()) {
                    int index = ((Number) it.next()).intValue();
                    // charAt indexes UTF-16 units, so a character outside the Basic Multilingual
                    // Plane takes two positions and one index yields only half of it.
                    String ch = index >= 0 && index < lyric.length() ? String.valueOf(lyric.charAt(index)) : null;
                    if (ch != null) {
                        orderedCharacters.add(ch);
                    }
                }
                // Only the resolved, in-range characters go to analytics.
                AnalyticsTracker.INSTANCE.trackClick("歌词发音标注", "完成", MapsKt.mapOf(TuplesKt.to("selectedCharacters", orderedCharacters)), "作词写歌");
                Intent data = new Intent();
                data.putExtra("key_result_lyric", lyric);
                data.putStringArrayListExtra("key_result_pinyins", selectedPinyins);
                // Unlike the analytics list, the result keeps the index list unfiltered, including
                // any out-of-range values.
                data.putIntegerArrayListExtra("key_result_selected_source_indexes", selectedSourceIndexes);
                // The result is set before finish so the caller receives RESULT_OK with this data.
                lyricPronunciationActivity.setResult(Activity.RESULT_OK, data);
                lyricPronunciationActivity.finish();
                return Unit.INSTANCE;
        }
    }
}
