// Stand-in for AgentWeb com.just.agentweb (not served), backed by a real android.webkit.WebView: only the members this app calls (the library's own names, also of the internals the app reaches).
package com.just.agentweb;

import android.view.View;
import android.webkit.WebView;

/** Base WebChromeClient of AgentWeb pages: moves the loading indicator and shows full-screen video. */
public class WebChromeClient extends android.webkit.WebChromeClient {
    AgentWeb agentWeb;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (agentWeb != null && agentWeb.mIndicatorController != null) agentWeb.mIndicatorController.progress(newProgress);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (agentWeb != null && agentWeb.mIVideo != null) agentWeb.mIVideo.onShowCustomView(view, callback);
        else callback.onCustomViewHidden();
    }

    @Override
    public void onHideCustomView() {
        if (agentWeb != null && agentWeb.mIVideo != null) agentWeb.mIVideo.onHideCustomView();
    }
}
