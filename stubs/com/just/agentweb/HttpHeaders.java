// Stand-in for AgentWeb com.just.agentweb (not served), backed by a real android.webkit.WebView: only the members this app calls (the library's own names, also of the internals the app reaches).
package com.just.agentweb;

import java.util.HashMap;
import java.util.Map;

/** Extra request headers by origin (scheme://authority). */
public class HttpHeaders {
    public final Map<String, Map<String, String>> mHeaders = new HashMap<>();
}
