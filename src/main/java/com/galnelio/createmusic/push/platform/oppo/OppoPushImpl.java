/*
 * Connects the HeytapPushManager SDK to the shared IPush interface. Both isSupportPush and init
 * call initContext first, so the SDK is initialised once, whichever is called first. init
 * registers with the app key and secret and passes a callback object. The register id then arrives
 * later in PushCallbackResultServiceImpl.onRegister, which reports success or failure to
 * PushManager's receiver. Only unRegister among the remaining IPush methods calls the SDK.
 */
package com.galnelio.createmusic.push.platform.oppo;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.galnelio.createmusic.push.core.IPush;
import com.galnelio.createmusic.push.core.IPushReceiver;
import com.galnelio.createmusic.push.core.PushManager;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;

public class OppoPushImpl implements IPush {

    private static final String OPPO_PUSH_APPKEY = "YOUR_OPPO_PUSH_APPKEY";
    private static final String OPPO_PUSH_APPSECRET = "YOUR_OPPO_PUSH_APPSECRET";

    private PushCallbackResultServiceImpl mPushCallback = new PushCallbackResultServiceImpl(0);

    /**
     * Static, so the one-time guard holds across all instances of this class.
     */
    private static volatile boolean isInit = false;

    private static void initContext(@NonNull Context context) {
        // Later calls return here, so HeytapPushManager.init runs at most once through this path.
        if (isInit) return;
        isInit = true;
        final boolean isDebug = false;
        HeytapPushManager.init(context, isDebug);
    }

    /**
     * 判断当前手机是否支持Push
     */
    public static boolean isSupportPush(@NonNull Context context) {
        // Initialises first because the support check goes through the SDK.
        initContext(context);
        return HeytapPushManager.isSupportPush(context);
    }

    @Override
    public void init(Application application) {
        try {
            // Uses the application context so that the SDK holds no shorter-lived context.
            Context context = application.getApplicationContext();
            initContext(context);
            // Returns before a result exists. The register id is delivered to
            // mPushCallback.onRegister.
            HeytapPushManager.register(context, OPPO_PUSH_APPKEY, OPPO_PUSH_APPSECRET, mPushCallback);
            HeytapPushManager.requestNotificationPermission();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void register(Context context, IPushReceiver receiver) {

    }

    @Override
    public void unRegister(Context context) {
        HeytapPushManager.unRegister();
    }

    @Override
    public void setAlias(String alias) {

    }

    @Override
    public void addTopic(String topic) {

    }

    @Override
    public void delAlias(String alias) {

    }

    @Override
    public void delTopic(String topic) {

    }

    @Override
    public void replaceTopic(String keyword, String newTopic) {

    }


    /**
     * 需要实现自己的回调类
     */
    public static class PushCallbackResultServiceImpl implements ICallBackResultService {

        /**
         * Counts how many times this callback has re-requested the register id after a failed
         * response.
         */
        private int mRetryTimes;

        public PushCallbackResultServiceImpl(int i) {
            this();
        }

        private PushCallbackResultServiceImpl() {
        }

        @Override
        public void onRegister(int responseCode, String registerId) {
            // A response code of 0 is success. The register id is forwarded as the token.
            if (responseCode == 0) {
                PushManager.getPushReceiver().onRegisterSuccess("oppo", registerId);
            } else { // 上报结果有一次重试的机会
                // One retry: the first nonzero code calls getRegister and moves mRetryTimes from 0
                // to 1 without reporting. A second nonzero code reports failure with its code and
                // register id.
                if (mRetryTimes < 1) {
                    // Asks the SDK to deliver the register id again, and the answer comes back
                    // into onRegister.
                    HeytapPushManager.getRegister();
                    mRetryTimes += 1;
                } else {
                    PushManager.getPushReceiver().onRegisterFailure("oppo", "code = " + responseCode + " registerId = " + registerId);
                }
            }
        }

        @Override
        public void onUnRegister(int responseCode) {

        }

        @Override
        public void onSetPushTime(int responseCode, String pushTime) {

        }

        @Override
        public void onGetPushStatus(int responseCode, int status) {

        }

        @Override
        public void onGetNotificationStatus(int responseCode, int status) {

        }

        @Override
        public void onError(int errorCode, String message) {

        }
    }
}
