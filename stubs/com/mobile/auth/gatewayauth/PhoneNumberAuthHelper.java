// Stand-in for the Aliyun one-click login SDK com.mobile.auth.gatewayauth (not served): only the members this app calls.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-click sign-in through the mobile carrier. The stand-in has no carrier gateway: every token request ends
 * in onTokenFailed with the SDK's JSON, code 600007 when there is no ready SIM card, else 600024
 * (environment check failed), so the app falls back to its SMS login page. It never hands out a token.
 */
public class PhoneNumberAuthHelper {
    public static final String CODE_NO_SIM = "600007";
    public static final String CODE_ENV_CHECK_FAIL = "600024";

    private static PhoneNumberAuthHelper instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private TokenResultListener tokenResultListener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig authUIConfig;
    private String authSDKInfo;

    private PhoneNumberAuthHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper(context);
        instance.tokenResultListener = listener;
        return instance;
    }

    /**
     * Only stored and never read here, whereas the SDK uses this secret to authenticate with the
     * carrier gateway.
     */
    public void setAuthSDKInfo(String secretInfo) {
        this.authSDKInfo = secretInfo;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.tokenResultListener = listener;
    }

    /**
     * Only stored; nothing is drawn from it, unlike the SDK, which lays out its authorisation page
     * with this config.
     */
    public void setAuthUIConfig(AuthUIConfig config) {
        this.authUIConfig = config;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    /** Prefetches a number; reports the same failure as getLoginToken. */
    public void accelerateLoginPage(int timeout, final PreLoginResultListener listener) {
        final String ret = failure();
        main.post(() -> { if (listener != null) listener.onTokenFailed("", ret); });
    }

    /** Would open the authorisation page; reports why sign-in through the carrier is not possible. */
    public void getLoginToken(Context ctx, int timeout) {
        // ctx and timeout go unused: the failure is posted at once, where the SDK waits up to
        // timeout for the carrier.
        final String ret = failure();
        final TokenResultListener listener = tokenResultListener;
        main.post(() -> { if (listener != null) listener.onTokenFailed(ret); });
    }

    /** Closes the authorisation page (none is ever shown by this stand-in). */
    public void quitLoginPage() {
    }

    private String failure() {
        boolean simReady = false;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) simReady = tm.getSimState() == TelephonyManager.SIM_STATE_READY;
        JSONObject o = new JSONObject();
        try {
            if (!simReady) {
                o.put("code", CODE_NO_SIM).put("msg", "未检测到sim卡");
            } else {
                o.put("code", CODE_ENV_CHECK_FAIL).put("msg", "终端环境检查失败");
            }
            o.put("requestCode", 0).put("vendorName", "");
        } catch (JSONException ignored) {
        }
        return o.toString();
    }
}
