/*
 * Checks how the registered conversion listener treats data without a usable campaign: it still
 * marks the data as received but leaves the campaign parameters empty.
 */
package racers.car.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class racerscardriverATest {

    /**
     * Both fields are static, so each test starts from no conversion and empty parameters.
     */
    @Before
    public void resetConversion() {
        racerscardriverM.campaignParams = "";
        racerscardriverM.conversionDataReceived = false;
    }

    @Test
    public void conversionWithoutCampaignOrWithNullCampaignSetsFlagAndLeavesParamsEmpty() {
        AppsFlyerConversionListener listener = AppsFlyerLib.getInstance().getConversionListener();

        listener.onConversionDataSuccess(Collections.<String, Object>singletonMap("media_source", "ads"));
        assertTrue(racerscardriverM.conversionDataReceived);
        assertEquals("", racerscardriverM.campaignParams);

        // Cleared again so the second call has to set the flag itself; a campaign key with a null
        // value is handled like a missing key.
        racerscardriverM.conversionDataReceived = false;
        listener.onConversionDataSuccess(Collections.<String, Object>singletonMap("campaign", null));
        assertTrue(racerscardriverM.conversionDataReceived);
        assertEquals("", racerscardriverM.campaignParams);
    }
}
