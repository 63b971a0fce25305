/*
 * Connects Lua to the manager returned by StarboomManger.getInstance(). InitSDK registers one
 * listener whose callbacks turn login, payment, e-mail, reward, region and back-press events into
 * CallLua messages. The public methods taking one JSONObject are the names CallSDK can dispatch.
 * Most of them copy request fields into a bean, start the manager's action and return null, so the
 * caller gets "{}" at once and any outcome arrives later as a Lua event. GetLoginType,
 * GetAppsflyerID and GetStoreType answer at once with a one-field object, and back presses and
 * activity results are passed on to the manager.
 */
package com.selvivo.sdk.SDKMgr;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.lg.starboom.bean.GameEventBean;
import com.lg.starboom.bean.GameInfoWebBean;
import com.lg.starboom.bean.GameUserInfo;
import com.lg.starboom.bean.QueryRewardsBean;
import com.lg.starboom.bean.SubmitPlayBean;
import com.lg.starboom.callback.FacebookShareCallBack;
import com.lg.starboom.callback.GameManagerInterface;
import com.lg.starboom.callback.NavergameCallback;
import com.lg.starboom.callback.SerViceTimeCallBack;
import com.lg.starboom.config.StarboomManger;
import com.lg.starboom.event.AppsflyerInit;

import java.util.HashMap;

import org.json.JSONObject;

public class SDKLoongCheer2Android extends SDKBase {
    /**
     * Shared payload for callbacks that carry no data. CallLua places it under "param" each time,
     * so it must stay empty.
     */
    private static final JSONObject emptyJson = new JSONObject();

    @Override
    public void InitSDK(String sdk_name, JSONObject sdk_config, Activity activity) throws Exception {
        super.InitSDK(sdk_name, sdk_config, activity);
        // Registered once per InitSDK. Each callback builds its JSON and calls CallLua, and an
        // exception inside one is reported through CatchError with the label "urlCallBack" instead
        // of propagating into the manager.
        StarboomManger.getInstance().initActivity(activity, new GameManagerInterface() {
            @Override
            public void onLoginSuccess(GameUserInfo userInfo) {
                //注册/登录成功
                try {
                    JSONObject json = new JSONObject();
                    // These keys are sent verbatim under "param". A getter returning null makes
                    // put drop that key, so Lua sees the key missing rather than null.
                    json.put("UserId", userInfo.getUserId());
                    json.put("UserSign", userInfo.getUserSign());
                    json.put("UserType", userInfo.getUserType());
                    json.put("isBindEmail", userInfo.isBindEmail());
                    json.put("local", userInfo.getLocal());
                    json.put("token", userInfo.getToken());
                    json.put("uid", userInfo.getUid());
                    json.put("fid", userInfo.getFid());
                    CallLua("_OnLoginSuccess", json);
                } catch (Exception e) {
                    CatchError("urlCallBack", e);
                }
            }

            @Override
            public void onRegistrationPlay(String registered) {
                try {
                    JSONObject json = new JSONObject();
                    // The pre-registration answer, "true" or "false".
                    json.put("s", registered);
                    CallLua("_OnRegistrationPlay", json);
                } catch (Exception e) {
                    CatchError("urlCallBack", e);
                }
            }

            @Override
            public void onLoginFail(int code, String msg) {
                try {
                    JSONObject json = new JSONObject();
                    // Only the message is forwarded here and the numeric code is dropped, whereas
                    // onPlayFail also sends it as "i".
                    json.put("s", msg);
                    CallLua("_OnLoginFail", json);
                } catch (Exception e) {
                    CatchError("urlCallBack", e);
                }
            }

            @Override
            public void onLoginSignOut() {
                CallLua("_OnLogout", emptyJson);
            }

            @Override
            public void onPlaySuccess(String msg) {
                try {
                    JSONObject json = new JSONObject();
                    // The success message is sent under the key "s".
                    json.put("s", msg);
                    // The Lua function name is sent verbatim and is case-sensitive, so the Lua
                    // side must define _onPaySuccess with a lowercase o.
                    CallLua("_onPaySuccess", json);
                } catch (Exception e) {
                    CatchError("urlCallBack", e);
                }
            }

            @Override
            public void onPlayFail(int code, String msg) {
                try {
                    JSONObject json = new JSONObject();
                    // Failures use "i" for the numeric code and "s" for the text, the same layout
                    // as _OnGetTimeFail.
                    json.put("i", code);
                    json.put("s", msg);
                    CallLua("_OnPayFail", json);
                } catch (Exception e) {
                    CatchError("urlCallBack", e);
                }
            }

            @Override
            public void onBingEmail(String email) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("email", email);
                    CallLua("_OnBingEmail", json);
                } catch (Exception e) {
                    CatchError("urlCallBack", e);
                }
            }

            @Override
            public void onQueryReward(boolean isReward) {
                try {
                    JSONObject json = new JSONObject();
                    // The value stays a JSON boolean, so Lua gets true or false rather than a
                    // string.
                    json.put("b", isReward);
                    CallLua("_OnQueryReward", json);
                } catch (Exception e) {
                    CatchError("urlCallBack", e);
                }
            }

            @Override
            public void onUserLocal(String country) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("country", country);
                    CallLua("_OnUserLocal", json);
                } catch (Exception e) {
                    CatchError("urlCallBack", e);
                }
            }

            @Override
            public void onBackPressed() {
                // This is the listener's own back-press event, separate from the Activity hook
                // below that hands presses to the manager.
                CallLua("_OnBackPressed", emptyJson);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The base hook is empty; SDKMgr calls this on every back press, and the press is then
        // passed to the manager.
        super.onBackPressed();
        // The SDK takes the press when one of its dialogs is shown, otherwise it goes to the game.
        StarboomManger.getInstance().onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code, result code and intent is passed on unchanged.
        StarboomManger.getInstance().onActivityResult(requestCode,resultCode,data);
    }

    public JSONObject Login(JSONObject data) throws Exception {
        // Returns null, so CallSDK answers "{}" straight away; a login result can reach Lua only
        // through the listener set up in InitSDK.
        StarboomManger.getInstance().gameLogin();
        return null;
    }

    public JSONObject Logout(JSONObject data) throws Exception {
        StarboomManger.getInstance().onLoginOut();

        return null;
    }

    public JSONObject SwitchAccount(JSONObject data) throws Exception {
        StarboomManger.getInstance().onSwitchLogin();

        return null;
    }

    public JSONObject Pay(JSONObject data) throws Exception {
        // optString yields "" for a missing key and the text form of a number. So
        // {"ItemCode":"gem_60","RoleLv":12} sets ItemCode to "gem_60", RoleLv to "12" and every
        // other field to an empty string. Keys are capitalised and must match exactly.
        SubmitPlayBean enity = new SubmitPlayBean();
        enity.setCPExtra(data.optString("CPExtra"));
        enity.setGameOrderSn(data.optString("GameOrderSn"));
        enity.setItemCode(data.optString("ItemCode"));
        enity.setRoleCreateTime(data.optString("RoleCreateTime"));
        enity.setPayWith(data.optString("PayWith"));
        enity.setRoleId(data.optString("RoleId"));
        enity.setRoleLv(data.optString("RoleLv"));
        enity.setRoleName(data.optString("RoleName"));
        enity.setRoleVipLv(data.optString("RoleVipLv"));
        enity.setServerId(data.optString("ServerId"));
        enity.setServerName(data.optString("ServerName"));
        StarboomManger.getInstance().play(enity);
        return null;
    }

    public JSONObject SubmitGameActionEvent(JSONObject data) throws Exception {
        /*
        action	String	用户游戏行为
        roleId	String	角色ID
        roleName	String	角色名称
        roleLv	String	角色等级
        vipLv	String	vip等级
        serverName	String	服务器名称
        serverId	String	服务器ID
         */
        GameEventBean enity = new GameEventBean();
        // The request keys are the capitalised names read here, Action through VipLv; a missing
        // one becomes an empty string.
        enity.setAction(data.optString("Action"));
        enity.setRoleId(data.optString("RoleId"));
        enity.setRoleName(data.optString("RoleName"));
        enity.setRoleLv(data.optString("RoleLv"));
        enity.setServerName(data.optString("ServerName"));
        enity.setServerId(data.optString("ServerId"));
        enity.setVipLv(data.optString("VipLv"));
        StarboomManger.getInstance().gameEvent(enity);

        return null;
    }

    public JSONObject GameUserInfo(JSONObject data) throws Exception {
        StarboomManger.getInstance().gameUserInfo();

        return null;
    }

    public JSONObject GetLoginType(JSONObject data) throws Exception {
        // 获取登录方式
       String resultData= StarboomManger.getInstance().getLoginType();
       try {
           JSONObject result = new JSONObject();
           result.put("result", resultData);
           return result;
       } catch (Exception e) {
           CatchError("urlCallBack", e);
       }
        return  null;
    }

    public JSONObject GetAppsflyerID(JSONObject data) throws Exception {
        // A null UID leaves the object empty, so CallSDK returns "{}" rather than an id.
        String AppsFlyerUID = AppsflyerInit.getInstance().getAppsFlyerUID();
        try {
            JSONObject result = new JSONObject();
            result.put("id", AppsFlyerUID);
            return result;
        } catch (Exception e) {
            CatchError("urlCallBack", e);
        }
        return  null;
    }

    public JSONObject event(JSONObject data) throws Exception {
        JSONObject eventParams=data.optJSONObject("event_params");//取出有没有这个key
        // param stays null when event_params is missing or is not an object, and appsflyerEvent
        // then receives null rather than an empty map. With
        // {"event_name":"level_up","event_params":{"lv":5}}, it receives "level_up" and a HashMap
        // with lv=5; nested arrays and objects become ArrayList and HashMap values.
        HashMap<String, Object> param = null;
        if(eventParams!=null&&eventParams!=JSONObject.NULL){  //防止java 读到空的键值也会有个NULL的静态值，
            param = JsonToMapTree( data.optJSONObject("event_params"));
        }

        // getString throws JSONException when event_name is missing; CallSDK then reports it
        // through CatchError, and no event is sent.
        StarboomManger.getInstance().appsflyerEvent(data.getString("event_name"),param);
        return null;
    }

    /** The reward bean of the reward calls; the SDK sets its Action (and Type 5 for pre-registration). */
    private QueryRewardsBean queryRewardsBean(JSONObject data) {
        // Used by the four calls below. Type comes from optInt, so a missing or non-numeric Type
        // is sent as 0.
        QueryRewardsBean enity = new QueryRewardsBean();
        enity.setRoleId(data.optString("RoleId"));
        enity.setRoleName(data.optString("RoleName"));
        enity.setServerId(data.optString("ServerId"));
        enity.setServerName(data.optString("ServerName"));
        enity.setType(data.optInt("Type"));
        return enity;
    }

    /** The answer comes later through _OnQueryReward. */
    public JSONObject OnQueryReward(JSONObject data) throws Exception {
        StarboomManger.getInstance().onQueryReward(queryRewardsBean(data));
        return null;
    }

    public JSONObject OnBingEmaliDialog(JSONObject data) throws Exception {
        StarboomManger.getInstance().onBingEmaliDialog(queryRewardsBean(data));
        return null;
    }

    public JSONObject OnShareDialog(JSONObject data) throws Exception {
        StarboomManger.getInstance().onShareDialog(queryRewardsBean(data));
        return null;
    }

    /** The answer comes later through _OnRegistrationPlay. */
    public JSONObject OnRegistrationPlay(JSONObject data) throws Exception {
        StarboomManger.getInstance().onRegistrationPlay(queryRewardsBean(data));
        return null;
    }

    /** The bound e-mail comes later through _OnBingEmail. */
    public JSONObject OnBingEmail(JSONObject data) throws Exception {
        StarboomManger.getInstance().onBingEmail();
        return null;
    }

    public JSONObject OntoShare(JSONObject data) throws Exception {
        StarboomManger.getInstance().ontoShare();
        return null;
    }

    /** The outcome comes later through _OnShareSuccess, _OnShareCancel or _OnShareFail. */
    public JSONObject ShareFacebookImage(JSONObject data) throws Exception {
        // Url and LinkUrl become "" when absent, and this method returns null before any share
        // result is known.
        StarboomManger.getInstance().shareFacebookImage(data.optString("Url"), data.optString("LinkUrl"), new FacebookShareCallBack() {
            @Override
            public void onSuccess(Sharer.Result result) {
                CallLua("_OnShareSuccess", emptyJson);
            }

            @Override
            public void onCancel() {
                CallLua("_OnShareCancel", emptyJson);
            }

            @Override
            public void onError(FacebookException error) {
                try {
                    JSONObject json = new JSONObject();
                    // getMessage can be null; put then drops "s" and Lua gets an empty param.
                    json.put("s", error.getMessage());
                    CallLua("_OnShareFail", json);
                } catch (Exception e) {
                    CatchError("urlCallBack", e);
                }
            }
        });
        return null;
    }

    public JSONObject OntoCommunity(JSONObject data) throws Exception {
        StarboomManger.getInstance().ontoCommunity();
        return null;
    }

    public JSONObject OntoLike(JSONObject data) throws Exception {
        StarboomManger.getInstance().ontoLike();
        return null;
    }

    public JSONObject OnGoogleReviews(JSONObject data) throws Exception {
        StarboomManger.getInstance().onGoogleReviews();
        return null;
    }

    public JSONObject ShowConsultDialog(JSONObject data) throws Exception {
        // Only these four fields are sent; ServerName is not read for this call, unlike in the
        // bean built by queryRewardsBean.
        GameInfoWebBean enity = new GameInfoWebBean();
        enity.setRoleId(data.optString("RoleId"));
        enity.setRoleName(data.optString("RoleName"));
        enity.setServerId(data.optString("ServerId"));
        enity.setVipLv(data.optString("VipLv"));
        StarboomManger.getInstance().showConsultDialog(enity);
        return null;
    }

    /** The lounge's events come later through _OnNaverLoaded, _OnNaverUnloaded and _OnNaverMenuCode. */
    public JSONObject SetNGSDKlistener(JSONObject data) throws Exception {
        // A new listener is created on each call and handed to the manager. Each of its events
        // goes to Lua under its own name, with the menu code under "s".
        StarboomManger.getInstance().setNGSDKlistener(new NavergameCallback() {
            @Override
            public void DidLoade() {
                CallLua("_OnNaverLoaded", emptyJson);
            }

            @Override
            public void DidUnloaded() {
                CallLua("_OnNaverUnloaded", emptyJson);
            }

            @Override
            public void onCallInGameMenuCode(String menuCode) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("s", menuCode);
                    CallLua("_OnNaverMenuCode", json);
                } catch (Exception e) {
                    CatchError("urlCallBack", e);
                }
            }
        });
        return null;
    }

    /** BoardType: 1 home, 2 sorry, 3 post board, 4 notice board. */
    public JSONObject StartBanner(JSONObject data) throws Exception {
        // optInt sends 0 when BoardType is missing or is not a number.
        StarboomManger.getInstance().startBanner(data.optInt("BoardType"));
        return null;
    }

    /** The country comes through _OnUserLocal. */
    public JSONObject UserLocal(JSONObject data) throws Exception {
        StarboomManger.getInstance().userLocal();
        return null;
    }

    public JSONObject GetStoreType(JSONObject data) throws Exception {
        // Same shape as GetLoginType: {"result": store type}, or {} when the manager returns null.
        String resultData = StarboomManger.getInstance().getStoreType();
        try {
            JSONObject result = new JSONObject();
            result.put("result", resultData);
            return result;
        } catch (Exception e) {
            CatchError("urlCallBack", e);
        }
        return null;
    }

    /** The server time (ms) comes later through _OnGetTime, a failure through _OnGetTimeFail. */
    public JSONObject GetTime(JSONObject data) throws Exception {
        StarboomManger.getInstance().getTime(new SerViceTimeCallBack() {
            @Override
            public void succ(long time) {
                try {
                    JSONObject json = new JSONObject();
                    // The time is put as a long, so it reaches Lua as a JSON number, not a string.
                    json.put("time", time);
                    CallLua("_OnGetTime", json);
                } catch (Exception e) {
                    CatchError("urlCallBack", e);
                }
            }

            @Override
            public void fail(int code, String msg) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("i", code);
                    json.put("s", msg);
                    CallLua("_OnGetTimeFail", json);
                } catch (Exception e) {
                    CatchError("urlCallBack", e);
                }
            }
        });
        return null;
    }
}
