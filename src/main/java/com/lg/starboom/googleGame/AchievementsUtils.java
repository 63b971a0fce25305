/*
 * Updates Google Play Games achievements and logs each update as an lg_Achievements analytics
 * event with the achievement ID and, for step changes, the step count. showAchievements shows a
 * loading dialog while it fetches the achievements screen, closes the dialog on either outcome and
 * opens the screen under request code 9003. Every Play Games call uses GameConfig's current
 * activity.
 */
package com.lg.starboom.googleGame;

import android.content.Intent;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.event.AppsflyerInit;
import com.lg.starboom.login.LoginUtils;

import java.util.HashMap;

public class AchievementsUtils {
    private static AchievementsUtils achievementsUtils;
    public static AchievementsUtils getInstance() {
        if(achievementsUtils==null){
            achievementsUtils = new AchievementsUtils();
        }
        return achievementsUtils;
    }

    /**
     * Request code used when opening the achievements screen.
     */
    private static final int RC_ACHIEVEMENT_UI = 9003;

    /**
     * setSteps sets the achievement's step total to steps rather than adding to it. Use
     * incrementSeps to add steps.
     */
    public void increment(String achievementId, int steps){
        // The Play Games call is not awaited, so the analytics event is sent even if the update
        // itself fails.
        AchievementsClient achievementsClient = PlayGames.getAchievementsClient(GameConfig.getInstance().getActivity());
        achievementsClient.setSteps(achievementId,steps);
        HashMap<String,Object> map = new HashMap<>();
        map.put("id", achievementId);
        map.put("index", steps);
        AppsflyerInit.getInstance().event(map, "lg_Achievements");
    }
    /**
     * Adds steps to the current progress. The event records steps as the amount added, not
     * the new total.
     */
    public void incrementSeps(String  achievementId, int steps){
        AchievementsClient achievementsClient = PlayGames.getAchievementsClient(GameConfig.getInstance().getActivity());
        achievementsClient
                .increment(achievementId, steps);
        HashMap<String,Object> map = new HashMap<>();
        map.put("id", achievementId);
        map.put("index", steps);
        AppsflyerInit.getInstance().event(map, "lg_Achievements");


    }
    public void showAchievements(){
        // The loading dialog is dismissed on both the success and the failure path, so it never
        // stays on screen.
        LoginUtils.getInstance().showLoadin(GameConfig.getInstance().getActivity().getFragmentManager());
        PlayGames.getAchievementsClient(GameConfig.getInstance().getActivity())
                .getAchievementsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        LoginUtils.getInstance().dissmis();
                        GameConfig.getInstance().getActivity().startActivityForResult(intent, RC_ACHIEVEMENT_UI);
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        LoginUtils.getInstance().dissmis();
                    }
                });

    }

    public void unlock(String achuId){
        PlayGames.getAchievementsClient(GameConfig.getInstance().getActivity())
                .unlock(achuId);

        // This overload logs the ID under the id key and adds no index.
        AppsflyerInit.getInstance().event("lg_Achievements", achuId);
    }


}
