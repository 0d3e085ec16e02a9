package com.galnelio.createmusic.createcenter.activity;

import android.content.Intent;

import com.galnelio.createmusic.AppTestBase;
import com.galnelio.createmusic.createcenter.fragment.AiMusicRechargeFragment;
import com.galnelio.createmusic.createcenter.model.AiMusicModel;
import com.galnelio.createmusic.databinding.ActivityAiMusicContinuToWriteLyricBinding;
import com.galnelio.createmusic.utils.GsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static com.galnelio.createmusic.createcenter.CreateCenterTests.find;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.signIn;
import static com.galnelio.createmusic.createcenter.CreateCenterTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** AI song edits: continuing an AI song costs a ticket; without one the ticket shop opens and nothing is created. */
public class AiSongEditTest extends AppTestBase {

    @Test
    public void continuingASongWithoutTicketsOpensTheTicketShop() {
        signIn();
        AiMusicModel song = GsonUtil.getGson().fromJson("{\"id\":\"suno1\",\"title\":\"夜跑\",\"status\":0,\"type\":0,\"cover\":\"\","
                + "\"audio\":\"\",\"video\":\"\",\"lyric\":\"第一句\\n第二句\",\"user\":{\"id\":\"10001\",\"nickName\":\"Test Singer\"}}", AiMusicModel.class);
        // as the continue screen's "next" opens it (AiMusicContinueClickListener 1), continuing after 0:48
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiMusicContinueToWriteLyricActivity.class)
                .putExtra("key_ai_music", song).putExtra("key_start_time", 48000L);
        AiMusicContinueToWriteLyricActivity screen = Robolectric.buildActivity(AiMusicContinueToWriteLyricActivity.class, intent).setup().get();
        ActivityAiMusicContinuToWriteLyricBinding view = screen.getBinding();
        assertEquals("第一句\n第二句", view.b.getText().toString());
        waitUntil("the tickets", () -> screen.getViewModel().userInfo.getValue() != null);
        assertEquals("生成歌曲", view.d.getTextCreate().getText().toString());

        view.b.setText("第一句\n第二句\n第三句");
        tap(view.d.getTextCreate());
        assertNotNull(find(screen.getSupportFragmentManager(), AiMusicRechargeFragment.class));
        ShadowLooper.idleMainLooper();
        assertFalse(requested("suno/createExpendWorkTask"));
    }
}
