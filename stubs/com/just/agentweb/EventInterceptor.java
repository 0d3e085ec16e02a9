// Stand-in for AgentWeb com.just.agentweb (not served), backed by a real android.webkit.WebView: only the members this app calls (obfuscated ones as named by the app).
package com.just.agentweb;

/** b(): handles a back press itself (true) or lets it through (false). */
public interface EventInterceptor {
    boolean b();
}
