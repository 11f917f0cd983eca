// Stand-in for data binding's android.viewbinding.ViewBinding (com.android.databinding:viewbinding 9.5.0 is not
// served by any registry); ViewDataBinding 9.5.0 implements it. Only the member this app's binding runtime needs.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
