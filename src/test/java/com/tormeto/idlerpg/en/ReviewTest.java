package com.tormeto.idlerpg.en;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lg.starboom.R;
import com.lg.starboom.config.SamSungReviewsManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class ReviewTest extends SdkTest {
    /** The review goes to the build's store: Google's in-app review, Samsung's or ONE store's page. */
    @Test
    public void reviewInTheBuildsStore() throws Exception {
        String review = CALL + "OnGoogleReviews {}";
        play(review);
        assertHas(log("BOOM"), "谷歌评价流程结束 true");
        Build.strings.put(R.string.sg_play_type, "sm");
        assertHas(play(review), "opens https://apps.samsung.com/appquery/AppRating.as?appId=com.tormeto.idlerpg.en");
        Build.strings.put(R.string.sg_play_type, "os");
        assertHas(play(review), "opens onestore://common/product/0000000000", "dialog LoadingDialog");
        // Back from ONE store: the poll finds the game in front and takes the spinner away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertHas(play("show"), "activity UnityPlayerActivity");
    }

    /** Galaxy Store's reply granting a review opens its review link in Galaxy Store. */
    @Test
    public void samsungReviewLinkOpensInGalaxyStore() throws Exception {
        SamSungReviewsManager.getInstance().RegisterReceiver();
        Intent reply = new Intent("com.sec.android.app.samsungapps.RESPONSE_INAPP_REVIEW_AUTHORITY")
                .putExtra("hasAuthority", true).putExtra("deeplinkUri", "samsungapps://AppRating/com.tormeto.idlerpg.en");
        assertHas(sdk(() -> RuntimeEnvironment.getApplication().sendBroadcast(reply)), "pkg=com.sec.android.app.samsungapps");
    }
}
