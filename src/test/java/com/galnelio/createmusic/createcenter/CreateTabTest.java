/*
 * Drives the signed-in MainActivity through Robolectric and checks the Create tab's first page.
 * Hot news rows load from the test backend, and tapping a row or an AI entry starts the matching
 * activity. The presents sub-tab shows its own rows. Each test builds its own activity after
 * signIn and polls with waitUntil, because the rows arrive asynchronously. Started activities are
 * never launched; nextStarted reads them back as intents, so only their class and extras are
 * checked.
 */
package com.galnelio.createmusic.createcenter;

import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.createcenter.activity.CreateAiMusicActivity;
import com.galnelio.createmusic.createcenter.activity.CreateMvActivity;
import com.galnelio.createmusic.createcenter.activity.HotNewsDetailActivity;
import com.galnelio.createmusic.createcenter.activity.PresentsDetailActivity;
import com.galnelio.createmusic.createcenter.fragment.CreateCenterAiMusicFragment;
import com.galnelio.createmusic.databinding.FragmentCreateCenterAiMusicBinding;
import com.galnelio.createmusic.home.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.galnelio.createmusic.createcenter.CreateCenterTests.find;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.findText;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.signIn;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The Create tab (MainActivity's third tab): hot topics, the AI creation entries and the presents (送TA一首歌). */
public class CreateTabTest extends AppTestBase {

    @Test
    public void theCreateTabListsHotNewsAndItsEntriesOpenTheAiScreens() {
        signIn();
        // setup() runs create, start and resume, so the fragments and their bindings already exist
        // when find() looks them up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // A new user starts on the Create tab; its first page lists the hot news.
        waitUntil("the hot news row", () -> findText(root, "城市夜跑成新风潮") != null);
        // The counts line is looked up by its full formatted text: 137 participants and 145 works,
        // joined by a full-width bar.
        assertEquals("137人参与｜145首作品", String.valueOf(findText(root, "137人参与｜145首作品").getText()));

        tap(findText(root, "城市夜跑成新风潮"));
        Intent detail = nextStarted(main);
        assertEquals(HotNewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The hot news row passes its id under key_hot_news_id, and hn1 is the id expected for
        // this row.
        assertEquals("hn1", detail.getStringExtra("key_hot_news_id"));

        // The entry views have no text to search by, so they are reached through the fragment's
        // binding.
        FragmentCreateCenterAiMusicBinding entries = (FragmentCreateCenterAiMusicBinding)
                find(main.getSupportFragmentManager(), CreateCenterAiMusicFragment.class).getBinding();
        tap(entries.entryPicture);
        Intent hub = nextStarted(main);
        assertEquals(CreateAiMusicActivity.class.getName(), hub.getComponent().getClassName());
        // The picture entry opens the AI hub with key_initial_tab set to 4. The hot-song remix
        // tests open the same hub with openHub(2).
        assertEquals(4, hub.getIntExtra("key_initial_tab", -1));

        tap(entries.entryMv);
        assertEquals(CreateMvActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void thePresentsTabShowsAPresentWithItsCoverAndOpensIt() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // Presents live on the same fragment as the hot news and show only after textPresents is
        // tapped. Their list loads after the tap, hence the wait.
        FragmentCreateCenterAiMusicBinding page = (FragmentCreateCenterAiMusicBinding)
                find(main.getSupportFragmentManager(), CreateCenterAiMusicFragment.class).getBinding();
        tap(page.textPresents);
        waitUntil("the present row", () -> findText(root, "生日快乐") != null);
        assertEquals("40人参与｜45首作品", String.valueOf(findText(root, "40人参与｜45首作品").getText()));
        // The row is two parents above the title text. Searching for the cover and the button
        // inside this row keeps another row's views from matching.
        View row = (View) findText(root, "生日快乐").getParent().getParent();
        // A present without a cover shows the cover placeholder.
        assertNotNull(((android.widget.ImageView) row.findViewById(com.galnelio.createmusic.R.id.img_cover)).getDrawable());

        // The 送TA button in this row opens the present detail with pr1 under key_presents_id.
        tap(findText(row, "送TA"));
        Intent detail = nextStarted(main);
        assertEquals(PresentsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("pr1", detail.getStringExtra("key_presents_id"));
    }
}
