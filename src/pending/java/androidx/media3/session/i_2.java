/*
 * A Consumer applied to each MediaBrowser.Listener. It forwards a browser, a media ID, an int and
 * library parameters fixed at construction, and the kind chooses between two MediaBrowserImplBase
 * helpers.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class i_2 implements Consumer {
    public final MediaBrowserImplBase base;
    public final String mediaId;
    public final int page;
    public final MediaLibraryService.LibraryParams params;
    public final int kind;

    /**
     * The kind is the fourth argument, between the page int and the params; since both are ints,
     * swapping them compiles but changes the behaviour.
     */
    public i_2(MediaBrowserImplBase mediaBrowserImplBase, String str, int i, int i2, MediaLibraryService.LibraryParams libraryParams) {
        this.kind = i2;
        this.base = mediaBrowserImplBase;
        this.mediaId = str;
        this.page = i;
        this.params = libraryParams;
    }

    @Override
    public void accept(Object object) {
        switch (this.kind) {
            case 0:
                MediaBrowserImplBase.t1(
                        this.base,
                        this.mediaId,
                        this.page,
                        this.params,
                        (MediaBrowser.Listener) object);
                return;
            // Any kind other than 0 sends the same values to u1 instead of t1.
            default:
                MediaBrowserImplBase.u1(
                        this.base,
                        this.mediaId,
                        this.page,
                        this.params,
                        (MediaBrowser.Listener) object);
                return;
        }
    }
}
