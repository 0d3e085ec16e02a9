/*
 * Gives AgentWeb's IWebLayout a WebView and a FrameLayout held in public fields. Both getters
 * return whatever callers assigned, or null until then.
 */
package com.galnelio.createmusic.weight;

import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.IWebLayout;

public class WebLayout implements IWebLayout {
    public WebView webView;
    public FrameLayout frameLayout;
    @Override
    public final WebView getWebView() {
        return webView;
    }

    @Override
    public final FrameLayout getLayout() {
        return frameLayout;
    }
}
