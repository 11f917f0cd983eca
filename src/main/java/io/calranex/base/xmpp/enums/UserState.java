/*
 * Lists the presence states that PresenceModel pairs with a user name.
 */
package io.calranex.base.xmpp.enums;

public enum UserState {
    OFFLINE,
    ONLINE,
    AWAY,
    DND,
    UNKNOWN;
}
