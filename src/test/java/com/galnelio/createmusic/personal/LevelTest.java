/*
 * Checks that switching on a role's level for the profile is saved. The level screen for user
 * 10001 shows two rows. The second row's switch starts off and is turned on, then the right text
 * of the title bar saves. The request must send roleType 0 and one isShow flag per kind of work,
 * with isShowLyric now 1. The screen must close with both rows still present.
 */
package com.galnelio.createmusic.personal;

import android.content.Intent;
import android.view.ViewGroup;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.personal.activity.PersonalLevelActivity;
import com.galnelio.createmusic.personal.view.PersonalLevelItemView;
import com.galnelio.createmusic.weight.TitleBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/** Level (等级): one row per role with a show-on-profile switch; saving sends the flags. */
public class LevelTest extends AppTestBase {

    @Test
    public void showingALevelOnTheProfileIsSaved() {
        TestUi.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalLevelActivity.class).putExtra("key_user_id", "10001");
        PersonalLevelActivity level = Robolectric.buildActivity(PersonalLevelActivity.class, intent).setup().get();
        ViewGroup rows = level.getBinding().layoutItem;
        waitUntil("the level rows", () -> rows.getChildCount() == 2);
        // The second row is the lyricist row, whose switch maps to isShowLyric in the saved flags.
        PersonalLevelItemView lyricist = (PersonalLevelItemView) rows.getChildAt(1);
        assertFalse(lyricist.getLevelSwitch().isChecked());
        TestUi.click(lyricist.getLevelSwitch());
        assertTrue(lyricist.getLevelSwitch().isChecked());
        TestUi.click(((TitleBarView) level.findViewById(R.id.title_bar)).getTextRight());
        // isShowWork is already 1 and is not touched here; only isShowLyric goes from 0 to 1.
        waitUntil("the saved level config", () -> TestUi.sent(backend.requests(), "user/setLevelConfig", "roleType=0", "isShowSong=0", "isShowLyric=1", "isShowWork=1", "isShowAccompany=0"));
        waitUntil("the screen to close", level::isFinishing);
        assertEquals(2, rows.getChildCount());
    }
}
