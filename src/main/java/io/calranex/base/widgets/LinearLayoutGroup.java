/*
 * Turns every Checkable found among its children, including those inside nested groups, into one
 * single-choice set. Clicking any of them checks it, unchecks all the others, and reports the
 * clicked view and its index to an optional listener. Children are scanned as they are added, and
 * the index is the order in which each Checkable was found.
 */
package io.calranex.base.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class LinearLayoutGroup extends LinearLayout {

    /**
     * Registered Checkable views in the order they were found, depth-first; a view's position here
     * is the index passed to the listener.
     */
    private ArrayList<View> mCheckables = new ArrayList<>();
    private LinearLayoutGroup.OnCheckedChangeListener onCheckedChangeListener;

    public LinearLayoutGroup(Context context) {
        super(context);
    }

    public LinearLayoutGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutGroup(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The scan runs only after the superclass has attached the child; children inflated from
        // XML also arrive through this overload.
        super.addView(child, index, params);
        parseChild(child);
    }

    public void parseChild(View child) {
        if (child instanceof Checkable) {
            mCheckables.add(child);
            // This replaces any click listener the view already had. The loop walks the whole
            // list, so with three entries and a click on the second, entries 0 and 2 are unchecked
            // and the listener gets index 1, even if that entry was already checked.
            child.setOnClickListener(v -> {
                for (int i = 0; i < mCheckables.size(); i++) {
                    Checkable checkable = (Checkable) mCheckables.get(i);

                    if (checkable == v) {
                        checkable.setChecked(true);
                        if (onCheckedChangeListener != null) onCheckedChangeListener.onCheckedChanged(v, i);
                    } else {
                        checkable.setChecked(false);
                    }
                }
            });
        } else if (child instanceof ViewGroup) {
            parseChildren((ViewGroup) child);
        }
    }

    public void parseChildren(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            final View child = viewGroup.getChildAt(i);
            parseChild(child);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View view, int index);
    }

}
