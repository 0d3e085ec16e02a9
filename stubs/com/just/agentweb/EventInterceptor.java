// Stand-in for AgentWeb com.just.agentweb (not served), backed by a real android.webkit.WebView: only the members this app calls (the library's own names, also of the internals the app reaches).
package com.just.agentweb;

/** event(): handles a back press itself (true) or lets it through (false). */
public interface EventInterceptor {
    boolean event();
}
