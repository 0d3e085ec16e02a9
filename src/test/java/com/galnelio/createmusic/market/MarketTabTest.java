/*
 * Starts MainActivity signed in, with an extra that selects the market tab, then waits for the
 * published works list and, separately, the growth card, since both load asynchronously.
 */
package com.galnelio.createmusic.market;

import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.home.activity.MainActivity;
import com.galnelio.createmusic.personal.TestUi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.galnelio.createmusic.personal.TestUi.findText;
import static org.junit.Assert.*;

/** The Market tab (市场): published works and the publish-growth card. */
public class MarketTabTest extends AppTestBase {

    @Test
    public void marketTabListsPublishedWorksAndTheGrowthCard() {
        TestUi.signIn();
        TestUi.noPlaybackService();
        // key_show_market makes MainActivity open on the market tab instead of its default tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("key_show_market", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View root = main.getWindow().getDecorView();
        waitUntil("the published works", () -> findText(root, "Morning Song") != null);
        assertNotNull(findText(root, "Stand-in Records"));
        // The growth card loads on its own path, so it needs its own wait after the works appear.
        waitUntil("the growth card", () -> findText(root, "Publish growth") != null);
    }
}
