// Stand-in for the Facebook SDK's com.facebook.CallbackManager (sign-in service that can't be reached here); only the
// members this app calls. The local sign-in opens no Facebook activity, so no activity result ever belongs to it:
// LoginManager hands the result to the registered callback directly.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /**
     * True if the result belonged to a Facebook flow and was handled.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
