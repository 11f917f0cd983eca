/*
 * Describes a store product that Gson fills and postProcess then finishes by trimming the title
 * and, for subscriptions, looking up period and free-trial values and computing a weekly price and
 * currency symbol. The static SKU lists and the two int arrays are loaded from resources by
 * getSkuList, and postProcess and getType read them, so getSkuList must run first. Only seven
 * fields cross a Parcel; periods, freeTrials, pricePerWeek, currency and subscriptionPeriod do
 * not.
 */
package io.calranex.base.dto;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import io.calranex.base.BaseResourceHelper;
import io.calranex.base.services.api.PostProcessingEnabler;
import io.calranex.base.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InApp implements Parcelable, PostProcessingEnabler.PostProcessable {

    /**
     * Parallel to subscriptionSkus: index i of each array belongs to the SKU at index i, so the
     * resource arrays need matching order and length.
     */
    private static int[] subscriptionPeriods;
    private static int[] subscriptionFreeTrials;
    private static List<String> productSkus, subscriptionSkus;

    public static final Parcelable.Creator<InApp> CREATOR = new Parcelable.Creator<InApp>() {
        @Override
        public InApp createFromParcel(Parcel source) {
            return new InApp(source);
        }

        @Override
        public InApp[] newArray(int size) {
            return new InApp[size];
        }
    };

    @SerializedName("productId")
    private String productId;
    @SerializedName("type")
    private String type;
    @SerializedName("price")
    private String price;
    @SerializedName("price_amount_micros")
    private double priceAmountMicros;
    @SerializedName("price_currency_code")
    private String priceCurrencyCode;
    @SerializedName("subscriptionPeriod")
    private String subscriptionPeriod;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;

    private int periods;

    private int freeTrials;

    /**
     * transient keeps these two out of Gson serialization; only postProcess sets them.
     */
    private transient String pricePerWeek;

    private transient String currency;

    public InApp(String productId, String title, String price, String description) {
        this.productId = productId;
        this.title = title;
        this.price = price;
        this.description = description;
    }

    protected InApp(Parcel in) {
        this.productId = in.readString();
        this.type = in.readString();
        this.price = in.readString();
        this.priceAmountMicros = in.readDouble();
        this.priceCurrencyCode = in.readString();
        this.title = in.readString();
        this.description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productId);
        dest.writeString(this.type);
        dest.writeString(this.price);
        dest.writeDouble(this.priceAmountMicros);
        dest.writeString(this.priceCurrencyCode);
        dest.writeString(this.title);
        dest.writeString(this.description);
    }

    /**
     * Any type other than exactly "inapp", null included, is handled as a subscription, whose
     * productId must be in subscriptionSkus; otherwise indexOf returns -1 and the array lookup
     * throws.
     */
    @Override
    public void postProcess() {
        this.title = consolidateTitle(this.title);
        if (!isInApp()) {
            int indexOfSub = subscriptionSkus.indexOf(this.productId);
            this.periods = subscriptionPeriods[indexOfSub];
            this.freeTrials = subscriptionFreeTrials[indexOfSub];
            // Integer division to whole weeks, e.g. 30 gives 4; 9,990,000 micros then become 9.99
            // and 2.4975 per week, which is formatted with a fraction-digit argument of 0.
            int mPeriod = this.periods / 7;
            double mPricePerWeek = (this.priceAmountMicros / 1000000) / mPeriod;
            this.pricePerWeek = NumberUtils.formatNumberWithFractionDigit(mPricePerWeek, 0);
            // Currency.getInstance needs a valid ISO 4217 code and throws IllegalArgumentException
            // for anything else.
            this.currency = Currency.getInstance(getPriceCurrencyCode()).getSymbol();
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public double getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isInApp() {
        return "inapp".equals(type);
    }

    public String getCurrency() {
        return currency;
    }

    public int getPeriods() {
        return periods;
    }

    public int getFreeTrials() {
        return freeTrials;
    }

    /**
     * Loads each static cache only while it is still null, so later calls reuse them whatever
     * context is passed. Returns the product list for "inapp", the subscription list for "subs"
     * and a new empty list for any other type; Arrays.asList lists are fixed-size, so callers
     * cannot add to them.
     */
    public static List<String> getSkuList(@NonNull Context context, String type) {
        if (productSkus == null) {
            productSkus = Arrays.asList(context.getResources().getStringArray(BaseResourceHelper.getInstance().getIABProductsId()));
        }
        if (subscriptionSkus == null) {
            subscriptionSkus = Arrays.asList(context.getResources().getStringArray(BaseResourceHelper.getInstance().getIABSubscriptionsId()));
            subscriptionPeriods = context.getResources().getIntArray(BaseResourceHelper.getInstance().getIABSubscriptionsPeriod());
            subscriptionFreeTrials = context.getResources().getIntArray(BaseResourceHelper.getInstance().getIABSubscriptionsFreeTrial());
        }

        if ("inapp".equals(type)) {
            return productSkus;
        } else if ("subs".equals(type)) {
            return subscriptionSkus;
        }
        return new ArrayList<>();
    }

    /**
     * Any id not among the product SKUs, unknown ids included, is reported as "subs"; productSkus
     * must already be loaded by getSkuList.
     */
    public static String getType(String productId) {
        if (productSkus.contains(productId)) {
            return "inapp";
        }
        return "subs";
    }

    // Strips a trailing parenthesised suffix, e.g. "Credits (2,000 CR)" becomes "Credits"
    private String consolidateTitle(String input) {
        // The greedy first group keeps everything before the last whitespace-and-parenthesis that
        // runs to the end, so "A (b) (c)" becomes "A (b)"; a title with no whitespace before the
        // parenthesis comes back unchanged.
        Pattern p = Pattern.compile("(.*)\\s\\(.*\\)\\z");
        Matcher m = p.matcher(input);
        if (m.find()) {
            return m.group(1);
        } else {
            return input;
        }
    }
}
