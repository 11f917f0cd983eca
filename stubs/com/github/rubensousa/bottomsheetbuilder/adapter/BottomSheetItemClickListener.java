// Stand-in for BottomSheetBuilder's adapter.BottomSheetItemClickListener: not served by any registry; only the members this app calls.
package com.github.rubensousa.bottomsheetbuilder.adapter;

import android.view.MenuItem;

public interface BottomSheetItemClickListener {
    void onBottomSheetItemClick(MenuItem item);
}
