// Stand-in for the Facebook SDK's com.facebook.FacebookException (sign-in service that can't be reached here); only
// the members this app calls.
package com.facebook;

public class FacebookException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public FacebookException(String message) {
        super(message);
    }
}
