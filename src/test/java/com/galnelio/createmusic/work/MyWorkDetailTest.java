package com.galnelio.createmusic.work;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.model.WorkInfo2Model;
import com.galnelio.createmusic.personal.TestUi;
import com.galnelio.createmusic.work.activity.CopyrightActivity;
import com.galnelio.createmusic.work.activity.MyWorkDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的作品详情: the owner's page of a work and its services panel. */
public class MyWorkDetailTest extends AppTestBase {

    @Test
    public void theOwnerSeesTheWorkAndOpensCopyrightRegistrationFromTheServices() {
        TestUi.signIn();
        TestUi.bindPlaybackService();
        Activity profile = WorkTestData.host();
        MyWorkDetailActivity.Companion.start(profile, "w100", false, null);
        Intent intent = WorkTestData.started(profile);
        MyWorkDetailActivity screen = Robolectric.buildActivity(MyWorkDetailActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        waitUntil("the work's description", () -> TestUi.findText(root, "My first song") != null);
        assertTrue(requested("work/getWorkInfo2 ?workId=w100"));
        waitUntil("the owner's purchase status", () -> requested("work/getWorkPurchaseStatus ?workId=w100"));
        shadowOf((View) screen.findViewById(R.id.button_copyright)).checkedPerformClick();
        Intent next = nextStarted(screen);
        assertEquals(CopyrightActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("w100", ((WorkInfo2Model) next.getSerializableExtra("key_work_info")).getId());
    }
}
