/*
 * Checks that the photo activity starts on car0 and that its previous and next buttons wrap around
 * the ends of its photo list.
 */
package racers.car.driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class racerscardriverPTest {

    @Test
    public void photosStartOnCar0AndWrapBothWays() {
        racerscardriverP activity = Robolectric.buildActivity(racerscardriverP.class).setup().get();
        assertShown(activity, R.drawable.car0);
        // Previous from car0 wraps to car4, and next from car4 goes back to car0.
        activity.prevButton.performClick();
        assertShown(activity, R.drawable.car4);
        activity.nextButton.performClick();
        assertShown(activity, R.drawable.car0);
        activity.nextButton.performClick();
        assertShown(activity, R.drawable.car1);
    }

    private static void assertShown(racerscardriverP activity, int drawableId) {
        // Compares the resource id that the shown drawable was created from.
        assertEquals(drawableId, shadowOf(activity.photoView.getDrawable()).getCreatedFromResId());
    }
}
