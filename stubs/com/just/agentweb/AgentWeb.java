// Stand-in for AgentWeb com.just.agentweb (not served), backed by a real android.webkit.WebView: only the members this app calls (the library's own names, also of the internals the app reaches).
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
 * full-screen video, JS interfaces and per-origin headers. The app's code reaches the library's own fields
 * (mWebCreator, mIUrlLoader, mWebLifeCycle, mIEventHandler ...) directly, so they are public here.
 */
public class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    public final Activity mActivity;
    public final DefaultWebCreator mWebCreator;
    public final IndicatorController mIndicatorController;
    public EventHandlerImpl mIEventHandler;
    public final UrlLoaderImpl mIUrlLoader;
    public final DefaultWebLifeCycleImpl mWebLifeCycle;
    public final IVideo mIVideo;
    public EventInterceptor mEventInterceptor;
    public final JsInterfaceHolderImpl mJsInterfaceHolder;

    final DefaultWebClient.OpenOtherPageWays openOtherPageWays;
    private final int errorLayoutId;
    private final int reloadViewId;
    private View errorView;
    boolean errorShown;

    @SuppressLint("SetJavaScriptEnabled")
    AgentWeb(AgentBuilder builder) {
        mActivity = builder.mActivity;
        WebView webView = null;
        ViewGroup layout = null;
        if (builder.mWebLayout != null) {
            webView = builder.mWebLayout.getWebView();
            layout = builder.mWebLayout.getLayout();
        }
        if (webView == null) webView = new WebView(mActivity);
        View content = layout != null ? layout : webView;
        if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);

        FrameLayout root = new FrameLayout(mActivity);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebIndicator indicator = null;
        if (builder.mEnableIndicator) {
            indicator = new WebIndicator(mActivity, builder.mIndicatorColor);
            int h = (int) (3 * mActivity.getResources().getDisplayMetrics().density);
            root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        }
        if (builder.mViewGroup != null) {
            if (builder.mLayoutParams != null) builder.mViewGroup.addView(root, builder.mLayoutParams);
            else builder.mViewGroup.addView(root);
        }

        WebSettings settings = webView.getSettings();
        // Only these four settings are applied here, while the library's default settings go
        // further, also setting zoom, cache mode, file access and more.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        mWebCreator = new DefaultWebCreator(webView, root);
        mIndicatorController = new IndicatorController(indicator);
        mIUrlLoader = new UrlLoaderImpl(webView);
        mWebLifeCycle = new DefaultWebLifeCycleImpl(webView);
        mIVideo = new VideoImpl(mActivity, webView);
        mJsInterfaceHolder = new JsInterfaceHolderImpl(webView);
        openOtherPageWays = builder.mOpenOtherPage != null ? builder.mOpenOtherPage : DefaultWebClient.OpenOtherPageWays.ASK;
        errorLayoutId = builder.mErrorLayout;
        reloadViewId = builder.mReloadId;

        WebViewClient viewClient = builder.mWebViewClient != null ? builder.mWebViewClient : new WebViewClient();
        viewClient.agentWeb = this;
        webView.setWebViewClient(viewClient);
        WebChromeClient chromeClient = builder.mWebChromeClient != null ? builder.mWebChromeClient : new WebChromeClient();
        chromeClient.agentWeb = this;
        webView.setWebChromeClient(chromeClient);
    }

    void showErrorPage() {
        errorShown = true;
        // With no error layout from the app, nothing appears here and only errorShown is set,
        // while the library falls back to its own default error page.
        if (errorLayoutId == 0 || errorLayoutId == -1) return;
        if (errorView == null) {
            errorView = LayoutInflater.from(mActivity).inflate(errorLayoutId, mWebCreator.root, false);
            View reload = reloadViewId != -1 && reloadViewId != 0 ? errorView.findViewById(reloadViewId) : null;
            (reload != null ? reload : errorView).setOnClickListener(v -> {
                errorShown = false;
                mWebCreator.mWebView.reload();
            });
            mWebCreator.root.addView(errorView);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    void hideErrorPage() {
        if (errorView != null) errorView.setVisibility(View.GONE);
    }

    /** Settings of the page, filled field by field by the app. */
    public static class AgentBuilder {
        public Activity mActivity;
        public ViewGroup mViewGroup;
        public boolean mEnableIndicator;
        public ViewGroup.LayoutParams mLayoutParams;
        public WebViewClient mWebViewClient;
        public WebChromeClient mWebChromeClient;
        public int mIndicatorColor = -1;
        public SecurityType mSecurityType = SecurityType.DEFAULT_CHECK;
        public boolean mWebClientHelper;
        public IWebLayout mWebLayout;
        public DefaultWebClient.OpenOtherPageWays mOpenOtherPage;
        public boolean mIsInterceptUnkownUrl = true;
        public int mErrorLayout = -1;
        public int mReloadId = -1;
    }

    public static class CommonBuilder {
        public AgentBuilder mAgentBuilder;

        /** Builds the page from mAgentBuilder. */
        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(mAgentBuilder));
        }
    }

    /** A built page; ready() marks it ready (isReady). */
    public static class PreAgentWeb {
        public final AgentWeb mAgentWeb;
        public boolean isReady;

        PreAgentWeb(AgentWeb agentWeb) {
            this.mAgentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            // This only sets the flag, since the constructor has already applied the settings and
            // both clients, while in the library ready() is where that setup happens.
            isReady = true;
            return this;
        }
    }
}
