/*
 * Small string helpers for jabber ids, plus a generator of random, hyphen-grouped chat message
 * ids.
 */
package io.calranex.base.xmpp.util;

import android.support.annotation.NonNull;

import java.util.Random;

@SuppressWarnings("WeakerAccess")
public class XmppUtils {

    public static final String AT = "@";

    /**
     * Exact, case-sensitive comparison: "u@host" and "u@host/res" differ, so pass both through
     * consolidateJabberId first.
     */
    public static boolean isSameJabberId(@NonNull String a, @NonNull String b) {
        return a.equals(b);
    }

    /**
     * Cuts at the first slash: "u@host/res" becomes "u@host"; an id without a slash comes back
     * unchanged.
     */
    public static String consolidateJabberId(@NonNull String jabberId) {
        final int index = jabberId.indexOf("/");

        if (index >= 0) {
            jabberId = jabberId.substring(0, index);
        }

        return jabberId;
    }

    /**
     * Returns the part before the first @: "u@host" gives "u"; null in gives null out, and an id
     * without @ is returned whole.
     */
    public static String getUsernameWithoutDomain(String jabberId) {
        String username = jabberId;
        int index;

        if (jabberId == null) {
            return jabberId;
        }

        index = jabberId.indexOf(AT);
        if (index >= 0) {
            username = jabberId.substring(0, index);
        }
        return username;
    }

    /**
     * Builds groups of 8, 4, 4, 4 and 12 random characters joined by hyphens, 36 characters in
     * all.
     */
    public static String generateChatMessageId() {
        StringBuilder s = new StringBuilder();
        s.append(getRandomString(8));
        s.append("-");
        s.append(getRandomString(4));
        s.append("-");
        s.append(getRandomString(4));
        s.append("-");
        s.append(getRandomString(4));
        s.append("-");
        s.append(getRandomString(12));

        return s.toString();
    }

    private static String getRandomString(int length) {
        String charset = "ABCDEFGHIJLMNOPQRSTUVWXYZ1234567890";
        StringBuilder sb = new StringBuilder();
        while (length > 0) {
            Random rn = new Random();
            int answer = rn.nextInt(charset.length());
            sb.append(charset.charAt(answer));
            length--;
        }
        return sb.toString();
    }
}
