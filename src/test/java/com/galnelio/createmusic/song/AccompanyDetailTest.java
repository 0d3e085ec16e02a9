/*
 * Robolectric tests of an accompaniment's detail page, built from the same intent extras that the
 * page's start method puts in: the accompaniment id and a list-action model carrying a create
 * type. Each test opens the page through open(), which waits until the bottom bar exists. One test
 * checks the requests the page makes on load and that its compose button hands the accompaniment,
 * with no lyric, to the composer. The other checks that liking goes to login until signIn() and
 * then sends a like request and updates the count.
 */
package com.galnelio.createmusic.song;

import android.content.Intent;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.song.AccompanyModel;
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.song.activity.AccompanyDetailActivity;
import com.galnelio.createmusic.song.activity.DrawMusicActivity;
import com.galnelio.createmusic.song.view.AccompanyDetailBottomView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: an accompaniment's detail page (AccompanyDetailActivity.start(context, id, actionModel)), composing from it. */
public class AccompanyDetailTest extends SongLyricTestBase {

    /**
     * The createType is wrapped in an AccompanyListActionModel, so the tests can choose which
     * action the page offers; waiting for R.id.bottomView keeps callers from reading views before
     * the layout is up.
     */
    private static AccompanyDetailActivity open(int createType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccompanyDetailActivity.class);
        intent.putExtra("key_accompany_id", "acc-11");
        intent.putExtra("key_accompany_list_action_model", new AccompanyListActionModel(createType));
        AccompanyDetailActivity activity = Robolectric.buildActivity(AccompanyDetailActivity.class, intent).setup().get();
        waitUntil("the detail page", () -> activity.findViewById(R.id.bottomView) != null);
        return activity;
    }

    @Test
    public void composingFromTheAccompanimentOpensTheComposer() {
        signIn();
        AccompanyDetailActivity activity = open(AccompanyListActionModel.KEY_CREATE_TYPE_SONG);
        // The accompaniment is fetched by the id put in the intent, and opening the page also
        // counts a play.
        assertTrue(request("accompany/getAccompany").contains("?accompanyId=acc-11&"));
        assertTrue(requested("accompany/addPlayCount"));
        // The list of songs made with this accompaniment loads later than the detail itself, so
        // this waits for it instead of asserting it at once.
        waitUntil("the songs made with it", () -> requested("song/getSongListByAccompanyId"));
        AccompanyDetailBottomView bottom = activity.findViewById(R.id.bottomView);
        // With KEY_CREATE_TYPE_SONG, the bottom button shows the compose label.
        assertEquals("作曲", bottom.buttonView.getText().toString());
        assertEquals("1 评论", bottom.commentView.getText().toString());

        later();
        shadowOf(bottom.buttonView).checkedPerformClick();
        Intent draw = nextStarted(activity);
        assertEquals(DrawMusicActivity.class.getName(), draw.getComponent().getClassName());
        assertEquals("acc-11", ((AccompanyModel) draw.getSerializableExtra("key_accompany")).getId());
        assertNull(draw.getSerializableExtra("key_lyric"));
        // With no lyric, the rhythm list is asked for with an empty lyricId and zero sentences.
        assertTrue(request("rhythm/getRhythmList").contains("lyricId=&sentencesCount=0"));
    }

    @Test
    public void likingTheAccompanimentNeedsASignedInUser() {
        // Create type 3 is used only to open the page; this test does not sign in first, so the
        // first like click must divert to login.
        AccompanyDetailActivity activity = open(3);
        AccompanyDetailBottomView bottom = activity.findViewById(R.id.bottomView);
        shadowOf((android.view.View) bottom.findViewById(R.id.likeImageView)).checkedPerformClick();
        assertEquals(LoginNewActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertFalse(requested("follow/likeObject"));

        signIn();
        // The same bottom view is clicked again after signIn(), so the page does not need
        // reopening to see the new login state.
        shadowOf((android.view.View) bottom.findViewById(R.id.likeImageView)).checkedPerformClick();
        waitUntil("the like", () -> requested("follow/likeObject"));
        assertTrue(request("follow/likeObject").contains("?objectType=accompany&objectId=acc-11&"));
        assertEquals("4 喜欢", bottom.likeCountView.getText().toString());
    }
}
