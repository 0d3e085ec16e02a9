package com.galnelio.createmusic.personal;

import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.personal.activity.AlbumCreateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.galnelio.createmusic.personal.TestUi.findText;
import static org.junit.Assert.*;

/** Albums (专辑): an existing album's info and works; publishing needs at least three works. */
public class AlbumTest extends AppTestBase {

    @Test
    public void anAlbumWithTwoWorksCannotBePublished() {
        TestUi.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumCreateActivity.class).putExtra("key_album_id", "al1");
        AlbumCreateActivity album = Robolectric.buildActivity(AlbumCreateActivity.class, intent).setup().get();
        View root = album.getWindow().getDecorView();
        waitUntil("the album", () -> findText(root, "My First Album") != null);
        waitUntil("its works", () -> findText(root, "Morning Walk") != null);
        assertNotNull(findText(root, "2首作品"));
        TestUi.clickLater(album.getBinding().tvPublish);
        assertEquals("最少需要3首作品才能构成专辑", TestUi.latestToast());
        assertFalse(requested("upload/getCommonPickToken"));
        assertFalse(requested("album/createAlbum"));
    }
}
