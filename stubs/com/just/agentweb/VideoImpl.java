// Stand-in for AgentWeb com.just.agentweb (not served), backed by a real android.webkit.WebView: only the members this app calls (the library's own names, also of the internals the app reaches).
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/** Shows the page's full-screen video over the activity; back leaves full screen first. */
public class VideoImpl implements IVideo, EventInterceptor {
    private final Activity activity;
    private final WebView webView;
    private FrameLayout fullscreen;
    private View customView;
    private WebChromeClient.CustomViewCallback callback;

    public VideoImpl(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        fullscreen = new FrameLayout(activity);
        fullscreen.setBackgroundColor(Color.BLACK);
        fullscreen.addView(view);
        decor.addView(fullscreen, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (webView != null) webView.setVisibility(View.GONE);
        customView = view;
        this.callback = callback;
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) return;
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(fullscreen);
        fullscreen = null;
        customView = null;
        if (webView != null) webView.setVisibility(View.VISIBLE);
        if (callback != null) callback.onCustomViewHidden();
        callback = null;
    }

    @Override
    public boolean isVideoState() {
        return customView != null;
    }

    @Override
    public boolean event() {
        if (isVideoState()) {
            onHideCustomView();
            return true;
        }
        return false;
    }
}
