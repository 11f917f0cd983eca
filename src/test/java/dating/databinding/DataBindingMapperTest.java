/*
 * Checks under Robolectric that inflating the search-location item layout through DataBindingUtil
 * yields its generated binding class, and that an Address set on that binding shows in the
 * location text view as its address lines joined by a comma and a space.
 */
package dating.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.location.Address;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import dating.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataBindingMapperTest {

    @Test
    public void aDatingLayoutInflatesToItsBindingAndShowsTheBoundValue() {
        // The inflater is built on a context wrapped with the app theme, so any theme attributes
        // the layout uses resolve while it inflates.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_search_location, null, false);

        assertTrue(binding instanceof ItemSearchLocationBinding);
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "Berlin");
        address.setAddressLine(1, "Germany");
        ((ItemSearchLocationBinding) binding).setAddress(address);
        // Data binding applies changes lazily; executing the pending bindings updates the text
        // view now, before the assertion reads it.
        binding.executePendingBindings();
        assertEquals("Berlin, Germany", ((ItemSearchLocationBinding) binding).tvLocation.getText().toString());
    }
}
