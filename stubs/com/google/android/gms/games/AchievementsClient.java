// Stand-in for com.google.android.gms.games.AchievementsClient: steps and unlocks kept in memory per
// player (setSteps never lowers the steps, increment adds); the achievements "screen" is an Intent
// (action SHOW_ACHIEVEMENTS) whose extra "achievements" lists "id=steps" / "id=unlocked".
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class AchievementsClient {
    public static final String SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    /** "playerId/achievementId" → steps, and the unlocked ones. */
    private static final Map<String, Integer> steps = new TreeMap<>();
    private static final Set<String> unlocked = new HashSet<>();

    public void setSteps(String id, int numSteps) {
        String key = key(id);
        if (key != null) {
            steps.put(key, Math.max(numSteps, steps.containsKey(key) ? steps.get(key) : 0));
        }
    }

    /**
     * Steps only add up here, with no cap, and never unlock the achievement; in Play Games, an
     * increment or setSteps that reaches the achievement's total steps unlocks it.
     */
    public void increment(String id, int numSteps) {
        String key = key(id);
        if (key != null) {
            steps.put(key, numSteps + (steps.containsKey(key) ? steps.get(key) : 0));
        }
    }

    public void unlock(String id) {
        String key = key(id);
        if (key != null) {
            unlocked.add(key);
        }
    }

    public Task<Intent> getAchievementsIntent() {
        String playerId = PlayGames.currentPlayerId();
        if (playerId == null) {
            return Tasks.forException(PlayGames.signInRequired());
        }
        StringBuilder list = new StringBuilder();
        Set<String> ids = new TreeSet<>(unlocked);
        ids.addAll(steps.keySet());
        for (String key : ids) {
            if (key.startsWith(playerId + "/")) {
                list.append(list.length() == 0 ? "" : ",").append(key.substring(playerId.length() + 1))
                        .append('=').append(unlocked.contains(key) ? "unlocked" : steps.get(key));
            }
        }
        return Tasks.forResult(new Intent(SHOW_ACHIEVEMENTS).putExtra("achievements", list.toString()));
    }

    private static String key(String id) {
        String playerId = PlayGames.currentPlayerId();
        if (playerId == null) {
            Log.w("AchievementsClient", "no player signed in, achievement " + id + " not changed");
            return null;
        }
        return playerId + "/" + id;
    }
}
