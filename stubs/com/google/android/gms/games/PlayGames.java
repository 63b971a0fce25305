// Stand-in for Play Games Services v2 (com.google.android.gms.games.PlayGames), written from how
// googleGame/* calls it. The player is signed in once PlayGamesSdk.initialize has run and a Google
// account has signed in through the Google Sign-In stand-in; the player id is made from that
// account's id token. Achievements and saved games are kept in memory per player.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class PlayGames {
    public static AchievementsClient getAchievementsClient(Activity activity) {
        return new AchievementsClient();
    }

    public static SnapshotsClient getSnapshotsClient(Activity activity) {
        return new SnapshotsClient();
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient();
    }

    /** The signed-in player's id, or null when nobody is signed in to Play Games. */
    static String currentPlayerId() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(null);
        if (!PlayGamesSdk.initialized || account == null) {
            return null;
        }
        return "g" + Integer.toHexString(account.getIdToken().hashCode());
    }

    static ApiException signInRequired() {
        return new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "No player is signed in to Play Games"));
    }
}
