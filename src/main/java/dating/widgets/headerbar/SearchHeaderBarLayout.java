/*
 * A header bar with a search field and a left action icon, whose layout comes from layoutId.
 * inflate looks up both views after the base inflation and registers the bar itself as the icon's
 * click listener. handleActionClicked forwards the left icon's clicks to actionListener and
 * ignores any other id.
 */
package dating.widgets.headerbar;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import dating.R;

import io.calranex.base.widgets.headerbar.HeaderBarLayout;

public class SearchHeaderBarLayout extends HeaderBarLayout {

    private EditText etSearch;
    private ImageView ivActionLeft;

    public SearchHeaderBarLayout(Context context) {
        super(context);
    }

    @Override
    protected void inflate() {
        super.inflate();
        etSearch = findViewById(R.id.et_search);
        ivActionLeft = findViewById(R.id.iv_action_left);

        ivActionLeft.setOnClickListener(this);
    }

    @Override
    protected void handleActionClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_action_left:
                actionListener.onActionLeftClicked(v);
                break;
        }
    }

    public EditText getEtSearch() {
        return etSearch;
    }

    @Override
    protected int layoutId() {
        return R.layout.header_bar_search;
    }
}
