/*
 * Holds a numeric pause threshold and five string keys, named as intent keys, for chat state, new
 * request, new message, presence and seconds.
 */
package io.calranex.base.xmpp.util;

@SuppressWarnings("WeakerAccess")
public class Constants {
    public static final int PAUSE_THRESHOLD = 2;

    public static final String INTENT_KEY_CHATSTATE = "chatstate";
    public static final String INTENT_KEY_NEWREQUEST = "newrequest";
    public static final String INTENT_KEY_NEW_MSG = "newmsg";
    public static final String INTENT_KEY_PRESENCE = "presence";
    public static final String INTENT_KEY_SECONDS = "seconds";
}
