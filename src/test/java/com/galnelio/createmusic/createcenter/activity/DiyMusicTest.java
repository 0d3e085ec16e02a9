/*
 * Covers turning an AI song into an original. Its main pieces are the order screen reached by the
 * AITransition link, and the publish screen for the converted work. openWithLocalSong opens the
 * order screen and picks a song through pickInLocalMusicList, which the other test files also use.
 * The helper places a file in the device's music, grants audio access, plays the row, taps it to
 * select it and waits for the list's copy. The order tests then expect an upload before each order
 * request. The publish test uploads a new cover before publishing.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.model.WorkModel;
import com.galnelio.createmusic.createcenter.DeviceMusicProvider;
import com.galnelio.createmusic.createcenter.PickedFilesProvider;
import com.galnelio.createmusic.databinding.ActivityLocalAccompanyListBinding;
import com.galnelio.createmusic.databinding.ActivityDiyMusicProductBinding;
import com.galnelio.createmusic.databinding.ActivityDiySongPublishBinding;
import com.galnelio.createmusic.home.activity.MainActivity;
import com.galnelio.createmusic.share.WeChatShareManager;
import com.galnelio.createmusic.utils.scheme.SchemeRouter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import static com.galnelio.createmusic.createcenter.CreateCenterTests.findText;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.latestToast;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.opened;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.signIn;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** DIY to original (AI歌曲转原创): a local song is uploaded and ordered; the converted work is published. */
public class DiyMusicTest extends AppTestBase {

    /**
     * Resolved against the working directory, like the other tests' copy of this path.
     */
    private static final String SONG = new File("src/main/assets/tunefix/tunefix_before.mp3").getAbsolutePath();

    /** The AITransition link in edit mode, with a local song picked in the local music list. */
    private static DiyMusicProductActivity openWithLocalSong() {
        Intent intent = opened(host -> SchemeRouter.route(host, "yinkong://AITransition"));
        assertEquals(DiyMusicProductActivity.class.getName(), intent.getComponent().getClassName());
        DiyMusicProductActivity screen = Robolectric.buildActivity(DiyMusicProductActivity.class, intent).setup().get();
        ActivityDiyMusicProductBinding view = (ActivityDiyMusicProductBinding) screen.getBinding();
        // Two product views mean the products loaded; the second becomes productId=diy2 in the
        // first test.
        waitUntil("the products", () -> view.layoutProducts.getChildCount() == 2);

        tap(view.addSongViewBdmp.findViewById(R.id.layout_empty));
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(findText(sheet.getWindow().getDecorView(), "本地上传"));
        // Read from the started-for-result record, so receiveResult can match this screen's
        // request.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(LocalMusicListActivity.class.getName(), pick.getComponent().getClassName());
        LocalMusicListActivity list = pickInLocalMusicList(pick, SONG, "夜跑.mp3");
        shadowOf(screen).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The title is the picked file's name, 夜跑.mp3, without its extension.
        assertEquals("夜跑", screen.getAiFlawsObject().getTitle());
        return screen;
    }

    /**
     * The local music list, storage allowed, with the file on the device under the name: its row
     * plays, 使用 picks it, and the list hands its copy on (closing with its result or event, or
     * opening the job's next screen, behind which it pauses). The copy outlives the list.
     */
    public static LocalMusicListActivity pickInLocalMusicList(Intent pick, String path, String name) {
        // The file is listed in the device's music under the given name, which is what the list
        // shows and the wait below matches.
        DeviceMusicProvider.place(path, name);
        // Granting READ_MEDIA_AUDIO before setup lets the list query the device's audio when it
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        ActivityController<LocalMusicListActivity> controller = Robolectric.buildActivity(LocalMusicListActivity.class, pick).setup();
        LocalMusicListActivity list = controller.get();
        RecyclerView rows = ((ActivityLocalAccompanyListBinding) list.getBinding()).recyclerView.getRecyclerView();
        waitUntil("the device's song", () -> findText(rows, name) != null);
        View row = CustomServicesTest.row(findText(rows, name));
        tap(row.findViewById(R.id.iv_play));
        // The player must be playing the content Uri of the very item in this row, found by its
        // adapter position.
        assertEquals(list.getAdapter().getData().get(rows.getChildAdapterPosition(row)).getContentUri().toString(), list.getPlayer().currentUrl());
        assertTrue(list.getPlayer().getPlayer().getPlayWhenReady());

        tap(row.findViewById(R.id.ctb_funds));
        // The selected path is set only once the copy has been handed on, so the wait covers the
        // copy as well.
        waitUntil("the picked copy to be handed on", () -> list.getSelectedPath() != null);
        // A list that closed with its result is destroyed; one that opened the next screen is only
        // paused, as it would be behind that screen.
        if (list.isFinishing()) {
            controller.pause().stop().destroy();
        } else {
            controller.pause();
        }
        // The copied file must still exist after the list is gone, since the caller uploads it
        // later.
        assertTrue(new File(list.getSelectedPath()).isFile());
        return list;
    }

    @Test
    public void aLocalSongIsUploadedThenOrderedAndGoesToWeChatPay() {
        signIn();
        DiyMusicProductActivity screen = openWithLocalSong();
        ActivityDiyMusicProductBinding view = (ActivityDiyMusicProductBinding) screen.getBinding();
        // The second product is the one sent as diy2.
        tap(view.layoutProducts.getChildAt(1));
        view.diyMusicET.setText("男声");

        WeChatShareManager.instance = null;
        tap(view.payBar.getPayButton());
        waitUntil("the song upload", () -> backend.requests().stream().anyMatch(l -> l.startsWith("PUT ")
                && l.contains("suno/upload/mp3-1.mp3") && l.contains("bytes")));
        waitUntil("the order", () -> requested("order/createAITransitionOrderV2"));
        // objectType=& pins objectType as sent with an empty value, not left out.
        assertTrue(backend.requests().stream().map(l -> URLDecoder.decode(l, StandardCharsets.UTF_8)).anyMatch(l -> l.contains("/order/createAITransitionOrderV2")
                && l.contains("productId=diy2") && l.contains("payChannel=wechat") && l.contains("audio=suno/upload/mp3-1.mp3")
                && l.contains("title=夜跑") && l.contains("memo=男声") && l.contains("objectType=&")));
        waitUntil("the WeChat payment", () -> "支付失败，请重新尝试。".equals(latestToast()));
    }

    @Test
    public void anAlipayOrderIsPlacedOnTheAlipayChannel() {
        signIn();
        DiyMusicProductActivity screen = openWithLocalSong();
        // Choosing Alipay must switch the order's channel.
        tap(screen.findViewById(R.id.layout_alipay));
        tap(((ActivityDiyMusicProductBinding) screen.getBinding()).payBar.getPayButton());
        waitUntil("the order", () -> requested("order/createAITransitionOrderV2"));
        // The trailing & makes the check match the exact value ali, not a longer one starting with
        // it.
        assertTrue(backend.requests().stream().anyMatch(l -> l.contains("/order/createAITransitionOrderV2")
                && l.contains("payChannel=ali&")));
        // No unsupported-payment toast may follow the Alipay order.
        assertTrue(!"暂不支持该支付方式".equals(latestToast()));
    }

    @Test
    public void theConvertedWorkIsPublishedWithANewCover() {
        signIn();
        WorkModel work = new WorkModel();
        work.setId("w-diy-1");
        work.setTitle("夜跑（原创版）");
        work.setUrl("https://cdn.example/w-diy-1.mp3");
        // as the DIY order's detail opens it
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DiySongPublishActivity.class)
                .putExtra("KEY_WORK", work).putExtra("key_order_id", "o-diy-1");
        DiySongPublishActivity screen = Robolectric.buildActivity(DiySongPublishActivity.class, intent).setup().get();
        ActivityDiySongPublishBinding view = (ActivityDiySongPublishBinding) screen.getBinding();

        tap(view.viewWorkPlay.getViewReplaceCover());
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The started-activity queue holds the same picker action, so only one picker was started.
        assertEquals(picker.getAction(), shadowOf(screen).getNextStartedActivity().getAction());
        Uri photo = PickedFilesProvider.pick(screen, "src/main/assets/img/work_default_cover.jpg");
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        // A non-empty cover path shows the picked image has been taken up as the new cover.
        waitUntil("the picked cover", () -> !screen.getCoverPath().isEmpty());
        view.editTextDescribe.setText("转成原创啦");

        tap(view.viewPublishBottom);
        // The cover is uploaded under the work's id before the publish request names it.
        waitUntil("the cover upload", () -> backend.requests().stream().anyMatch(l -> l.startsWith("PUT ")
                && l.contains("work/w-diy-1/cover.jpg") && l.contains("bytes")));
        waitUntil("the publish", () -> requested("work/publishDiyWork"));
        // The publish carries the order id and work id from the intent, the typed description and
        // the uploaded cover key.
        assertTrue(backend.requests().stream().map(l -> URLDecoder.decode(l, StandardCharsets.UTF_8)).anyMatch(l -> l.contains("/work/publishDiyWork")
                && l.contains("orderId=o-diy-1") && l.contains("workId=w-diy-1") && l.contains("description=转成原创啦") && l.contains("cover=work/w-diy-1/cover.jpg")));
        Intent published = nextStarted(screen);
        assertEquals(MainActivity.class.getName(), published.getComponent().getClassName());
        // After publishing, the main screen opens with the work's id and the publish type work.
        assertEquals("w-diy-1", published.getStringExtra("key_id"));
        assertEquals("work", published.getStringExtra("key_publish_type"));
    }
}
