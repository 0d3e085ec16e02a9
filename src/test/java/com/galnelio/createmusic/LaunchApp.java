/*
 * A single test that mirrors a cold start and an optional sign-in, leaving a text and image record
 * of each screen. launch takes the launcher activity from the package manager and builds it with
 * Robolectric. It then calls show, which idles the main looper, prints the view tree through dump
 * and renders the window and its shown dialogs into a PNG. The sign-in part uses AppTestBase's
 * waitUntil, requested and nextStarted, so each step waits for the previous network call or
 * activity start.
 */
package com.galnelio.createmusic;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnelio.createmusic.databinding.ActivityLoginNewBinding;
import com.galnelio.createmusic.home.HomeTestBase;
import com.galnelio.createmusic.login.LoginNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the backend stand-in on 127.0.0.1 (AppTestBase points the app at it), then the
 * Application and the launcher activity from the manifest, as Android's launcher would; prints the
 * screen's view tree (dialogs included) and writes it to target/launch.png. With
 * -Dlaunch.phone=<11 digits> it goes on as a person would: agrees to the privacy dialog, signs in on
 * the login page with that number and code 1234 (-Dlaunch.code), and shows the main screen
 * (target/launch-login.png, target/launch-main.png). Run with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// HomeTestBase binds the app's playback service as a device would, which the main screen's player needs.
public class LaunchApp extends HomeTestBase {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher activity comes from the manifest, so changing it needs no change here.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start, resume and visible, as a real launch
        // would.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("[launch] application=" + app.getClass().getName() + " activity=" + cls.getName());
        show(activity, "launch");
        String phone = System.getProperty("launch.phone");
        // Without the property the run ends after the first screen.
        if (phone == null) {
            return;
        }
        // Every showing dialog with tv_confirm is confirmed; on a first start that is the privacy
        // dialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View confirm = dialog.findViewById(R.id.tv_confirm);
            if (dialog.isShowing() && confirm != null) {
                System.out.println("[launch] tap 同意并继续");
                shadowOf(confirm).checkedPerformClick();
            }
        }
        // Robolectric records activity starts without performing them, so the started intent is
        // built into a real activity here.
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class, nextStarted(activity)).setup().get();
        ActivityLoginNewBinding binding = login.getBinding();
        binding.editPhone.setText(phone);
        shadowOf(binding.viewGetCode).checkedPerformClick();
        // The code is typed only after the server got the SMS request, as a person would after
        // receiving it.
        waitUntil("the SMS code request", () -> requested("user/sendSmsCode"));
        binding.editCode.setText(System.getProperty("launch.code", "1234"));
        // The agreement must be ticked before login is tapped.
        shadowOf(binding.imageAgree).checkedPerformClick();
        show(login, "launch-login");
        shadowOf(binding.textLogin).checkedPerformClick();
        // Waits for the login answer to start the next screen, whose class is taken from the
        // intent, not assumed.
        Intent main = nextStarted(login);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> mainClass = (Class<? extends Activity>) Class.forName(main.getComponent().getClassName());
        show(Robolectric.buildActivity(mainClass, main).setup().get(), "launch-main");
    }

    /** Prints the activity's view tree and any dialog over it, and draws them to target/<name>.png. */
    private static void show(Activity activity, String name) throws Exception {
        ShadowLooper.idleMainLooper();
        System.out.println("[launch] screen " + activity.getClass().getName());
        View decor = activity.getWindow().getDecorView();
        dump(decor, "");
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        // A black fill makes transparent areas show dark in the image.
        canvas.drawColor(Color.BLACK);
        decor.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Hidden dialogs and dialogs owned by another activity are skipped; dialogs without an
            // owner are drawn.
            if (!dialog.isShowing() || dialog.getOwnerActivity() != null && dialog.getOwnerActivity() != activity) continue;
            View dialogDecor = dialog.getWindow().getDecorView();
            System.out.println("[launch] dialog " + dialog.getClass().getSimpleName());
            dump(dialogDecor, "  ");
            // Draws a dimming layer over the screen at alpha 0x99 of 255, about 60%.
            canvas.drawColor(0x99000000);
            canvas.save();
            // The dialog is aligned to the bottom: on a 2340px screen an 800px dialog is drawn
            // from y 1540.
            canvas.translate(0, decor.getHeight() - dialogDecor.getHeight());
            dialogDecor.draw(canvas);
            canvas.restore();
        }
        File png = new File("target/" + name + ".png");
        // Creates target/ so the first run can write there.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[launch] screen written to " + png.getAbsolutePath());
    }

    static void dump(View v, String indent) {
        // Views that are invisible or gone are skipped along with all their children.
        if (v.getVisibility() != View.VISIBLE) return;
        // An id is printed only when one is set and positive.
        String id = v.getId() != View.NO_ID && v.getId() > 0 ? " #" + name(v) : "";
        String text = v instanceof TextView ? " text=\"" + ((TextView) v).getText() + "\"" : "";
        System.out.println("[launch] " + indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            // Ids without a resource entry, such as generated ones, print as hex.
            return Integer.toHexString(v.getId());
        }
    }
}
