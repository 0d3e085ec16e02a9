/*
 * Tests rhyme-template writing. A theme link lists its templates, template rhyme-7 opens by id,
 * and a lyric written with it reaches the publish screen still carrying the template.
 * openTemplateAndCreate walks the template detail page and returns the Intent its create button
 * starts. editor waits for the writing view, and write fills it: the title first, then one line
 * per child item. Two tests rebuild an activity with recreate() to check that the template's tabs
 * and the written lyric survive a configuration change.
 */
package com.galnelio.createmusic.lyric;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.activity.SelectRhymeCreateLyricActivity;
import com.galnelio.createmusic.lyric.activity.LyricCreateNewActivity;
import com.galnelio.createmusic.lyric.activity.LyricPublishActivity;
import com.galnelio.createmusic.lyric.activity.LyricRhymeDetailActivity;
import com.galnelio.createmusic.lyric.model.LyricProject;
import com.galnelio.createmusic.lyric.view.CreateLyricItemView;
import com.galnelio.createmusic.lyric.view.LyricCreateLyricView;
import com.galnelio.createmusic.lyric.view.LyricRhymeDetailHeadView;
import com.galnelio.createmusic.personal.TestUi;
import com.galnelio.createmusic.song.SongLyricTestBase;
import com.galnelio.createmusic.utils.scheme.SchemeRouter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: open a rhyme template by id, write a lyric with it, go on to publish; a theme lists its rhyme templates. */
public class LyricRhymeTemplateTest extends SongLyricTestBase {

    @Test
    public void aThemeOfTheCreateLyricLinkListsItsRhymeTemplates() {
        signIn();
        // A bare Activity is only a host, so SchemeRouter has a context to start the theme screen
        // from.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SchemeRouter.route(host, "yinkong://createLyric");
        SelectRhymeCreateLyricActivity screen = Robolectric.buildActivity(SelectRhymeCreateLyricActivity.class, nextStarted(host)).setup().get();
        android.view.View root = screen.getWindow().getDecorView();
        waitUntil("the theme's rhyme templates", () -> TestUi.findText(root, "光芒、远方、飞扬") != null);
        // The template list is asked for by the theme id that the createLyric link selects.
        assertTrue(request("lyric/getRhymeTemplateList").contains("themeId=theme-1"));
        assertNotNull(TestUi.findText(root, "月光"));
    }

    private static LyricCreateNewActivity openTemplateAndWrite() {
        return Robolectric.buildActivity(LyricCreateNewActivity.class, openTemplateAndCreate()).setup().get();
    }

    /**
     * Returns the Intent rather than an activity, so callers can build LyricCreateNewActivity
     * themselves, for example through an ActivityController.
     */
    private static Intent openTemplateAndCreate() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, LyricRhymeDetailActivity.class);
        intent.putExtra("key_rhyme_id", "rhyme-7"); // as LyricRhymeDetailActivity.start(context, id)
        LyricRhymeDetailActivity detail = Robolectric.buildActivity(LyricRhymeDetailActivity.class, intent).setup().get();
        // The head view appears only after the template loads, so the wait needs both the field
        // and the view.
        waitUntil("the template", () -> detail.template != null && detail.findViewById(R.id.view_rhyme_head) != null);
        assertTrue(request("lyric/getRhymeTemplate").contains("?rhymeTemplateId=rhyme-7&"));
        LyricRhymeDetailHeadView head = detail.findViewById(R.id.view_rhyme_head);
        assertEquals("江阳", head.rhymeNameCnView.getText().toString());
        // Tab 1's label carries the count of works in the same rhyme, 2 here.
        assertEquals("同韵作品2", detail.titleBar.getTabLayout().getTabAt(1).getText().toString());
        shadowOf((android.view.View) detail.findViewById(R.id.tv_create_lyric)).checkedPerformClick();
        Intent create = nextStarted(detail);
        assertEquals(LyricCreateNewActivity.class.getName(), create.getComponent().getClassName());
        return create;
    }

    private static LyricCreateLyricView editor(LyricCreateNewActivity activity) {
        // The writing view is added after the activity starts, so findViewById may return null at
        // first.
        waitUntil("the editor", () -> activity.findViewById(R.id.view_lyric_create_lyric) != null);
        return activity.findViewById(R.id.view_lyric_create_lyric);
    }

    private static void write(LyricCreateLyricView editor, String title, String... lines) {
        editor.getTitleItemView().getEditTextLyric().setText(title);
        // Line i goes into child i + 1 of layoutLyric, skipping child 0; an empty string leaves
        // that line blank.
        for (int i = 0; i < lines.length; i++) {
            ((CreateLyricItemView) editor.getLayoutLyric().getChildAt(i + 1)).getEditTextLyric().setText(lines[i]);
        }
    }

    @Test
    public void aLyricWrittenWithATemplateGoesToPublishWithTheTemplate() {
        signIn();
        LyricCreateNewActivity create = openTemplateAndWrite();
        // The title bar shows the template's rhyme name, 江阳, taken from template rhyme-7.
        assertEquals("韵脚作词(江阳)", create.titleBar.getTitleView().getText().toString());
        LyricCreateLyricView editor = editor(create);
        write(editor, "远方", "走向远方", "心中有光", "不怕风霜", "歌声飞扬");
        shadowOf(create.titleBar.getImgRight()).checkedPerformClick();
        Intent publish = nextStarted(create);
        assertEquals(LyricPublishActivity.class.getName(), publish.getComponent().getClassName());
        LyricProject project = (LyricProject) publish.getSerializableExtra("key_lyric_project");
        assertEquals("远方", project.getTitle());
        assertEquals(4, project.getSentenceCount());
        // The lines are read back from the editor view itself, since the project exposes only
        // their count.
        assertEquals(Arrays.asList("走向远方", "心中有光", "不怕风霜", "歌声飞扬"), editor.getLyricList());
        assertEquals("rhyme-7", project.getRhymeTemplate().getId());
        // A lyric built from a template is typed LYRIC_TYPE_RHYME, unlike a free lyric.
        assertEquals(LyricProject.LYRIC_TYPE_RHYME, project.getLyricType());
    }

    @Test
    public void aTemplateOpenedByIdKeepsTwoTabsAfterRotation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LyricRhymeDetailActivity.class);
        intent.putExtra("key_rhyme_id", "rhyme-7");
        ActivityController<LyricRhymeDetailActivity> controller = Robolectric.buildActivity(LyricRhymeDetailActivity.class, intent).setup();
        // Waiting for the first load makes the request count below exactly 2.
        waitUntil("the template", () -> controller.get().template != null);
        // recreate() destroys the activity and builds a new instance from the same Intent, as a
        // rotation does.
        LyricRhymeDetailActivity detail = controller.recreate().get();
        // Lines in the request log contain the path between spaces and then '?'; a count of 2
        // proves the new instance fetched the template again.
        waitUntil("the template loaded again", () -> backend.requests().stream().filter(l -> l.contains(" /lyric/getRhymeTemplate ?")).count() == 2);
        later();
        // The tabs must still number 2 after the rebuild, with the count label intact.
        assertEquals(2, detail.titleBar.getTabLayout().getTabCount());
        assertEquals("同韵作品2", detail.titleBar.getTabLayout().getTabAt(1).getText().toString());
    }

    @Test
    public void aTemplateLyricGoesToPublishAfterRotation() {
        signIn();
        ActivityController<LyricCreateNewActivity> controller = Robolectric.buildActivity(LyricCreateNewActivity.class, openTemplateAndCreate()).setup();
        // The editor view must exist in the first instance before recreating it.
        editor(controller.get());
        LyricCreateNewActivity create = controller.recreate().get();
        // Lines are written into the new instance's editor, since the old one's views are gone.
        write(editor(create), "远方", "走向远方", "心中有光", "不怕风霜", "歌声飞扬");
        shadowOf(create.titleBar.getImgRight()).checkedPerformClick();
        Intent publish = nextStarted(create);
        assertEquals(LyricPublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("远方", ((LyricProject) publish.getSerializableExtra("key_lyric_project")).getTitle());
    }

    @Test
    public void aTemplateLyricNeedsATitleAndFourLines() {
        signIn();
        LyricCreateNewActivity create = openTemplateAndWrite();
        LyricCreateLyricView editor = editor(create);
        // The first save has four lines but an empty title; the second has a title but an empty
        // fourth line.
        write(editor, "", "走向远方", "心中有光", "不怕风霜", "歌声飞扬");
        shadowOf(create.titleBar.getImgRight()).checkedPerformClick();
        write(editor, "远方", "走向远方", "心中有光", "不怕风霜", "");
        shadowOf(create.titleBar.getImgRight()).checkedPerformClick();
        // Runs anything the saves posted, so the null below covers both rejected saves.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(create).getNextStartedActivity());
    }
}
