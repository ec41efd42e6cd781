/*
 * Lets the user take a photo with the camera app or pick one from a gallery app, decodes the
 * result into the static bitmap, and opens the cropping screen only when a bitmap was obtained.
 * Both buttons start an outside activity for a result. onActivityResult tells the two answers
 * apart by request code. A cancelled, empty or undecodable answer ends with a toast or with
 * nothing at all.
 */
package com.norlevel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class Camera_Gallery_Photo_Suit extends Activity {
    /**
     * Request codes that onActivityResult checks; any code other than CAMERA takes the gallery
     * branch.
     */
    private static final int CAMERA = 1, GALLERY = 2;
    // The picked photo, read by Cropping_Acctivity.
    static Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_gallery_photo_suit);

        findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera app's small preview comes back as a Bitmap extra named "data", which
                // onActivityResult reads.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
            }
        });

        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A gallery answer carries a content URI rather than pixels, so the stream is
                // decoded below.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result with no intent stops here, so nothing is opened and no
        // toast is shown.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == CAMERA) {
            bitmap = (Bitmap) data.getExtras().get("data");
        } else {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // decodeStream returns null for data that is not an image, and the null check
                // below handles that case together with I/O errors.
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                bitmap = null;
            }
        }
        if (bitmap == null) {
            Toast.makeText(this, "could not read the photo", Toast.LENGTH_SHORT).show();
            return;
        }
        // The bitmap is set before this start because Cropping_Acctivity reads it in its onCreate.
        startActivity(new Intent(getApplicationContext(), Cropping_Acctivity.class));
    }
}
