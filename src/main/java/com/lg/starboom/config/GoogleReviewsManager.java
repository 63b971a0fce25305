/*
 * Runs Google Play's in-app review in two asynchronous steps, each answering through a completion
 * listener. The second step starts only after the first succeeds, and no result goes further than
 * the log.
 */
package com.lg.starboom.config;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Google Play in-app review: asks for a review flow, then launches it over the game's activity.
 */
public class GoogleReviewsManager {
    private static GoogleReviewsManager googleReviewsManager;

    public static GoogleReviewsManager getInstance() {
        if (googleReviewsManager == null) {
            googleReviewsManager = new GoogleReviewsManager();
        }
        return googleReviewsManager;
    }

    /**
     * Google decides whether the review card is shown; the flow reports no outcome either way.
     */
    public void getReviewManager() {
        // The activity is read once and reused for the launch, so the flow opens over whichever
        // activity GameConfig held when the request began.
        Activity activity = GameConfig.getInstance().getActivity();
        ReviewManager manager = ReviewManagerFactory.create(activity);
        manager.requestReviewFlow().addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                // A failed request has no ReviewInfo to launch, so the flow stops here after
                // logging the exception.
                if (!task.isSuccessful()) {
                    LogUtils.Log("谷歌评价请求失败 " + task.getException());
                    return;
                }
                manager.launchReviewFlow(activity, task.getResult()).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        LogUtils.Log("谷歌评价流程结束 " + task.isSuccessful());
                    }
                });
            }
        });
    }
}
