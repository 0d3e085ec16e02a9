package com.galnelio.createmusic.work;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.personal.TestUi;
import com.galnelio.createmusic.record.activity.WorkUpdateActivity;
import com.galnelio.createmusic.work.activity.MyWorkDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 作品修改: editing a work's description and saving it. */
public class WorkUpdateTest extends AppTestBase {

    @Test
    public void savingANewDescriptionUpdatesTheWorkAndReturnsToItsPage() {
        TestUi.signIn();
        // As the detail page's more sheet (修改歌词/其他信息) opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkUpdateActivity.class)
                .putExtra("key_work_info", WorkTestData.work());
        WorkUpdateActivity screen = Robolectric.buildActivity(WorkUpdateActivity.class, intent).setup().get();
        EditText description = screen.findViewById(R.id.edit_description);
        assertEquals("My first song", description.getText().toString());
        description.setText("Sung at sunset");
        shadowOf((View) screen.findViewById(R.id.btn_save)).checkedPerformClick();
        waitUntil("the update request", () -> requested("work/updateWork"));
        String update = backend.requests().stream().filter(l -> l.contains("/work/updateWork")).findFirst().get();
        assertTrue(update, update.contains("workId=w100") && update.contains("description=Sung%20at%20sunset")
                && update.contains("customLyricTimings"));
        Intent next = nextStarted(screen);
        assertEquals(MyWorkDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("w100", next.getStringExtra("key_work_id"));
        assertEquals("作品修改成功", TestUi.latestToast());
    }
}
