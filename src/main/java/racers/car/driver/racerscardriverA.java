/*
 * Sets up logging and two tracking libraries when the app process starts, and hands AppsFlyer's
 * results to racerscardriverM through its static fields. ClientSdk gets its log levels, context
 * and app id, then AppsFlyer is given a conversion listener, started, and asked for its install
 * id. Conversion data arrives later on a callback. There the "campaign" value is split into
 * sub1..subN query parameters for racerscardriverM.campaignParams, and conversionDataReceived is
 * set to true. racerscardriverM appends both the id and these parameters to the address of its web
 * page.
 */
package racers.car.driver;

import android.app.Application;
import android.net.Uri;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.Map;

import client.sdk.ClientSdk;

public class racerscardriverA extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ClientSdk.logLevel = ClientSdk.LogLevel.VERBOSE;
        ClientSdk.uiLogLevel = ClientSdk.LogLevel.NONE;
        ClientSdk.initWithContext(this);
        ClientSdk.setAppId("YOUR_APP_ID");

        AppsFlyerConversionListener mConversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet()) {
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
                    // Organic installs can report the campaign key with a null value; that leaves
                    // campaignParams at its empty default.
                    if(attrName.equals("campaign") && conversionData.get(attrName) != null){
                        racerscardriverM.campaignParams = buildCampaignParams(conversionData.get(attrName).toString());
                    }
                }

                // This is set only after the loop, so campaignParams is already assigned when the
                // flag becomes true. It is also set when no campaign key arrived.
                racerscardriverM.conversionDataReceived = true;
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet())
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + attributionData.get(attrName));
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
            }

            // Turns "a_b_c" into "&sub1=a&sub2=b&sub3=c", each value encoded for the query
            private String buildCampaignParams(String campaignString){
                String pattern = "_";
                // The split takes a regex and drops trailing empty strings, so "a_b_" gives two
                // values. A leading "_a" gives "&sub1=&sub2=a", and an empty campaign gives just
                // "&sub1=".
                String[] splitedArray = campaignString.split(pattern);
                StringBuilder concateQuerry = new StringBuilder();
                for(int i=0; i<splitedArray.length; i++) {
                    // Each pair starts with '&' because the result is appended after the "?aid="
                    // part of the page address.
                    concateQuerry.append("&sub").append(i + 1).append("=").append(Uri.encode(splitedArray[i]));
                }
                return concateQuerry.toString();
            }
        };

        // The listener is passed in before start, so conversion callbacks already have somewhere
        // to go once tracking begins.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", mConversionListener, this);
        AppsFlyerLib.getInstance().start(this);
        // The id is read right after start and kept for the page address. It stays "" only if this
        // call returns that.
        racerscardriverM.appsFlyerUid = AppsFlyerLib.getInstance().getAppsFlyerUID(this);
    }
}
