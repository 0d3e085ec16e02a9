// Stand-in for AgentWeb com.just.agentweb (not served), backed by a real android.webkit.WebView: only the members this app calls (obfuscated ones as named by the app).
package com.just.agentweb;

import android.view.View;
import android.webkit.WebChromeClient;

/** Full-screen video of the page. */
public interface IVideo {
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();

    boolean isVideoState();
}
