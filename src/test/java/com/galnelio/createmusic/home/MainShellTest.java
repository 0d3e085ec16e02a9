/*
 * Tests MainActivity as a whole. startMain builds it and idles the looper. tapTab first lets one
 * second pass so the tab bar accepts the tap. The tests cover the start-up requests, tab
 * switching, the update banner driven by a stored version JSON, and the side drawer opened through
 * the event bus. clearUpdateInfo empties the two version keys after each test so one test's banner
 * state does not carry into the next. HomeFeedTest also uses startMain and tapTab.
 */
package com.galnelio.createmusic.home;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.home.activity.MainActivity;
import com.galnelio.createmusic.home.dialog.InvitationCodeDialogFragment;
import com.galnelio.createmusic.home.fragment.HomeFragment;
import com.galnelio.createmusic.home.view.UpdateAppView;
import com.galnelio.createmusic.personal.activity.VipActivity;
import com.galnelio.createmusic.personal.event.OpenOrCloseDrawLayoutEvent;
import com.galnelio.createmusic.utils.CTMPreference;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: the signed-in user's refresh, the bottom tabs, the side drawer and the update prompt. */
public class MainShellTest extends HomeTestBase {

    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main-thread work posted while the activity was set up, before the caller
        // inspects it.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Taps a bottom tab; the tab bar drops taps within 500 ms of the last switch. */
    static void tapTab(MainActivity main, int menuId) {
        // One second is past the 500 ms window, so a tap right after start or after another switch
        // is not dropped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BottomNavigationView nav = main.getBinding().bottomNav;
        View item = nav.findViewById(menuId);
        shadowOf(item).checkedPerformClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void signedInStartRefreshesTheUserAndOpensTheHomeTab() {
        signIn();
        MainActivity main = startMain();
        // userId=10001 is the id signIn stores.
        waitUntil("the user refresh", () -> requested("user/getUser", "userId=10001"));
        waitUntil("the IM signature", () -> requested("chat/getUserSig"));
        // A first start opens on the create tab.
        assertEquals(R.id.nav_tab_create, main.getBinding().bottomNav.getSelectedItemId());
        tapTab(main, R.id.nav_tab_home);
        assertEquals(R.id.nav_tab_home, main.getBinding().bottomNav.getSelectedItemId());
        // The tab fragment is looked up by its tag "0".
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("0");
        assertTrue(home instanceof HomeFragment);
        assertTrue(home.isVisible());
        waitUntil("the banner", () -> requested("banner/getBannerList"));
    }

    @Test
    public void withoutAStoredUserNothingIsFetched() {
        startMain();
        // A second of looper time gives any start-up requests the chance to appear before the test
        // checks that none did.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(requested("user/getUser"));
        assertFalse(requested("chat/getUserSig"));
    }

    /** CTMPreference keeps its SharedPreferences across tests, so the update keys are cleared. */
    @After
    public void clearUpdateInfo() {
        CTMPreference.putString("key_version_info", "");
        CTMPreference.putString("key_version_name", "");
    }

    @Test
    public void aNewerVersionFromTheConfigIsOfferedUntilDismissed() {
        // What SplashViewModel.saveAppConfig stores from config/getAppConfig's versionInfo.
        CTMPreference.putString("key_version_info", "{\"version\":\"0.93.0\",\"description\":\"Faster uploads\",\"url\":\"https://download.app.example/app.apk\"}");
        MainActivity main = startMain();
        UpdateAppView update = main.getBinding().viewUpdateApp;
        // 0.93.0 is newer than the app's 0.92.9, so the banner shows the version with a V prefix
        // and the description.
        assertEquals(View.VISIBLE, update.getVisibility());
        waitForText(main, "V0.93.0");
        waitForText(main, "Faster uploads");
        shadowOf(update.getBinding().imgClose).checkedPerformClick();
        assertEquals(View.GONE, update.getVisibility());
        // A fresh start still hides the banner, so closing it is remembered across launches, not
        // only on the view.
        MainActivity again = startMain();
        assertEquals(View.GONE, again.getBinding().viewUpdateApp.getVisibility());
    }

    @Test
    public void theVersionThisAppHasIsNotOffered() {
        // 0.92.9 equals this app's version, so no banner is shown.
        CTMPreference.putString("key_version_info", "{\"version\":\"0.92.9\",\"description\":\"\",\"url\":\"\"}");
        assertEquals(View.GONE, startMain().getBinding().viewUpdateApp.getVisibility());
    }

    @Test
    public void theSideDrawerOffersTheInvitationCodeAndKeepsRecoveryForVips() {
        signIn();
        MainActivity main = startMain();
        // -1 marks that no state change has been seen yet.
        int[] drawerState = {-1};
        main.getBinding().drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerState[0] = newState;
            }
        });
        // What the profile's menu button posts on one's own profile (MultiActionClickListener).
        LiveEventBus.get(OpenOrCloseDrawLayoutEvent.class).post(new OpenOrCloseDrawLayoutEvent(true));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // STATE_SETTLING means the open animation has started but not finished.
        assertEquals(DrawerLayout.STATE_SETTLING, drawerState[0]);
        // Robolectric draws no frames, so the slide is advanced the way drawing does it.
        DrawerLayout drawer = main.getBinding().drawerLayout;
        // Each pass advances the drawer's scroll by one step and the clock by 16 ms, about one
        // frame; 60 passes cap the wait at roughly one second.
        for (int frame = 0; frame < 60 && !drawer.isDrawerOpen(GravityCompat.END); frame++) {
            drawer.computeScroll();
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        View menu = main.getBinding().flMenuContainer;
        shadowOf((View) menu.findViewById(R.id.llInvite)).checkedPerformClick();
        ShadowLooper.idleMainLooper();
        // The invite item shows the same dialog type that InvitationCodeTest checks, under the
        // same tag.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("InvitationCodeDialogFragment") instanceof InvitationCodeDialogFragment);
        // Deleted-work recovery is for members: a user without membership is sent to the VIP page.
        shadowOf((View) menu.findViewById(R.id.llFind)).checkedPerformClick();
        // The signed-in user has no membership, so the find item starts VipActivity.
        assertEquals(VipActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
