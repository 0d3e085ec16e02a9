/*
 * Robolectric tests of the accompaniment licence purchase screen and the licensee editor it leads
 * to. open() builds the intent the launch method makes for a signed-in user and waits until the
 * product, the account and the licensee have all loaded in the view model. The tests check four
 * things. A purchase the balance cannot cover opens the coin top-up dialog and buys nothing. The
 * editor rejects a bad phone number locally, saves a valid edit, and the licence screen then
 * reloads the licensee. Editor mode 3 requires an ID card photo, which is uploaded to storage
 * before its file name is saved. Signed-out users are sent to login.
 */
package com.galnelio.createmusic.song;

import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.login.LoginNewActivity;
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment;
import com.galnelio.createmusic.song.activity.GetAccompanyLicenseActivity;
import com.galnelio.createmusic.song.activity.LicenseUserEditActivity;
import com.galnelio.createmusic.song.model.LicenseeUserModel;
import com.galnelio.createmusic.personal.TestUi;
import com.galnelio.createmusic.utils.GsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: buy a licence for an accompaniment (GetAccompanyLicenseActivity.launch(context, 0, productIds)). */
public class GetAccompanyLicenseTest extends SongLyricTestBase {

    /**
     * The three loads arrive separately, so the wait checks all of them; the assertions on price,
     * balance and identity text would otherwise race the network.
     */
    private static GetAccompanyLicenseActivity open() {
        // the intent launch(context, 0, ["prod-lic-1"]) builds for a signed-in user
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetAccompanyLicenseActivity.class);
        intent.putStringArrayListExtra("key_license_product_ids", new ArrayList<>(Collections.singletonList("prod-lic-1")));
        intent.putExtra("key_type", 0);
        GetAccompanyLicenseActivity activity = Robolectric.buildActivity(GetAccompanyLicenseActivity.class, intent).setup().get();
        waitUntil("the product, account and licensee", () -> activity.viewModel.currentProduct != null
                && activity.viewModel.userInfo.getValue() != null && activity.viewModel.licenseeInfo.getValue() != null);
        return activity;
    }

    @Test
    public void withTooFewCoinsTheLicenceStaysUnboughtAndTheTopUpOpens() {
        signIn();
        GetAccompanyLicenseActivity activity = open();
        // No accompaniment id is put in the intent, so the product list is asked for with an empty
        // accompanyId.
        assertTrue(request("order/getAccompanyProductList").contains("?productIds=prod-lic-1&accompanyId=&"));
        assertEquals("商用授权", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("300音符", activity.bottomView.priceText.getText().toString());
        assertEquals("余额:0音符", activity.bottomView.balanceText.getText().toString());

        // Price 300 against a balance of 0: the buy request is sent, and its answer opens the
        // top-up dialog instead of completing the purchase.
        shadowOf(activity.bottomView.buyNameText).checkedPerformClick();
        waitUntil("the purchase answer", () -> activity.getSupportFragmentManager().findFragmentByTag("CoinDialogFragment") != null);
        assertTrue(request("order/buyProduct").contains("?productId=prod-lic-1&"));
        CoinDialogFragment topUp = (CoinDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CoinDialogFragment");
        // The dialog receives the price in coins, 300, as its argument.
        assertEquals(300, topUp.requireArguments().getInt("key_price_coin"));
        ShadowLooper.idleMainLooper();
        // idleMainLooper() flushes pending main-thread work, so a late buy result or activity
        // start would be seen here.
        assertNull(activity.viewModel.buyResult.getValue());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theLicenseeIsEditedFromTheLicenceScreen() throws Exception {
        signIn();
        GetAccompanyLicenseActivity activity = open();
        assertEquals("Test Singer(110101199001011234)", activity.userView.binding.tvIdentity.getText().toString());
        shadowOf(activity.userView).checkedPerformClick();
        Intent edit = nextStarted(activity);
        assertEquals(LicenseUserEditActivity.class.getName(), edit.getComponent().getClassName());
        LicenseUserEditActivity editor = Robolectric.buildActivity(LicenseUserEditActivity.class, edit).setup().get();
        assertEquals("13800000000", editor.phoneInput.getText().toString());

        // Ten digits, one fewer than the stored number: confirm is rejected before any save
        // request.
        editor.phoneInput.setText("1380000000");
        shadowOf((View) editor.findViewById(R.id.tv_confirm)).checkedPerformClick();
        ShadowLooper.idleMainLooper();
        // The main looper is idled first, so a save posted by the click would already have been
        // recorded.
        assertFalse(requested("user/setLicensee"));

        editor.realNameInput.setText("李四");
        editor.phoneInput.setText("13900000000");
        shadowOf((View) editor.findViewById(R.id.tv_confirm)).checkedPerformClick();
        waitUntil("the licensee to be saved", editor::isFinishing);
        String query = URLDecoder.decode(request("user/setLicensee"), StandardCharsets.UTF_8.name());
        // The identification was not edited, so the stored value is sent back unchanged with the
        // new name and phone.
        assertTrue(query, query.contains("realName=李四") && query.contains("phone=13900000000")
                && query.contains("identification=110101199001011234"));
        // The licence screen loaded the licensee once on open; a second getLicensee request shows
        // it reloads after the editor finishes.
        waitUntil("the licence screen to reload the licensee", () -> backend.requests().stream().filter(l -> l.contains(" /user/getLicensee")).count() == 2);
    }

    @Test
    public void aNewIdCardPhotoIsUploadedAndNamedInTheLicensee() throws Exception {
        // as the distribution screens open the editor (from 3): the ID card photo is required there
        signIn();
        // A plain host activity lets the test call the editor's start method and read the intent
        // it fires.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        LicenseeUserModel licensee = GsonUtil.getGson().fromJson("{\"id\":\"lic1\",\"userId\":\"10001\",\"realName\":\"Test Singer\","
                + "\"identification\":\"110101199001011234\",\"phone\":\"13800000000\",\"IDCard1\":\"\"}", LicenseeUserModel.class);
        LicenseUserEditActivity.start(host, licensee, 3);
        LicenseUserEditActivity editor = Robolectric.buildActivity(LicenseUserEditActivity.class, nextStarted(host)).setup().get();
        // Robolectric lists the plain start above among the starts for result too: clear it, so the picker's comes first
        while (shadowOf(host).getNextStartedActivityForResult() != null) {
        }
        editor.mailInput.setText("singer@example.com");
        shadowOf((View) editor.findViewById(R.id.tv_confirm)).checkedPerformClick();
        ShadowLooper.idleMainLooper();
        // Confirm without a photo sends nothing, not even the request for the upload token.
        assertFalse(requested("user/getIDCardsToken"));

        shadowOf(editor.idCardImage).checkedPerformClick();
        TestUi.pickImage(editor, "src/main/assets/img/work_default_cover.jpg");
        // The picked image arrives asynchronously, so the test waits for idCardPath before
        // confirming.
        waitUntil("the picked photo", () -> editor.idCardPath != null);
        shadowOf((View) editor.findViewById(R.id.tv_confirm)).checkedPerformClick();
        waitUntil("the licensee to be saved", editor::isFinishing);
        assertTrue(backend.requests().toString(), backend.requests().stream().anyMatch(l -> l.startsWith("PUT /")
                && l.contains("idcard/10001/card-front.jpg") && l.contains("bytes of image/jpeg")));
        String query = URLDecoder.decode(request("user/setLicensee"), StandardCharsets.UTF_8.name());
        // The licensee saves the uploaded object's file name, not the local image path.
        assertTrue(query, query.contains("mail=singer@example.com") && query.contains("&IDCard1=card-front.jpg&"));
    }

    @Test
    public void theLicenceScreenNeedsASignedInUser() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // launch() is called without signIn(), so its first start is the login screen.
        GetAccompanyLicenseActivity.launch(host, 0, new ArrayList<>(Collections.singletonList("prod-lic-1")));
        assertEquals(LoginNewActivity.class.getName(), nextStarted(host).getComponent().getClassName());
    }
}
