// Stand-in for AgentWeb com.just.agentweb (not served), backed by a real android.webkit.WebView: only the members this app calls (obfuscated ones as named by the app).
package com.just.agentweb;

public class JsInterfaceObjectException extends RuntimeException {
    public JsInterfaceObjectException(String msg) {
        super(msg);
    }
}
