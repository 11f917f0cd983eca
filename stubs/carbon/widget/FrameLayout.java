// Stand-in for Carbon's carbon.widget.FrameLayout: not served by any registry; only the members this app calls.
// A plain android.widget.FrameLayout that layouts and subclasses (SquareHorizontalCarbonFrameLayout) use by name.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class FrameLayout extends android.widget.FrameLayout {

    public FrameLayout(Context context) {
        super(context);
    }

    public FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
