// Stand-in for AgentWeb com.just.agentweb (not served), backed by a real android.webkit.WebView: only the members this app calls (the library's own names, also of the internals the app reaches).
package com.just.agentweb;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Map;

/** Loads urls into the WebView on the main thread; mHttpHeaders holds the headers by origin. */
public class UrlLoaderImpl {
    public final HttpHeaders mHttpHeaders = new HttpHeaders();
    private final WebView webView;

    UrlLoaderImpl(WebView webView) {
        this.webView = webView;
    }

    /** loadUrl with the given headers; an empty url loads nothing. */
    public void loadUrl(final String url, final Map<String, String> headers) {
        if (TextUtils.isEmpty(url)) return;
        Runnable r = () -> {
            if (headers == null || headers.isEmpty()) webView.loadUrl(url);
            else webView.loadUrl(url, headers);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
