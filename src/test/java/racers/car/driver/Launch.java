package racers.car.driver;

import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.appsflyer.AppsFlyerLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app as Android would, under Robolectric, and prints what the screen shows.
 * Run with `mvn -q test -Dtest=Launch`, optionally with -Dcampaign=a_b_c, which is handed to the
 * registered conversion listener as the attribution server would. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() {
        racerscardriverM activity = Robolectric.buildActivity(racerscardriverM.class).setup().get();
        String campaign = System.getProperty("campaign");
        if (campaign != null) {
            AppsFlyerLib.getInstance().getConversionListener()
                    .onConversionDataSuccess(Collections.<String, Object>singletonMap("campaign", campaign));
        }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        if (activity.agentWeb == null) {
            System.out.println("menu: [" + activity.startButton.getText() + "] [" + activity.exitButton.getText() + "]");
        } else {
            ViewGroup main = activity.findViewById(R.id.main);
            WebView webView = (WebView) main.getChildAt(main.getChildCount() - 1);
            System.out.println("page loaded, query: " + Uri.parse(shadowOf(webView).getLastLoadedUrl()).getEncodedQuery());
        }
    }
}
