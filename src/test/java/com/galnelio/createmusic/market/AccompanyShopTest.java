/*
 * Opens the accompaniment shop signed in and waits for the first genre's list to load. It then
 * climbs from a row's title to the row that holds its licence button and checks the Intent that
 * the click starts: the type and the licence product ids.
 */
package com.galnelio.createmusic.market;

import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.market.activity.PersonalAccompanyTabActivity;
import com.galnelio.createmusic.personal.TestUi;
import com.galnelio.createmusic.song.activity.GetAccompanyLicenseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static com.galnelio.createmusic.personal.TestUi.findText;
import static org.junit.Assert.*;

/** The accompaniment shop (个人伴奏): genre tabs, the list, and 获取授权 opening the licence page. */
public class AccompanyShopTest extends AppTestBase {

    @Test
    public void aGenreListsItsAccompanimentsAndOffersALicence() {
        TestUi.signIn();
        PersonalAccompanyTabActivity shop = Robolectric.buildActivity(PersonalAccompanyTabActivity.class).setup().get();
        View root = shop.getWindow().getDecorView();
        waitUntil("the accompaniments", () -> findText(root, "夜色伴奏") != null);
        assertNotNull(findText(root, "民谣"));
        assertNotNull(findText(root, "编曲:Arranger"));
        // The list request names genre g1, the genre shown when the shop opens.
        assertTrue(TestUi.sent(backend.requests(), "accompany/getAccompanyList", "genreId=g1"));

        View row = findText(root, "夜色伴奏");
        // The title TextView sits inside the row, so the loop climbs parents until it reaches the
        // view that owns playList.
        while (row.findViewById(R.id.playList) == null) {
            row = (View) row.getParent();
        }
        TestUi.click(row.findViewById(R.id.playList));
        Intent licence = nextStarted(shop);
        assertEquals(GetAccompanyLicenseActivity.class.getName(), licence.getComponent().getClassName());
        // key_type 2, with the two licence product ids from the list reply, is what the licence
        // page receives.
        assertEquals(2, licence.getIntExtra("key_type", -1));
        assertEquals(Arrays.asList("lp1", "lp2"), licence.getStringArrayListExtra("key_license_product_ids"));
    }
}
