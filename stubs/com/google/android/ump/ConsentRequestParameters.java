// Stand-in for Google's User Messaging Platform (not served).
package com.google.android.ump;

public final class ConsentRequestParameters {

    public static final class Builder {
        /**
         * This builder takes no settings, unlike the UMP SDK's builder, which offers under-age and
         * debug options.
         */
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
