// Stand-in for Google Play In-App Review (com.google.android.play:review), written from how
// config/GoogleReviewsManager calls it; see ReviewManager for the behaviour.
package com.google.android.play.core.review;

/** One request for the review flow, good for one launch. */
public final class ReviewInfo {
    final String packageName;
    boolean used;

    ReviewInfo(String packageName) {
        this.packageName = packageName;
    }
}
