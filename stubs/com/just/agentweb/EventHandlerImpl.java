// Stand-in for AgentWeb com.just.agentweb (not served), backed by a real android.webkit.WebView: only the members this app calls (obfuscated ones as named by the app).
package com.just.agentweb;

import android.webkit.WebView;

/** Back handling state: a the WebView, b the interceptor asked first. */
public class EventHandlerImpl {
    public WebView a;
    public EventInterceptor b;
}
