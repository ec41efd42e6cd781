/*
 * Shows one saved image full screen, chosen by the "image_pos" index into the static
 * Suits_Saved_Files.paths, with share, delete and home buttons. Two banner slots each try an AdMob
 * AdView first and switch to a StartApp Banner when that ad fails to load. Share re-encodes the
 * decoded bitmap into a temporary JPEG before handing it to a chooser. Delete removes the file and
 * returns to the list, which rescans its folder on restart.
 */
package com.norlevel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Suits_Expand_Saved_Files extends Activity implements View.OnClickListener {
    ImageView imageView;
    int position;
    Bitmap bitmap;
    Button share,delete,home;
    AdView mAdView1, mAdView2;
    Banner banner1, banner2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suits_activity_expand__saved__files);

        //admob

        banner1 = findViewById(R.id.startAppBanner1);
        mAdView1 = findViewById(R.id.adView1);
        mAdView1.loadAd(new AdRequest.Builder().build());

        banner2 = findViewById(R.id.startAppBanner2);
        mAdView2 = findViewById(R.id.adView2);
        mAdView2.loadAd(new AdRequest.Builder().build());


        share = findViewById(R.id.share);
        share.setOnClickListener(this);
        delete = findViewById(R.id.delete);
        delete.setOnClickListener(this);
        home = findViewById(R.id.home);
        home.setOnClickListener(this);

        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // Falls back to 0 when the extra is missing. The index must be valid for paths as it
        // stands, since paths is read here and again on delete.
        position = getIntent().getIntExtra("image_pos", 0);
        imageView = findViewById(R.id.expanded_image);
        // decodeFile gives null for a missing or unreadable file. In that case the launcher icon
        // is shown as background, and share later stops with a toast.
        bitmap = BitmapFactory.decodeFile(Suits_Saved_Files.paths[position]);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setBackgroundResource(R.mipmap.ic_launcher);
        }


        // When the ad loads, the StartApp banner is removed and the AdMob view is shown. When it
        // fails, the AdMob view turns INVISIBLE, keeping its space, and the StartApp banner is
        // shown.
        mAdView1.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                banner1.setVisibility(View.GONE);
                mAdView1.setVisibility(View.VISIBLE);
            }

            public void onAdFailedToLoad(int errorCode) {
                mAdView1.setVisibility(View.INVISIBLE);
                banner1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });


        mAdView2.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                banner2.setVisibility(View.GONE);
                mAdView2.setVisibility(View.VISIBLE);
            }

            public void onAdFailedToLoad(int errorCode) {
                mAdView2.setVisibility(View.INVISIBLE);
                banner2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete:
                String imgPath = Suits_Saved_Files.paths[position];

                File file = new File(imgPath);
                // The boolean from delete is not checked; the return to the list happens either
                // way.
                file.delete();

                startActivity(new Intent(getApplicationContext(), Suits_Saved_Files.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

                break;
            case R.id.home:

                // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity in the task and
                // drops the screens above it.
                startActivity(new Intent(getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

                break;
            case R.id.share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                if (bitmap == null) {
                    Toast.makeText(getApplicationContext(), "could not read the photo", Toast.LENGTH_LONG).show();
                    break;
                }
                // The bitmap is re-encoded as JPEG at quality 100, so a PNG source is shared as
                // JPEG.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // temp.jpg sits in the external storage root and is overwritten by each share.
                File f = new File(Environment.getExternalStorageDirectory() +
                        File.separator + "temp.jpg");
                try {
                    f.createNewFile();
                    FileOutputStream fo = new FileOutputStream(f);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "could not write the photo to share", Toast.LENGTH_LONG).show();
                    break;
                }
                // The stream is a file Uri pointing at temp.jpg, with the text extra attached next
                // to it.
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
                share.putExtra(Intent.EXTRA_TEXT, "This image is editing using .." + "\n " + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                try {
                    startActivity(Intent.createChooser(share, "Share via"));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Please Connect To Internet", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back lands on the list screen, which rereads the folder on restart, so a deleted file
        // drops out of the grid.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), Suits_Saved_Files.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
