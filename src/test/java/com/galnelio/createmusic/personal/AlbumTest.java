/*
 * Edits existing album al1, which starts with two works. In the first case the add-song button
 * starts the work picker for a result. In the picker, the second tab lists the user's works and
 * one more is chosen until three are selected; the picker's result is then handed back to the
 * album screen by hand. Publishing uploads the cover by PUT, creates the album with the title,
 * cover key, the three work ids and isPrivate 0, starts the main screen and finishes. The second
 * case publishes with only two works and expects a refusal toast, with neither a cover token
 * request nor an album request.
 */
package com.galnelio.createmusic.personal;

import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.home.activity.MainActivity;
import com.galnelio.createmusic.personal.activity.AlbumCreateActivity;
import com.galnelio.createmusic.personal.activity.AlbumSelectWorkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static com.galnelio.createmusic.personal.TestUi.findText;
import static org.junit.Assert.*;

/** Albums (专辑): an existing album's info and works; a third work added, the album is published with its cover; fewer than three are refused. */
public class AlbumTest extends AppTestBase {

    @Test
    public void aThirdWorkMakesTheAlbumPublishableAndItsCoverIsUploaded() {
        TestUi.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumCreateActivity.class).putExtra("key_album_id", "al1");
        AlbumCreateActivity album = Robolectric.buildActivity(AlbumCreateActivity.class, intent).setup().get();
        View root = album.getWindow().getDecorView();
        waitUntil("its works", () -> findText(root, "Morning Walk") != null);
        TestUi.click(album.getBinding().albumInfoHeader.findViewById(R.id.tv_add_song));
        // The picker is started for a result, so its intent is taken from the for-result queue;
        // the same intent is used later to route the result back.
        Intent selectIntent = Shadows.shadowOf(album).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(album).getNextStartedActivity(); // the same start, listed among the plain ones too
        AlbumSelectWorkActivity select = Robolectric.buildActivity(AlbumSelectWorkActivity.class, selectIntent).setup().get();
        View selectRoot = select.getWindow().getDecorView();
        // Tab index 1 is the one that lists the user's works in this test.
        TestUi.click(select.getBinding().tabLayout.getTabAt(1).view);
        waitUntil("my works", () -> findText(selectRoot, "Rainy Day") != null);
        TestUi.click(TestUi.rowOf(selectRoot, "Rainy Day"));
        // The album's two works plus Rainy Day make three, which the title reports as 已选3首.
        waitUntil("three chosen", () -> "已选3首".equals(select.getBinding().tvTitle.getText().toString()));
        TestUi.click(select.getBinding().tvConfirm);
        // Robolectric does not deliver the picker's result on its own, so the result code and data
        // are passed back to the album screen explicitly.
        Shadows.shadowOf(album).receiveResult(selectIntent, Shadows.shadowOf(select).getResultCode(), Shadows.shadowOf(select).getResultIntent());
        assertNotNull(findText(root, "3首作品"));

        TestUi.clickLater(album.getBinding().tvPublish);
        waitUntil("the cover upload", () -> backend.requests().stream().anyMatch(l -> l.startsWith("PUT ") && l.contains("pic/pick1.jpg") && l.contains("bytes")));
        // The work ids travel as one comma-joined value, with each comma encoded as %2C: w100,
        // w101 and w102.
        waitUntil("the album", () -> TestUi.sent(backend.requests(), "album/createAlbum", "title=My%20First%20Album", "cover=pic%2Fpick1.jpg",
                "workIds=w100%2Cw101%2Cw102", "isPrivate=0"));
        assertEquals(MainActivity.class.getName(), nextStarted(album).getComponent().getClassName());
        waitUntil("the page to close", album::isFinishing);
    }

    @Test
    public void anAlbumWithTwoWorksCannotBePublished() {
        TestUi.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumCreateActivity.class).putExtra("key_album_id", "al1");
        AlbumCreateActivity album = Robolectric.buildActivity(AlbumCreateActivity.class, intent).setup().get();
        View root = album.getWindow().getDecorView();
        waitUntil("the album", () -> findText(root, "My First Album") != null);
        waitUntil("its works", () -> findText(root, "Morning Walk") != null);
        // Two works are one short of the three an album needs, so this album is set up to be
        // refused.
        assertNotNull(findText(root, "2首作品"));
        TestUi.clickLater(album.getBinding().tvPublish);
        assertEquals("最少需要3首作品才能构成专辑", TestUi.latestToast());
        // With only two works the check stops before any upload, so neither the pick token nor the
        // album request is made.
        assertFalse(requested("upload/getCommonPickToken"));
        assertFalse(requested("album/createAlbum"));
    }
}
