/*
 * Shows one choice list (gender, sex role, ethnicity, relationship status or looking-for),
 * selected by the sectionType argument, and writes the selection back into the user or a search
 * filter. afterView builds SectionData rows from the matching enum's selection list, pre-checks
 * the rows that match the current values, and hands them to SectionDataAdapter. Clicks come back
 * through onItemClicked, which updates the checks. refreshDataList then saves the form, redraws
 * the list and reports to the listener both the next-button state and whether every row is
 * checked. The static build methods set up the supported argument combinations.
 */
package dating.ui.welcome.firstupdate.section;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import dating.R;
import dating.databinding.FragmentProfileListSectionBinding;

import io.calranex.base.dto.Filter;
import io.calranex.base.dto.User;
import io.calranex.base.enums.Ethnicity;
import io.calranex.base.enums.Gender;
import io.calranex.base.enums.LookingFor;
import io.calranex.base.enums.RelationshipStatus;
import io.calranex.base.enums.SexRole;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@DataBound
@EFragment(R.layout.fragment_profile_list_section)
public class ProfileListSectionFragment extends BaseProfileSectionFragment implements SectionDataAdapter.ActionListener {
    private SectionDataAdapter adapter;
    /**
     * Rows passed to the adapter; their checked flags are what saveForm and both state checks
     * read.
     */
    private List<SectionData> sectionDataList;

    /**
     * These are the values of sectionType; any other value builds no rows.
     */
    public static final int GENDER = 0;
    public static final int SEX_ROLE = 1;
    public static final int ETHNICITY = 2;
    public static final int RELATIONSHIP_STATUS = 3;
    public static final int LOOKING_FOR = 4;

    @BindingObject
    FragmentProfileListSectionBinding binding;

    @FragmentArg
    int sectionType;
    /**
     * When false, a click unchecks every other row first, and selectOrDeselectAll does nothing.
     */
    @FragmentArg
    boolean multipleChoices;
    /**
     * When set, the sex role and ethnicity sections also pre-check from and save into the filter's
     * lists; the other section types ignore it.
     */
    @FragmentArg
    @Nullable
    Filter filter;
    @FragmentArg
    boolean hideTitle;

    public static ProfileListSectionFragment_.FragmentBuilder_ buildUpdateGender(@NonNull User user) {
        return build(user, GENDER, false);
    }

    public static ProfileListSectionFragment_.FragmentBuilder_ buildUpdateSexRole(@NonNull User user) {
        return build(user, SEX_ROLE, false);
    }

    public static ProfileListSectionFragment_.FragmentBuilder_ buildUpdateEthnicity(@NonNull User user) {
        return build(user, ETHNICITY, false);
    }

    public static ProfileListSectionFragment_.FragmentBuilder_ buildUpdateRelationshipStatus(@NonNull User user) {
        return build(user, RELATIONSHIP_STATUS, false);
    }

    public static ProfileListSectionFragment_.FragmentBuilder_ buildUpdateLookingFor(@NonNull User user) {
        // Looking-for is the only user section here built with multiple choices.
        return build(user, LOOKING_FOR, true);
    }

    public static ProfileListSectionFragment_.FragmentBuilder_ build(@NonNull User user, int sectionType, boolean multipleChoices) {
        return ProfileListSectionFragment_
                .builder()
                .user(user)
                .sectionType(sectionType)
                .multipleChoices(multipleChoices);
    }

    /**
     * This variant leaves user unset, so only the filter-aware branches take effect.
     */
    public static ProfileListSectionFragment_.FragmentBuilder_ build(@NonNull Filter filter, int sectionType, boolean multipleChoices) {
        return ProfileListSectionFragment_
                .builder()
                .filter(filter)
                .sectionType(sectionType)
                .multipleChoices(multipleChoices);
    }

    @Override
    public void afterView() {
        sectionDataList = new ArrayList<>();
        int title = 0;
        switch (sectionType) {
            case GENDER:
                title = R.string.choose_your_gender;
                for (Gender gender : Gender.getSelectionList()) {
                    SectionData sectionData = new SectionData(gender.getValueStr(), gender.getDisplayName(context));
                    // A row is pre-checked when its id equals the value string of the user's
                    // current choice; a null user or an unset value checks nothing.
                    if(user != null && user.getGender() != null && user.getGender().getValueStr().equals(sectionData.getId())) {
                        sectionData.setChecked(true);
                    }
                    sectionDataList.add(sectionData);
                }
                break;
            case SEX_ROLE:
                title = R.string.choose_your_role;
                for (SexRole sexRole : SexRole.getSelectionList()) {
                    SectionData sectionData = new SectionData(sexRole.getValueStr(), sexRole.getDisplayName(context));
                    if(user != null && user.getSexRole() != null && user.getSexRole().getValueStr().equals(sectionData.getId())) {
                        sectionData.setChecked(true);
                    }
                    // Every row whose id appears among the filter's selected values is checked, so
                    // several rows can start checked.
                    if(filter != null) {
                        for (SexRole selected : filter.getSexRoles()) {
                            if(selected.getValueStr().equals(sectionData.getId())) {
                                sectionData.setChecked(true);
                                break;
                            }
                        }
                    }
                    sectionDataList.add(sectionData);
                }
                break;
            case ETHNICITY:
                title = R.string.choose_your_ethnicity;
                for (Ethnicity ethnicity : Ethnicity.getSelectionList()) {
                    SectionData sectionData = new SectionData(ethnicity.getValueStr(), ethnicity.getDisplayName(context));
                    if(user != null && user.getEthnicity() != null && user.getEthnicity().getValueStr().equals(sectionData.getId())) {
                        sectionData.setChecked(true);
                    }
                    if(filter != null) {
                        for (Ethnicity selected : filter.getEthnicities()) {
                            if(selected.getValueStr().equals(sectionData.getId())) {
                                sectionData.setChecked(true);
                                break;
                            }
                        }
                    }
                    sectionDataList.add(sectionData);
                }
                break;
            case RELATIONSHIP_STATUS:
                title = R.string.what_is_your_relationship_status;
                for (RelationshipStatus relationshipStatus : RelationshipStatus.getSelectionList()) {
                    SectionData sectionData = new SectionData(relationshipStatus.getValueStr(), relationshipStatus.getDisplayName(context));
                    if(user != null && user.getRelationshipStatus() != null && user.getRelationshipStatus().getValueStr().equals(sectionData.getId())) {
                        sectionData.setChecked(true);
                    }
                    sectionDataList.add(sectionData);
                }
                break;
            case LOOKING_FOR:
                title = R.string.what_are_your_looking_for;
                for (LookingFor lookingFor : LookingFor.getSelectionList()) {
                    SectionData sectionData = new SectionData(lookingFor.getValueStr(), lookingFor.getDisplayName(context));
                    if(user != null) {
                        // Looking-for is stored on the user as a list, so every matching entry is
                        // checked, not just one.
                        for (LookingFor checkedLookingFor : user.getLookingFors()) {
                            if(checkedLookingFor.getValueStr().equals(sectionData.getId())) {
                                sectionData.setChecked(true);
                                break;
                            }
                        }
                    }
                    sectionDataList.add(sectionData);
                }
                break;
        }

        binding.tvSectionTitle.setText(title);

        if(hideTitle) {
            binding.tvSectionTitle.setVisibility(View.GONE);
        }

        adapter = new SectionDataAdapter(context, sectionDataList, this);
        binding.rvSectionData.setAdapter(adapter);
        binding.rvSectionData.setHasFixedSize(true);
        binding.rvSectionData.setLayoutManager(new LinearLayoutManager(context));

        // The base afterView runs after the rows exist, so the initial button state reflects the
        // pre-checked rows. For example, a user who already has a gender enables the button at
        // once.
        super.afterView();

        // Only multi-choice lists report the select-all state at start.
        if(multipleChoices)
            updateSelectDeselectState();
    }

    @Override
    public void onItemClicked(SectionData sectionData) {
        // In single mode all rows are cleared first, so the toggle below leaves the clicked row
        // checked. In multi mode the click just flips that row, so a checked row becomes
        // unchecked.
        if (!multipleChoices) {
            for (SectionData data : sectionDataList) {
                data.setChecked(false);
            }
        }
        sectionData.setChecked(!sectionData.isChecked());
        refreshDataList(sectionData);
    }

    private void refreshDataList(SectionData sectionData) {
        // The form is saved from the current checks, then the list is redrawn and both listener
        // states are recomputed from the same rows.
        saveForm(sectionData);
        adapter.notifyDataSetChanged();

        updateActionRightButtonEnable();

        updateSelectDeselectState();
    }

    /**
     * Single-value user fields take the id of the passed row, while the filter lists and the
     * looking-for list are rebuilt from every checked row. Each id is uppercased and passed to the
     * enum's valueOf. An id must therefore match a constant name apart from case, or valueOf
     * throws IllegalArgumentException.
     */
    private void saveForm(SectionData sectionData) {
        switch (sectionType) {
            case GENDER:
                if (user != null)
                    user.setGender(Gender.valueOf(sectionData.getId().toUpperCase()));
                break;
            case SEX_ROLE:
                if(user != null)
                    user.setSexRole(SexRole.valueOf(sectionData.getId().toUpperCase()));

                if(filter != null) {
                    List<SexRole> selected = filter.getSexRoles();
                    // The list returned by the filter is cleared and refilled in place, not
                    // replaced, so it ends up holding exactly the checked rows in display order.
                    selected.clear();
                    for (SectionData data : sectionDataList) {
                        if(data.isChecked()) {
                            selected.add(SexRole.valueOf(data.getId().toUpperCase()));
                        }
                    }
                }
                break;
            case ETHNICITY:
                if (user != null)
                    user.setEthnicity(Ethnicity.valueOf(sectionData.getId().toUpperCase()));

                if(filter != null) {
                    List<Ethnicity> selected = filter.getEthnicities();
                    selected.clear();
                    for (SectionData data : sectionDataList) {
                        if(data.isChecked()) {
                            selected.add(Ethnicity.valueOf(data.getId().toUpperCase()));
                        }
                    }
                }
                break;
            case RELATIONSHIP_STATUS:
                if (user != null)
                    user.setRelationshipStatus(RelationshipStatus.valueOf(sectionData.getId().toUpperCase()));
                break;
            case LOOKING_FOR:
                if (user != null) {
                    List<LookingFor> lookingFors = user.getLookingFors();
                    lookingFors.clear();
                    for (SectionData data : sectionDataList) {
                        if(data.isChecked()) {
                            lookingFors.add(LookingFor.valueOf(data.getId().toUpperCase()));
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void updateActionRightButtonEnable() {
        // The next action is enabled as soon as one row is checked; while the list is null, before
        // afterView, it stays off.
        rightButtonEnable = false;
        if(sectionDataList != null) {
            for (SectionData sectionData : sectionDataList) {
                if(sectionData.isChecked()) {
                    rightButtonEnable = true;
                    break;
                }
            }
        }
        super.updateActionRightButtonEnable();
    }

    @Nullable
    public Filter getFilter() {
        return filter;
    }

    public void selectOrDeselectAll(boolean selectAll) {
        // Ignored for single-choice lists, which keep at most one row checked.
        if(!multipleChoices) return;

        for (SectionData sectionData : sectionDataList) {
            sectionData.setChecked(selectAll);
        }

        // Needs at least one row, because the first row is passed to saveForm. List-valued
        // sections rebuild from all checks, but single-value fields take that row. For example, in
        // a multi-choice sex-role section with a user, the first row's value becomes the user's
        // sex role.
        refreshDataList(sectionDataList.get(0));
    }

    private void updateSelectDeselectState() {
        if(listener != null) {
            // selectAll ends true only when no row is unchecked, so an empty list also reports
            // true.
            boolean selectAll = true;
            for (SectionData sectionData : sectionDataList) {
                if(!sectionData.isChecked()) {
                    selectAll = false;
                    break;
                }
            }

            listener.onFormSelectingStateChanged(selectAll);
        }
    }
}
