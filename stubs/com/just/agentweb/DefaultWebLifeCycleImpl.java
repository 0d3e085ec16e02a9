// Stand-in for AgentWeb com.just.agentweb (not served), backed by a real android.webkit.WebView: only the members this app calls (obfuscated ones as named by the app).
package com.just.agentweb;

import android.webkit.WebView;

/** a: the WebView whose life cycle follows the activity's. */
public class DefaultWebLifeCycleImpl {
    public final WebView a;

    DefaultWebLifeCycleImpl(WebView webView) {
        this.a = webView;
    }
}
