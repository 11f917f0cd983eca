// Stand-in for XEditText's com.xw.repo.XEditText: not served by any registry; only the members this app calls.
// A plain AppCompatEditText; io.calranex.base.widgets.XEditTextEx extends it and sets its compound drawables.
package com.xw.repo;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class XEditText extends AppCompatEditText {

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
