/*
 * Opens a presents detail page from its scheme link, waits for the model to load and checks that
 * the lookup used the link's id. Tapping the action button must show the create-song sheet as a
 * visible dialog over the screen, carrying the same presents id.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.content.Intent;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.createcenter.fragment.PresentsCreateSongDialogFragment;
import com.galnelio.createmusic.databinding.ActivityPresentsDetailBinding;
import com.galnelio.createmusic.utils.scheme.SchemeRouter;

import org.junit.Test;

import org.robolectric.Robolectric;

import static com.galnelio.createmusic.createcenter.CreateCenterTests.find;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.opened;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.signIn;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Presents (作品礼物) detail: the presents loads and "用这份礼物写歌" opens the song sheet over it. */
public class PresentsDetailTest extends AppTestBase {

    @Test
    public void writingASongWithThePresentsOpensTheSongSheetOverTheScreen() {
        signIn();
        Intent intent = opened(host -> SchemeRouter.route(host, "yinkong://presents?id=pr1"));
        PresentsDetailActivity screen = Robolectric.buildActivity(PresentsDetailActivity.class, intent).setup().get();
        ActivityPresentsDetailBinding view = screen.getBinding();
        // The model is set only after the backend answers, so the test polls for it instead of
        // asserting right after setup.
        waitUntil("the presents", () -> screen.getPresentsModel() != null);
        assertTrue(requested("topic/getPresentsById ?presentsId=pr1"));
        assertEquals("用这份礼物写歌", view.tvAction.getText().toString());

        tap(view.tvAction);
        PresentsCreateSongDialogFragment sheet = find(screen.getSupportFragmentManager(), PresentsCreateSongDialogFragment.class);
        // The sheet must both be in the manager and be showing its dialog; finding the fragment
        // alone would not prove it is on screen.
        assertTrue(sheet != null && sheet.getDialog().isShowing());
        assertEquals("pr1", sheet.getPresentsId());
    }
}
