/*
 * Lazily creates one Gson for the Retrofit converter, with post-processing for parsed objects and
 * string formats for three date types.
 */
package io.calranex.base.services.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import io.calranex.base.helpers.DateTimeHelper;
import io.calranex.base.services.api.types.BirthdayDate;
import io.calranex.base.services.api.types.SubscriptionExpirationDate;

import java.util.Date;

public class GsonConverterBuilder {

    private static Gson gson;

    private GsonConverterBuilder() {
    }

    public static Gson build() {
        // Gson is built on the first call and returned as is afterwards, so every later caller
        // shares the same adapters.
        if (gson == null) {
            // Each date type gets a separate deserializer and serializer using the same pattern,
            // so a value is written back in the form it was read. Date uses the one-argument
            // DateTimeHelper calls, BirthdayDate uses yyyy-MM-dd, and SubscriptionExpirationDate
            // uses FORMAT_EXPIRATION_DATE_IAB.
            gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new PostProcessingEnabler())
                    .registerTypeAdapter(Date.class, (JsonDeserializer<Date>)
                            (json, typeOfT, context) -> DateTimeHelper.parse(json.getAsString()))
                    .registerTypeAdapter(Date.class, (JsonSerializer<Date>)
                            (src, typeOfSrc, context) -> new JsonPrimitive(DateTimeHelper.format(src)))
                    .registerTypeAdapter(BirthdayDate.class, (JsonDeserializer<BirthdayDate>)
                            (json, typeOfT, context) -> BirthdayDate.cast(DateTimeHelper.parse(json.getAsString(), "yyyy-MM-dd")))
                    .registerTypeAdapter(BirthdayDate.class, (JsonSerializer<BirthdayDate>)
                            (src, typeOfSrc, context) -> new JsonPrimitive(DateTimeHelper.format(src, "yyyy-MM-dd")))
                    .registerTypeAdapter(SubscriptionExpirationDate.class, (JsonDeserializer<SubscriptionExpirationDate>)
                            (json, typeOfT, context) -> SubscriptionExpirationDate.cast(DateTimeHelper.parse(json.getAsString(), DateTimeHelper.FORMAT_EXPIRATION_DATE_IAB)))
                    .registerTypeAdapter(SubscriptionExpirationDate.class, (JsonSerializer<SubscriptionExpirationDate>)
                            (src, typeOfSrc, context) -> new JsonPrimitive(DateTimeHelper.format(src, DateTimeHelper.FORMAT_EXPIRATION_DATE_IAB)))
                    .create();
        }
        return gson;
    }
}
