/*
 * Drives the pick, crop and pinch steps through Robolectric. Each result is fed back with
 * receiveResult, using the request intent the activity itself started, and the next started
 * activity is read to follow the flow. Static bitmaps carry data between screens, so the tests set
 * or read them directly. The cases are gallery and camera results, a cancelled pick, an unreadable
 * pick, a drag followed by a frame crop, and a two-finger pinch on a bare view.
 */
package com.norlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PickAndCropTest {

    /**
     * Removes the next started intent and returns its class name, or null when nothing was
     * started; the negative checks rely on that null.
     */
    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void galleryAndCameraPhotosGoOnToCropping() throws Exception {
        Camera_Gallery_Photo_Suit pick = Robolectric.setupActivity(Camera_Gallery_Photo_Suit.class);

        // A real 30×20 PNG on disk, so the gallery branch decodes a bitmap of known width from the
        // content-resolver stream.
        File png = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick.findViewById(R.id.gallery).performClick();
        Intent request = shadowOf(pick).getNextStartedActivity();
        // The result intent carries only a file URI, which onActivityResult opens with
        // openInputStream.
        shadowOf(pick).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals(Cropping_Acctivity.class.getName(), nextStarted(pick));
        // A width of 30 shows that the bitmap from this file, and not an earlier one, was stored
        // in the static field.
        assertEquals(30, Camera_Gallery_Photo_Suit.bitmap.getWidth());

        Bitmap photo = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
        pick.findViewById(R.id.camera).performClick();
        request = shadowOf(pick).getNextStartedActivity();
        // The camera branch reads the "data" extra directly, so this Bitmap instance is the one
        // stored.
        shadowOf(pick).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(Cropping_Acctivity.class.getName(), nextStarted(pick));
        ImageView shown = Robolectric.setupActivity(Cropping_Acctivity.class).findViewById(R.id.crop_image);
        // assertSame shows that the cropping screen shows the very object the camera returned,
        // with no decoding in between.
        assertSame(photo, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void cancelledOrUnreadablePickOpensNothing() throws Exception {
        Camera_Gallery_Photo_Suit pick = Robolectric.setupActivity(Camera_Gallery_Photo_Suit.class);
        pick.findViewById(R.id.camera).performClick();
        // RESULT_CANCELED with null data returns early, so no cropping screen is started.
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(nextStarted(pick));

        // The empty temp file is not an image, so decodeStream gives null and the toast appears.
        File text = File.createTempFile("photo", ".png");
        pick.findViewById(R.id.gallery).performClick();
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(text)));
        assertNull(nextStarted(pick));
        assertEquals("could not read the photo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doneCropsTheFrameAsMovedAndOpensTheSuitEditor() {
        Bitmap red = Bitmap.createBitmap(280, 280, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // This is set before the cropping screen is built because its onCreate reads the field.
        Camera_Gallery_Photo_Suit.bitmap = red;
        Cropping_Acctivity crop = Robolectric.setupActivity(Cropping_Acctivity.class);
        View photo = crop.findViewById(R.id.crop_image);

        long t = SystemClock.uptimeMillis();
        // Raw x is taken as the given x here: a down at 10 and a move to 150 shift the photo by
        // 150 − 10 = 140.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 150, 10, 0));
        assertEquals(140, photo.getTranslationX(), 0.1);

        crop.findViewById(R.id.done).performClick();
        // After the 140 px shift, the test expects x=100 to be left of the photo and white, and
        // x=200 to still be covered by red.
        assertEquals(280, Cropping_Acctivity.cropped.getWidth());
        assertEquals(Color.WHITE, Cropping_Acctivity.cropped.getPixel(100, 140));
        assertEquals(Color.RED, Cropping_Acctivity.cropped.getPixel(200, 140));
        assertEquals(Suit_Edit.class.getName(), nextStarted(crop));
    }

    @Test
    public void twoFingersScaleTheViewByTheirSpread() {
        // The listener works on any view, so a fresh View keeps the cropping photo's own listener
        // out of the test.
        View view = new View(Robolectric.setupActivity(Cropping_Acctivity.class));
        MultiTouchListener listener = new MultiTouchListener();
        // Two pointers with ids 0 and 1; pointer 1 starts 100 px to the right of pointer 0, which
        // sits at the origin.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[1].x = 100;
        listener.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // POINTER_DOWN for index 1 records a start spread of 100 and the view's current scale of
        // 1.
        listener.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        at[1].x = 200;
        // Moving pointer 1 to x=200 doubles the spread, so the scale becomes 1 × 200 / 100 = 2;
        // the translation stays 0 because two pointers are down.
        listener.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        assertEquals(2, view.getScaleX(), 0.01);
        assertEquals(0, view.getTranslationX(), 0.01);
    }
}
