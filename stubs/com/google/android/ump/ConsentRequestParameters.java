// Stand-in for Google UMP's com.google.android.ump.ConsentRequestParameters (UMP is not served here):
// the (empty) parameters of a consent-info update.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
