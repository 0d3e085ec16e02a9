/*
 * Supplies the shared data for the work tests. work() reads the backend's getWorkInfo2 data file
 * and parses it the way the app does, for screens built straight from a work-info extra. host()
 * and started() give a bare activity to call an opener from and the intent it queued, which the
 * tests feed to Robolectric.buildActivity.
 */
package com.galnelio.createmusic.work;

import android.app.Activity;
import android.content.Intent;

import com.galnelio.createmusic.common.model.WorkInfo2Model;
import com.galnelio.createmusic.utils.GsonUtil;

import org.robolectric.Robolectric;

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
            // A relative path, so the tests must run with the project root as working directory.
            String json = new String(Files.readAllBytes(Paths.get("stubs/backend/data/work/getWorkInfo2.json")), StandardCharsets.UTF_8);
            // The file holds the whole response envelope; only its data member is turned into the
            // model.
            return GsonUtil.getGson().fromJson(GsonUtil.getGson().fromJson(json, com.google.gson.JsonObject.class).get("data"), WorkInfo2Model.class);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A plain activity to call an opener from. */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The intent the host was asked to start, or null. */
    static Intent started(Activity host) {
        // Each call removes the intent it returns, so asking twice for one launch gives null the
        // second time.
        return shadowOf(host).getNextStartedActivity();
    }
}
