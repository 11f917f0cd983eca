// Stand-in for BottomSheetBuilder's BottomSheetBuilder: not served by any registry; only the members this app calls.
package com.github.rubensousa.bottomsheetbuilder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.MenuRes;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.view.menu.MenuBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;
import com.github.rubensousa.bottomsheetbuilder.util.BottomSheetBuilderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a bottom sheet dialog listing title rows and menu items, in the order they were added,
 * on a dark surface. Tapping an item closes the dialog and hands the MenuItem to the item click
 * listener. Only visible menu items are listed.
 */
public class BottomSheetBuilder {
    /** The sheet is a list of rows; the only mode there is. */
    public static final int MODE_LIST = 0;

    private static final int BACKGROUND_COLOR = 0xFF212121;
    private static final int NO_BACKGROUND = -1;
    private static final int ROW_HEIGHT_DP = 48;
    private static final int PADDING_DP = 16;
    private static final int ICON_PADDING_DP = 32;

    private final Context context;
    /** Holds the items added with addItem, so that they are real MenuItems. */
    private final Menu itemMenu;
    private final List<Row> rows = new ArrayList<>();
    private boolean showIcon = true;
    private int titleTextColor = 0xB3FFFFFF;
    private int itemTextColor = Color.WHITE;
    private BottomSheetItemClickListener itemClickListener;

    @SuppressLint("RestrictedApi")
    public BottomSheetBuilder(Context context) {
        this.context = context;
        this.itemMenu = new MenuBuilder(context);
    }

    /**
     * The mode is ignored and every mode builds the same vertical list. The library's builder also
     * offers grid and menu layouts chosen by this value.
     */
    public BottomSheetBuilder setMode(int mode) {
        return this;
    }

    public BottomSheetBuilder setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        return this;
    }

    public BottomSheetBuilder setTitleTextColorResource(@ColorRes int colorRes) {
        this.titleTextColor = ContextCompat.getColor(context, colorRes);
        return this;
    }

    public BottomSheetBuilder setItemTextColorResource(@ColorRes int colorRes) {
        this.itemTextColor = ContextCompat.getColor(context, colorRes);
        return this;
    }

    public BottomSheetBuilder setItemClickListener(BottomSheetItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public BottomSheetBuilder addTitleItem(String title) {
        rows.add(new Row(null, title, titleTextColor, NO_BACKGROUND));
        return this;
    }

    /**
     * An item with its own text color; backgroundResource is a drawable for the row, or -1 for
     * the default one.
     */
    public BottomSheetBuilder addItem(int id, String title, Drawable icon, @ColorInt int textColor, int backgroundResource) {
        MenuItem item = itemMenu.add(Menu.NONE, id, Menu.NONE, title);
        item.setIcon(icon);
        rows.add(new Row(item, title, textColor, backgroundResource));
        return this;
    }

    public BottomSheetBuilder setMenu(@MenuRes int menuRes) {
        addMenuItems(BottomSheetBuilderUtils.inflateMenu(context, menuRes), null);
        return this;
    }

    /**
     * The visible items of the menu, the i-th of them with text color textColors[i].
     */
    public BottomSheetBuilder setMenu(Menu menu, @ColorInt int[] textColors) {
        addMenuItems(menu, textColors);
        return this;
    }

    public BottomSheetDialog createDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(BACKGROUND_COLOR);
        list.setPadding(0, dpToPx(PADDING_DP) / 2, 0, dpToPx(PADDING_DP) / 2);
        for (Row row : rows) {
            list.addView(createRowView(row, dialog), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        NestedScrollView scrollView = new NestedScrollView(context);
        scrollView.addView(list, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(scrollView);
        return dialog;
    }

    private void addMenuItems(Menu menu, int[] textColors) {
        int visibleIndex = 0;
        // Only the menu's top-level visible items become rows. A submenu's items are not listed,
        // and nothing separates item groups. The library's builder turns a submenu into a header
        // row followed by its items, and puts dividers between groups.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            int textColor = textColors != null ? textColors[visibleIndex] : itemTextColor;
            rows.add(new Row(item, item.getTitle(), textColor, NO_BACKGROUND));
            visibleIndex++;
        }
    }

    private View createRowView(final Row row, final BottomSheetDialog dialog) {
        TextView textView = new TextView(context);
        textView.setText(row.title);
        textView.setTextColor(row.textColor);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setMinHeight(dpToPx(ROW_HEIGHT_DP));
        textView.setPadding(dpToPx(PADDING_DP), 0, dpToPx(PADDING_DP), 0);
        if (row.item == null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            return textView;
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        if (showIcon && row.item.getIcon() != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(row.item.getIcon(), null, null, null);
            textView.setCompoundDrawablePadding(dpToPx(ICON_PADDING_DP));
        }
        if (row.backgroundResource != NO_BACKGROUND) {
            textView.setBackgroundResource(row.backgroundResource);
        } else {
            TypedValue value = new TypedValue();
            if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
                textView.setBackgroundResource(value.resourceId);
            }
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onBottomSheetItemClick(row.item);
                }
            }
        });
        return textView;
    }

    private int dpToPx(int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    private static final class Row {
        /** Null for a title row. */
        final MenuItem item;
        final CharSequence title;
        final int textColor;
        final int backgroundResource;

        Row(MenuItem item, CharSequence title, int textColor, int backgroundResource) {
            this.item = item;
            this.title = title;
            this.textColor = textColor;
            this.backgroundResource = backgroundResource;
        }
    }
}
