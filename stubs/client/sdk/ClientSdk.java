/*
 * Stand-in for the push-messaging SDK, which cannot be had here. It keeps the application context
 * and the app id and logs what it is given at its log level; it receives no messages.
 */
package client.sdk;

import android.content.Context;
import android.util.Log;

public final class ClientSdk {
    public enum LogLevel { NONE, VERBOSE }

    public static LogLevel logLevel = LogLevel.NONE;
    public static LogLevel uiLogLevel = LogLevel.NONE;

    private static Context appContext;
    private static String appId;

    private ClientSdk() {
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
        log("initialized with " + appContext.getPackageName());
    }

    public static void setAppId(String id) {
        appId = id;
        log("app id " + appId);
    }

    private static void log(String message) {
        if (logLevel == LogLevel.VERBOSE) {
            Log.v("ClientSdk", message);
        }
    }
}
