// Stand-in for the StartApp ad SDK's banner view, with no ad server behind it: a plain view
// that shows the background its layout gives it.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Banner extends View {
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
