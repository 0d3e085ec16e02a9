/*
 * Turns an in-app link into a detail-screen launch: the first path segment picks song, work or
 * lyric, and the second becomes that screen's id.
 */
package com.galnelio.createmusic.utils.scheme;

import android.content.Context;
import android.net.Uri;

import com.galnelio.createmusic.lyric.activity.LyricDetailActivity;
import com.galnelio.createmusic.song.activity.SongDetailActivity;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.work.activity.WorkDetailNormalActivity;

import java.util.List;

public class AppLinkUtil {

    /**
     * 处理应用内跳转Link
     */
    public static void handleAppLink(Context context, String link) {
        Uri uri = Uri.parse(link);
        List<String> paths = uri.getPathSegments();
        if (ObjectUtils.isEmpty(paths)) {
            return;
        }
        // Two segments are required because the id is read from index 1; for a path like /song/123
        // the segments are "song" and "123", so SongDetailActivity opens with "123".
        int size = paths.size();
        if (size < 2) {
            return;
        }
        String type = paths.get(0);
        // Unmatched types do nothing, and any segments after the second are ignored.
        switch (type) {
            case "song":
                SongDetailActivity.start(context, paths.get(1));
                break;
            case "work":
                WorkDetailNormalActivity.start(context, paths.get(1), false, null);
                break;
            case "lyric":
                LyricDetailActivity.start(context, paths.get(1), false);
                break;
        }
    }
}
