package com.selvivo.sdk.SDKMgr;

import android.app.Activity;
import android.content.Intent;

import com.lg.starboom.bean.GameEventBean;
import com.lg.starboom.bean.GameUserInfo;
import com.lg.starboom.bean.SubmitPlayBean;
import com.lg.starboom.callback.GameManagerInterface;
import com.lg.starboom.config.StarboomManger;
import com.lg.starboom.event.AppsflyerInit;

import java.util.HashMap;

import org.json.JSONObject;

public class SDKLoongCheer2Android extends SDKBase {
    private static final JSONObject emptyJson = new JSONObject();

    @Override
    public void InitSDK(String sdk_name, JSONObject sdk_config, Activity activity) throws Exception {
        super.InitSDK(sdk_name, sdk_config, activity);
        // Every SDK event comes back through this listener and is passed on to Lua through
        // CallLua.
        StarboomManger.getInstance().initActivity(activity, new GameManagerInterface() {
            @Override
            public void onLoginSuccess(GameUserInfo userInfo) {
                //注册/登录成功
                try {
                    JSONObject json = new JSONObject();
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
                    // "urlCallBack" is only the label carried in the error report.
                    CatchError("urlCallBack", e);
                }
            }

            @Override
            public void onRegistrationPlay(String userId) {
            }

            @Override
            public void onLoginFail(int i, String s) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("s", s);
                    CallLua("_OnLoginFail", json);
                } catch (Exception e) {
                    CatchError("urlCallBack", e);
                }
            }

            @Override
            public void onLoginSignOut() {
                // The shared empty instance is only serialized here and never modified.
                CallLua("_OnLogout", emptyJson);
            }

            @Override
            public void onPlaySuccess(String userId) {
                try {
                    JSONObject json = new JSONObject();
                    // The user id is sent under the key "s".
                    json.put("s", userId);
                    // The name is sent as written, with a lowercase "on", so the Lua handler name
                    // must match it exactly.
                    CallLua("_onPaySuccess", json);
                } catch (Exception e) {
                    CatchError("urlCallBack", e);
                }
            }

            @Override
            public void onPlayFail(int i, String s) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("i", i);
                    json.put("s", s);
                    CallLua("_OnPayFail", json);
                } catch (Exception e) {
                    CatchError("urlCallBack", e);
                }
            }

            @Override
            public void onBingEmail(String email) {
            }

            @Override
            public void onQueryReward(boolean b) {

            }

            @Override
            public void onUserLocal(String country) {

            }

            @Override
            public void onBackPressed() {
                CallLua("_OnBackPressed", emptyJson);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The SDK takes the press when one of its dialogs is shown, otherwise it goes to the game.
        StarboomManger.getInstance().onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on so that results of activities the SDK started reach it.
        StarboomManger.getInstance().onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Returns null, so CallSDK answers "{}". The outcome arrives later through _OnLoginSuccess or
     * _OnLoginFail.
     */
    public JSONObject Login(JSONObject data) throws Exception {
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

    /**
     * optString turns any missing key into "", so the SDK never receives null for an omitted
     * field. The keys read are case sensitive and capitalised.
     */
    public JSONObject Pay(JSONObject data) throws Exception {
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
        // The capitalised keys (Action, VipLv, ...) are what is read, not the lower camel case
        // names in the table above.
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
           // If the login type is null, put removes the key and Lua receives {}.
           result.put("result", resultData);
           return result;
       } catch (Exception e) {
           CatchError("urlCallBack", e);
       }
        return  null;
    }

    public JSONObject GetAppsflyerID(JSONObject data) throws Exception {
        String AppsFlyerUID = AppsflyerInit.getInstance().getAppsFlyerUID();
        try {
            JSONObject result = new JSONObject();
            // If the SDK has no id yet and returns null, the key is left out and the result is {}.
            result.put("id", AppsFlyerUID);
            return result;
        } catch (Exception e) {
            CatchError("urlCallBack", e);
        }
        return  null;
    }

    public JSONObject event(JSONObject data) throws Exception {
        // optJSONObject returns null when the key is missing or its value is not an object. In
        // both cases param stays null.
        JSONObject obj=data.optJSONObject("event_params");//取出有没有这个key
        HashMap<String, Object> param = null;
        if(obj!=null&&obj!=JSONObject.NULL){  //防止java 读到空的键值也会有个NULL的静态值，
            param = JsonToMapTree( data.optJSONObject("event_params"));
        }

        // event_name is required. getString throws if it is missing, and CallSDK reports that
        // error.
        StarboomManger.getInstance().appsflyerEvent(data.getString("event_name"),param);
        return null;
    }
}
