package com.galnelio.createmusic.work;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.media3.session.MediaSessionService;

import com.galnelio.createmusic.common.model.WorkInfo2Model;
import com.galnelio.createmusic.player.MusicPlaybackService;
import com.galnelio.createmusic.utils.GsonUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/** The work part's test data: the stand-in's work w100 and a host activity for the openers. */
final class WorkTestData {

    private WorkTestData() {
    }

    /** The stand-in's work/getWorkInfo2 answer, parsed the way the app parses it. */
    static WorkInfo2Model work() {
        try {
            String json = new String(Files.readAllBytes(Paths.get("stubs/backend/data/work/getWorkInfo2.json")), StandardCharsets.UTF_8);
            return GsonUtil.getGson().fromJson(GsonUtil.getGson().fromJson(json, com.google.gson.JsonObject.class).get("data"), WorkInfo2Model.class);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lets the global player's MediaController bind to the app's MusicPlaybackService as on a device
     * (Robolectric's bindService otherwise connects with no component and no binder). The controller
     * is an app-wide singleton that binds once per test JVM, so the service is made once too.
     */
    private static boolean playbackServiceBound;

    static void bindPlaybackService() {
        if (playbackServiceBound) {
            return;
        }
        playbackServiceBound = true;
        Application app = RuntimeEnvironment.getApplication();
        MusicPlaybackService service = Robolectric.buildService(MusicPlaybackService.class).create().get();
        Intent bind = new Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app, MusicPlaybackService.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlaybackService.class), service.onBind(bind));
    }

    /** A plain activity to call an opener from. */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The intent the host was asked to start, or null. */
    static Intent started(Activity host) {
        return shadowOf(host).getNextStartedActivity();
    }
}
