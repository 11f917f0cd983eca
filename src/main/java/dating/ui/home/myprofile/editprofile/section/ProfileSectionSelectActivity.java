/*
 * Lets the user pick values for one profile section or search-filter section in a list fragment,
 * then returns the edited objects to the caller. afterView titles the header bar from sectionType,
 * attaches or creates the fragment, and wires the select-all toggle. From then on, the fragment's
 * callbacks drive the header bar's back and right actions. When the screen closes, finish copies
 * the fragment's choices into user or filter before setting the result.
 */
package dating.ui.home.myprofile.editprofile.section;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import dating.R;
import dating.databinding.ActivityProfileSectionSelectBinding;
import dating.ui.welcome.firstupdate.section.ProfileListSectionFragment;
import dating.ui.welcome.firstupdate.section.SectionFormActionListener;

import io.calranex.base.dto.Filter;
import io.calranex.base.dto.User;
import io.calranex.base.ui.base.BaseActivity;
import io.calranex.base.widgets.headerbar.DefaultHeaderBarLayout;
import io.calranex.base.widgets.headerbar.HeaderBarLayout;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@DataBound
@EActivity(R.layout.activity_profile_section_select)
public class ProfileSectionSelectActivity extends BaseActivity implements SectionFormActionListener {
    @BindingObject
    ActivityProfileSectionSelectBinding binding;
    @Extra
    User user;
    @Extra
    Filter filter;
    @Extra
    int sectionType;

    /**
     * Set once in afterView, either found after recreation or newly added. finish reads it, so
     * finish relies on afterView having run.
     */
    private ProfileListSectionFragment fragment;

    @Override
    public void afterInject() {
    }

    @Override
    public void afterView() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left_30);
        // Stays 0 when sectionType matches none of the five cases, and that 0 is passed to
        // setTitle unchanged.
        int title = 0;

        switch (sectionType) {
            case ProfileListSectionFragment.SEX_ROLE:
                title = R.string.role;
                break;
            case ProfileListSectionFragment.ETHNICITY:
                title = R.string.ethnicity;
                break;
            case ProfileListSectionFragment.RELATIONSHIP_STATUS:
                title = R.string.relationship_status;
                break;
            case ProfileListSectionFragment.LOOKING_FOR:
                title = R.string.looking_for;
                break;
            case ProfileListSectionFragment.GENDER:
                title = R.string.gender;
                break;
        }
        binding.headerBar
                .add(this)
                .setTitle(title)
                .setActionLeftIcon(R.drawable.ic_header_back);
        // Section type LOOKING_FOR and filter editing allow multiple choices
        boolean canMultipleChoice = user == null || sectionType == ProfileListSectionFragment.LOOKING_FOR;
        // After a configuration change the fragment manager restores the fragment in R.id.content,
        // so only the listener needs reattaching. Adding a new one here would stack a second
        // fragment.
        fragment = (ProfileListSectionFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment != null) {
            fragment.setListener(this);
        } else {
            // A non-null user selects the profile variant; otherwise the filter variant is built.
            // For example, editing a user with sectionType GENDER gives single choice, while any
            // filter section (user null) gives multiple choice.
            fragment = (ProfileListSectionFragment) (user != null ? ProfileListSectionFragment.build(user, sectionType, canMultipleChoice) :
                    ProfileListSectionFragment.build(filter, sectionType, canMultipleChoice))
                    .hideTitle(true)
                    .build()
                    .setListener(this);
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        }
        // Only multi-choice screens get the right-action handler that toggles all items.
        if (canMultipleChoice) {
            binding.headerBar.get().setOnHeaderBarListener(new HeaderBarLayout.OnHeaderBarListener() {
                @Override
                public void onActionRightClicked(View view) {
                    if (view instanceof TextView) {
                        // The shown label is the state. If it reads the deselect-all text,
                        // isChecked is false and selectOrDeselectAll(false) runs; any other label
                        // passes true. onFormSelectingStateChanged keeps that label in step with
                        // the fragment.
                        boolean isChecked = !getString(R.string.deselect_all).equals(((TextView) view).getText().toString());
                        fragment.selectOrDeselectAll(isChecked);
                    }
                }
            });
        }
    }

    @Override
    public void onFormFillingStateChanged(boolean enabled) {
        // The left action's enabled state also decides whether onBackPressed leaves the screen.
        binding.headerBar.get().setActionLeftEnable(enabled);
    }

    @Override
    public void onFormSelectingStateChanged(boolean allSectionSelected) {
        binding.headerBar.get().setActionRight(allSectionSelected ? R.string.deselect_all : R.string.select_all);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the fragment has disabled the left action. The cast requires the
        // header bar to be a DefaultHeaderBarLayout.
        if (((DefaultHeaderBarLayout) binding.headerBar.get()).getIvActionLeft().isEnabled()) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        User userFragment = fragment.getUser();
        // Copies only these five profile fields onto the caller's user. A null on either side
        // leaves user untouched.
        if (user != null && userFragment != null) {
            user.setGender(userFragment.getGender());
            user.setSexRole(userFragment.getSexRole());
            user.setEthnicity(userFragment.getEthnicity());
            user.setRelationshipStatus(userFragment.getRelationshipStatus());
            user.setLookingFors(userFragment.getLookingFors());
        }

        Filter filterFragment = fragment.getFilter();
        // For a filter, only ethnicities and sex roles are carried back.
        if (filter != null && filterFragment != null) {
            filter.setEthnicities(filterFragment.getEthnicities());
            filter.setSexRoles(filterFragment.getSexRoles());
        }
        // The result is RESULT_OK with both extras put, so the receiver must expect one of USER or
        // arg_filter to be null.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("USER", user);
        returnIntent.putExtra("arg_filter", filter);
        setResult(Activity.RESULT_OK, returnIntent);
        super.finish();
        // Runs after super.finish so the closing animation mirrors the slide-in used in afterView.
        overridePendingTransition(R.anim.slide_in_left_30, R.anim.slide_out_right);
    }
}
