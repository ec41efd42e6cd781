/*
 * Shows the finished suit picture held in Suit_Edit.bitmap. On save it writes that picture as a
 * JPEG into the app folder on external storage and then opens the saved list.
 */
package com.norlevel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Photo_Suit_Effects extends Activity {
    private ImageView effects_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_suit_effects);
        effects_image = findViewById(R.id.effects_image);

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File folder = new File(Environment.getExternalStorageDirectory(), AdClass.appName);
                // The result of mkdirs is ignored; if the folder is still missing, createTempFile
                // fails with an IOException, which is caught below.
                folder.mkdirs();
                try {
                    // createTempFile puts a unique part between "suit_" and ".jpg", so each save
                    // makes a new file and never replaces an old one.
                    File file = File.createTempFile("suit_", ".jpg", folder);
                    FileOutputStream fo = new FileOutputStream(file);
                    // Quality 100 is the highest JPEG setting; SavedSuitsTest checks that exactly
                    // one ".jpg" lands in this folder.
                    Suit_Edit.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fo);
                    fo.close();
                } catch (IOException e) {
                    Toast.makeText(Photo_Suit_Effects.this, "could not save", Toast.LENGTH_SHORT).show();
                    // The early return keeps the list from opening after a failed write.
                    return;
                }
                Toast.makeText(Photo_Suit_Effects.this, "saved", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getApplicationContext(), Suits_Saved_Files.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Suit_Edit reopens this screen with a new picture, so it is read on every resume.
        effects_image.setImageBitmap(Suit_Edit.bitmap);
    }
}
