// Stand-in for com.google.android.gms.games.Player: the code reads no member; it prints as its id.
package com.google.android.gms.games;

public class Player {
    private final String playerId;

    Player(String playerId) {
        this.playerId = playerId;
    }

    @Override
    public String toString() {
        return "Player{" + playerId + "}";
    }
}
