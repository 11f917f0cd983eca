// Stand-in for AppCompatViewEx's AppCompatTextViewEx: not served by any registry; only the members this app calls.
// A plain AppCompatTextView that layouts and bindings use by name.
package vn.luongvo.appcompatviewex;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class AppCompatTextViewEx extends AppCompatTextView {

    public AppCompatTextViewEx(Context context) {
        super(context);
    }

    public AppCompatTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatTextViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
