package io.calranex.base.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Auto-link TextView that only keeps touches that start on a link. A link's movement method
 * otherwise takes every touch on the text, so a click or long click meant for the parent (such as
 * the chat bubble) would be lost. Touches elsewhere are not handled and go to the parent.
 */
public class InterceptableAutoLinkTextView extends AppCompatTextView {

    private boolean linkTouched;

    public InterceptableAutoLinkTextView(Context context) {
        super(context);
    }

    public InterceptableAutoLinkTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptableAutoLinkTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Decided once per gesture, on the first finger down.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            linkTouched = isOnLink(event);
        }
        return linkTouched && super.onTouchEvent(event);
    }

    private boolean isOnLink(MotionEvent event) {
        if (!(getText() instanceof Spanned)) {
            return false;
        }
        Layout layout = getLayout();
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        // A touch right of the line's end would otherwise snap to the last character.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return false;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class);
        return links.length > 0;
    }
}
