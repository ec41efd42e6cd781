/*
 * Covers the saved-suits side against external storage, which Robolectric is told is mounted
 * before each test. Each test writes or expects files in the folder named by AdClass.appName. The
 * tests then check the list grid and the detail screen it opens with an "image_pos" extra,
 * including that screen's share, home and delete buttons. They also cover a zero-byte file and
 * unmounted storage. The main looper is idled where the grid or the detail image fills in after
 * setup.
 */
package com.norlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SavedSuitsTest {
    private File folder;

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Built from AdClass.appName, so it matches the folder Photo_Suit_Effects writes to.
        folder = new File(Environment.getExternalStorageDirectory(), AdClass.appName);
    }

    private void saveSuit(String name) throws Exception {
        // Creates the folder as needed; the 60×90 JPEG makes a decodable suit file under the given
        // name.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /**
     * Removes the next started intent, fails unless it targets the expected class, and returns it
     * so its extras can be checked.
     */
    private static Intent nextStarted(Activity activity, Class<?> expected) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void saveWritesAJpegIntoTheAppFolderAndOpensTheList() {
        // This is set before the screen is built, since the screen shows this field on resume and
        // compresses it on save.
        Suit_Edit.bitmap = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
        Photo_Suit_Effects effects = Robolectric.setupActivity(Photo_Suit_Effects.class);
        effects.findViewById(R.id.save).performClick();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        String[] saved = folder.list();
        // Exactly one file shows that the save made a single JPEG in a folder that started empty.
        assertEquals(1, saved.length);
        assertTrue(saved[0].endsWith(".jpg"));
        nextStarted(effects, Suits_Saved_Files.class);
    }

    @Test
    public void listOpensTheTappedSuitWhichCanBeSharedDeletedOrLeft() throws Exception {
        saveSuit("a.jpg");
        saveSuit("b.jpg");
        ActivityController<Suits_Saved_Files> list = Robolectric.buildActivity(Suits_Saved_Files.class).setup();
        ViewGroup grid = list.get().findViewById(R.id.Recycler_view);
        // Idling runs the pending main-thread work so the grid has its children before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getChildCount());
        assertNotNull(((ImageView) grid.getChildAt(1).findViewById(R.id.image)).getDrawable());
        // Tapping the second cell must open the detail screen with position 1.
        grid.getChildAt(1).performClick();
        Intent open = nextStarted(list.get(), Suits_Expand_Saved_Files.class);
        assertEquals(1, open.getIntExtra("image_pos", -1));

        // The detail screen is built from the very intent the list started, so it receives the
        // same position extra.
        Suits_Expand_Saved_Files detail = Robolectric.buildActivity(Suits_Expand_Saved_Files.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((ImageView) detail.findViewById(R.id.expanded_image)).getDrawable());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.startAppBanner1).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.startAppBanner2).getVisibility());
        // These checks fix the detail screen's banner state: startAppBanner1 and startAppBanner2
        // are visible, while adView1 is invisible.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.adView1).getVisibility());

        detail.findViewById(R.id.share).performClick();
        // Share is expected to write the suit to temp.jpg at the root of external storage and to
        // offer a file URI for it through a chooser.
        File temp = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        assertTrue(temp.length() > 0);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(temp), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        detail.findViewById(R.id.home).performClick();
        nextStarted(detail, MainActivity.class);

        // The path at position 1 is captured before delete, so the check afterwards can confirm
        // that this file is gone.
        File shown = new File(Suits_Saved_Files.paths[1]);
        detail.findViewById(R.id.delete).performClick();
        assertFalse(shown.exists());
        nextStarted(detail, Suits_Saved_Files.class);
        // Stopping and restarting the list runs it back through resume, after which one cell
        // remains.
        list.stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, grid.getChildCount());
    }

    @Test
    public void unreadableSuitShowsTheLauncherIcon() throws Exception {
        folder.mkdirs();
        // A zero-byte file cannot be decoded, so the detail screen must show no drawable, keep a
        // background, and have share only show a toast.
        new File(folder, "broken.jpg").createNewFile();
        // The list is set up first so that Suits_Saved_Files.paths holds the broken file when the
        // detail screen opens.
        Robolectric.setupActivity(Suits_Saved_Files.class);
        Suits_Expand_Saved_Files detail = Robolectric.setupActivity(Suits_Expand_Saved_Files.class);
        ImageView image = detail.findViewById(R.id.expanded_image);
        assertNull(image.getDrawable());
        assertNotNull(image.getBackground());
        detail.findViewById(R.id.share).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals("could not read the photo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listOpensEmptyWhenStorageIsNotMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // paths is static and keeps its value from earlier tests, so it is cleared to show that an
        // unmounted card yields an empty list.
        Suits_Saved_Files.paths = null;
        Suits_Saved_Files list = Robolectric.setupActivity(Suits_Saved_Files.class);
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) list.findViewById(R.id.Recycler_view)).getChildCount());
    }
}
