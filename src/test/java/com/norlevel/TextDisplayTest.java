/*
 * Drives the text screen through its editText and textView fields. Typed text is mirrored into
 * textView. The fonts and colors buttons fill the same recyclerView grid with 11 and 10 cells, and
 * tapping a cell changes the typeface or sets a shader. Done finishes with result code 54 and the
 * rendered text as PNG bytes under "bitmapbytes", but a single character is not exported.
 */
package com.norlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextDisplayTest {

    @Test
    public void singleCharacterIsNotExported() {
        TextDisplay display = Robolectric.setupActivity(TextDisplay.class);
        display.editText.setText("A");
        assertEquals("A", display.textView.getText().toString());
        display.findViewById(R.id.text_done).performClick();
        // With only one character, done leaves the screen open, so no result is returned.
        assertFalse(display.isFinishing());
    }

    @Test
    public void styledTextReturnsAsPngBytes() {
        TextDisplay display = Robolectric.setupActivity(TextDisplay.class);
        ViewGroup grid = display.findViewById(R.id.recyclerView);
        display.editText.setText("Suit text");
        assertEquals("Suit text", display.textView.getText().toString());

        Typeface before = display.textView.getTypeface();
        display.findViewById(R.id.text_fonts).performClick();
        // Idling lets the grid build its cells before they are counted and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(11, grid.getChildCount());
        grid.getChildAt(3).performClick();
        assertNotSame(before, display.textView.getTypeface());

        display.findViewById(R.id.text_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, grid.getChildCount());
        grid.getChildAt(2).performClick();
        // A color cell sets a shader on the text paint rather than a plain color.
        assertNotNull(display.textView.getPaint().getShader());

        display.findViewById(R.id.text_at_right).performClick();
        // Only the horizontal bits are compared, since the gravity value also holds vertical bits.
        assertEquals(Gravity.RIGHT, display.textView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        display.findViewById(R.id.text_done).performClick();
        assertTrue(display.isFinishing());
        assertEquals(54, shadowOf(display).getResultCode());
        byte[] bytes = shadowOf(display).getResultIntent().getByteArrayExtra("bitmapbytes");
        Bitmap text = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The decoded PNG's width equals textView's width, so the export draws that view at its
        // laid-out size.
        assertEquals(display.textView.getWidth(), text.getWidth());
    }
}
