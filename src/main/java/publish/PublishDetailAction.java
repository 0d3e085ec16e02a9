/*
 * Maps an id to the detail screen of a published item, and function picks the screen: 0 for lyric,
 * 1 for song, 2 for work, 3 for accompaniment and any other value for album. Every branch skips a
 * null or empty id and still returns Unit.INSTANCE, so the caller cannot tell whether a screen was
 * opened. The navigator only supplies the Context used for each launch.
 */
package publish;

import android.content.Context;
import android.content.Intent;

import com.galnelio.createmusic.common.fragment.CommonUtils;
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel;
import com.galnelio.createmusic.home.navigator.PublishDetailNavigator;
import com.galnelio.createmusic.lyric.activity.LyricDetailActivity;
import com.galnelio.createmusic.personal.activity.AlbumDetailActivity;
import com.galnelio.createmusic.song.activity.AccompanyDetailActivity;
import com.galnelio.createmusic.song.activity.SongDetailActivity;
import com.galnelio.createmusic.work.activity.MyWorkDetailActivity;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PublishDetailAction implements Function1<String, Unit> {
    public final PublishDetailNavigator navigator;
    public final int function;

    public PublishDetailAction(PublishDetailNavigator navigator, int function) {
        this.function = function;
        this.navigator = navigator;
    }

    @Override
    public final Unit invoke(String id) {
        switch (this.function) {
            case 0:
                // A null or empty id skips the launch without error, and each later branch repeats
                // this guard.
                if (id != null && id.length() != 0) {
                    LyricDetailActivity.launch(this.navigator.getContext(), id, true);
                }
                return Unit.INSTANCE;
            case 1:
                if (id != null && id.length() != 0) {
                    Context context = this.navigator.getContext();
                    // The id travels under key_song_id, and the next line adds a true
                    // key_lyric_is_publish_finish flag to the same intent.
                    Intent intent = CommonUtils.createIntent(context, SongDetailActivity.class, "key_song_id", id);
                    intent.putExtra("key_lyric_is_publish_finish", true);
                    context.startActivity(intent);
                }
                return Unit.INSTANCE;
            case 2:
                if (id != null && id.length() != 0) {
                    // Opened right after publishing, like the other entries of this navigator.
                    MyWorkDetailActivity.Companion.start(this.navigator.getContext(), id, true, null);
                }
                return Unit.INSTANCE;
            case 3:
                if (id != null && id.length() != 0) {
                    // Each call builds a new AccompanyListActionModel from the value 3 and passes
                    // it with the id.
                    AccompanyDetailActivity.start(this.navigator.getContext(), id, new AccompanyListActionModel(3));
                }
                return Unit.INSTANCE;
            default:
                if (id != null && id.length() != 0) {
                    Context context = this.navigator.getContext();
                    // The context is passed twice, once labelled "context", to build the
                    // AlbumDetailActivity intent. The id is then stored under key_album_id.
                    Intent intent = androidx.constraintlayout.core.parser.StartAndInflateHelper.newCheckedIntent(context, "context", context,
                            AlbumDetailActivity.class);
                    intent.putExtra("key_album_id", id);
                    context.startActivity(intent);
                }
                return Unit.INSTANCE;
        }
    }
}
