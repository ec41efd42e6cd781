/*
 * Starts the app the way a launcher does: it asks the package manager for the launch intent and
 * builds whichever activity that intent names, so a change to the manifest's launcher entry is
 * tested here as well. The resulting window is drawn into a PNG under target/. The test then
 * clicks the two home buttons and checks the activity each one starts.
 */
package com.norlevel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The start: launches the manifest's launcher activity, as the host would, and saves its screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsHomeWhoseButtonsOpenPickAndSavedList() throws Exception {
        // This is set before the activity is built because setup() runs the whole start sequence
        // at once.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.norlevel");
        // setup() runs create, start, post-create and resume, and then makes the window visible.
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        View screen = home.getWindow().getDecorView();
        // The bitmap takes the decor view's size; createBitmap throws on a zero width or height,
        // so the screen must already have a size.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen: " + file.getAbsolutePath());

        home.findViewById(R.id.start).performClick();
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // intent from the second click.
        assertEquals(Camera_Gallery_Photo_Suit.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.saved).performClick();
        assertEquals(Suits_Saved_Files.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
