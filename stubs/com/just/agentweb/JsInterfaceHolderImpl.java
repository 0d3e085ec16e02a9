// Stand-in for AgentWeb com.just.agentweb (not served), backed by a real android.webkit.WebView: only the members this app calls (the library's own names, also of the internals the app reaches).
package com.just.agentweb;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;

/** mWebView: the WebView objects are added to; checkObject(obj): whether obj offers a @JavascriptInterface method. */
public class JsInterfaceHolderImpl {
    public final WebView mWebView;

    JsInterfaceHolderImpl(WebView webView) {
        this.mWebView = webView;
    }

    public boolean checkObject(Object object) {
        for (Method m : object.getClass().getMethods()) {
            if (m.isAnnotationPresent(JavascriptInterface.class)) return true;
        }
        return false;
    }
}
