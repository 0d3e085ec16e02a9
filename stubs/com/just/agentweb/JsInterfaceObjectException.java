// Stand-in for AgentWeb com.just.agentweb (not served), backed by a real android.webkit.WebView: only the members this app calls (the library's own names, also of the internals the app reaches).
package com.just.agentweb;

public class JsInterfaceObjectException extends RuntimeException {
    public JsInterfaceObjectException(String msg) {
        super(msg);
    }
}
