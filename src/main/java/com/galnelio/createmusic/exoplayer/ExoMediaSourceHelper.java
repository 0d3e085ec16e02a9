/*
 * Holds a user agent built from the application's info name, plus an HTTP data source factory.
 * ExoMediaPlayer creates the static instance on first construction and fills httpFactory on its
 * first setDataSource.
 */
package com.galnelio.createmusic.exoplayer;

import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultHttpDataSource;

import com.galnelio.createmusic.CTMApplication;

public class ExoMediaSourceHelper {

    public static ExoMediaSourceHelper instance;

    public final String userAgent;

    public DefaultHttpDataSource.Factory httpFactory;

    public ExoMediaSourceHelper() {
        final CTMApplication application = CTMApplication.instance;
        this.userAgent = Util.getUserAgent(application, application.getApplicationInfo().name);
    }

}
