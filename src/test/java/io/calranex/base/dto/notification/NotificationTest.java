/*
 * Robolectric tests of a Notification built from a push data map of strings, with keys such as
 * action, type, message and a user given as JSON text. One test round-trips the parsed
 * notification through a Parcel and checks the copy. The other feeds an unknown action, no type
 * and broken user JSON.
 */
package io.calranex.base.dto.notification;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import io.calranex.base.enums.NotificationAction;
import io.calranex.base.enums.NotificationType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void pushDataIsParsedAndSurvivesAParcel() {
        Map<String, String> data = new HashMap<>();
        data.put("action", "open_chat");
        data.put("type", "message");
        data.put("message", "Hello");
        // The user arrives as a JSON string inside the map and must be parsed into an object with
        // an id.
        data.put("user", "{\"user_id\": \"7\", \"full_name\": \"Sam\"}");
        Notification notification = new Notification(data);

        Parcel parcel = Parcel.obtain();
        notification.writeToParcel(parcel, 0);
        // The position must be rewound to 0 before reading, because writing leaves it at the end.
        parcel.setDataPosition(0);
        // All checks run on the copy, so they also prove that each field survives the parcel.
        Notification copy = Notification.CREATOR.createFromParcel(parcel);

        assertEquals(NotificationAction.OPEN_CHAT, copy.getAction());
        assertEquals(NotificationType.MESSAGE, copy.getType());
        assertEquals("Hello", copy.getMessage().getMessage());
        assertEquals("7", copy.getUser().getId());
    }

    @Test
    public void missingOrUnknownKeysReadAsUnknown() {
        Map<String, String> data = new HashMap<>();
        data.put("action", "no_such_action");
        data.put("user", "{not json");
        Notification notification = new Notification(data);

        assertEquals(NotificationAction.UNKNOWN, notification.getAction());
        // A missing type key also reads as UNKNOWN.
        assertEquals(NotificationType.UNKNOWN, notification.getType());
        // Malformed user JSON yields a null user rather than an exception.
        assertNull(notification.getUser());
    }
}
