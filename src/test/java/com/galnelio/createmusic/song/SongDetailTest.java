/*
 * Robolectric tests of a song's detail page, opened with a song id. open() waits until the title
 * view shows the song's name. Signed in, loading the page fetches the song and counts a play. A
 * like sends a request and raises the shown count by one. The create button shows
 * CreatingDialogFragment. Signed out, both the like and the create buttons open login instead, and
 * nothing is sent.
 */
package com.galnelio.createmusic.song;

import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.song.activity.SongDetailActivity;
import com.galnelio.createmusic.song.fragment.CreatingDialogFragment;
import com.galnelio.createmusic.song.view.SongDetailBottomView;
import com.galnelio.createmusic.song.view.SongDetailTitleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: a song's detail page (SongDetailActivity.start(context, songId)). */
public class SongDetailTest extends SongLyricTestBase {

    private static SongDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SongDetailActivity.class);
        intent.putExtra("key_song_id", "song-601");
        SongDetailActivity activity = Robolectric.buildActivity(SongDetailActivity.class, intent).setup().get();
        SongDetailTitleView title = activity.findViewById(R.id.view_title);
        // contentEquals compares the title's CharSequence directly, so no toString() is needed
        // while polling.
        waitUntil("the song", () -> "夏夜的歌".contentEquals(title.titleText.getText()));
        return activity;
    }

    @Test
    public void theSongIsShownCountedAndCanBeLiked() {
        signIn();
        SongDetailActivity activity = open();
        assertTrue(request("song/getSongInfo").contains("?songId=song-601&"));
        assertTrue(requested("song/addPlayCount"));
        SongDetailBottomView bottom = activity.findViewById(R.id.view_bottom);
        // The like count is read from the song data fetched on load.
        assertEquals("喜欢 5", bottom.likeView.likeText.getText().toString());

        shadowOf(bottom.likeView).checkedPerformClick();
        waitUntil("the like", () -> requested("follow/likeObject"));
        assertTrue(request("follow/likeObject").contains("?objectType=song&objectId=song-601&"));
        // After the like answers, the shown count goes from 5 to 6.
        assertEquals("喜欢 6", bottom.likeView.likeText.getText().toString());

        shadowOf((View) bottom.createLyricText).checkedPerformClick();
        // DialogFragment.show commits its transaction asynchronously, so pending transactions are
        // run before the fragment list is searched.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CreatingDialogFragment).findFirst().orElse(null));
    }

    @Test
    public void likingOrCreatingWithoutASignedInUserOpensLogin() {
        SongDetailActivity activity = open();
        SongDetailBottomView bottom = activity.findViewById(R.id.view_bottom);
        shadowOf(bottom.likeView).checkedPerformClick();
        assertEquals(LoginNewActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The count stays at 5, so a signed-out click changes nothing locally.
        assertEquals("喜欢 5", bottom.likeView.likeText.getText().toString());
        shadowOf((View) bottom.createLyricText).checkedPerformClick();
        assertEquals(LoginNewActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // Neither click sent a like request.
        assertTrue(!requested("follow/likeObject"));
    }
}
