// Stand-in for com.google.android.gms.games.PlayersClient: the signed-in player, or SIGN_IN_REQUIRED.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayersClient {
    public Task<Player> getCurrentPlayer() {
        String playerId = PlayGames.currentPlayerId();
        if (playerId == null) {
            return Tasks.forException(PlayGames.signInRequired());
        }
        // Only the id is filled here, unlike Play Games, whose Player also gives a display name.
        return Tasks.forResult(new Player(playerId));
    }
}
