/*
 * The start: runs the app the way a phone would, with Robolectric as the phone (see Phone), then
 * prints the activity in front with the texts it shows and writes a screenshot of it to
 * target/screenshot.png. Run by the README's start command; the API's stand-in listens on the
 * port of the system property "api.port" (8765 by default) while it runs. Remote Config's
 * need_location is the system property "need.location" ("0" by default), and "phone.location"
 * ("latitude,longitude"), when given, is the phone's location fix.
 */
package com.lorvono.booking.stub;

import android.app.Activity;

import com.lorvono.booking.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = Phone.boot(Integer.getInteger("api.port", 8765), System.getProperty("need.location", "0"));
        if (System.getProperty("phone.location") != null) {
            Phone.locate(System.getProperty("phone.location"));
        }
        try {
            Activity front = Phone.settle(Phone.launch(), 20000);
            File png = new File("target/screenshot.png");
            Phone.screenshot(front, png);
            System.out.println("In front: " + front.getClass().getSimpleName());
            for (String text : Phone.texts(front)) {
                System.out.println("  " + text);
            }
            System.out.println("Screenshot: " + png.getPath());
        } finally {
            server.stop();
        }
    }
}
