/*
 * Handles results delivered to the splash screen, with the branch chosen by type. Type 0 asks the
 * splash view model to fetch the app config, opens the main screen and finishes the splash
 * activity. Any other type reports the device as active through the login view model. It passes
 * the device-id helper's certificate only when the Boolean result is true.
 */
package com.galnelio.createmusic.home.activity;

import com.galnelio.createmusic.common.helper.MsaDeviceIdHelper;
import com.galnelio.createmusic.home.viewmodel.SplashViewModel;
import com.galnelio.createmusic.login.viewmodel.LoginViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SplashResultCallback implements Function1 {
    public final int type;
    public final SplashActivity activity;

    public SplashResultCallback(SplashActivity splashActivity, int type) {
        this.type = type;
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        SplashActivity splashActivity = this.activity;
        // The argument is cast to Boolean before the switch, so even type 0 needs a Boolean or
        // null argument.
        Boolean isSupported = (Boolean) obj;
        switch (this.type) {
            case 0:
                (splashActivity.getSplashViewModel()).fetchAppConfig();
                MainActivity.Companion.start(splashActivity);
                splashActivity.finish();
                return Unit.INSTANCE;
            default:
                if (isSupported) {
                    LoginViewModel loginViewModel = splashActivity.getLoginViewModel();
                    String reportedCertificate;
                    String certificate = MsaDeviceIdHelper.certificate;
                    // A null certificate is reported as an empty string, the same value that is
                    // sent when the result is false.
                    if (certificate == null) {
                        reportedCertificate = "";
                    } else {
                        reportedCertificate = certificate;
                    }
                    loginViewModel.reportActive(reportedCertificate);
                } else {
                    (splashActivity.getLoginViewModel()).reportActive("");
                }
                return Unit.INSTANCE;
        }
    }
}
