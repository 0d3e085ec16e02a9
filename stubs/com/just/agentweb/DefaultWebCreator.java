// Stand-in for AgentWeb com.just.agentweb (not served), backed by a real android.webkit.WebView: only the members this app calls (the library's own names, also of the internals the app reaches).
package com.just.agentweb;

import android.webkit.WebView;
import android.widget.FrameLayout;

/** What was built: the WebView, and root, the frame holding it, the indicator and the error page. */
public class DefaultWebCreator {
    public final WebView mWebView;
    public final FrameLayout root;

    DefaultWebCreator(WebView webView, FrameLayout root) {
        this.mWebView = webView;
        this.root = root;
    }
}
