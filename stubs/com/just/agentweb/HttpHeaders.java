// Stand-in for AgentWeb com.just.agentweb (not served), backed by a real android.webkit.WebView: only the members this app calls (obfuscated ones as named by the app).
package com.just.agentweb;

import java.util.HashMap;
import java.util.Map;

/** a: extra request headers by origin (scheme://authority). */
public class HttpHeaders {
    public final Map<String, Map<String, String>> a = new HashMap<>();
}
