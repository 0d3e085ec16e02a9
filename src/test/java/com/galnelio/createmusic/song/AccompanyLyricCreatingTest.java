/*
 * Robolectric tests of the screen listing lyrics written for an accompaniment, opened with the
 * accompaniment id and a creating type. open() builds the intent and waits until the adapter holds
 * exactly one row. firstCard() then forces a layout so that row's card view can be reached.
 * Creating type 0 loads lyrics by accompaniment, and its "use" button opens the composer with
 * rhythms matched to the lyric. Creating type 1 loads the free-work lyric list, whose row can be
 * collected.
 */
package com.galnelio.createmusic.song;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.common.view.CommonLyricCreatingCardView;
import com.galnelio.createmusic.song.activity.AccompanyLyricCreatingActivity;
import com.galnelio.createmusic.song.activity.DrawMusicActivity;
import com.galnelio.createmusic.weight.RefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the lyrics written for an accompaniment; pick one to compose (AccompanyLyricCreatingActivity). */
public class AccompanyLyricCreatingTest extends SongLyricTestBase {

    /**
     * The wait requires lyricAdapter to exist and hold one row; both tests rely on a single row,
     * so firstCard() can always take position 0.
     */
    private static AccompanyLyricCreatingActivity open(int creatingType) {
        // the intent AccompanyLyricCreatingActivity.start(type, accompanyId, context) builds
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccompanyLyricCreatingActivity.class);
        intent.putExtra("key_accompany", "acc-11");
        intent.putExtra("key_creating_type", creatingType);
        AccompanyLyricCreatingActivity activity = Robolectric.buildActivity(AccompanyLyricCreatingActivity.class, intent).setup().get();
        waitUntil("the lyric list", () -> activity.lyricAdapter != null && activity.lyricAdapter.getData().size() == 1);
        return activity;
    }

    /**
     * A RecyclerView has no child views until it is measured and laid out. The explicit measure
     * and layout into a 1080 by 2000 box makes position 0 bound, so findViewByPosition(0) returns
     * a view rather than null.
     */
    private static CommonLyricCreatingCardView firstCard(AccompanyLyricCreatingActivity activity) {
        RecyclerView list = ((RefreshRecyclerView) activity.findViewById(R.id.refresh_layout)).getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list.getLayoutManager().findViewByPosition(0).findViewById(R.id.clcv_lyric_item_view);
    }

    @Test
    public void aLyricForTheAccompanimentOpensTheComposerWithItsRhythms() {
        signIn();
        AccompanyLyricCreatingActivity activity = open(0);
        assertTrue(request("accompany/getAccompany").contains("?accompanyId=acc-11&"));
        // Creating type 0 lists the lyrics by accompaniment id.
        assertTrue(requested("lyric/getLyricListByAccompanyId"));
        CommonLyricCreatingCardView card = firstCard(activity);
        assertEquals("夏日", card.titleText.getText().toString());
        assertEquals("使用", card.submitButton.getText().toString());

        shadowOf(card.submitButton).checkedPerformClick();
        Intent draw = nextStarted(activity);
        assertEquals(DrawMusicActivity.class.getName(), draw.getComponent().getClassName());
        // The rhythm query is built from the chosen lyric and accompaniment: four bars at 80 bpm,
        // the lyric's id, and its four sentences. The query text is passed as the assertion
        // message so a failure shows it.
        String query = request("rhythm/getRhythmList");
        assertTrue(query, query.contains("barCount=4") && query.contains("bpm=80") && query.contains("lyricId=lyric-401")
                && query.contains("sentencesCount=4"));
        assertEquals("acc-11", ((AccompanyModel) draw.getSerializableExtra("key_accompany")).getId());
        assertEquals("lyric-401", ((LyricModel) draw.getSerializableExtra("key_lyric")).getId());
        // The composer receives the fetched accompaniment, the chosen lyric, and the rhythm list,
        // which here holds a single entry.
        assertEquals(1, ((List<?>) draw.getSerializableExtra("key_rhythm_list")).size());
    }

    @Test
    public void collectingALyricMarksTheRow() {
        signIn();
        AccompanyLyricCreatingActivity activity = open(1);
        // Creating type 1 loads the free-work lyric list instead of the per-accompaniment one.
        assertTrue(requested("lyric/getFreedomWorkLyricList"));
        shadowOf(firstCard(activity).collectImage).checkedPerformClick();
        // The row's isCollected flag changes only after the collect request answers, so the test
        // waits for it.
        waitUntil("the row to be collected", () -> activity.lyricAdapter.getData().get(0).isCollected());
        assertTrue(request("follow/collectObject").contains("?objectType=lyric&objectId=lyric-402&"));
    }
}
