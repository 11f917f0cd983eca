// Stand-in for the Facebook SDK's com.facebook.GraphResponse (sign-in service that can't be reached here); only the
// members this app calls.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /**
     * The answered object, or null if the token named no identity.
     */
    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
