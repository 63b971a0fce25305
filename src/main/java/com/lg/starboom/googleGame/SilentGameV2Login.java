/*
 * Wraps Play Games Services v2 calls for the activity held by GameConfig: SDK initialisation, an
 * authentication check, a sign-in request and fetching the current player. getInstance returns one
 * shared instance. On every call it also replaces the static GamesSignInClient with one built for
 * the current activity, so isGoogleSignIn and startSignInIntent act on whatever activity
 * GameConfig held at the last getInstance call. Results arrive asynchronously through
 * OnUserInfoCallback and SilentSignInCallback listeners rather than as return values.
 */
package com.lg.starboom.googleGame;

import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.googleGame.callback.OnUserInfoCallback;
import com.lg.starboom.googleGame.callback.SilentSignInCallback;

import java.util.Objects;

public class SilentGameV2Login {
    private final String TAG = "SilentGameV2Login";
    private static SilentGameV2Login silentGameV2Login;
    private static GamesSignInClient gamesSignInClient;

    public static SilentGameV2Login getInstance(){
        if (silentGameV2Login==null){
            silentGameV2Login = new SilentGameV2Login();
        }
        // The client is rebuilt on every call, not only on first creation, so a replaced activity
        // is picked up.
        gamesSignInClient = PlayGames.getGamesSignInClient(GameConfig.getInstance().getActivity());
        return silentGameV2Login;
    }

    public void getUserInfo(OnUserInfoCallback onUserInfoCallback){
         PlayGames.getPlayersClient(GameConfig.getInstance().getActivity()).getCurrentPlayer().addOnCompleteListener(new OnCompleteListener<Player>() {
            @Override
            public void onComplete(Task<Player> task) {
                if (task.isSuccessful()){
                    Player player = task.getResult();
                    onUserInfoCallback.successful(player);
                }else {
                    // requireNonNull throws when the failed task carries no exception, and the
                    // catch then reports the fixed 未知错误 text.
                    try {
                        onUserInfoCallback.onError(Objects.requireNonNull(task.getException()).getLocalizedMessage());
                    }catch (Exception e){
                        onUserInfoCallback.onError( "未知错误");
                    }
                }
            }
        });
    }

    /** 初始化google play game*/
    public void googleinit(){
        PlayGamesSdk.initialize(GameConfig.getInstance().getActivity());
    }

    /**是否有谷歌账号 或者 google play game 已经授权*/
    public void isGoogleSignIn(SilentSignInCallback callback){
       Task<AuthenticationResult> authenticationResultTask =  gamesSignInClient.isAuthenticated();
       authenticationResultTask.addOnCompleteListener(task -> {
           if (task.isSuccessful() && task.getResult().isAuthenticated()){
               callback.successful("已经登录");
           }else {
               // A failed task makes getResult throw, so it ends in the catch and onError; a
               // successful but unauthenticated result goes to onRefused.
               try {
                   if (task.getResult().isAuthenticated()){
                       callback.onError("用户未登录"+Objects.requireNonNull(task.getException()).getLocalizedMessage());
                   }else {
                       callback.onRefused("用户拒绝Google play game服务/设备没有访问Google play game权限");
                   }
               }catch (Exception e){
                   callback.onError("用户未登录");
               }
           }
       });
    }

    public void startSignInIntent(){
        // The Task returned by signIn is not observed here; isGoogleSignIn can check the outcome
        // afterwards.
        gamesSignInClient.signIn();
    }
}
