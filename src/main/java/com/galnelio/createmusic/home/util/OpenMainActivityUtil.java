/*
 * Static helpers that route callers to the app's main screen or to the AI song history screen.
 * Most of them start MainActivity with an Intent extra naming the requested view or action. The
 * personal-page route instead posts a SelectPersonalEvent on the event bus before starting
 * MainActivity. None of them add FLAG_ACTIVITY_NEW_TASK, so the Context passed in is expected to
 * be an Activity.
 */
package com.galnelio.createmusic.home.util;

import android.content.Context;
import android.content.Intent;

import com.galnelio.createmusic.common.fragment.CommonUtils;
import com.galnelio.createmusic.createcenter.activity.AiMusicHistoryActivity;
import com.galnelio.createmusic.home.activity.MainActivity;
import com.galnelio.createmusic.home.event.SelectPersonalEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class OpenMainActivityUtil {

    public static void openMainFinishDraft(final Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("key_finish_draft", true);
        context.startActivity(intent);
    }

    public static void openMainPublish(final Context context, final String id, String type) {
        // The helper sets the publish type under key_publish_type, and the id is added beside it
        // under key_id, so both travel in one Intent.
        Intent intent = CommonUtils.createIntentWithExtra(context, MainActivity.class, "key_publish_type", type);
        intent.putExtra("key_id", id);
        context.startActivity(intent);
    }

    public static void openMainOrder(final Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("key_open_order", true);
        context.startActivity(intent);
    }

    public static void openMainSelectPersonal(Context context) {
        // The request goes over LiveEventBus rather than as an Intent extra, and it is posted
        // before MainActivity is started; the value 11 is passed to the event unchanged.
        LiveEventBus.get(SelectPersonalEvent.class).post(new SelectPersonalEvent(11));
        MainActivity.Companion.start(context);
    }

    /**
     * The AI song history (scheme "sunoWorkHistory").
     */
    public static void openSunoWorkHistory(Context context) {
        AiMusicHistoryActivity.Companion.start(context);
    }

    /**
     * MainActivity on the Create tab (scheme "createSunoWork").
     */
    public static void openCreateSunoWork(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("key_show_create_center", true);
        context.startActivity(intent);
    }
}
