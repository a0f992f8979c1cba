/*
 * Stand-in for the AppsFlyer attribution SDK. The real SDK stops at init under Robolectric, as
 * classes it loads are served by no registry here, and no attribution server is reachable. This
 * one keeps the registered listener, reports the missing server to it on start, and makes one id
 * per install. It makes up no conversion data: whoever plays the attribution server hands it to
 * getConversionListener().
 */
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        conversionListener = listener;
        return this;
    }

    public void start(Context context) {
        if (conversionListener != null) {
            conversionListener.onConversionDataFail("no attribution server");
        }
    }

    /** The id of this install, made on the first call and kept in SharedPreferences. */
    public String getAppsFlyerUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE);
        String uid = preferences.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            preferences.edit().putString("uid", uid).apply();
        }
        return uid;
    }

    public AppsFlyerConversionListener getConversionListener() {
        return conversionListener;
    }
}
