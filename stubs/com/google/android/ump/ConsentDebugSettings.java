// Stand-in for Google UMP's com.google.android.ump.ConsentDebugSettings (UMP is not served here):
// built by GDPRUtils and not used further.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    private ConsentDebugSettings() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
