// Stand-in for AgentWeb com.just.agentweb (not served), backed by a real android.webkit.WebView: only the members this app calls (the library's own names, also of the internals the app reaches).
package com.just.agentweb;

import android.webkit.WebView;

/** Back handling state: the WebView, and the interceptor asked first. */
public class EventHandlerImpl {
    public WebView mWebView;
    public EventInterceptor mEventInterceptor;
}
