// Stand-in for AgentWeb com.just.agentweb (not served), backed by a real android.webkit.WebView: only the members this app calls (obfuscated ones as named by the app).
package com.just.agentweb;

import android.webkit.WebView;
import android.widget.FrameLayout;

/** What was built: k the WebView, root the frame holding it, the indicator and the error page. */
public class DefaultWebCreator {
    public final WebView k;
    public final FrameLayout root;

    DefaultWebCreator(WebView webView, FrameLayout root) {
        this.k = webView;
        this.root = root;
    }
}
