package io.calranex.base.helpers;

import io.calranex.base.enums.Ethnicity;
import io.calranex.base.enums.Gender;
import io.calranex.base.enums.SearchType;
import io.calranex.base.enums.SexRole;

import java.util.List;

/**
 * App-wide defaults. The filter defaults must be non-null and the lists non-empty, or a stored
 * filter built from them is reset again on every read.
 */
public class Configure {

    private Configure() { }

    /**
     * BOTH searches men and women alike.
     */
    public static final Gender DEFAULT_FILTER_GENDER = Gender.BOTH;

    public static final SearchType DEFAULT_FILTER_TYPE_SEARCH = SearchType.NEARBY;

    /**
     * Every ethnicity, so the default filter puts no constraint on it.
     */
    public static final List<Ethnicity> DEFAULT_FILTER_ETHNICITY = Ethnicity.getSelectionList();

    /**
     * Every sex role, so the default filter puts no constraint on it.
     */
    public static final List<SexRole> DEFAULT_FILTER_SEX_ROLE = SexRole.getSelectionList();

    /**
     * ISO 639-1 codes of the spoken languages offered by the filter.
     */
    public static final String[] LANGUAGE_CODES = {
            "ar", "de", "en", "es", "fr", "hi", "id", "it", "ja", "ko",
            "nl", "pl", "pt", "ru", "sv", "th", "tr", "vi", "zh"
    };
}
