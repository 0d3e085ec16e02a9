// Stand-in for AgentWeb com.just.agentweb (not served), backed by a real android.webkit.WebView: only the members this app calls (the library's own names, also of the internals the app reaches).
package com.just.agentweb;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/** Base WebViewClient of AgentWeb pages: app-scheme links and the error page of a failed main frame. */
public class WebViewClient extends android.webkit.WebViewClient {
    AgentWeb agentWeb;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        AgentWeb web = agentWeb;
        return web != null && DefaultWebClient.handleOtherScheme(web.mActivity, request.getUrl().toString(), web.openOtherPageWays);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (agentWeb != null && !agentWeb.errorShown) agentWeb.hideErrorPage();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (agentWeb != null && request.isForMainFrame()) agentWeb.showErrorPage();
    }
}
