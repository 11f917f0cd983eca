/*
 * Checks that the chat bubble time for a moment at 12:30 in the device's zone is formatted as
 * "12:30 PM" under the US locale.
 */
package io.calranex.base.helpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DateTimeHelperTest {

    @Test
    public void aChatMessageAtHalfPastTwelveShowsAs1230PM() {
        Locale locale = Locale.getDefault();
        // The US locale fixes the 12-hour form with an AM/PM marker.
        Locale.setDefault(Locale.US);
        try {
            // the bubble's time is in the device's zone, so the message is sent at 12:30 there
            Calendar sent = Calendar.getInstance();
            // set leaves the milliseconds as they were, which a minute-level format ignores.
            sent.set(2024, Calendar.MARCH, 5, 12, 30, 0);
            assertEquals("12:30 PM", DateTimeHelper.formatChatTime(sent.getTime()));
        } finally {
            // Restored in finally so that a failed assertion does not leave other tests running in
            // Locale.US.
            Locale.setDefault(locale);
        }
    }
}
