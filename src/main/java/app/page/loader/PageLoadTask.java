package app.page.loader;

import racers.car.driver.racerscardriverM;

/**
 * Runs once the splash delay has passed: shows the home page when the attribution data has
 * arrived, else the menu.
 */
public class PageLoadTask implements Runnable {
    private final racerscardriverM activity;

    public PageLoadTask(racerscardriverM activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (racerscardriverM.conversionDataReceived) {
            activity.loadWebPage();
        } else {
            activity.setupMenu();
        }
    }
}
