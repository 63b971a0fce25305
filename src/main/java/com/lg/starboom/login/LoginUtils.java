/*
 * Signs users in and out with Firebase Authentication using Google, Facebook, email/password or an
 * anonymous account, and manages the signed-in account's email, password, linked credentials and
 * ID token. Results go back through callback interfaces, and most outcomes are also sent as
 * AppsflyerInit sdkEvent analytics. One shared instance from getInstance holds the FirebaseAuth
 * handle, the Google sign-in client, the Facebook callback manager and the pending callbacks.
 * loginInit must run before the other methods, and the host activity must pass its results to
 * fireBaseonActivityResult so the Google and Facebook flows can finish. When bingGoogle or
 * bingFacebook sets a flag, those flows pass the raw provider token to a LoginInterfaceToken
 * instead of signing in to Firebase.
 */
package com.lg.starboom.login;

import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.lg.starboom.R;
import com.lg.starboom.callback.LoginInterface;
import com.lg.starboom.callback.LoginInterfaceJson;
import com.lg.starboom.callback.LoginInterfaceToken;
import com.lg.starboom.callback.UserTokenInterface;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.config.Utils;
import com.lg.starboom.event.AppsflyerInit;
import com.lg.starboom.login.dialog.LoadingDialog;

import java.util.Arrays;

public class LoginUtils {
    /**
     * getUserToken passes this value to UserTokenInterface.onError when the token error names an
     * invalid user or a recent-login requirement, so callers can compare against one fixed string
     * instead of parsing exception text.
     */
    public static String AUTHERROR = "FirebaseAuthRecentLoginRequiredException";
     /**
      * reLogin matches its sign argument against FACEBOOK and GOOGLE to choose the credential
      * provider.
      */
     public static  final String Phone="Phone";
    public static  final String Email="Email";
    public static  final String FACEBOOK="Facebook";
    public static  final String GOOGLE="Google";
    public static  final String FirebaseUi="FirebaseUi";
    public static  final String LoginClose="Login close";
    public static  final String LoginDele="Login dele";
    public static  final String LoginOut="Login out";
    public static  final String GOOGLEGAMEPLAY="google game play";
    /**
     * reLogin sets this to the bond event name that matches the provider it reauthenticates with.
     */
    private  String gusettype;
    /**
     * Analytics event names for bind, login and failure outcomes.
     */
    private  static  final String BingGoogleLogin="act_bond_account_google";
    private  static  final String BingFacebookLogin="act_bond_account_facebook";
    private  static  final String GoogleLogin="act_login_account_google";
    private  static  final String FacebookLogin="act_login_account_facebook";
    private  static  final String BingFailed="act_bond_account_failed";
    private  static  final String GuestLogin="act_login_account_guest";


    /**
     * Created on the first getInstance call and then reused by every later call.
     */
    private static LoginUtils loginUtils;
    private GoogleSignInOptions acct;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Stays null until loginInit runs, so every method that uses mAuth needs loginInit first.
     */
    private FirebaseAuth mAuth;
    private String facebooksign;
    /**
     * Request code for the Google sign-in activity; both googleLogin and bingGoogle launch with
     * it, and googleonActivityResult acts only on results that carry it.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_SIGN_FIR = 9002;
    private static final int RC_SIGN_INBINDING = 9003;
    private FragmentManager fragmentManager;
    /**
     * When true, the next successful Facebook or Google result hands the raw provider token to the
     * matching LoginInterfaceToken and skips the Firebase sign-in; each flag is reset once that
     * result is handled.
     */
    private boolean facebookBing=false;
    private boolean googleBing=false;

    /**
     * showLoadin creates this dialog lazily and dissmis clears it, so there is at most one dialog
     * at a time.
     */
    private LoadingDialog loadingDialog;


    /**
     * Lazily creates the instance on first use, with no locking around the check and assignment.
     */
    public static LoginUtils getInstance(){
        if (loginUtils==null) {
            loginUtils = new LoginUtils();
        }
        return loginUtils;
    }


    /**
     * Order matters: firebaseAuth sets mAuth, googleinit builds the client used by googleLogin and
     * bingGoogle, and facebookLoginInit creates the callback manager that facebookonActivityResult
     * dereferences, so forwarding an activity result before this runs would throw.
     */
    public  void loginInit(){
        firebaseAuth();

        googleinit();
        facebookLoginInit();
    }

    /**
     * Every activity result goes to both handlers: the Google handler filters on RC_SIGN_IN
     * itself, and the Facebook callback manager decides whether the result belongs to it.
     */
    public void fireBaseonActivityResult(int requestCode, int resultCode, Intent data){
        googleonActivityResult(requestCode,resultCode,data);
        facebookonActivityResult(requestCode,resultCode,data);
    }


    private  void  firebaseAuth(){
        mAuth=FirebaseAuth.getInstance();
    }

    /**
     * Reads a string from the application's manifest meta-data; returns null if the package lookup
     * fails or anything else throws, for example when there is no meta-data bundle and getString
     * is called on null.
     */
    private String getMetaDataFromAppication(String key){
        try {
            return GameConfig.getInstance().getActivity().getPackageManager()
                    .getApplicationInfo(GameConfig.getInstance().getActivity().getPackageName(), PackageManager.GET_META_DATA).metaData
                    .getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The web client ID from R.string.sg_google is passed to requestIdToken so that
     * account.getIdToken later returns a token GoogleAuthProvider accepts; requestEmail adds the
     * email address to the requested profile.
     */
    private void googleinit(){
        String webGoogleid= GameConfig.getInstance().getResourcesStr(R.string.sg_google);
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(webGoogleid)
                .requestEmail()
                .build();
        // Build a GoogleSignInClient with the options above.
        mGoogleSignInClient = GoogleSignIn.getClient(GameConfig.getInstance().getActivity(), options);
    }

    /**
     * The callback is stored before the sign-in screen opens because the result arrives later
     * through fireBaseonActivityResult; googleBing is not touched here and is reset only when a
     * result is handled.
     */
    public  void googleLogin(LoginInterfaceJson loginInterfaceJson){
        this.googleloginInterfaceJson=loginInterfaceJson;
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        GameConfig.getInstance().getActivity().startActivityForResult(signInIntent, RC_SIGN_IN);


    }
    /**
     * These receive the outcome of a normal Google or Facebook login; loginFacest swaps both for
     * an adapter during bind flows.
     */
    private LoginInterfaceJson googleloginInterfaceJson;
    private LoginInterfaceJson facebookloginInterfaceJson;

    private void googleonActivityResult(int requestCode, int resultCode, Intent data){
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            LogUtils.Log("googleonActivityResult");
            // getResult(ApiException.class) throws when the user cancels or sign-in fails, and the
            // catch below handles that case.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // googleBing is set only by bingGoogle. In that mode the raw Google ID token goes
                // to googleLoginInterfaceToken and no Firebase sign-in happens. The flag is
                // cleared after one result, failed or not, so the next RC_SIGN_IN result counts as
                // a normal login.
                if (googleBing){
                    googleLoginInterfaceToken.onfull(account.getIdToken());

                    googleBing=false;
                }else {
                    firebaseAuthWithGoogle(account.getIdToken());
                }

            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                LogUtils.Log(e.getLocalizedMessage()+"::");
                // Cleared on failure as well, so a failed bind does not turn the next normal login
                // into a bind.
                googleBing=false;

                // During a bind, loginFacest has replaced this callback with an adapter, so the
                // error reaches the LoginInterfaceToken's onError.
                googleloginInterfaceJson.onError(e.getLocalizedMessage());
            }
        }

    }

   /**
    * Builds a credential from the Google ID token alone (null access token) and signs in; because
    * the listener is registered with the activity, it is dropped when that activity stops.
    */
   private void firebaseAuthWithGoogle(final String idToken) {
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(GameConfig.getInstance().getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        LogUtils.Log("onComplete::");
                        if (task.isSuccessful()) {
                // Sign in success, update UI with the signed-in user's information
                           FirebaseUser user=task.getResult().getUser();
                           // onfull runs before the null check below, so the callback gets
                           // whatever getUser returned; the check only chooses the analytics
                           // payload.
                           googleloginInterfaceJson.onfull(user);
                            if (user!=null&&user.getUid()!=null){
                                AppsflyerInit.getInstance().sdkEvent("lg_login", "google_login", user.getUid()+":::"+user.toString());
                            }else {
                                AppsflyerInit.getInstance().sdkEvent("lg_login", "google_login", "firebase 空");
                            }
                        } else {
                            // The exception's message goes to the caller, and the full exception
                            // plus completion state go to analytics.
                            googleloginInterfaceJson.onError(task.getException().getMessage());
                            AppsflyerInit.getInstance().sdkEvent("lg_login", "google_login_error", task.getException()+"::::::"+task.isComplete());
                        }
                    }
                });
    }

    //emaillogin
    public  void emailLogin(final String email, final String pass, final LoginInterfaceJson loginInterfaceJson){
        // Tries to create the account first and treats the in-use error as a signal to sign in.
        // For example, an address that already has an account fails creation with that message and
        // then goes through emailLogins with the same password; any other failure gives a fixed
        // error message.
        LogUtils.Log("email");
        mAuth.createUserWithEmailAndPassword(email,pass).addOnCompleteListener(GameConfig.getInstance().getActivity(), new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    FirebaseUser user = task.getResult().getUser();
                    loginInterfaceJson.onfull(user);
                    if (user!=null&&user.getUid()!=null){
                        AppsflyerInit.getInstance().sdkEvent("lg_login", "emailLogin", user.getUid()+":::::"+user.toString());
                    }else {
                        AppsflyerInit.getInstance().sdkEvent("lg_login", "emailLogin", "firebase空");
                    }
                } else {
                    LogUtils.Log("email"+task.getException()+task.isComplete());
                    // The fallback depends on this exact English message text; a failure with any
                    // other wording takes the generic error path.
                    if (task.getException().getMessage().contains("The email address is already in use by another account.")){
                        emailLogins(email,pass,loginInterfaceJson);
                    }else {
                        loginInterfaceJson.onError("验证失败");
                    }
                    // The error event is recorded even when the sign-in fallback was taken, so
                    // analytics shows one failed creation for each returning user.
                    AppsflyerInit.getInstance().sdkEvent("lg_login", "emailLogin_error", task.getException()+"::::::"+task.isComplete());
                }
            }
        });
    }


    /**
     * Plain email/password sign-in; every failure reaches the caller as the same fixed message,
     * and the detail appears only in the log and the analytics event.
     */
    public void  emailLogins(final String email, final String pass, final LoginInterfaceJson loginInterfaceJson){
        LogUtils.Log("进入登录");
        mAuth.signInWithEmailAndPassword(email,pass).addOnCompleteListener(GameConfig.getInstance().getActivity(), new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    FirebaseUser user = task.getResult().getUser();
                    loginInterfaceJson.onfull(user);
                    if (user!=null&&user.getUid()!=null){
                        AppsflyerInit.getInstance().sdkEvent("lg_login", "emailLogins", user.getUid()+":::::"+user.toString());
                    }else {
                        AppsflyerInit.getInstance().sdkEvent("lg_login", "emailLogins", "firebase 空");
                    }
                } else {
                    loginInterfaceJson.onError("验证失败");
                    LogUtils.Log(task.getException().getMessage());
                    AppsflyerInit.getInstance().sdkEvent("lg_login", "emailLogins_error", task.getException()+"::::::"+task.isComplete());
                }
            }
        });
    }


    private CallbackManager mCallbackManager;
    /**
     * The LoginButton is never placed in a layout; it exists so registerCallback can attach the
     * result callback to mCallbackManager, and the LoginManager calls in facebookBt and
     * bingFacebook report back through that callback.
     */
    public  void facebookLoginInit(){
        mCallbackManager = CallbackManager.Factory.create();
        LoginButton loginButton = new LoginButton(GameConfig.getInstance().getActivity());
        // The button asks for email and public_profile, while facebookBt and bingFacebook request
        // only public_profile.
        loginButton.setReadPermissions("email", "public_profile");
        // Callback registration
        loginButton.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                // Same split as the Google result: in bind mode the Facebook access token string
                // goes to facebookLoginInterfaceToken; otherwise it is exchanged for a Firebase
                // sign-in.
                if (facebookBing){
                    facebookLoginInterfaceToken.onfull(loginResult.getAccessToken().getToken());
                    facebookBing=false;
                }else {
                handleFacebookAccessToken(loginResult.getAccessToken().getToken(),facebookloginInterfaceJson);
                }
            }
            @Override
            public void onCancel() {
                LogUtils.Log("onCancel");
                // In bind mode this is the loginFacest adapter, so a cancel reaches the
                // LoginInterfaceToken's onError.
                facebookloginInterfaceJson.onError("取消登录");
            }

            @Override
            public void onError(FacebookException error) {
                LogUtils.Log("onError");
                facebookloginInterfaceJson.onError(error.getMessage());
            }
        });
    }



    /**
     * Depends on mCallbackManager, which only facebookLoginInit assigns.
     */
    private void facebookonActivityResult(int requestCode, int resultCode, Intent data){
        // Pass the activity result back to the Facebook SDK
        mCallbackManager.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Clears facebookBing so this login always ends in a Firebase sign-in, even if an earlier bind
     * never received a result.
     */
    public  void facebookBt(LoginInterfaceJson loginInterfaceJson){
        facebookBing=false;
        this.facebookloginInterfaceJson=loginInterfaceJson;
        LoginManager.getInstance().logInWithReadPermissions(GameConfig.getInstance().getActivity(), Arrays.asList("public_profile"));
    }

      /**
       * Exchanges a Facebook access token for a Firebase sign-in and reports to the callback
       * passed in, not to the stored facebookloginInterfaceJson.
       */
      public void handleFacebookAccessToken(String token, final LoginInterfaceJson loginInterfaceJson) {
        AuthCredential credential = FacebookAuthProvider.getCredential(token);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(GameConfig.getInstance().getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            FirebaseUser  user =task.getResult().getUser();
                            loginInterfaceJson.onfull(user);

                            if (user!=null&&user.getUid()!=null){
                                AppsflyerInit.getInstance().sdkEvent("lg_login", "facebook_login", user.getUid()+":::"+user.toString());
                            }else {
                                AppsflyerInit.getInstance().sdkEvent("lg_login", "facebook_login", "firenase 空" );
                            }


                        } else {
                            loginInterfaceJson.onError(task.getException().getMessage());
                            AppsflyerInit.getInstance().sdkEvent("lg_login", "facebook_login_error", task.getException()+"::::::"+task.isComplete());
                        }
                    }
                });
    }

    //匿名登陆
    public void signInAnonymously(final LoginInterfaceJson loginInterfaceJson
    ) {
        // Creates or restores an anonymous Firebase user and reports mAuth.getCurrentUser() rather
        // than the result's user; on failure the exception text goes to the caller, and no
        // analytics event is sent.
        mAuth.signInAnonymously()
                .addOnCompleteListener(GameConfig.getInstance().getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            FirebaseUser user = mAuth.getCurrentUser();
                            loginInterfaceJson.onfull(user);
                        } else {
                        loginInterfaceJson.onError(task.getException()+"");
                        }
                    }
                });
    }


    //退出登录
    public  void firebaseSignOut(){
        // The sign-out event is recorded before signOut, while the current user still exists; any
        // exception here, for example mAuth still null, is ignored so the sign-out steps below
        // still run.
        try {
            FirebaseUser user = mAuth.getCurrentUser();
            if (user!=null&&user.getUid()!=null){
                AppsflyerInit.getInstance().sdkEvent("lg_login", "login_out", user.getUid()+":::"+user.toString());
            }else {
                AppsflyerInit.getInstance().sdkEvent("lg_login", "login_out", "firebase null");
            }
        }catch (Exception e){

        }
        FirebaseAuth.getInstance().signOut();
        // Google sign-out runs asynchronously with an empty listener, so this method returns
        // before it finishes.
        if (mGoogleSignInClient != null){
            mGoogleSignInClient.signOut()
                    .addOnCompleteListener(GameConfig.getInstance().getActivity(), new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                        }
                    });
        }
        // After the provider sessions end, the stored login type is removed, the game manager is
        // notified, and only then is the token blanked and its stored copy removed.
        LoginManager.getInstance().logOut();
        MMKVUtils.getInstance().removeDev("loginType");
        GameConfig.getInstance().getGameManagerInterface().onLoginSignOut();
        GameConfig.getInstance().setToken("");
        MMKVUtils.getInstance().removeDev("userToken");
        Utils.getInstance().clearTimeTips();
    }

    //邮箱创建账号
    public void creatEmailLogin(final String email, final String pas,final LoginInterfaceJson loginInterfaceJson){
        // Unlike emailLogin there is no sign-in fallback: an address already in use gets its own
        // error message, and any other failure gets the generic one.
        LogUtils.Log("email");
        mAuth.createUserWithEmailAndPassword(email,pas).addOnCompleteListener(GameConfig.getInstance().getActivity(), new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    FirebaseUser user  =  mAuth.getCurrentUser();
                    loginInterfaceJson.onfull(user);
                    AppsflyerInit.getInstance().sdkEvent("lg_login", "creatEmailLogin", "");
                } else {
                    LogUtils.Log("email"+task.getException()+task.isComplete());
                    if (task.getException().getMessage().contains("The email address is already in use by another account.")){
                        loginInterfaceJson.onError("邮箱被使用");
                    }else {
                        loginInterfaceJson.onError("验证失败");
                    }
                    AppsflyerInit.getInstance().sdkEvent("lg_login", "creatEmailLogin_error", task.getException()+"::::::"+task.isComplete());
                }
            }
        });
    }
    //游客绑定
    public  void guestBingEmail(String email,String pas, final LoginInterface loginInterface){
        // Signs in with the email/password credential, which makes that email account the current
        // user; nothing is linked to the current user, the listener is not tied to the activity,
        // and failures use code 69907.
        AuthCredential credential = EmailAuthProvider.getCredential(email, pas);
        FirebaseAuth.getInstance().getCurrentUser();
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            FirebaseUser user =task.getResult().getUser();
                            loginInterface.succ(user);
                            LogUtils.Log("绑定成功");
                        } else {
                            LogUtils.Log("绑定失败"+task.getException().toString());
                            loginInterface.error(69907,task.getException().toString());
                        }
                    }
                });

    }


    //邮箱绑定
    public void bingEmail(String email, String pas, final LoginInterface loginInterface){
        // Links an email/password credential to the current user so the account keeps its uid;
        // with no current user it reports code 17, shows the network error toast and returns
        // without calling Firebase.
        AuthCredential credential = EmailAuthProvider.getCredential(email, pas);
        FirebaseUser firebaseUser = mAuth.getCurrentUser();
        if(firebaseUser == null){
            AppsflyerInit.getInstance().sdkEvent("lg_login", "bingEmail", "user null");
            loginInterface.error(17,"user null");
            GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.net_error));
            return;
        }

        firebaseUser.linkWithCredential(credential).addOnCompleteListener(GameConfig.getInstance().getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            FirebaseUser user = task.getResult().getUser();
                            LogUtils.Log("绑定成功");
                            loginInterface.succ(user);
                            if (user!=null&&user.getUid()!=null){
                                AppsflyerInit.getInstance().sdkEvent("lg_login", "bingEmail", user.getUid()+":::"+user.toString());
                            }else {
                                AppsflyerInit.getInstance().sdkEvent("lg_login", "bingEmail", "firebase null ");
                            }
                        } else {

                        LogUtils.Log("绑定失败"+task.getException().toString());
                        // Failures caused by a recent-login requirement get 4402 and all others
                        // 4403, so callers can tell when reauthentication, which reLogin performs,
                        // is needed before retrying.
                        if (task.getException().toString().contains("FirebaseAuthRecentLoginRequiredException")
                                ||task.getException().toString().contains("This operation is sensitive and requires recent authentication")){
                            loginInterface.error(4402,task.getException().toString());
                        }else {
                            loginInterface.error(4403,task.getException().toString());
                        }

                            AppsflyerInit.getInstance().sdkEvent("lg_login", "bingEmail_error", task.getException().toString());
                        }

                    }
                });

    }



    //修改密码
    public  void updatePass(String pass, final LoginInterface loginInterface){
        // With no current user, getCurrentUser() returns null and the call throws; the outer catch
        // turns that into code 17 and a toast.
        try {
            FirebaseAuth.getInstance().getCurrentUser().updatePassword(pass)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {

                            if (task.isSuccessful()) {
                                LogUtils.Log("更新成功密码");
                                FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                                // If succ itself throws, this catch also calls error, so a caller
                                // can receive both callbacks for one update.
                                try {
                                    if (firebaseUser!=null&&firebaseUser.getUid()!=null){
                                        AppsflyerInit.getInstance().sdkEvent("lg_login", "updatePass", firebaseUser.getUid()+"::::");
                                    }else {
                                        AppsflyerInit.getInstance().sdkEvent("lg_login", "updatePass", "firebase 用户ID为空");
                                    }
                                    loginInterface.succ(firebaseUser);
                                }catch (Exception e){
                                    AppsflyerInit.getInstance().sdkEvent("lg_login", "updatePass", "更新出现异常"+e.getMessage());
                                    loginInterface.error(17,"error");
                                    GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.bing_pass_eeror));
                                }
                            } else {
                                LogUtils.Log("更新失败"+task.getException().toString());
                                loginInterface.error(17,task.getException().toString());
                                AppsflyerInit.getInstance().sdkEvent("lg_login", "updatePass", task.getException().toString());
                            }

                        }
                    });
        }catch (Exception e){
            AppsflyerInit.getInstance().sdkEvent("lg_login", "updatePasstry", "更新出现异常"+e.getMessage());
            loginInterface.error(17,"error");
            GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.bing_pass_eeror));
        }


    }

    public  void updateEmail(String email, final LoginInterface loginInterface){
        // Checks for a null user explicitly instead of relying on a catch, with the same code 17
        // and toast as updatePass.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if(user == null){
            AppsflyerInit.getInstance().sdkEvent("lg_login", "updateEmail_error", "user null");
            loginInterface.error(17,"user null");
            GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.net_error));
            return;
        }
        user.updateEmail(email)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                        if (task.isSuccessful()) {
                            LogUtils.Log("更新成功邮箱");
                            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

                            loginInterface.succ(firebaseUser);

                            if (firebaseUser!=null&&firebaseUser.getUid()!=null){
                                AppsflyerInit.getInstance().sdkEvent("lg_login", "updateEmail", firebaseUser.getUid()+"::::"+firebaseUser.toString());
                            }else {
                                AppsflyerInit.getInstance().sdkEvent("lg_login", "updateEmail", "firebase null ");
                            }
                        } else {
                            LogUtils.Log("更新失败"+task.getException().toString());
                            loginInterface.error(17,task.getException().toString());
                            AppsflyerInit.getInstance().sdkEvent("lg_login", "updateEmail_error", task.getException().toString());
                        }
                    }
                });
    }

    public  void setEmailPas(final String email, final LoginInterface loginInterface){
        // The user is read before the request, so succ receives whoever was signed in at that
        // time, possibly null, since sending a reset email needs no signed-in user.
        final FirebaseUser mUser = FirebaseAuth.getInstance().getCurrentUser();
        mAuth.sendPasswordResetEmail(email)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                        if (task.isSuccessful()) {
                            LogUtils.Log("发送成功");
                            loginInterface.succ(mUser);
                            AppsflyerInit.getInstance().sdkEvent("lg_login", "setEmailPas", "");
                        } else {
                            LogUtils.Log("发送失败"+task.getException().toString());
                            // Reset-email failures use code 1118481, which sets them apart from
                            // the code 17 failures of the update methods.
                            loginInterface.error(1118481,task.getException().toString());
                            AppsflyerInit.getInstance().sdkEvent("lg_login", "setEmailPas_error", task.getException().toString());
                        }
                    }
                });

    }


    /**
     * Sets the bind flag and token callback, starts the Facebook login, then installs the
     * loginFacest adapter; the adapter is in place in time because the result can only arrive
     * later through an activity result.
     */
    public void bingFacebook(LoginInterfaceToken loginInterfaceToken){
        facebookBing=true;
        facebookLoginInterfaceToken=loginInterfaceToken;
        LoginManager.getInstance().logInWithReadPermissions(GameConfig.getInstance().getActivity(), Arrays.asList("public_profile"));
        loginFacest(loginInterfaceToken);
    }

    public  LoginInterfaceToken googleLoginInterfaceToken;
    /**
     * Same bind pattern for Google; it reuses RC_SIGN_IN, so googleonActivityResult tells the two
     * modes apart only by googleBing.
     */
    public  void bingGoogle(LoginInterfaceToken googleLoginInterfaceToken){
        this.googleLoginInterfaceToken=googleLoginInterfaceToken;
        googleBing=true;
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        GameConfig.getInstance().getActivity().startActivityForResult(signInIntent, RC_SIGN_IN);
        loginFacest(googleLoginInterfaceToken);
    }

    public LoginInterfaceToken facebookLoginInterfaceToken;
    /**
     * Replaces both Json callbacks with one adapter that forwards errors and ignores onfull, since
     * in bind mode success goes straight to the token callback. Because both fields share it, a
     * Google bind also sends Facebook cancels and errors to the Google token callback until
     * googleLogin or facebookBt installs a new one.
     */
    public void loginFacest(final LoginInterfaceToken loginInterfaceToken){
        googleloginInterfaceJson = new LoginInterfaceJson() {
            @Override
            public void onfull(FirebaseUser user) {

            }

            @Override
            public void onError(String message) {
              loginInterfaceToken.onError(message);
            }
        };

        facebookloginInterfaceJson=googleloginInterfaceJson;
    }

    /**
     * Reads through mAuth, so it needs loginInit first; getFirebaseUsers reads the same default
     * FirebaseAuth instance without that requirement.
     */
    public  FirebaseUser getFirebaseUser(){
       return mAuth.getCurrentUser();
    }

    public  FirebaseUser getFirebaseUsers(){
        return  FirebaseAuth.getInstance().getCurrentUser();
    }


    /**
     * True whenever Firebase has a current user, anonymous ones included.
     */
    public  boolean  isFirebaseLogin(){
        if (FirebaseAuth.getInstance().getCurrentUser()!=null){
            return  true;
        }
        return  false;
    }

    /**
     * sign chooses the provider and token is the raw provider token, such as the Google ID token
     * or Facebook access token that the bind callbacks return. The current user must exist and
     * sign must match one provider, or reauthenticate has nothing to use. On success onfull
     * receives task.toString(), not a token.
     */
    public  void   reLogin(final String sign, String token, final LoginInterfaceToken loginInterfaceToken){
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        AuthCredential credential=null;

        switch (sign) {
            case FACEBOOK:
                credential = FacebookAuthProvider.getCredential(token);
                 gusettype=BingFacebookLogin;
                break;
            case GOOGLE:
                credential = GoogleAuthProvider.getCredential(token, null);
                gusettype=BingGoogleLogin;
                break;
            default:
                break;
        }
        user.reauthenticate(credential)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()){
                            loginInterfaceToken.onfull(task.toString());
                            AppsflyerInit.getInstance().sdkEvent("lg_login", "relogin", sign);
                        }
                        else {
                            loginInterfaceToken.onError(task.getException().toString());
                            AppsflyerInit.getInstance().sdkEvent("lg_login", "relogin_error", task.getException().toString());
                        }
                    }
                });
    }


    /**
     * getIdToken(true) forces a fresh token from the server. With no current user the call throws,
     * and the catch reports the exception message. For example, an exception string containing
     * FirebaseAuthInvalidUserException becomes AUTHERROR, while any other failure passes through
     * as its full text.
     */
    public  void getUserToken(final UserTokenInterface userTokenInterface){
        try {
            FirebaseAuth.getInstance().getCurrentUser().getIdToken(true)
                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        public void onComplete(Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                String idToken = task.getResult().getToken();
                                userTokenInterface.onfull(idToken);

                            } else {
                                String error=task.getException()+"";
                                if (error.contains("FirebaseAuthInvalidUserException")||error.contains("FirebaseAuthRecentLoginRequiredException")){
                                    userTokenInterface.onError(AUTHERROR);
                                }else {
                                    userTokenInterface.onError(error);
                                }
                                Log.e("gcers","成功失败"+task.getException());
                            }
                        }
                    });
        }catch (Exception e){
            AppsflyerInit.getInstance().sdkEvent("lg_login", "gettoken_error", e.getMessage());
            userTokenInterface.onError(e.getMessage());

        }

    }


    /**
     * Reuses the dialog from an earlier call unless dissmis has cleared it, and calls show on
     * every call.
     */
    public void showLoadin(FragmentManager fragmentManager){

        if (loadingDialog==null){
            loadingDialog=new LoadingDialog();
        }

        loadingDialog.show(fragmentManager,"load");

    }

    /**
     * Removes the fragment from the activity's own fragment manager with commitAllowingStateLoss
     * so this still works after state is saved, then dismisses it and drops the reference so the
     * next showLoadin builds a new dialog.
     */
    public  void dissmis(){
        if (loadingDialog!=null){
            GameConfig.getInstance().getActivity().getFragmentManager().beginTransaction().remove(loadingDialog).commitAllowingStateLoss();
            loadingDialog.dismiss();
            loadingDialog=null;
        }

    }
}
