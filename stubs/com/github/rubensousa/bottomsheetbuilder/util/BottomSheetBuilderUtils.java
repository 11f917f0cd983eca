// Stand-in for BottomSheetBuilder's util.BottomSheetBuilderUtils: not served by any registry; only the members this app calls.
package com.github.rubensousa.bottomsheetbuilder.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.MenuRes;
import android.support.v7.view.SupportMenuInflater;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;

public final class BottomSheetBuilderUtils {

    private BottomSheetBuilderUtils() {
    }

    /**
     * The menu resource inflated into a new menu, whose items can be changed before it is given
     * to {@link com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder#setMenu(Menu, int[])}.
     */
    @SuppressLint("RestrictedApi")
    public static Menu inflateMenu(Context context, @MenuRes int menuRes) {
        Menu menu = new MenuBuilder(context);
        new SupportMenuInflater(context).inflate(menuRes, menu);
        return menu;
    }
}
