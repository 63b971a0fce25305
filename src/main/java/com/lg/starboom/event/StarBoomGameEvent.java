/*
 * Reports game role actions such as creation, coming online and level-up. gameEvent builds one map
 * from the bean and from stored device values, logs it as an analytics event named after the
 * action, and posts the same map to the server. Every report in a process shares one session ID,
 * which is made on first use.
 */
package com.lg.starboom.event;

import com.lg.starboom.bean.GameEventBean;
import com.lg.starboom.callback.NetworkCallBack;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.config.Utils;
import com.lg.starboom.networke.HttpUtils;

import java.util.HashMap;

public class StarBoomGameEvent {


    private static StarBoomGameEvent starBoomGameEvent;
    private String sessionId;

    public static StarBoomGameEvent getInstance() {
        if (starBoomGameEvent == null) {
            starBoomGameEvent = new StarBoomGameEvent();
        }
        return starBoomGameEvent;
    }

    /**
     * Action names; gameEvent also uses them as the analytics event name.
     */
    public static final String RoleCreate = "RoleCreate",//创建角色
            RoleOnline = "RoleOnline",//角色上线
            RoleSelectServer = "RoleSelectServer",//选服
            EnterGame = "EnterGame",//进入游戏
            RoleLvUp = "RoleLvUp",//角色升级
            ThirdPartyPaymentQuery = "ThirdPartyPaymentQuery";//游戏待付款查询补单接口

    private String getSessionId() {
        if (sessionId == null || sessionId.equals("")) {
            // The ID is the stored device ID joined with the current time in milliseconds and
            // passed through Utils.encode; it is kept for the life of this instance.
            sessionId = Utils.encode(MMKVUtils.getInstance().getDev("devID") + System.currentTimeMillis());
        }
        return sessionId;
    }

    public void gameEvent(GameEventBean bean) {
        String userSign = MMKVUtils.getInstance().getDev("UserSign");
        String userId = MMKVUtils.getInstance().getDev("GameUid");
        HashMap<String,Object> map = new HashMap<>();
        map.put("Action",bean.getAction());
        map.put("SessionId",getSessionId());
        map.put("UserKey",userSign);
//        获取的到服务器ID
        map.put("ServerId",bean.getServerId());
        map.put("ServerName",bean.getServerName());
        map.put("RoleName",bean.getRoleName());
        map.put("RoleId",bean.getRoleId());
        map.put("RoleLv",bean.getRoleLv());
        map.put("VipLv",bean.getVipLv());
        map.put("UserId",userId);

        // The analytics call runs first and adds time_lg to this same map, so the server post
        // below carries that timestamp too.
        AppsflyerInit.getInstance().event(map, bean.getAction());
        // All three callbacks ignore the post's outcome.
        HttpUtils.getInstance().eventPost(map, new NetworkCallBack() {
            @Override
            public void onCode(int code) {

            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onSuccess(String msg) {

            }
        });


    }
}
