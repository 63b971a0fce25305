// Stand-in for com.google.android.gms.games.GamesSignInClient: answers whether a player is signed in
// (PlayGames.currentPlayerId). signIn shows no UI here: it answers the same.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesSignInClient {
    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(PlayGames.currentPlayerId() != null));
    }

    public Task<AuthenticationResult> signIn() {
        return isAuthenticated();
    }
}
