/*
 * Shows a web page in an AgentWeb-managed WebView under a title bar, using the url and title-bar
 * setting passed as Intent extras to start or launch. initView loads the page and exposes
 * AgentWebInterface to page scripts as "yinkongCaller"; that bridge acts only while the current
 * page passes isOwnPage, and it writes shareModel and the title bar's right button, which share
 * actions later read. After each page finishes loading, session parameters are pushed into own
 * pages. The system back and the title-bar back both step back through web history before leaving.
 * onPause, onResume and onDestroy dereference agentWeb, so they rely on initView having already
 * run.
 */
package com.galnelio.createmusic.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.CTMApplication;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.base.model.ActionShareModel;
import com.galnelio.createmusic.base.model.H5SchemeModel;
import com.galnelio.createmusic.base.model.MoreButtonModel;
import com.galnelio.createmusic.base.model.SavePicModel;
import com.galnelio.createmusic.newnetwork.RetrofitConstant;
import com.galnelio.createmusic.player.MusicPlaybackController;
import com.galnelio.createmusic.share.ShareH5DialogFragment;
import com.galnelio.createmusic.utils.GsonUtil;
import com.galnelio.createmusic.utils.ImageUtil;
import com.galnelio.createmusic.utils.UiThreadUtil;
import com.galnelio.createmusic.utils.scheme.SchemeRouter;
import com.galnelio.createmusic.weight.TitleBarView;
import com.galnelio.createmusic.weight.WebLayout;
import com.google.gson.reflect.TypeToken;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.EventHandlerImpl;
import com.just.agentweb.EventInterceptor;
import com.just.agentweb.HttpHeaders;
import com.just.agentweb.IVideo;
import com.just.agentweb.IndicatorController;
import com.just.agentweb.JsInterfaceHolderImpl;
import com.just.agentweb.JsInterfaceObjectException;
import com.just.agentweb.UrlLoaderImpl;
import com.just.agentweb.VideoImpl;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseActivity {
    public static final int NO_FLAGS = 0;

    public static class AgentWebInterface {

        public final WebActivity activity;

        public AgentWebInterface(WebActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void runClientFunction(String message) {
            // message must be a JSON object with a string "action". Unknown actions do nothing,
            // and a JSONException from bad JSON or a missing action is only printed. Each typed
            // model is read again from the whole message with Gson.
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    // Only a page of the app's own sites may use the bridge; the WebView is asked
                    // here, on the main thread.
                    if (!isOwnPage(activity.agentWeb.mWebCreator.mWebView.getUrl())) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        String action = jsonObject.getString("action");
                        WebActivity webActivity = activity;
                        if (action.equals("close")) {
                            webActivity.finish();
                        } else if (action.equals("setShareParams")) {
                            // Replaces any earlier share parameters. The more button and the
                            // "share" action both read this field.
                            webActivity.shareModel = GsonUtil.getGson().fromJson(message, new TypeToken<ActionShareModel>() {
                            }.getType());
                        } else if (action.equals("setMoreButton")) {
                            MoreButtonModel model = GsonUtil.getGson().fromJson(message, new TypeToken<MoreButtonModel>() {
                            }.getType());
                            // Any value other than "1" hides the right image instead of showing
                            // the more button.
                            if (model.isShown().equals("1")) {
                                webActivity.titleBar.setRightImage(R.drawable.mine_icon_more, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Until the page has sent setShareParams, tapping the more
                                        // button does nothing.
                                        if (activity.shareModel == null) {
                                            return;
                                        }
                                        ShareH5DialogFragment.showShareH5(activity, activity.getSupportFragmentManager(), activity.shareModel);
                                    }
                                });
                            } else {
                                webActivity.titleBar.getImgRight().setVisibility(View.GONE);
                            }
                        } else if (action.equals("share")) {
                            ShareH5DialogFragment.showShareH5(activity, activity.getSupportFragmentManager(), activity.shareModel);
                        } else if (action.equals("scheme")) {
                            H5SchemeModel model = GsonUtil.getGson().fromJson(message, new TypeToken<H5SchemeModel>() {
                            }.getType());
                            SchemeRouter.route(activity, model.getUrl());
                        } else if (action.equals("savePic")) {
                            SavePicModel model = GsonUtil.getGson().fromJson(message, new TypeToken<SavePicModel>() {
                            }.getType());
                            // URL-safe base64 back to the standard alphabet
                            String imageData = model.getData().replaceAll("-", "+")
                                    .replaceAll("_", "/")
                                    .replaceAll("\\.", "=");
                            // Decoding and saving run on the RxJava io scheduler to keep the main
                            // thread free. For example, "a-b_c." becomes "a+b/c=" before
                            // Base64.decode. Data that BitmapFactory cannot decode yields null and
                            // is not saved.
                            Schedulers.io().scheduleDirect(new Runnable() {
                                @Override
                                public void run() {
                                    byte[] decodedBytes = Base64.decode(imageData, Base64.DEFAULT);
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                                    if (bitmap != null) {
                                        ImageUtil.saveBitmap(activity, bitmap);
                                    }
                                }
                            });
                        } else if (action.equals("stopPlaying")) {
                            // Pauses the app's music playback so it does not play over the page's
                            // own audio.
                            MusicPlaybackController.pause();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            UiThreadUtil.runOnUiThread(task);
        }
    }

    /**
     * Same as launch: no key_hide_nav extra is set, so the title bar is shown.
     */
    public static void start(Context context, String url) {
        launch(context, url);
    }

    /** hideNav "1" hides the title bar. */
    public static void start(Context context, String url, String hideNav) {
        // initView reads both extras back. Any hideNav other than "1", including null, leaves the
        // title bar visible.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("key_url", url);
        intent.putExtra("key_hide_nav", hideNav);
        context.startActivity(intent);
    }

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("key_url", url);
        context.startActivity(intent);
    }

    /**
     * Whether url is a page of the app's own sites: the origin of the app's API
     * (RetrofitConstant.baseUrl), or a host of the API's domain with the same scheme (for
     * api.app.example: www.app.example, activity.app.example).
     */
    static boolean isOwnPage(String url) {
        Uri api = Uri.parse(RetrofitConstant.baseUrl);
        // A null url becomes "", whose host is null, so the check below returns false.
        Uri page = Uri.parse(url == null ? "" : url);
        String apiHost = api.getHost();
        String host = page.getHost();
        if (apiHost == null || host == null || !TextUtils.equals(page.getScheme(), api.getScheme())) {
            return false;
        }
        // api.app.example -> app.example; an address such as 127.0.0.1 has no domain
        String apiDomain = Character.isDigit(apiHost.charAt(apiHost.length() - 1)) ? "" : apiHost.substring(apiHost.indexOf('.') + 1);
        // The authority comparison includes the port, so "host:8443" and "host" differ. The domain
        // comparison looks at the host only, so it ignores ports.
        return TextUtils.equals(page.getAuthority(), api.getAuthority())
                || (apiDomain.contains(".") && host.endsWith("." + apiDomain));
    }

    /**
     * Set near the end of initView, after the first load. Back handling and the lifecycle
     * overrides read it.
     */
    public AgentWeb agentWeb;

    /**
     * Parent view the AgentWeb view is added to. It is filled by initActionBar before the builder
     * uses it.
     */
    public LinearLayout container;

    public TitleBarView titleBar;

    /**
     * Written only by the bridge's setShareParams. It stays null until the page sends that action.
     */
    public ActionShareModel shareModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public final void initView() {
        String url = getIntent().getStringExtra("key_url");
        String hideNav = getIntent().getStringExtra("key_hide_nav");
        // Must run first: titleBar is used just below, and container is given to the builder at
        // mViewGroup.
        initActionBar();
        if ("1".equals(hideNav)) {
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
        }

        // Builder fields are assigned directly and some are set twice; the later value wins. The
        // effective settings are the background_second indicator color, STRICT_CHECK security, the
        // custom webLayout and the ASK mode for other pages.
        AgentWeb.AgentBuilder agentBuilder = new AgentWeb.AgentBuilder();
        agentBuilder.mEnableIndicator = true;
        agentBuilder.mLayoutParams = null;
        agentBuilder.mIndicatorColor = -1;
        agentBuilder.mSecurityType = AgentWeb.SecurityType.DEFAULT_CHECK;
        agentBuilder.mWebClientHelper = true;
        agentBuilder.mWebLayout = null;
        agentBuilder.mOpenOtherPage = null;
        agentBuilder.mIsInterceptUnkownUrl = true;
        agentBuilder.mActivity = this;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        agentBuilder.mViewGroup = container;
        agentBuilder.mLayoutParams = params;
        int indicatorColor = ContextCompat.getColor(this, R.color.background_second);
        agentBuilder.mEnableIndicator = true;
        agentBuilder.mIndicatorColor = indicatorColor;
        AgentWeb.CommonBuilder commonBuilder = new AgentWeb.CommonBuilder();
        commonBuilder.mAgentBuilder = agentBuilder;
        agentBuilder.mWebChromeClient = webChromeClient;
        agentBuilder.mWebViewClient = webViewClient;
        agentBuilder.mErrorLayout = R.layout.agentweb_error_page;
        agentBuilder.mReloadId = -1;
        agentBuilder.mSecurityType = AgentWeb.SecurityType.STRICT_CHECK;

        // The WebView comes from layout_web_container rather than being built by AgentWeb.
        // Enabling multiple windows and script-opened windows lets window.open reach
        // onCreateWindow below.
        WebLayout webLayout = new WebLayout();
        webLayout.webView = null;
        webLayout.frameLayout = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.layout_web_container, null);
        WebView webView = webLayout.frameLayout.findViewById(R.id.web_view);
        webLayout.webView = webView;
        if (webView != null && webView.getSettings() != null) {
            webView.getSettings().setSupportMultipleWindows(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        }
        agentBuilder.mWebLayout = webLayout;
        agentBuilder.mOpenOtherPage = DefaultWebClient.OpenOtherPageWays.ASK;
        agentBuilder.mIsInterceptUnkownUrl = true;

        AgentWeb.PreAgentWeb preAgentWeb = commonBuilder.createAgentWeb();
        preAgentWeb.ready();
        // ready() is called a second time only if the first call left isReady false. The AgentWeb
        // instance is then taken from the pre-builder.
        if (!preAgentWeb.isReady) {
            preAgentWeb.ready();
        }
        AgentWeb web = preAgentWeb.mAgentWeb;
        UrlLoaderImpl urlLoader = web.mIUrlLoader;
        HttpHeaders headers = urlLoader.mHttpHeaders;

        // headers are kept per scheme://authority of the url
        String origin = "";
        if (TextUtils.isEmpty(url)) {
            origin = url;
        } else {
            Uri uri;
            try {
                uri = Uri.parse(url);
            } catch (Throwable e) {
                e.printStackTrace();
                uri = null;
            }
            if (uri != null && !TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getAuthority())) {
                origin = uri.getScheme() + "://" + uri.getAuthority();
            }
        }
        Map headersByOrigin = headers.mHeaders;
        Map originHeaders;
        // Reuses the header map already stored for this origin, or creates and registers an empty
        // one. Either way, loadUrl receives the same map that later lookups find.
        if (headersByOrigin.get(origin) == null) {
            originHeaders = new ArrayMap<>();
            headersByOrigin.put(origin, originHeaders);
        } else {
            originHeaders = (Map) headersByOrigin.get(origin);
        }
        urlLoader.loadUrl(url, originHeaders);
        // The progress indicator is shown only when there is a url to load.
        if (!TextUtils.isEmpty(url)) {
            IndicatorController indicator = web.mIndicatorController;
            if (indicator != null && indicator.offerIndicator() != null) {
                web.mIndicatorController.offerIndicator().show();
            }
        }
        agentWeb = web;

        JsInterfaceHolderImpl jsInterfaceHolder = web.mJsInterfaceHolder;
        AgentWebInterface webInterface = new AgentWebInterface(this);
        // checkObject requires at least one @JavascriptInterface method. Failing it throws and
        // aborts initView before the bridge is added. The bridge is visible to every page the
        // WebView loads, and only the isOwnPage check inside runClientFunction limits what it
        // does.
        if (!jsInterfaceHolder.checkObject(webInterface)) {
            throw new JsInterfaceObjectException("this object has not offer method javascript to call , please check addJavascriptInterface annotation was be added");
        }
        jsInterfaceHolder.mWebView.addJavascriptInterface(webInterface, "yinkongCaller");

        // The event handler is built once and cached in mIEventHandler. It uses the existing
        // interceptor or, failing that, the VideoImpl. The interceptor consumes the press first
        // (VideoImpl is AgentWeb's video handling), then web history is stepped back, and only
        // after that does the activity handle back.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AgentWeb currentWeb = agentWeb;
                if (currentWeb != null) {
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                    if (currentWeb.mIEventHandler == null) {
                        WebView mainWebView = currentWeb.mWebCreator.mWebView;
                        EventInterceptor interceptor = currentWeb.mEventInterceptor;
                        if (interceptor == null) {
                            IVideo video = currentWeb.mIVideo;
                            if (video instanceof VideoImpl) {
                                interceptor = (EventInterceptor) video;
                                currentWeb.mEventInterceptor = interceptor;
                            } else {
                                interceptor = null;
                            }
                        }
                        EventHandlerImpl createdHandler = new EventHandlerImpl();
                        createdHandler.mWebView = mainWebView;
                        createdHandler.mEventInterceptor = interceptor;
                        currentWeb.mIEventHandler = createdHandler;
                    }
                    EventHandlerImpl eventHandler = currentWeb.mIEventHandler;
                    EventInterceptor eventInterceptor = eventHandler.mEventInterceptor;
                    if (eventInterceptor != null && eventInterceptor.event()) {
                        return;
                    }
                    WebView handlerWebView = eventHandler.mWebView;
                    if (handlerWebView != null && handlerWebView.canGoBack()) {
                        handlerWebView.goBack();
                        return;
                    }
                }
                // The callback must be disabled before re-dispatching, or onBackPressed would call
                // this same callback again. Re-enabling it afterwards lets the next press come
                // here first.
                setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();
                setEnabled(true);
            }
        });
    }

    private void initActionBar() {
        container = findViewById(R.id.container);
        titleBar = findViewById(R.id.title_bar);
        // Same order as the system back callback, except that it calls finish() itself when there
        // is nothing to go back to.
        titleBar.getImgBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentWeb currentWeb = agentWeb;
                if (currentWeb.mIEventHandler == null) {
                    WebView mainWebView = currentWeb.mWebCreator.mWebView;
                    EventInterceptor interceptor = currentWeb.mEventInterceptor;
                    if (interceptor == null) {
                        IVideo video = currentWeb.mIVideo;
                        if (video instanceof VideoImpl) {
                            interceptor = (EventInterceptor) video;
                            currentWeb.mEventInterceptor = interceptor;
                        } else {
                            interceptor = null;
                        }
                    }
                    EventHandlerImpl createdHandler = new EventHandlerImpl();
                    createdHandler.mWebView = mainWebView;
                    createdHandler.mEventInterceptor = interceptor;
                    currentWeb.mIEventHandler = createdHandler;
                }
                EventHandlerImpl eventHandler = currentWeb.mIEventHandler;
                EventInterceptor eventInterceptor = eventHandler.mEventInterceptor;
                if (eventInterceptor != null && eventInterceptor.event()) {
                    return;
                }
                WebView handlerWebView = eventHandler.mWebView;
                if (handlerWebView != null && handlerWebView.canGoBack()) {
                    handlerWebView.goBack();
                    return;
                }
                finish();
            }
        });
        // The home-as-up arrow is enabled only if a support action bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // onPause calls pauseTimers, which pauses timers for every WebView in the process.
        // Resuming them here keeps other WebViews running after this one is destroyed.
        WebView webView = agentWeb.mWebLifeCycle.mWebView;
        if (webView != null) {
            webView.resumeTimers();
        }
        // The teardown below runs only on the main thread.
        if (webView == null || Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        webView.loadUrl("about:blank");
        webView.stopLoading();
        if (webView.getHandler() != null) {
            webView.getHandler().removeCallbacksAndMessages(null);
        }
        webView.removeAllViews();
        // The WebView is detached from its parent before destroy() is called. Clearing the clients
        // stops callbacks from reaching the finishing activity.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.setTag(null);
        webView.clearHistory();
        webView.destroy();
    }

    @Override
    public final void onPause() {
        // pauseTimers is process-wide, and onResume undoes it.
        WebView webView = agentWeb.mWebLifeCycle.mWebView;
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        WebView webView = agentWeb.mWebLifeCycle.mWebView;
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    public final void initData() {
    }

    public final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            final String url = request.getUrl().toString();
            if (!TextUtils.isEmpty(url) && url.startsWith("yinkong://")) {
                SchemeRouter.route(WebActivity.this, url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // These values become a JSON object passed as a quoted string to the page function
            // clientAppGetCommonParams. timestamp is in whole seconds, so 12345678 ms gives
            // "12345".
            Map<String, String> map = new HashMap<>();
            map.put("currentUserId", UserSessionManager.getInstance().getUserId());
            map.put("token", UserSessionManager.getInstance().token);
            map.put("device", Build.MODEL);
            map.put("OS", Build.VERSION.RELEASE);
            map.put("version", "0.92.9");
            map.put("isDebug", "0");
            map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            map.put("channel", CTMApplication.instance.channel);
            String configJson = GsonUtil.getGson().toJson(map);
            // The session goes only to pages of the app's own sites
            if (isOwnPage(url)) {
                view.loadUrl("javascript:clientAppGetCommonParams('" + configJson + "')");
            }
            super.onPageFinished(view, url);
        }
    };

    public final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Each title the page reports becomes the title-bar text.
            super.onReceivedTitle(view, title);
            titleBar.setTitle(title);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // A temporary WebView is handed back through the transport and never added to the
            // layout. Its first navigation is caught below and opened in a new WebActivity, and
            // returning true keeps the temporary view from loading anything.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            WebView webView = new WebView(WebActivity.this);
            // pages opened in a new window are shown in a new WebActivity
            webView.setWebViewClient(new android.webkit.WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    WebActivity.launch(WebActivity.this, url);
                    return true;
                }
            });
            transport.setWebView(webView);
            // Delivers the transport back to the opener WebView, completing the new-window
            // request.
            resultMsg.sendToTarget();
            return true;
        }
    };
}
