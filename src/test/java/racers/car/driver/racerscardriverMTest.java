package racers.car.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.appsflyer.AppsFlyerLib;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class racerscardriverMTest {

    /**
     * The conversion fields are static, so each test starts with none received.
     */
    @Before
    public void resetConversion() {
        racerscardriverM.campaignParams = "";
        racerscardriverM.conversionDataReceived = false;
    }

    /** Starts the launcher, hands the listener the data as the attribution server would, waits out the splash. */
    private static racerscardriverM launchWithConversion(Map<String, Object> conversionData) {
        racerscardriverM activity = Robolectric.buildActivity(racerscardriverM.class).setup().get();
        // Data arrives after setup() and is read when the delayed splash task runs.
        AppsFlyerLib.getInstance().getConversionListener().onConversionDataSuccess(conversionData);
        // Three seconds covers the 3000 ms delay, so that task runs before this returns.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return activity;
    }

    private static WebView webView(racerscardriverM activity) {
        ViewGroup main = activity.findViewById(R.id.main);
        return (WebView) main.getChildAt(main.getChildCount() - 1);
    }

    @Test
    public void splashShowsMenuAfter3000msAndItsButtonsWork() {
        // create() alone, as drawing the screen in setup() moves the clock on.
        racerscardriverM activity = Robolectric.buildActivity(racerscardriverM.class).create().get();
        View menu = activity.findViewById(R.id.racerscardriverMenu);
        // At 2999 ms the menu is still hidden and one more millisecond shows it, so the delay is
        // exactly 3000 ms; with no data the task takes the menu path.
        ShadowLooper.idleMainLooper(2999, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, menu.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, menu.getVisibility());

        activity.startButton.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(racerscardriverP.class.getName(), started.getComponent().getClassName());
        activity.exitButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void campaignLoadsHomePageWithUidAndSubParams() {
        // Campaign a_b_c splits at the underscores into sub1=a, sub2=b and sub3=c, which follow
        // the install id given as aid.
        racerscardriverM activity = launchWithConversion(
                Collections.<String, Object>singletonMap("campaign", "a_b_c"));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // A non-empty id keeps the aid check from passing on an empty string.
        assertFalse(racerscardriverM.appsFlyerUid.isEmpty());
        assertEquals(activity.homeUrl + "?aid=" + racerscardriverM.appsFlyerUid + "&sub1=a&sub2=b&sub3=c",
                shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void telAndSmsLinksOpenDialerAndMessagingOthersNothing() {
        // An empty map still sets the received flag, so the page loads and the web view client
        // exists.
        racerscardriverM activity = launchWithConversion(Collections.<String, Object>emptyMap());
        WebView view = webView(activity);
        ShadowActivity shadow = shadowOf(activity);

        // A tel: link goes to the dialer, and an sms: link opens a VIEW intent with the DEFAULT
        // and BROWSABLE categories.
        assertTrue(activity.webViewClient.shouldOverrideUrlLoading(view, "tel:5551234"));
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5551234", dial.getDataString());

        assertTrue(activity.webViewClient.shouldOverrideUrlLoading(view, "sms:5551234"));
        Intent sms = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:5551234", sms.getDataString());
        assertTrue(sms.hasCategory(Intent.CATEGORY_DEFAULT));
        assertTrue(sms.hasCategory(Intent.CATEGORY_BROWSABLE));

        // Other addresses return false, so the web view loads them itself.
        assertFalse(activity.webViewClient.shouldOverrideUrlLoading(view, activity.homeUrl + "next"));
        assertNull(shadow.getNextStartedActivity());

        // A page's own resource requests open nothing, and a device with no dialer does not crash.
        activity.webViewClient.onLoadResource(view, "tel:5551234");
        assertNull(shadow.getNextStartedActivity());
        // With checkActivities on, an intent that nothing resolves makes startActivity throw; the
        // tel: link is still reported as handled and nothing is recorded.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(activity.webViewClient.shouldOverrideUrlLoading(view, "tel:5551234"));
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void backStepsThroughPageHistoryThenLeaves() {
        racerscardriverM activity = launchWithConversion(Collections.<String, Object>emptyMap());
        ShadowWebView web = shadowOf(webView(activity));
        // Two history entries allow one goBack; at the second press back() finds no earlier page
        // and returns false, and the activity finishes without another goBack.
        web.pushEntryToHistory(web.getLastLoadedUrl());
        web.pushEntryToHistory(activity.homeUrl + "second");

        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backBeforeAnyPageLoadedLeaves() {
        // There is no conversion data and no idling, so no page exists and back leaves at once.
        racerscardriverM activity = Robolectric.buildActivity(racerscardriverM.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
