/*
 * Lets the user dress the cropped photo in a suit. The image from Cropping_Acctivity.cropped sits
 * under a movable suit overlay picked from a horizontal strip, and text images returned by
 * TextDisplay are stacked on top. When done is tapped, frame_layout is captured into the static
 * bitmap and Photo_Suit_Effects is opened, either right away or after a Google Mobile Ads
 * interstitial closes. suitPickerOpened gates that step, so the picker button must have been
 * tapped at least once; otherwise only a toast appears.
 */
package com.norlevel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

public class Suit_Edit extends Activity {
    private ImageView camera_gallery_image,suit_images;
    /**
     * Static, so the captured composite is held on the class rather than on this instance; only
     * storeImage writes it.
     */
    static Bitmap bitmap;
    /**
     * Stays 0 until suit_change is first tapped and is 1 from then on, with no reset. One tap of
     * the picker button is enough to allow done, even if no suit was chosen.
     */
    int suitPickerOpened;
    private RelativeLayout textView_show;
    private FrameLayout frame_layout;
    private LinearLayout horizontal_suits;
    AdClass adClass = new AdClass();
    InterstitialAd mInterstitialAd;
    /**
     * Holds text images in the order they were added; text_delete takes from the end, so they are
     * removed newest first.
     */
    private List<ImageView> imageViews = new ArrayList<ImageView>();
    private int[] suit = new int[]{
            R.drawable.suit_1,
            R.drawable.suit_2,
            R.drawable.suit_3,
            R.drawable.suit_4,
            R.drawable.suit_5,
            R.drawable.suit_6,
            R.drawable.suit_7,
            R.drawable.suit_8,
            R.drawable.suit_9,
            R.drawable.suit_10,
            R.drawable.suit_11,
            R.drawable.suit_12,
            R.drawable.suit_13,
            R.drawable.suit_14,
            R.drawable.suit_15
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //start app
        StartAppSDK.init(this, getResources().getString(R.string.AppId), false);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_suit__edit);
        // The interstitial starts loading at creation so it may be ready by the time done is
        // tapped; if it is not, done takes the direct path.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.adMobFull1));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        camera_gallery_image = findViewById(R.id.camera_gallery_image);
        suit_images = findViewById(R.id.suit);

        textView_show = findViewById(R.id.textView_show);
        frame_layout = findViewById(R.id.frame_layout);
        // The photo underneath comes from the static field Cropping_Acctivity.cropped, so that
        // screen must have set it before this one starts.
        camera_gallery_image.setImageBitmap(Cropping_Acctivity.cropped);
        horizontal_suits = findViewById(R.id.horizontal_suits);

        // Only onAdClosed acts: it runs the done step that was put off while the interstitial was
        // on screen. A failed load just leaves isLoaded false, so done goes the direct path.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

                if (suitPickerOpened == 1) {
                    storeImage();
                    // CLEAR_TOP with SINGLE_TOP reuses an existing Photo_Suit_Effects in the task
                    // and drops the activities above it, instead of stacking a new copy.
                    startActivity(new Intent(getApplicationContext(), Photo_Suit_Effects.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    return;
                } else {
                    Toast.makeText(Suit_Edit.this, "please add photo", Toast.LENGTH_SHORT).show();
                }
            }

        });

        suit_images.setOnTouchListener(new MultiTouchListener());
        findViewById(R.id.suit_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suitPickerOpened = 1;

                // isShown is false after a suit is picked (Onclick sets GONE) as well as after the
                // INVISIBLE set here, so each tap flips the strip: shown, hidden, shown.
                if(horizontal_suits.isShown()){
                horizontal_suits.setVisibility(View.INVISIBLE);
                }else{
                    horizontal_suits.setVisibility(View.VISIBLE);
                }
            }
        });
        findViewById(R.id.text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both keys are given 0 before TextDisplay opens. TextDisplay is started for a
                // result, so its image comes back through onActivityResult.
                adClass.sharedPrefepenceAceptingInteger(Suit_Edit.this, "positionOFgradient", 0);
                adClass.sharedPrefepenceAceptingInteger(Suit_Edit.this, "positionOFtypeface", 0);
                startActivityForResult(new Intent(getApplicationContext(), TextDisplay.class), 54);
            }
        });

        findViewById(R.id.text_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On an empty list nothing happens. Otherwise the newest text image is hidden with
                // GONE and dropped from the list; it stays a child of textView_show but takes no
                // space.
                if (imageViews.size() > 0) {
                    imageViews.get(imageViews.size() - 1).setVisibility(View.GONE);
                    imageViews.remove(imageViews.size() - 1);
                }
            }
        });

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three cases. If the interstitial is ready it is shown and onAdClosed
                // finishes the work. If it is not ready and suitPickerOpened is 1, the screen is
                // captured and left at once and a StartApp ad is shown. Otherwise only a toast
                // appears; for example, done on a fresh screen with no ad loaded gives the toast.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else if (suitPickerOpened == 1) {
                    // The capture comes before startActivity, so the static bitmap already holds
                    // this screen's composite when Photo_Suit_Effects is launched.
                    storeImage();
                    startActivity(new Intent(getApplicationContext(), Photo_Suit_Effects.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    StartAppAd.showAd(Suit_Edit.this);
                } else {
                    Toast.makeText(Suit_Edit.this, "please add photo", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }



    /**
     * Renders frame_layout and its children through the view drawing cache and stores a bitmap
     * made from that cache in Suit_Edit.bitmap. The cache is switched on only for this capture.
     */
    private void storeImage() {

        frame_layout.setDrawingCacheEnabled(true);
        Suit_Edit.bitmap = Bitmap.createBitmap(frame_layout.getDrawingCache());
        frame_layout.setDrawingCacheEnabled(false);
    }

    /**
     * For ids suit_1 to suit_15, sets the matching drawable as the background of suit_images and
     * hides the picker with GONE. Any other id is ignored, and picking a suit leaves
     * suitPickerOpened as it was.
     */
    public void Onclick(View view) {

        switch (view.getId()){
            case R.id.suit_1:
                suit_images.setBackgroundResource(R.drawable.suit_1);
                horizontal_suits.setVisibility(View.GONE);
                break;
            case R.id.suit_2:
                suit_images.setBackgroundResource(R.drawable.suit_2);
                horizontal_suits.setVisibility(View.GONE);
                break;
            case R.id.suit_3:
                suit_images.setBackgroundResource(R.drawable.suit_3);
                horizontal_suits.setVisibility(View.GONE);
                break;
            case R.id.suit_4:
                suit_images.setBackgroundResource(R.drawable.suit_4);
                horizontal_suits.setVisibility(View.GONE);
                break;
            case R.id.suit_5:
                suit_images.setBackgroundResource(R.drawable.suit_5);
                horizontal_suits.setVisibility(View.GONE);
                break;
            case R.id.suit_6:
                suit_images.setBackgroundResource(R.drawable.suit_6);
                horizontal_suits.setVisibility(View.GONE);
                break;
            case R.id.suit_7:
                suit_images.setBackgroundResource(R.drawable.suit_7);
                horizontal_suits.setVisibility(View.GONE);
                break;
            case R.id.suit_8:
                suit_images.setBackgroundResource(R.drawable.suit_8);
                horizontal_suits.setVisibility(View.GONE);
                break;
            case R.id.suit_9:
                suit_images.setBackgroundResource(R.drawable.suit_9);
                horizontal_suits.setVisibility(View.GONE);
                break;
            case R.id.suit_10:
                suit_images.setBackgroundResource(R.drawable.suit_10);
                horizontal_suits.setVisibility(View.GONE);
                break;
            case R.id.suit_11:
                suit_images.setBackgroundResource(R.drawable.suit_11);
                horizontal_suits.setVisibility(View.GONE);
                break;
            case R.id.suit_12:
                suit_images.setBackgroundResource(R.drawable.suit_12);
                horizontal_suits.setVisibility(View.GONE);
                break;
            case R.id.suit_13:
                suit_images.setBackgroundResource(R.drawable.suit_13);
                horizontal_suits.setVisibility(View.GONE);
                break;
            case R.id.suit_14:
                suit_images.setBackgroundResource(R.drawable.suit_14);
                horizontal_suits.setVisibility(View.GONE);
                break;
            case R.id.suit_15:
                suit_images.setBackgroundResource(R.drawable.suit_15);
                horizontal_suits.setVisibility(View.GONE);
                break;

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch keys on resultCode 54, which TextDisplay's result must carry, and expects a
        // "bitmapbytes" extra holding an encoded image that BitmapFactory can decode.
        if (resultCode == 54) {
            byte[] bytes = data.getByteArrayExtra("bitmapbytes");
            Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

            // Each text image is centred in textView_show at wrap_content size. adjustViewBounds
            // lets the 100 by 100 pixel limits take effect while keeping the aspect ratio; a 400
            // by 200 image, for example, is shown at 100 by 50.
            RelativeLayout.LayoutParams vp =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            vp.addRule(RelativeLayout.CENTER_IN_PARENT);
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(vp);
            imageView.setAdjustViewBounds(true);
            imageView.setMaxHeight(100);
            imageView.setMaxWidth(100);
            imageView.setImageBitmap(bmp);
            textView_show.addView(imageView);
            imageViews.add(imageView);
            imageView.setOnTouchListener(new MultiTouchListener());
        }



    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; Camera_Gallery_Photo_Suit is then brought forward with the
        // same CLEAR_TOP and SINGLE_TOP flags used for forward navigation.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), Camera_Gallery_Photo_Suit.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
