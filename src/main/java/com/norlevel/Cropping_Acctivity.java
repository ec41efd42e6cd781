/*
 * Shows the picked photo inside a frame where it can be dragged and pinched. On "done" it
 * snapshots the frame into the static cropped bitmap and opens the suit editor. The photo is taken
 * from Camera_Gallery_Photo_Suit.bitmap, so that field must be set before this activity starts.
 */
package com.norlevel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class Cropping_Acctivity extends Activity {
    public static Bitmap cropped;
    private FrameLayout crop_frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cropping_acctivity);

        crop_frame = findViewById(R.id.crop_frame);
        ImageView crop_image = findViewById(R.id.crop_image);
        crop_image.setImageBitmap(Camera_Gallery_Photo_Suit.bitmap);
        // The listener moves and scales the view itself and leaves the bitmap untouched.
        crop_image.setOnTouchListener(new MultiTouchListener());

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // What the frame shows, the photo as moved and scaled, is the crop.
                crop_frame.setDrawingCacheEnabled(true);
                cropped = Bitmap.createBitmap(crop_frame.getDrawingCache());
                crop_frame.setDrawingCacheEnabled(false);
                // cropped is set before Suit_Edit starts; SuitEditTest also sets this field before
                // it opens that screen.
                startActivity(new Intent(getApplicationContext(), Suit_Edit.class));
            }
        });
    }
}
