/*
 * Gson model of an API error body holding a numeric code, a message and a raw expiration string;
 * getExpirationDate parses that string through DateTimeHelper on every call.
 */
package io.calranex.base.services.api.components;

import com.google.gson.annotations.SerializedName;

import io.calranex.base.helpers.DateTimeHelper;

import java.util.Date;

public class ErrorResponse {

    @SerializedName("error_code")
    private int code;

    @SerializedName("error")
    private String message;

    @SerializedName("expiration_date")
    private String expirationDate;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Date getExpirationDate() {
        return DateTimeHelper.parse(expirationDate);
    }
}
