/*
 * Robolectric tests for sharing and for the H5 page's JavaScript bridge. The four H5 tests open
 * WebActivity on the backend's h5/activity page through openH5Page and take the object registered
 * as the "yinkongCaller" JavaScript interface through bridgeOf. They feed it JSON strings, most of
 * them naming an "action", and idle the main looper so the posted work runs before they assert.
 * The WeChat test captures the outgoing SendMessageToWX requests. The QQ test drives
 * WorkDetailActivity's more sheet, checks the backend requests that the tap makes, and then
 * installs QQ's package to change the outcome.
 */
package com.galnelio.createmusic.share;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.util.Base64;

import androidx.fragment.app.FragmentManager;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.WebActivity;
import com.galnelio.createmusic.databinding.DialogFragmentShareH5Binding;
import com.galnelio.createmusic.personal.TestUi;
import com.galnelio.createmusic.player.MusicModel;
import com.galnelio.createmusic.work.activity.WorkDetailActivity;
import com.galnelio.createmusic.work.fragment.WorkDetailMoreDialogFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: an H5 page's share to WeChat (WebActivity's JS bridge → ShareH5DialogFragment) and a work's share to QQ. */
public class ShareTest extends AppTestBase {

    @Test
    public void theH5PagesShareSendsItsLinkWithTheLoadedThumbnailToWeChatFriendOrMoments() throws Exception {
        TestUi.signIn();
        WebActivity activity = openH5Page();
        // The WebView has loaded exactly the URL passed as "key_url" by openH5Page, so the page
        // belongs to the backend's own site.
        assertEquals(backend.url() + "h5/activity", shadowOf(activity.agentWeb.mWebCreator.mWebView).getLastLoadedUrl());

        // The page calls the app through its JS interface, as the H5 script does.
        WebActivity.AgentWebInterface caller = bridgeOf(activity);
        // The thumbnail goes in as a data URI built from the app's default cover asset. NO_WRAP
        // keeps line breaks out of the base64 text, which would otherwise break the JSON string it
        // is spliced into.
        String thumb = "data:image/jpeg;base64," + Base64.encodeToString(
                Files.readAllBytes(Paths.get("src/main/assets/img/work_default_cover.jpg")), Base64.NO_WRAP);
        // setShareParams stores the link, title, description and thumbnail for a later share.
        // setMoreButton with isShown "1", given as a string, makes the title bar's right image the
        // way to open the share sheet.
        caller.runClientFunction("{\"action\":\"setShareParams\",\"url\":\"https://h5.example/activity\",\"title\":\"音乐节\","
                + "\"desc\":\"来听歌\",\"thumbnail\":\"" + thumb + "\"}");
        caller.runClientFunction("{\"action\":\"setMoreButton\",\"isShown\":\"1\"}");
        // Bridge calls are handled through the main looper, so it is idled before the title bar is
        // tapped.
        ShadowLooper.idleMainLooper();

        // The try/finally clears the static WeChatShareManager.instance even when an assertion
        // fails, so the recording set up here does not reach later tests.
        List<SendMessageToWX.Req> sent = TestUi.recordWeChatShares();
        try {
            TestUi.click(activity.titleBar.getImgRight());
            FragmentManager fragments = activity.getSupportFragmentManager();
            // The tap commits the sheet's transaction without running it, so it is executed before
            // the fragment is looked up by its tag.
            fragments.executePendingTransactions();
            ShareH5DialogFragment sheet = (ShareH5DialogFragment) fragments.findFragmentByTag("ShareH5DialogFragment");
            DialogFragmentShareH5Binding view = sheet.getViewBinding();

            TestUi.click(view.textWechatFriend);
            // The second tap waits for the first share to arrive, so that each request lands at
            // the index matching its scene.
            waitUntil("the share to a WeChat friend", () -> sent.size() == 1);
            TestUi.click(view.textWechatMoments);
            waitUntil("the share to moments", () -> sent.size() == 2);
            // Scene 0 is the WeChat SDK's session (friend) scene and 1 is its timeline (moments)
            // scene. Both shares must carry the same link, title and description.
            for (int scene = 0; scene < 2; scene++) {
                SendMessageToWX.Req req = sent.get(scene);
                assertEquals(scene, req.scene);
                assertEquals("https://h5.example/activity", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
                assertEquals("音乐节", req.message.title);
                assertEquals("来听歌", req.message.description);
                // A non-empty thumbData shows that the data URI given through the bridge was
                // turned into image bytes.
                assertTrue("the thumbnail", req.message.thumbData != null && req.message.thumbData.length > 0);
            }
        } finally {
            WeChatShareManager.instance = null;
        }
    }

    @Test
    public void aWebPageLinkFromTheH5PageOpensItsUrlSafeEncodedAddress() {
        TestUi.signIn();
        WebActivity activity = openH5Page();
        WebActivity.AgentWebInterface caller = bridgeOf(activity);
        // "https://standin.invalid/h5/guide?from=app" in URL-safe base64, '=' sent as '.'.
        caller.runClientFunction("{\"action\":\"scheme\",\"url\":\"yinkong://webPage?url=aHR0cHM6Ly9zdGFuZGluLmludmFsaWQvaDUvZ3VpZGU_ZnJvbT1hcHA.\"}");
        ShadowLooper.idleMainLooper();
        // The scheme action does not change the current page. It starts a new WebActivity whose
        // "key_url" is the decoded address.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://standin.invalid/h5/guide?from=app", page.getStringExtra("key_url"));
    }

    @Test
    public void aBridgeMessageWithoutAnActionLeavesTheH5PageWorking() {
        TestUi.signIn();
        WebActivity activity = openH5Page();
        WebActivity.AgentWebInterface caller = bridgeOf(activity);
        // This message has "type" but no "action". The test only requires that the page stays
        // open, and the "close" that follows proves the bridge still handles messages after it.
        caller.runClientFunction("{\"type\":\"ready\"}");
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        caller.runClientFunction("{\"action\":\"close\"}");
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPageOfAnotherSiteReachedFromTheH5PageGetsNoSessionAndCannotUseTheBridge() {
        TestUi.signIn();
        WebActivity activity = openH5Page();
        WebView web = activity.agentWeb.mWebCreator.mWebView;
        // The app's own page gets the session params once it has loaded.
        activity.webViewClient.onPageFinished(web, backend.url() + "h5/activity");
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:clientAppGetCommonParams("));
        // A link on it leads to another site.
        web.loadUrl("https://standin.invalid/h5/other");
        activity.webViewClient.onPageFinished(web, "https://standin.invalid/h5/other");
        // For the other site, the last loaded URL stays the page address itself, which shows that
        // no javascript: URL carrying the session was injected.
        assertEquals("https://standin.invalid/h5/other", shadowOf(web).getLastLoadedUrl());
        bridgeOf(activity).runClientFunction("{\"action\":\"close\"}");
        ShadowLooper.idleMainLooper();
        // "close" from that page is ignored, so the bridge does not act for another site.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aWorkSharedToQqFetchesItsLinkAndGoesToQqOnlyWhenItIsInstalled() {
        TestUi.signIn();
        TestUi.bindPlaybackService();
        Application app = RuntimeEnvironment.getApplication();
        // A feed's share button opens the work with its more sheet.
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        MusicModel item = new MusicModel("w100", "Evening Song", "Test Singer", "", "https://standin.invalid/w100.mp3", false);
        WorkDetailActivity.startWithQueue(feed, Collections.singletonList(item), 0, null, false, false, true);
        WorkDetailActivity screen = Robolectric.buildActivity(WorkDetailActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        FragmentManager fragments = screen.getSupportFragmentManager();
        waitUntil("the more sheet", () -> fragments.findFragmentByTag(WorkDetailMoreDialogFragment.class.getName()) != null);
        fragments.executePendingTransactions();
        View sheet = fragments.findFragmentByTag(WorkDetailMoreDialogFragment.class.getName()).requireView();

        TestUi.click(sheet.findViewById(R.id.ll_qq));
        // requested is given the endpoint path and its query: the share URL is fetched for object
        // w100 and the repost count is raised for the same work.
        waitUntil("the share link", () -> requested("work/getShareUrl ?objectType=work&objectId=w100"));
        waitUntil("the repost count", () -> requested("work/addRepostCount ?workId=w100"));
        ShadowLooper.idleMainLooper();
        // The QQ SDK reports QQ as not installed; the app's listener ignores it and nothing opens.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // An empty latest toast shows that the not-installed report produced no message either.
        assertEquals("", TestUi.latestToast());

        // With QQ installed the same tap hands the work's title and link to QQ.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering a package named "com.tencent.mobileqq" with the shadow package manager is
        // what makes QQ count as installed.
        shadowOf(app.getPackageManager()).installPackage(qq);
        TestUi.clickLater(sheet.findViewById(R.id.ll_qq));
        Intent toQq = nextStarted(screen);
        assertEquals("com.tencent.mobileqq", toQq.getPackage());
        // The shared text ends with the link that the backend returned for w100.
        assertTrue(toQq.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://share.example/work/w100"));
    }

    /**
     * The page URL is built on backend.url(), so the tests treat this page as the app's own site,
     * unlike the other-site URL in the fourth test.
     */
    private WebActivity openH5Page() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("key_url", backend.url() + "h5/activity");
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /**
     * The bridge is the object that the WebView registered under the name "yinkongCaller". The
     * cast fails if that name holds some other type.
     */
    private static WebActivity.AgentWebInterface bridgeOf(WebActivity activity) {
        return (WebActivity.AgentWebInterface) shadowOf(activity.agentWeb.mWebCreator.mWebView).getJavascriptInterface("yinkongCaller");
    }
}
