// Stand-in for Google Play In-App Review (com.google.android.play:review), written from how
// config/GoogleReviewsManager calls it; see ReviewManager for the behaviour.
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        return new ReviewManager(context.getPackageName());
    }
}
