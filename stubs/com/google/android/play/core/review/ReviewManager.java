// Stand-in for Google Play In-App Review (com.google.android.play:review), written from how
// config/GoogleReviewsManager calls it.
// requestReviewFlow gives a ReviewInfo for the app's package. launchReviewFlow completes with no
// result, as Play does (it never tells whether a review was written); it fails for a null activity,
// a ReviewInfo of another app or one already launched. Tasks are real gms Tasks.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ReviewManager {
    private final String packageName;

    ReviewManager(String packageName) {
        this.packageName = packageName;
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forResult(new ReviewInfo(packageName));
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        if (activity == null || reviewInfo == null || !packageName.equals(reviewInfo.packageName)) {
            return Tasks.forException(new IllegalArgumentException("an activity and this app's ReviewInfo are needed"));
        }
        if (reviewInfo.used) {
            return Tasks.forException(new IllegalStateException("this ReviewInfo was already launched"));
        }
        reviewInfo.used = true;
        return Tasks.forResult(null);
    }
}
