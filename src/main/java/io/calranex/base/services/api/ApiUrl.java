/*
 * Holds fixed strings for store links, a contact address, geocoding endpoints and a lead URL. The
 * store, geocoding and lead prefixes end where a caller appends an id, coordinates, an address or
 * a sub-id. The class is marked deprecated.
 */
package io.calranex.base.services.api;

@Deprecated
public class ApiUrl {

    public static final String PLAY_STORE_APP = "market://details?id=";
    public static final String PLAY_STORE_WEB = "https://play.google.com/store/apps/details?id=";

    public static final String EMAIL_CONTACT = "contact@company.example";

    // Google API
    public static final String ADDRESS_GOOGLE = "http://maps.googleapis.com/maps/api/geocode/json?latlng=";
    public static final String LOCATION_GOOGLE = "http://maps.google.com/maps/api/geocode/json?address=";

    /**
     * Lead Url
     */
    public static final String CPA_LEAD_URL = "https://trklvs.com/list/YOUR_LIST_ID&subid=";
}
