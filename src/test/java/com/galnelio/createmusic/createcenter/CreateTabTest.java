package com.galnelio.createmusic.createcenter;

import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.createcenter.activity.CreateAiMusicActivity;
import com.galnelio.createmusic.createcenter.activity.CreateMvActivity;
import com.galnelio.createmusic.createcenter.activity.HotNewsDetailActivity;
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
import static org.robolectric.Shadows.shadowOf;

/** The Create tab (MainActivity's third tab): hot topics and the AI creation entries. */
public class CreateTabTest extends AppTestBase {

    @Test
    public void theCreateTabListsHotNewsAndItsEntriesOpenTheAiScreens() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // A new user starts on the Create tab; its first page lists the hot news.
        waitUntil("the hot news row", () -> findText(root, "城市夜跑成新风潮") != null);
        assertEquals("137人参与｜145首作品", String.valueOf(findText(root, "137人参与｜145首作品").getText()));

        tap(findText(root, "城市夜跑成新风潮"));
        Intent detail = nextStarted(main);
        assertEquals(HotNewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("hn1", detail.getStringExtra("key_hot_news_id"));

        FragmentCreateCenterAiMusicBinding entries = (FragmentCreateCenterAiMusicBinding)
                find(main.getSupportFragmentManager(), CreateCenterAiMusicFragment.class).getBinding();
        tap(entries.entryPicture);
        Intent hub = nextStarted(main);
        assertEquals(CreateAiMusicActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals(4, hub.getIntExtra("key_initial_tab", -1));

        tap(entries.entryMv);
        assertEquals(CreateMvActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
