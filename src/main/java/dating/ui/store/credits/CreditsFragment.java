/*
 * Gives the credits screen a single purchase tab and shows the current credit total in the credit
 * info panel. Both methods override hooks declared by the base credits fragment.
 */
package dating.ui.store.credits;

import dating.R;

import io.calranex.base.ui.store.credits.BaseCreditsFragment;
import io.calranex.base.ui.store.credits.base.BaseCreditsTabFragment;
import io.calranex.base.ui.store.credits.purchase.GetPurchaseFragment_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_credits)
@DataBound
public class CreditsFragment extends BaseCreditsFragment {

    @Override
    public List<BaseCreditsTabFragment> tabFragments() {
        // Each call builds a new list and a new purchase tab fragment, which carries the shared
        // listener and the purchase tab title.
        List<BaseCreditsTabFragment> fragments = new ArrayList<>();
        fragments.add(GetPurchaseFragment_.builder().build().setListener(listener).setTitle(R.string.tab_purchase));
        return fragments;
    }

    @Override
    public void updateTotalCredits(int value) {
        // Needs binding to be set already, which happens once the view exists. For example, a
        // value of 25 shows as "25".
        binding.llCreditInfo.tvCountCredit.setText(String.valueOf(value));
    }
}
