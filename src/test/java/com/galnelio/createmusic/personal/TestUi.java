/*
 * Helpers shared by the Robolectric UI tests. They sign a user in by storing a session, log in to
 * IM, make the playback service unbindable or bind it, capture WeChat share requests, answer the
 * image picker and crop screen, and find, click and read views and toasts. Each wait idles the
 * main looper until a condition holds, or fails with an AssertionError after a 15-second
 * wall-clock deadline. Several helpers change process-wide state: the IM app context,
 * WeChatShareManager's api and the bound playback service. Callers must run them before opening
 * the screens that depend on them.
 */
package com.galnelio.createmusic.personal;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.base.UserSessionManager;
import com.galnelio.createmusic.basemodel.UserModel;
import com.galnelio.createmusic.im.ctmim.utils.ChatUtil;
import com.galnelio.createmusic.im.uicore.interfaces.TUICallback;
import com.galnelio.createmusic.player.MusicPlaybackService;
import com.galnelio.createmusic.share.WeChatShareManager;
import com.galnelio.createmusic.utils.GsonUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import androidx.media3.session.MediaSessionService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Shared bits of the personal and market tests: the stand-in's user, finding and clicking what is shown. */
public final class TestUi {

    /**
     * The class holds only static helpers and is never instantiated.
     */
    private TestUi() {
    }

    /** Stores the stand-in's user 10001 the way LoginViewModel.handleLoginSuccess does. */
    public static void signIn() {
        // The id, chatId and nickname are the values other code looks for. imLogin waits for
        // chatId chat10001 as the IM login user, and the profile wait in UploadLocalWorkTest
        // searches for this nickname.
        UserModel user = GsonUtil.getGson().fromJson(
                "{\"id\":\"10001\",\"nickName\":\"Test Singer\",\"phone\":\"13800000000\",\"headPhoto\":\"\",\"chatId\":\"chat10001\"}", UserModel.class);
        UserSessionManager.getInstance().saveSession(user, "standin-token-10001");
    }

    /** Signs in to the IM stand-in through ChatUtil.login, as MainViewModel does with the user sig. */
    public static void imLogin() {
        // The IM context is cleared first, so the IM UI takes this test's Application rather than
        // one kept from an earlier test.
        freshImContext();
        // The callback does nothing. The loop below detects completion by polling the SDK's login
        // user instead.
        ChatUtil.login("standin-sig-10001", new TUICallback() {
            @Override
            public void onSuccess() {
            }
        });
        // Each round idles the main looper so posted IM work can run. The loop ends once the SDK
        // reports the chatId that signIn stored.
        long end = System.currentTimeMillis() + 15000;
        while (!"chat10001".equals(V2TIMManager.getInstance().getLoginUser())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the IM login");
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** The IM UI keeps the first Application it saw (one per process); each test has a new one. */
    public static void freshImContext() {
        com.galnelio.createmusic.im.uicore.ServiceInitializer.appContext = null;
    }

    /**
     * The music playback service can't be bound under Robolectric (it would connect with no name):
     * the mini player's controller fails to connect, as it does when the service is unavailable.
     */
    public static void noPlaybackService() {
        Application app = RuntimeEnvironment.getApplication();
        // Marking the component unbindable makes a bindService to MusicPlaybackService fail
        // instead of connecting.
        Shadows.shadowOf(app).declareComponentUnbindable(new ComponentName(app, MusicPlaybackService.class));
    }

    /**
     * Lets the global player's MediaController bind to the app's MusicPlaybackService as on a device
     * (Robolectric's bindService otherwise connects with no component and no binder). The controller
     * is an app-wide singleton that binds once per test JVM, so the service is made once too.
     */
    private static boolean playbackServiceBound;

    public static void bindPlaybackService() {
        // Later calls return at once, so every test in the JVM shares the first service instance
        // and its binder.
        if (playbackServiceBound) {
            return;
        }
        playbackServiceBound = true;
        Application app = RuntimeEnvironment.getApplication();
        // The service is built through Robolectric so that onCreate has run before onBind is asked
        // for a binder.
        MusicPlaybackService service = Robolectric.buildService(MusicPlaybackService.class).create().get();
        // The bind intent carries the MediaSessionService interface action, which is the action
        // onBind answers with its session binder.
        Intent bind = new Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app, MusicPlaybackService.class.getName());
        // From here on, any bindService to this component is connected to that binder.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlaybackService.class), service.onBind(bind));
    }

    /**
     * WeChat itself can't run here: the api MainActivity registers is replaced by one that keeps what
     * is sent. The caller sets WeChatShareManager.instance back to null when done.
     */
    public static List<SendMessageToWX.Req> recordWeChatShares() {
        // The proxy fills this list as requests are sent, so a caller can wait on its size after a
        // click.
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // The api of the current singleton is swapped for a dynamic proxy, so every interface call
        // goes to the handler below.
        WeChatShareManager.getInstance().api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    // sendReq records the request and reports success. Any other method returns
                    // false when its result is boolean, and null otherwise.
                    if (method.getName().equals("sendReq")) {
                        // args[0] is the single request passed to sendReq.
                        sent.add((SendMessageToWX.Req) args[0]);
                        return true;
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        return sent;
    }

    /** Lets animations driven by drawing (a DrawerLayout opening) run: about a second of drawn frames. */
    public static void settle(android.app.Activity activity) {
        // The decor view is drawn into an offscreen bitmap, because drawing is what advances
        // draw-driven animations.
        View decor = activity.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        // Thirty rounds of 50 ms advance the looper 1500 ms in all, with a draw after each step.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
    }

    /**
     * Answers the system document picker the activity opened with the file at path (under /work/main) and
     * confirms the app's own crop screen it asks for next, handing its result back.
     */
    public static void pickImage(android.app.Activity activity, String path) {
        // The two-argument form expects the crop step to follow.
        pickImage(activity, path, true);
    }

    /** As {@link #pickImage(android.app.Activity, String)}; a pick that isn't cropped ends with the picker. */
    public static void pickImage(android.app.Activity activity, String path, boolean cropped) {
        org.robolectric.shadows.ShadowActivity host = Shadows.shadowOf(activity);
        // The activity must already have started the picker for a result. Otherwise the result is
        // null and reading .intent throws.
        android.content.Intent picker = host.getNextStartedActivityForResult().intent;
        // Registering the app's PickedFilesProvider under the picked.files authority lets the Uri
        // built below resolve to it.
        org.robolectric.Robolectric.setupContentProvider(com.galnelio.createmusic.createcenter.PickedFilesProvider.class, "picked.files");
        // The path is appended unchanged after the authority. A relative path such as
        // src/main/assets/img/x.jpg is therefore read relative to the test's working directory.
        android.net.Uri uri = android.net.Uri.parse("content://picked.files/" + path);
        try {
            // The resolver returns the file's bytes for that Uri. A missing file fails the test at
            // once.
            Shadows.shadowOf(activity.getContentResolver()).registerInputStream(uri, new java.io.FileInputStream(path));
        } catch (java.io.FileNotFoundException e) {
            throw new AssertionError(e);
        }
        // The picker's result is delivered as RESULT_OK with the Uri as its data, as the system
        // picker would return it.
        host.receiveResult(picker, android.app.Activity.RESULT_OK, new android.content.Intent().setData(uri));
        if (!cropped) {
            return;
        }
        android.content.Intent[] crop = new android.content.Intent[1];
        long end = System.currentTimeMillis() + 15000;
        // Each round peeks before taking, so the started-activity queue is consumed only when an
        // intent is there. The intent is then kept in crop[0].
        while ((crop[0] = host.peekNextStartedActivityForResult() == null ? null : host.getNextStartedActivityForResult().intent) == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the crop screen");
            }
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // The crop screen is built from the intent the host started and is run through setup to
        // the resumed state.
        com.galnelio.createmusic.utils.mediapicker.activity.ImageCropActivity cropper = org.robolectric.Robolectric.buildActivity(
                com.galnelio.createmusic.utils.mediapicker.activity.ImageCropActivity.class, crop[0]).setup().get();
        end = System.currentTimeMillis() + 15000;
        // Confirm is clicked in each round that the view model reports Ready. Every round idles 20
        // ms so loading and cropping can progress, until the cropper finishes.
        while (!cropper.isFinishing()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the crop");
            }
            if (cropper.getViewModel().getStateLiveDataAlias().getValue() == com.galnelio.createmusic.utils.mediapicker.viewmodel.ImageCropViewModel.State.Ready.INSTANCE) {
                click(cropper.binding.confirmView);
            }
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        org.robolectric.shadows.ShadowActivity shadowCropper = Shadows.shadowOf(cropper);
        // The cropper's result code and data are handed back to the host as the result of the crop
        // request.
        host.receiveResult(crop[0], shadowCropper.getResultCode(), shadowCropper.getResultIntent());
    }

    /** Clicks the view as a person would (fails on a disabled or hidden view). */
    public static void click(View view) {
        Shadows.shadowOf(view).checkedPerformClick();
    }

    /** Clicks after a pause, as a person would: the app drops clicks within 500 ms of the last one. */
    public static void clickLater(View view) {
        try {
            // Both the real clock and the looper clock move 550 ms, 50 ms past the 500 ms window,
            // so the gap holds whichever clock the app compares.
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper(550, java.util.concurrent.TimeUnit.MILLISECONDS);
        click(view);
    }

    /** The first shown TextView under root whose text contains the given text (any text if null), or null. */
    public static TextView findText(View root, String text) {
        // The search is depth-first and pre-order: the root wins before its children, and children
        // are visited in index order. isShown also rejects a TextView under a hidden ancestor.
        if (root instanceof TextView && root.isShown() && (text == null || ((TextView) root).getText().toString().contains(text))) {
            return (TextView) root;
        }
        // A hidden ViewGroup is still descended into, but its TextViews fail the isShown check.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** True once a request to the path (no leading slash) carried every given part. */
    public static boolean sent(java.util.List<String> requests, String path, String... parts) {
        // A space is appended to each line, so the path must end at a space or at the line's end.
        // For example, a line with /work/uploadWork does not match path work/upload. Parts are
        // plain substring checks anywhere in the line, such as title=Summer%20Night.
        return requests.stream().anyMatch(l -> (l + " ").contains(" /" + path + " ") && java.util.Arrays.stream(parts).allMatch(l::contains));
    }

    /** The last list row (RecyclerView child) showing the text, below any header row that shows it too. */
    public static View rowOf(View root, String text) {
        // The text must be shown under a RecyclerView. Otherwise findText returns null, or the
        // climb reaches a non-View parent, and an exception is thrown.
        View row = findText(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row.getParent();
        // The scan runs from the last child, so when a header row and a data row both show the
        // text, the later row is returned.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return row;
    }

    /** The text of the latest toast (the app's styled toasts carry it in their view), or "". */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // With no toast shown, the result is an empty string.
        if (toast == null) {
            return "";
        }
        if (toast.getView() == null) {
            // A toast without a custom view keeps its text on the shadow.
            return String.valueOf(ShadowToast.getTextOfLatestToast());
        }
        View view = toast.getView();
        view.setVisibility(View.VISIBLE);
        // firstText ignores visibility and takes the first TextView of the custom layout in
        // depth-first order.
        TextView text = view instanceof TextView ? (TextView) view : firstText(view);
        return text == null ? "" : text.getText().toString();
    }

    /**
     * The search is depth-first like findText but checks neither visibility nor text. For a view
     * that is neither a TextView nor a ViewGroup, the loop ends at once and null is returned.
     */
    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = firstText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
