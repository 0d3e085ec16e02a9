// Stand-in for AgentWeb com.just.agentweb (not served), backed by a real android.webkit.WebView: only the members this app calls (obfuscated ones as named by the app).
package com.just.agentweb;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;

/** c: the WebView objects are added to; a(obj): whether obj offers a @JavascriptInterface method. */
public class JsInterfaceHolderImpl {
    public final WebView c;

    JsInterfaceHolderImpl(WebView webView) {
        this.c = webView;
    }

    public boolean a(Object object) {
        for (Method m : object.getClass().getMethods()) {
            if (m.isAnnotationPresent(JavascriptInterface.class)) return true;
        }
        return false;
    }
}
