/*
 * Checks the recover mode of the shared works picker. On DeleteFindActivity's second tab, the 找回
 * button of an offline work sends the recovery request for w401, and the row then leaves the list.
 */
package com.galnelio.createmusic.home;

import android.view.View;

import com.galnelio.createmusic.personal.activity.DeleteFindActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The shared "my works" picker in its recover mode (drawer → 删除找回 → 作品). */
public class WorkPickerTest extends HomeTestBase {

    @Test
    public void anOfflineWorkIsRecoveredAndLeavesTheList() {
        signIn();
        DeleteFindActivity screen = Robolectric.buildActivity(DeleteFindActivity.class).setup().get();
        // Index 1 is the works tab, and clicking it triggers the offline list request.
        View worksTab = screen.getBinding().tabLayout.getTabAt(1).view;
        shadowOf(worksTab).checkedPerformClick();
        waitUntil("the offline works", () -> requested("work/getOfflineWorkList"));
        shadowOf(waitForText(screen, "找回")).checkedPerformClick();
        waitUntil("the recovery", () -> requested("work/recoveryWork", "workId=w401"));
        // Waiting for the text to vanish covers a list update that arrives after the recovery
        // answer, and the assertion below pins the end state.
        waitUntil("the row to leave", () -> findText(screen.getWindow().getDecorView(), "找回") == null);
        assertNull(findText(screen.getWindow().getDecorView(), "找回"));
    }
}
