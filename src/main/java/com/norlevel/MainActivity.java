/*
 * Home screen with two buttons. One starts the photo pick flow at Camera_Gallery_Photo_Suit, and
 * the other opens the list of saved suits. It keeps no state of its own.
 */
package com.norlevel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivityTest clicks both buttons and checks which activity each one starts.
                startActivity(new Intent(getApplicationContext(), Camera_Gallery_Photo_Suit.class));
            }
        });

        findViewById(R.id.saved).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Suits_Saved_Files.class));
            }
        });
    }
}
