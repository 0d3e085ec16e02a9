// Stand-in for the Douyin open SDK com.bytedance.sdk.open (opensdk-china-external, not served): only the members this app calls.
package com.bytedance.sdk.open.tt;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.authorize.handler.SendAuthDataHandler;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.handler.IDataHandler;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.aweme.share.ShareDataHandler;
import com.bytedance.sdk.open.aweme.share.ShareImpl;
import com.bytedance.sdk.open.aweme.utils.AppUtil;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class DouYinOpenApiImpl implements DouYinOpenApi {
    public final ShareImpl shareImpl;

    public final DouYinCheckHelper checkHelper;


    /**
     * 以弱引用持有Activity，预防内存泄漏。
     */
    public final WeakReference<Activity> activityRef;
    /**
     * Type keys 1 and 2 are registered in the constructor, and handleIntent looks them up
     * directly. Removing either key makes the lookup return null and throws a
     * NullPointerException.
     */
    public final HashMap<Integer, IDataHandler> handlers = new HashMap<Integer, IDataHandler>(
            2);


    /**
     * Only the application context is handed to the helpers, while the Activity is held weakly.
     * This keeps the Activity collectable after it is destroyed.
     */
    public DouYinOpenApiImpl(Activity activity, String clientKey) {
        Context context = activity.getApplicationContext();
        this.activityRef = new WeakReference<>(activity);
        this.shareImpl = new ShareImpl(context, clientKey);

        this.checkHelper = new DouYinCheckHelper(context);

        handlers.put(1, new SendAuthDataHandler());
        handlers.put(2, new ShareDataHandler());
    }

    public final boolean handleIntent(Intent intent, IApiEventHandler handler) {
        if (intent != null) {
            Bundle bundleExtras = intent.getExtras();
            if (bundleExtras != null) {
                // The legacy params-type key is read only when the newer key is absent or 0,
                // because getInt returns 0 for a missing key.
                int type = bundleExtras.getInt("_bytedance_params_type");
                if (type == 0) {
                    type = bundleExtras.getInt("_aweme_open_sdk_params_type");
                }

                switch (type) {
                    case 5:
                    case 6:
                        ShareToContactDataHandler contactDataHandler = new ShareToContactDataHandler();
                        return contactDataHandler.handle(type, bundleExtras, handler);
                    case 1:
                    case 2:
                        // Types 1 and 2 go to the handler stored under key 1, and types 3 and 4 go
                        // to the one under key 2. The map keys are therefore not the message
                        // types.
                        return handlers.get(1).handle(type, bundleExtras, handler);

                    case 3:
                    case 4:
                        return handlers.get(2).handle(type, bundleExtras, handler);
                    case 7:
                    case 8:
                        OpenRecordDataHandler openRecordHandler = new OpenRecordDataHandler();
                        return openRecordHandler.handle(type, bundleExtras, handler);
                    default:
                        // Unknown types, including 0, fall back to the auth handler.
                        return handlers.get(1).handle(type, bundleExtras, handler);
                }
            }
        }
        return false;
    }

    public final boolean share(Share.Request request) {
        boolean isAppSupportShare = checkHelper.isAppSupportShare();
        if (!isAppSupportShare) {
            return false;
        }

        Activity activity = activityRef.get();

        // 获取抖音设置的远程授权Activity
        String remoteAuthActivity = checkHelper.getRemoteAuthEntryActivity();
        // Returns false when the Activity has been collected or the request fails validation.
        if (activity == null || TextUtils.isEmpty("com.ss.android.ugc.aweme") || !request.checkArgs()) {
            return false;
        }
        Bundle bundle = new Bundle();
        Context context = shareImpl.mContext;
        // 读取抖音授权入口声明的平台SDK版本
        int platformSdkVersion = -1;
        // The version stays -1 if the app is not installed, the activity cannot be resolved, or
        // the metadata is missing.
        if (context != null && !TextUtils.isEmpty("com.ss.android.ugc.aweme")
                && AppUtil.isAppInstalled(context, "com.ss.android.ugc.aweme")) {
            try {
                ComponentName componentName = new ComponentName("com.ss.android.ugc.aweme",
                        AppUtil.buildComponentClassName("com.ss.android.ugc.aweme", remoteAuthActivity));
                ActivityInfo activityInfo = context.getPackageManager()
                        .getActivityInfo(componentName, PackageManager.GET_META_DATA);
                if (activityInfo != null) {
                    Bundle metaData = activityInfo.metaData;
                    if (metaData != null) {
                        platformSdkVersion = metaData.getInt("BD_PLATFORM_SDK_VERSION", -1);
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        // The request body is written into the bundle only for a platform SDK version of 3 or
        // higher. Below that, only the caller fields are sent.
        if (platformSdkVersion >= 3) {
            request.toBundle(bundle);
        }
        bundle.putString("_aweme_open_sdk_params_client_key", shareImpl.mClientKey);
        // This line dereferences context without a null check, even though the block above tests
        // it for null.
        bundle.putString("_aweme_open_sdk_params_caller_package", context.getPackageName());
        bundle.putString("_aweme_open_sdk_params_caller_sdk_version", "1");
        // When no local entry is given, the default is the package name plus
        // ".douyinapi.DouYinEntryActivity". For example, "com.example" becomes
        // "com.example.douyinapi.DouYinEntryActivity".
        if (TextUtils.isEmpty(request.callerLocalEntry)) {
            bundle.putString("_aweme_open_sdk_params_caller_local_entry",
                    context.getPackageName() + ".douyinapi.DouYinEntryActivity");
        }
        Bundle extras = request.extras;
        if (extras != null) {
            bundle.putBundle("_bytedance_params_extra", extras);
        }
        bundle.putString("_aweme_params_caller_open_sdk_name", "opensdk-china-external");
        bundle.putString("_aweme_params_caller_open_sdk_version", "0.1.9.0");
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.ss.android.ugc.aweme",
                "com.ss.android.ugc.aweme.share.SystemShareActivity"));
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            // Request code 103 identifies this share result in onActivityResult. Any failure to
            // start the activity is reported as false rather than thrown.
            activity.startActivityForResult(intent, 103);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

}
