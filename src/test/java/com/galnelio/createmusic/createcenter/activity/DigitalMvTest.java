/*
 * Orders a digital MV for the AI song suno1 from its product screen. The photo is chosen on its
 * own screen, and the order screen marks it as added. Paying then publishes the song, uploads the
 * photo as a zip and creates the order, in that order, each step awaited through the backend's
 * recorded requests. Without a photo the pay tap only warns and sends none of these requests.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.createcenter.PickedFilesProvider;
import com.galnelio.createmusic.databinding.ActivityDigitalMvBinding;
import com.galnelio.createmusic.databinding.ActivityDigitalMvOrderBinding;
import com.galnelio.createmusic.share.WeChatShareManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import static com.galnelio.createmusic.createcenter.CreateCenterTests.latestToast;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.opened;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.signIn;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Digital MV (数字人MV) of an AI song: the song is published, the photo zipped and uploaded, the order paid. */
public class DigitalMvTest extends AppTestBase {

    /** The order screen as the AI song's pay view (MV) opens it. */
    private static DigitalMvProductActivity open() {
        Intent intent = opened(host -> DigitalMvProductActivity.start(host, "suno1", "suno"));
        DigitalMvProductActivity screen = Robolectric.buildActivity(DigitalMvProductActivity.class, intent).setup().get();
        // Two product views mean the products loaded; the order later names mv0.
        waitUntil("the products", () -> screen.getBinding().layoutProduct.getChildCount() == 2);
        return screen;
    }

    @Test
    public void aPhotoMvPublishesTheSongUploadsThePhotoAndGoesToWeChatPay() {
        signIn();
        DigitalMvProductActivity screen = open();
        ActivityDigitalMvOrderBinding view = screen.getBinding();

        tap(view.layoutPicture);
        Intent pick = nextStarted(screen);
        assertEquals(DigitalMVActivity.class.getName(), pick.getComponent().getClassName());
        DigitalMVActivity photo = Robolectric.buildActivity(DigitalMVActivity.class, pick).setup().get();
        ActivityDigitalMvBinding photoView = photo.getBinding();
        // Confirm stays disabled until a photo has been chosen.
        assertFalse(photoView.tvConfirm.isEnabled());
        tap(photoView.pictureView);
        Intent picker = shadowOf(photo).getNextStartedActivityForResult().intent;
        // PickedFilesProvider.pick gives the Uri that is handed back as the photo picker's result.
        Uri face = PickedFilesProvider.pick(photo, "src/main/assets/img/work_default_cover.jpg");
        shadowOf(photo).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(face));
        waitUntil("the chosen photo", () -> photoView.tvConfirm.isEnabled());
        tap(photoView.tvConfirm);
        assertTrue(photo.isFinishing());
        // contentEquals is used because getText returns a CharSequence, not a String.
        waitUntil("the photo on the order", () -> "已添加".contentEquals(view.tvAddStatus.getText()));

        WeChatShareManager.instance = null;
        tap(view.payBottomView.getPayButton());
        // The song is published first; the order below names the published work by objectId
        // w-ai-1, not the song id suno1.
        waitUntil("the song's publish", () -> requested("work/publishGeneratedWork"));
        // The photo goes up as photos.zip under mv/pick1, the same key the order's zip field
        // carries.
        waitUntil("the photo upload", () -> backend.requests().stream().anyMatch(l -> l.startsWith("PUT ")
                && l.contains("mv/pick1/photos.zip") && l.contains("bytes")));
        waitUntil("the order", () -> requested("order/createPersonalMvOrder"));
        assertTrue(backend.requests().stream().map(l -> URLDecoder.decode(l, StandardCharsets.UTF_8)).anyMatch(l -> l.contains("/order/createPersonalMvOrder")
                && l.contains("objectId=w-ai-1") && l.contains("productId=mv0") && l.contains("zip=mv/pick1/photos.zip")));
        waitUntil("the WeChat payment", () -> "支付失败，请重新尝试。".equals(latestToast()));
    }

    @Test
    public void aPhotoMvWithoutAPhotoIsNotOrdered() {
        signIn();
        DigitalMvProductActivity screen = open();
        tap(screen.getBinding().payBottomView.getPayButton());
        // The toast asks for a photo, and neither the song fetch nor the order request is made.
        assertEquals("请先添加照片", latestToast());
        assertFalse(requested("suno/getSunoWork"));
        assertFalse(requested("order/createPersonalMvOrder"));
    }
}
