/*
 * Exercises the suit editor. Before each test a blank 50×50 crop is set as
 * Cropping_Acctivity.cropped and Suit_Edit.bitmap is cleared, because both fields are static and
 * carry over between tests. One test checks that done without a chosen suit only shows a toast.
 * The other runs a full pass: open the suit strip, pick suit_7, add text pictures returned from
 * TextDisplay, delete the last one, and save the frame.
 */
package com.norlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SuitEditTest {
    private Suit_Edit edit;

    @Before
    public void openWithACroppedPhoto() {
        Cropping_Acctivity.cropped = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        // Cleared so the first test can show that done leaves the field unset.
        Suit_Edit.bitmap = null;
        edit = Robolectric.setupActivity(Suit_Edit.class);
    }

    @Test
    public void doneBeforeASuitWasPickedOnlyAsksForAPhoto() {
        edit.findViewById(R.id.done).performClick();
        assertEquals("please add photo", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertNull(Suit_Edit.bitmap);
    }

    @Test
    public void pickSuitAddAndDeleteTextThenDoneSavesTheFrame() {
        View strip = edit.findViewById(R.id.horizontal_suits);
        edit.findViewById(R.id.suit_change).performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        edit.findViewById(R.id.suit_7).performClick();
        assertEquals(View.GONE, strip.getVisibility());
        Bitmap suit = ((BitmapDrawable) edit.findViewById(R.id.suit).getBackground()).getBitmap();
        Bitmap seventh = BitmapFactory.decodeResource(edit.getResources(), R.drawable.suit_7);
        // One pixel is compared against the decoded suit_7 drawable, since the two bitmaps are
        // separate objects.
        assertEquals(seventh.getPixel(60, 150), suit.getPixel(60, 150));

        edit.findViewById(R.id.text).performClick();
        // Opening the text screen first stores 0 under both keys in the app's shared preferences.
        assertEquals(0, edit.getSharedPreferences(AdClass.appName, Context.MODE_PRIVATE).getInt("positionOFgradient", -1));
        assertEquals(0, edit.getSharedPreferences(AdClass.appName, Context.MODE_PRIVATE).getInt("positionOFtypeface", -1));
        Intent request = shadowOf(edit).getNextStartedActivity();
        assertEquals(TextDisplay.class.getName(), request.getComponent().getClassName());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(80, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Intent text = new Intent().putExtra("bitmapbytes", png.toByteArray());
        // 54 is the code that adds a text picture, so the two results give two children; the
        // result with code 0 and no data adds none.
        shadowOf(edit).receiveResult(request, 54, text);
        shadowOf(edit).receiveResult(request, 54, text);
        shadowOf(edit).receiveResult(request, 0, null);
        ViewGroup texts = edit.findViewById(R.id.textView_show);
        assertEquals(2, texts.getChildCount());
        // A width of 80 shows that the returned PNG bytes are decoded and shown at their own
        // width.
        assertEquals(80, ((BitmapDrawable) ((ImageView) texts.getChildAt(0)).getDrawable()).getBitmap().getWidth());

        edit.findViewById(R.id.text_delete).performClick();
        // text_delete hides only the most recently added picture and leaves the first one visible.
        assertEquals(View.VISIBLE, texts.getChildAt(0).getVisibility());
        assertEquals(View.GONE, texts.getChildAt(1).getVisibility());

        edit.findViewById(R.id.done).performClick();
        View frame = edit.findViewById(R.id.frame_layout);
        // Done snapshots the whole frame, so the saved bitmap takes the frame's size before
        // Photo_Suit_Effects opens.
        assertEquals(frame.getWidth(), Suit_Edit.bitmap.getWidth());
        assertEquals(frame.getHeight(), Suit_Edit.bitmap.getHeight());
        assertEquals(Photo_Suit_Effects.class.getName(),
                shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }
}
