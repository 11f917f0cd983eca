// Stand-in for ittianyu's BottomNavigationViewEx: not served by any registry; only the members this app calls.
// Works over the design library 28 BottomNavigationView: its public API where it has one, and its internal menu
// and item views (read reflectively, by the field names of design 28.0.0) for icon size, icon margin and the label
// animation.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.transition.TransitionSet;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.WeakHashMap;

public class BottomNavigationViewEx extends BottomNavigationView {

    /**
     * Label mode used while the text is visible; setTextVisibility(false) switches to UNLABELED and back.
     */
    private int labeledMode;
    private boolean textVisible;

    private OnNavigationItemSelectedListener selectedListener;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private Long defaultTransitionDuration;
    private final Map<BottomNavigationItemView, Float> largeLabelTextSizes = new WeakHashMap<>();

    public BottomNavigationViewEx(Context context) {
        super(context);
        initLabelMode();
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLabelMode();
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLabelMode();
    }

    private void initLabelMode() {
        int mode = getLabelVisibilityMode();
        textVisible = mode != LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED;
        labeledMode = textVisible ? mode : LabelVisibilityMode.LABEL_VISIBILITY_AUTO;
    }

    /**
     * With animation off, a checked item's label keeps the unchecked size and position, and selection changes
     * are not animated.
     */
    public void enableAnimation(boolean enable) {
        BottomNavigationMenuView menuView = getMenuView();
        TransitionSet set = (TransitionSet) readField(BottomNavigationMenuView.class, menuView, "set");
        if (defaultTransitionDuration == null) {
            defaultTransitionDuration = set.getDuration();
        }
        set.setDuration(enable ? defaultTransitionDuration : 0);

        for (BottomNavigationItemView button : getButtons()) {
            TextView smallLabel = (TextView) readField(BottomNavigationItemView.class, button, "smallLabel");
            TextView largeLabel = (TextView) readField(BottomNavigationItemView.class, button, "largeLabel");
            Float originalLargeSize = largeLabelTextSizes.get(button);
            if (!enable) {
                if (originalLargeSize == null) {
                    largeLabelTextSizes.put(button, largeLabel.getTextSize());
                }
                largeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallLabel.getTextSize());
            } else if (originalLargeSize != null) {
                largeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalLargeSize);
                largeLabelTextSizes.remove(button);
            }
            // Equal sizes give no shift and a scale of 1 between the two labels.
            invoke(BottomNavigationItemView.class, button, "calculateTextScaleFactors",
                    smallLabel.getTextSize(), largeLabel.getTextSize());
        }
        menuView.updateMenuView();
    }

    /**
     * Shifting mode: only the checked item shows its label and takes more room. Off: every item is labeled.
     */
    public void enableShiftingMode(boolean enable) {
        labeledMode = enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED;
        if (textVisible) {
            setLabelVisibilityMode(labeledMode);
        }
    }

    /**
     * Item shifting: the checked item's icon and label move sideways.
     */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    public void setTextVisibility(boolean visible) {
        textVisible = visible;
        setLabelVisibilityMode(visible ? labeledMode : LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED);
    }

    /**
     * Sizes are in dp.
     */
    public void setIconSize(float width, float height) {
        int widthPx = dp2px(width);
        int heightPx = dp2px(height);
        if (widthPx == heightPx) {
            setItemIconSize(widthPx);
            return;
        }
        for (BottomNavigationItemView button : getButtons()) {
            ImageView icon = (ImageView) readField(BottomNavigationItemView.class, button, "icon");
            ViewGroup.LayoutParams params = icon.getLayoutParams();
            params.width = widthPx;
            params.height = heightPx;
            icon.setLayoutParams(params);
        }
    }

    /**
     * Top margin of every icon, in px. The item view reapplies its margin whenever its checked state changes, so
     * the margin it keeps for that is replaced as well.
     */
    public void setIconsMarginTop(int marginTop) {
        for (BottomNavigationItemView button : getButtons()) {
            writeIntField(BottomNavigationItemView.class, button, "defaultMargin", marginTop);
        }
        getMenuView().updateMenuView();
    }

    public BottomNavigationItemView getBottomNavigationItemView(int position) {
        return getButtons()[position];
    }

    /**
     * Position of the checked item, or -1 if none is checked.
     */
    public int getCurrentItem() {
        Menu menu = getMenu();
        int selectedId = getSelectedItemId();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == selectedId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Position of the item in the menu, or -1 if it is not in it.
     */
    public int getMenuItemPosition(MenuItem item) {
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == item.getItemId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Selects the item as a tap would: the listeners run, and a bound ViewPager follows.
     */
    public void setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }

    /**
     * Keeps the pager and the bar in step: selecting an item shows its page (without smooth scroll), and a page
     * change checks the item at the same position. A listener set with setOnNavigationItemSelectedListener still
     * runs first and can refuse the selection.
     */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        if (pager == null) {
            pageChangeListener = null;
            super.setOnNavigationItemSelectedListener(selectedListener);
            return;
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Menu menu = getMenu();
                if (position < menu.size() && !menu.getItem(position).isChecked()) {
                    menu.getItem(position).setChecked(true);
                }
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
        super.setOnNavigationItemSelectedListener(this::onItemSelectedWithPager);
    }

    @Override
    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        selectedListener = listener;
        if (viewPager == null) {
            super.setOnNavigationItemSelectedListener(listener);
        }
    }

    private boolean onItemSelectedWithPager(@NonNull MenuItem item) {
        if (selectedListener != null && !selectedListener.onNavigationItemSelected(item)) {
            return false;
        }
        int position = getMenuItemPosition(item);
        if (position >= 0 && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, false);
        }
        return true;
    }

    private BottomNavigationMenuView getMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomNavigationMenuView) {
                return (BottomNavigationMenuView) child;
            }
        }
        throw new IllegalStateException("BottomNavigationView has no menu view");
    }

    /**
     * The item views in menu order. They are read from the menu view rather than its children, because a badge
     * bound to an item wraps it in a container.
     */
    private BottomNavigationItemView[] getButtons() {
        BottomNavigationItemView[] buttons =
                (BottomNavigationItemView[]) readField(BottomNavigationMenuView.class, getMenuView(), "buttons");
        return buttons == null ? new BottomNavigationItemView[0] : buttons;
    }

    private int dp2px(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private static Object readField(Class<?> type, Object target, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException("design library has no field " + type.getSimpleName() + "." + name, e);
        }
    }

    private static void writeIntField(Class<?> type, Object target, String name, int value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.setInt(target, value);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException("design library has no field " + type.getSimpleName() + "." + name, e);
        }
    }

    private static void invoke(Class<?> type, Object target, String name, float first, float second) {
        try {
            Method method = type.getDeclaredMethod(name, float.class, float.class);
            method.setAccessible(true);
            method.invoke(target, first, second);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("design library has no method " + type.getSimpleName() + "." + name, e);
        }
    }
}
