// Stand-in for AgentWeb com.just.agentweb (not served), backed by a real android.webkit.WebView: only the members this app calls (the library's own names, also of the internals the app reaches).
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/** An app-supplied layout holding the WebView to use. */
public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
