// Stand-in for AgentWeb com.just.agentweb (not served), backed by a real android.webkit.WebView: only the members this app calls (obfuscated ones as named by the app).
package com.just.agentweb;

/** The page-loading indicator. */
public interface BaseIndicatorSpec {
    void show();

    void hide();

    void setProgress(int progress);
}
