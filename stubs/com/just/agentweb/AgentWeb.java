// Stand-in for AgentWeb com.just.agentweb (not served), backed by a real android.webkit.WebView: only the members this app calls (obfuscated ones as named by the app).
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * A WebView set up inside the app's container: optional top loading indicator, error page, app-scheme handling,
 * full-screen video, JS interfaces and per-origin headers. Obfuscated fields as the app uses them:
 * a activity, b creator (k WebView), d indicator, g back handler, m url loader, n life cycle (a WebView), o video,
 * s back interceptor, t JS interface holder.
 */
public class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    public final Activity a;
    public final DefaultWebCreator b;
    public final IndicatorController d;
    public EventHandlerImpl g;
    public final UrlLoaderImpl m;
    public final DefaultWebLifeCycleImpl n;
    public final IVideo o;
    public EventInterceptor s;
    public final JsInterfaceHolderImpl t;

    final DefaultWebClient.OpenOtherPageWays openOtherPageWays;
    private final int errorLayoutId;
    private final int reloadViewId;
    private View errorView;
    boolean errorShown;

    @SuppressLint("SetJavaScriptEnabled")
    AgentWeb(AgentBuilder builder) {
        a = builder.a;
        WebView webView = null;
        ViewGroup layout = null;
        if (builder.j != null) {
            webView = builder.j.getWebView();
            layout = builder.j.getLayout();
        }
        if (webView == null) webView = new WebView(a);
        View content = layout != null ? layout : webView;
        if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);

        FrameLayout root = new FrameLayout(a);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebIndicator indicator = null;
        if (builder.c) {
            indicator = new WebIndicator(a, builder.g);
            int h = (int) (3 * a.getResources().getDisplayMetrics().density);
            root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        }
        if (builder.b != null) {
            if (builder.d != null) builder.b.addView(root, builder.d);
            else builder.b.addView(root);
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        b = new DefaultWebCreator(webView, root);
        d = new IndicatorController(indicator);
        m = new UrlLoaderImpl(webView);
        n = new DefaultWebLifeCycleImpl(webView);
        o = new VideoImpl(a, webView);
        t = new JsInterfaceHolderImpl(webView);
        openOtherPageWays = builder.k != null ? builder.k : DefaultWebClient.OpenOtherPageWays.ASK;
        errorLayoutId = builder.m;
        reloadViewId = builder.n;

        WebViewClient viewClient = builder.e != null ? builder.e : new WebViewClient();
        viewClient.agentWeb = this;
        webView.setWebViewClient(viewClient);
        WebChromeClient chromeClient = builder.f != null ? builder.f : new WebChromeClient();
        chromeClient.agentWeb = this;
        webView.setWebChromeClient(chromeClient);
    }

    void showErrorPage() {
        errorShown = true;
        if (errorLayoutId == 0 || errorLayoutId == -1) return;
        if (errorView == null) {
            errorView = LayoutInflater.from(a).inflate(errorLayoutId, b.root, false);
            View reload = reloadViewId != -1 && reloadViewId != 0 ? errorView.findViewById(reloadViewId) : null;
            (reload != null ? reload : errorView).setOnClickListener(v -> {
                errorShown = false;
                b.k.reload();
            });
            b.root.addView(errorView);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    void hideErrorPage() {
        if (errorView != null) errorView.setVisibility(View.GONE);
    }

    /** Settings of the page, filled field by field by the app. */
    public static class AgentBuilder {
        public Activity a;
        public ViewGroup b;
        public boolean c;
        public ViewGroup.LayoutParams d;
        public WebViewClient e;
        public WebChromeClient f;
        public int g = -1;
        public SecurityType h = SecurityType.DEFAULT_CHECK;
        public boolean i;
        public IWebLayout j;
        public DefaultWebClient.OpenOtherPageWays k;
        public boolean l = true;
        public int m = -1;
        public int n = -1;
    }

    public static class CommonBuilder {
        public AgentBuilder a;

        /** Builds the page from a. */
        public PreAgentWeb a() {
            return new PreAgentWeb(new AgentWeb(a));
        }
    }

    /** A built page; a() marks it ready (b). */
    public static class PreAgentWeb {
        public final AgentWeb a;
        public boolean b;

        PreAgentWeb(AgentWeb agentWeb) {
            this.a = agentWeb;
        }

        public PreAgentWeb a() {
            b = true;
            return this;
        }
    }
}
