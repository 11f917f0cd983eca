// Stand-in for Android-SpinKit's SpinKitView: not served by any registry; only the members this app calls.
// An indeterminate ProgressBar whose spinner takes the colour given to setColor.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }

    public void setColor(int color) {
        Drawable drawable = getIndeterminateDrawable();
        if (drawable != null) {
            // mutate() keeps the tint off the drawable state other progress bars share.
            Drawable tinted = drawable.mutate();
            tinted.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            setIndeterminateDrawable(tinted);
        }
    }
}
