/*
 * Sends the SDK's HTTP requests through RxVolley. Most endpoint methods build a parameter map and
 * pass it to onPost. onPost adds game, app, system, timestamp and device fields, signs the map,
 * encodes any Google purchase fields, picks an Authorization token and posts JSON to the API host.
 * It then turns the response code into onSuccess, onCode or onFail on a NetworkCallBack. The onGet
 * overloads send plain GETs for config and pay lists. onPost needs GameConfig's config bean to be
 * loaded first, and it empties the caller's map once the request is queued.
 */
package com.lg.starboom.networke;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.kymjs.rxvolley.http.VolleyError;
import com.lg.starboom.R;
import com.lg.starboom.bean.InitBean;
import com.lg.starboom.bean.OpenServiceBean;
import com.lg.starboom.bean.PlayJsonBean;
import com.lg.starboom.bean.QueryRewardsBean;
import com.lg.starboom.bean.SubmitPlayBean;
import com.lg.starboom.bean.UserInfoBean;
import com.lg.starboom.callback.NetworkCallBack;
import com.lg.starboom.config.DevInfo;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.GameDisposition;
import com.lg.starboom.config.LogUtils;
import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.config.Utils;
import com.lg.starboom.event.AppsflyerInit;
import com.lg.starboom.login.dialog.UpdateDialog;
import com.lg.starboom.play.GooglePlay;

import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.MediaType;

public class HttpUtils {
    private final  MediaType JSONcont=MediaType.parse("application/json; charset=utf-8");
    /**
     * Created on the first getInstance call and shared by every endpoint method.
     */
    private static HttpUtils httpUtils;
    public static HttpUtils getInstance(){
        if (httpUtils ==null){
            httpUtils =new HttpUtils();
        }
        return httpUtils;
    }
    public void init(){
        if (GameConfig.getInstance().getAResourcesStr(R.string.sg_http).equals("1")){

        }
    }
    private void onPost(String URLstr, NetworkCallBack networkCallBack, HashMap<String,Object> hashMap){
        // If the config bean isn't loaded yet, this shows a toast and returns without calling
        // networkCallBack, so the caller gets no callback at all.
        if(GameConfig.getInstance().getConfigBean()==null){
            GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.net_error));
            LogUtils.Log("还未初始化成功");
            return;
        }
        // These common fields go in before signing so the signature covers them. A caller's own
        // key with the same name is overwritten.
        hashMap.put("GameId",GameConfig.getInstance().getBaseKeyBean().getGameId());
        hashMap.put("AppId",GameConfig.getInstance().getBaseKeyBean().getAppId());
        hashMap.put("SystemId",GameConfig.getInstance().getConfigBean().getSystemId());
        // Seconds since the epoch, sent as a string; for example, 5999 ms gives "5".
        long ts = System.currentTimeMillis() / 1000;
        hashMap.put("Ts",""+ts);
        // Device fields are added after the common ones, so a device key with the same name as one
        // of them wins.
        hashMap.putAll(DevInfo.getInstance().getHashMap());
        // Sign covers every field added so far plus the raw Google values. Those values are
        // encoded only after signing, so reordering these steps would change what the signature
        // covers.
        String sign= Utils.getInstance().getSign(hashMap);
        hashMap.put("Sign",sign);
        //验证加密google 服务发送
        if(hashMap.get("GoogleSignature")!=null){
            String v=hashMap.get("GoogleSignature").toString();
            hashMap.put("GoogleSignature",Utils.getInstance().stringEncode(v));
        }
        if(hashMap.get("GooglePurchase")!=null){
            String v=hashMap.get("GooglePurchase").toString();
            hashMap.put("GooglePurchase",Utils.getInstance().stringEncode(v));
        }
        // The body is serialised here, so the clear at the end of this method doesn't change the
        // request already built.
        String json = JSON.toJSONString(hashMap);
        LogUtils.Log(json);
        String token="";
        // A userToken kept in the device store wins. "Nul" means none is stored, and then
        // GameConfig's token is used if it is non-empty. Otherwise an empty Authorization header
        // is sent.
        String devToken= MMKVUtils.getInstance().getDev("userToken");
        if(devToken.equals("Nul")){
            if(GameConfig.getInstance().getToken()!=null&&!GameConfig.getInstance().getToken().equals("")){
                token=GameConfig.getInstance().getToken();
            }
        }else{
            token=devToken;
        }
            String url=URLstr;
            // Relative paths get the API host and a slash in front; for example, "api/user/status"
            // becomes apiHost + "/api/user/status". A URL already on the fallback host, as in
            // loginUid's retry, is used unchanged.
            if (!url.contains("https://scf.gamesdk.example/")) {
                url = GameConfig.getInstance().getConfigBean().getApiHost()+"/" + url;
            }
            HttpParams params=new HttpParams();
            params.putHeaders("Authorization",token);
            params.putJsonParams(json);
            LogUtils.Log(url + ":::");
            onPostNet(url, params, new HttpCallback() {
                @Override
                public void onSuccess(String t) {
                    LogUtils.Log(t);
                    ApiResult apiResult = JSON.parseObject(t,ApiResult.class);
                    LogUtils.Log(apiResult.toString());
                   // The ApiResult code picks the branch. Code 0 passes data to onSuccess. Every
                   // other code shows the server message as a toast and reports the code through
                   // onCode.
                   if(apiResult.getCode()==0){
                       networkCallBack.onSuccess(apiResult.getData());
                   }else{
                       if(apiResult.getCode()==6600){
                           GameConfig.getInstance().onToast(apiResult.getMessage());
                           networkCallBack.onCode(apiResult.getCode());
                       }else{
                           if(apiResult.getCode()==403){
                               GameConfig.getInstance().onToast(apiResult.getMessage());
                               // Dropping the stored token makes the next request fall back to
                               // GameConfig's token.
                               MMKVUtils.getInstance().removeDev("userToken");
                               networkCallBack.onCode(apiResult.getCode());
                           }else{
                               // An error response can still carry user data. A nonzero user id
                               // from it is cached as GameUid, which isPlayTest reads later.
                               String data=apiResult.getData();
                               if(data!=null&&!data.equals("")){
                                   UserInfoBean userBean=JSON.parseObject(data,UserInfoBean.class);
                                   if(userBean!=null&&userBean.getUserId()!=0){
                                       MMKVUtils.getInstance().setDev("GameUid",""+userBean.getUserId());
                                   }
                               }
                               GameConfig.getInstance().onToast(apiResult.getMessage());
                               networkCallBack.onCode(apiResult.getCode());
                           }
                       }
                   }
                }
                @Override
                public void onFailure(VolleyError error) {
                    // Both messages start with the same text, which contains "404" whatever the
                    // real cause. loginUid relies on this when it decides whether to retry.
                    if(error!=null&&error.getMessage()!=null){
                        networkCallBack.onFail("交互出错404"+error.getMessage());
                    }else{
                        networkCallBack.onFail("交互出错404 获取不到错误");
                    }
                }
            });
        // Runs as soon as the request is queued, not when it finishes. The caller's map is
        // emptied, so it must not be reused for another request.
        hashMap.clear();
    }
    public void  loginUid(String Uid,String loginType,NetworkCallBack networkCallBack){
        // The inner callbacks report to this call's own callback, even while another loginUid
        // call is under way.
        HashMap<String,Object> hashMap =new HashMap<>();
        hashMap.put("FirebaseUserId",Uid);
        hashMap.put("LoginType",loginType);
        onPost("api/login/firebase", new NetworkCallBack() {
            @Override
            public void onSuccess(String result) {
                networkCallBack.onSuccess(result);
            }

            @Override
            public void onFail(String message) {
                LogUtils.Log("失败1");
                // Retries once against the fallback host with a fresh map, because onPost cleared
                // the first one. The retry reports straight to this call's callback, so it never
                // retries again.
                if (message.contains("404")){
                    HashMap<String,Object> hashMap =new HashMap<>();
                    hashMap.put("FirebaseUserId",Uid);
                    hashMap.put("LoginType",loginType);
                    onPost("https://scf.gamesdk.example/api/login/firebase", networkCallBack,hashMap);
                }else{
                    networkCallBack.onFail(message);
                }
            }

            @Override
            public void onCode(int code) {
                networkCallBack.onCode(code);
            }
        }, hashMap);
    }
    public void  tokenLogin( NetworkCallBack networkCallBack){
        // The body holds only the fields onPost adds, so the Authorization token is the only
        // user-specific input.
        HashMap<String,Object> hashMap =new HashMap<>();
        onPost("api/login/token", networkCallBack,hashMap);
    }
    public void  gameAchievement( NetworkCallBack networkCallBack){
        String url="api/game/achievement/compare";
        HashMap<String,Object> hashMap =new HashMap<>();
        onPost(url, networkCallBack,hashMap);
    }
    public void  thirdLogin(NetworkCallBack networkCallBack,HashMap hashMap){
        // The caller's map is sent as built, plus onPost's fields, and is emptied afterwards. The
        // same holds for the other pass-through endpoints below.
        onPost("api/login/third",networkCallBack,hashMap);
    }
    public void  thirdBing(NetworkCallBack networkCallBack,HashMap hashMap){
        onPost("api/user/bindThirdUser",networkCallBack,hashMap);
    }
    public void  bingEmail(NetworkCallBack networkCallBack, HashMap hashMap){
        onPost("api/user/bindEmail",networkCallBack,hashMap);
    }
    public void getServiceTime(NetworkCallBack networkCallBack){
        // Goes through onGet, so the request is unsigned and carries no Authorization header.
        onGet(GameConfig.getInstance().getConfigBean().getApiHost()+"api/sdkConfig/info",networkCallBack);
    }
    public void  checkEmailCode(String email,String Code,String type,NetworkCallBack networkCallBack){
            // Bad input shows a toast and returns without calling networkCallBack. The only format
            // check is for an "@", so "a@b" passes and "ab" is rejected.
            if(email==null||email.equals("")){
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.email_null));
                return;
            }
            if(!email.contains("@")){
                GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.email_null));
                return;
            }
            HashMap hashMap=new HashMap();
            hashMap.put("Email",email);
            hashMap.put("Code",Code);
            hashMap.put("Type",type);
            onPost("api/user/checkEmailCode",networkCallBack,hashMap);

    }
    public void  sendEmailCode(String email, String type,NetworkCallBack networkCallBack){
        // Same validation as checkEmailCode: empty input, or input without an "@", shows a toast
        // and ends with no callback.
        if(email==null||email.equals("")){
            GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.email_null));
            return;
        }
        if(!email.contains("@")){
            GameConfig.getInstance().onToast(GameConfig.getInstance().getResourcesStr(R.string.email_null));
            return;
        }
        HashMap hashMap=new HashMap();
        hashMap.put("Email",email);
        hashMap.put("Type",type);
        onPost("api/user/sendEmailCode",networkCallBack,hashMap);

    }
    public void  deleUser(NetworkCallBack networkCallBack){
        HashMap hashMap=new HashMap();
        onPost("api/user/cancel",networkCallBack,hashMap);
    }
    public void  googlePush(NetworkCallBack networkCallBack, HashMap hashMap){
        onPost("api/preReg/google/push",networkCallBack,hashMap);
    }
    public void  loginOut(NetworkCallBack networkCallBack){
        onPost("api/user/logout",networkCallBack,new HashMap<String,Object>());
    }
    public void getInfoCdn(NetworkCallBack networkCallBack){
        // A plain GET through onGet: it sends no signature or token, and the raw response text
        // goes to onSuccess without ApiResult parsing.
        onGet(GameConfig.getInstance().getConfigBean().getApiHost()+"api/sdkConfig/getAppInfo?AppId="+GameConfig.getInstance().getBaseKeyBean().getAppId()+"&PackageName="+DevInfo.getInstance().getPackname(GameConfig.getInstance().getApplication()),networkCallBack);
    }
    public void  queryAction( QueryRewardsBean queryBean,NetworkCallBack networkCallBack){
        HashMap hashMap=new HashMap();
        hashMap.put("Action",queryBean.getAction());
        hashMap.put("Type",queryBean.getType());
        hashMap.put("RoleId",queryBean.getRoleId());
        hashMap.put("RoleName",queryBean.getRoleName());
        hashMap.put("ServerId",queryBean.getServerId());
        hashMap.put("ServerName",queryBean.getServerName());
        // Only type 5 sends the purchase signature and data, and onPost encodes them after
        // signing.
        if(queryBean.getType()==5){
            hashMap.put("GoogleSignature",queryBean.getGoogleSignature());
            hashMap.put("GooglePurchase",queryBean.getGooglePurchase());
        }
        LogUtils.Log("查询结果 trues2");
        onPost("api/award/index",networkCallBack,hashMap);
    }
    public void  errorPush(NetworkCallBack networkCallBack, HashMap hashMap){
        onPost("api/sdk/log/push",networkCallBack,hashMap);
    }
    //游戏事件上报
    public void  eventPost(HashMap<String,Object> hashMap, NetworkCallBack networkCallBack){
        onPost(GameDisposition.sdkEvent,networkCallBack,hashMap);
    }
    public void  getUserStats(NetworkCallBack networkCallBack){
        onPost("api/user/status",networkCallBack,new HashMap<String,Object> ());
    }
    public void  getPlay(NetworkCallBack networkCallBack){
        // Only the play types "xs" and "pd" send a request; any other type returns without calling
        // networkCallBack. Each of the two types adds its own Channel value to the pay-list query.
        String platype= GameConfig.getInstance().getResourcesStr(R.string.sg_play_type);
        if(platype.equals("xs")||platype.equals("pd")){
            String  URLcdn=GameConfig.getInstance().getConfigBean().getApiHost()+"api/sdkConfig/getPayList?AppId="+GameConfig.getInstance().getBaseKeyBean().getAppId();
            if(platype.equals("xs")){
                URLcdn=URLcdn+"&Channel=xsolla";
            }else{
                URLcdn=URLcdn+"&Channel=mycard";
            }
            onGet(URLcdn,networkCallBack);
        }
    }
    public void  getPlayList(NetworkCallBack networkCallBack){
        // Lists items by GameId with a GET, so unlike getPlayListV3 the request is not signed.
        String URLcdn=GameConfig.getInstance().getConfigBean().getApiHost()+"api/sdkConfig/getItemList?GameId="+GameConfig.getInstance().getBaseKeyBean().getGameId();
        LogUtils.Log("id"+URLcdn);
        this.onGet(URLcdn,networkCallBack);
    }
    public void  getPlayListV3(NetworkCallBack networkCallBack, HashMap hashMap){
        onPost("api/payment/config/list",networkCallBack,hashMap);
    }
    public  void  getPlayVesion(NetworkCallBack networkCallBack, HashMap hashMap){
        onPost("api/payment/config/version",networkCallBack,hashMap);
    }
    public  void   sdkInit(){
        // The AppsFlyer id is fetched once and cached. "Nul" means nothing is cached yet, and
        // later runs reuse the stored id.
        String  af_id=MMKVUtils.getInstance().getDev("af_id");
        if(af_id.equals("Nul")){
            af_id=AppsflyerInit.getInstance().getAppsFlyerUID();
            MMKVUtils.getInstance().setDev("af_id",af_id);
        }
        HashMap<String,Object> hashMap =new HashMap<>();
        hashMap.put("AppsflyerUid",af_id);
        onPost("api/sdkConfig/init", new NetworkCallBack() {
            @Override
            public void onSuccess(String result) {
                // The init result drives three steps: caching the country ISO, refreshing the CDN
                // config when the server's version string differs from the loaded one, and the
                // forced-update check.
                InitBean initBean = JSON.parseObject(result, InitBean.class);
//               写一个缓存
                MMKVUtils.getInstance().setDev("iso",initBean.getCountryIso());
                if(!GameConfig.getInstance().getConfigBean().getVersion().equals(initBean.getVersion())){
                    GameConfig.getInstance().updateCdn();
                }
                if(initBean.getForcedUpdatePopUpSwitch()==1){
//        1 是开关开才去判断
                    int vesionCode=DevInfo.getVersionCode(GameConfig.getInstance().getApplication());
                    // For example, an installed version code of 10 against a required 12 opens
                    // UpdateDialog with the raw init JSON; 12 against 12 does not.
                    if(vesionCode<initBean.getForcedUpdateVersion()){
                        LogUtils.Log("使用的版本号"+vesionCode+":::"+initBean.getForcedUpdateVersion());
                        Intent intent=new Intent(GameConfig.getInstance().getActivity(), UpdateDialog.class);
                        intent.putExtra("json",result);
                        GameConfig.getInstance().getActivity().startActivity(intent);
                    }
                }
                // Google pre-registration setup runs only when the resource flag is "1", and only
                // after a successful init.
                if(GameConfig.getInstance().getAResourcesStr(R.string.sg_googlepush).equals("1")){
                    GooglePlay.getInstance().onRegistrationPlay();
                }
            }
            @Override
            public void onFail(String message) {
            }
            @Override
            public void onCode(int code) {
            }
        },hashMap );
    }
    public void isPlayTest(String  token,String  id){
        // Posts the package name, product id and purchase token straight to the order-check
        // endpoint through onPostNet. None of onPost's fields, signing or token apply.
        String packname=DevInfo.getInstance().getPackname(GameConfig.getInstance().getApplication());
        PlayJsonBean playJsonBean=new PlayJsonBean();
        playJsonBean.setPackageName(packname);
        playJsonBean.setProductId(id);
        playJsonBean.setPurchaseToken(token);
        String json = JSON.toJSONString(playJsonBean);
        HttpParams params=new HttpParams();
        params.putJsonParams(json);
        String url="https://functions.gamesdk.example/ordercheck";
        this.onPostNet(url,params, new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                HashMap<String,Object> hashMap=new HashMap<>();
                hashMap.put("id",id);
                hashMap.put("json",json);
                hashMap.put("token",token);
                LogUtils.Log("验证结果："+t);
                String  revene="0";
                    // A response containing "1" leaves revenue at "0" with no lg_reven field.
                    // Otherwise revenue is the amount cached under the product id, falling back to
                    // "0" with an error field when nothing is cached. For example, response "0"
                    // with a cached "4.99" reports 4.99.
                    if(!t.contains("1")){
                        revene=MMKVUtils.getInstance().getDev(id);
                        if(revene.equals("Nul")){
                            hashMap.put("lg_reven_error","本地无法获得金额");
                            revene="0";
                        }
                        hashMap.put("lg_reven",revene);
                    }
                // The event id is the product id, or a fixed fallback when the id is null or
                // empty.
                String eventId="2333";
                    if(id!=null&&!id.equals("")){
                        eventId=id;
                    }
                     //从本地读取到的
                    String Uid= MMKVUtils.getInstance().getDev("GameUid");
                    hashMap.put("sku_id",id);
                    hashMap.put("order_id","");
                    hashMap.put("user_id",Uid);
                    hashMap.put("play_type","gp");
                    hashMap.put("ld_time",""+System.currentTimeMillis());
                    AppsflyerInit.getInstance().purchase(GameConfig.getInstance().getActivity(), Float.parseFloat(revene), "play", eventId, "USD", hashMap);
            }
            @Override
            public void onFailure(VolleyError error) {
                // After a failed check the cached amount is always used. The event id carries the
                // current milliseconds so each failure is a separate event.
                HashMap<String,Object> hashMap=new HashMap<>();
                String Uid= MMKVUtils.getInstance().getDev("GameUid");
                String  revene= MMKVUtils.getInstance().getDev(id);
                if(revene.equals("Nul")){
                    hashMap.put("lg_reven_error","本地无法获得金额");
                    revene="0";
                }
                hashMap.put("sku_id",id);
                hashMap.put("order_json",json);
                hashMap.put("order_id","");
                hashMap.put("user_id",Uid);
                hashMap.put("play_type","gp");
                hashMap.put("ld_time",""+System.currentTimeMillis());
                AppsflyerInit.getInstance().purchase(GameConfig.getInstance().getActivity(), Float.parseFloat(revene), "play", "error"+System.currentTimeMillis(), "USD", hashMap);
            }
        });
    }
    public  void   submitPost(SubmitPlayBean submitPlayBean,NetworkCallBack networkCallBack){
        // Builds the order body from the bean. submitPostId sends the same fields plus
        // PaymentMethodId.
        HashMap hashMap =new HashMap();
        hashMap.put("GameOrderSn",submitPlayBean.getGameOrderSn());
        hashMap.put("RoleId",submitPlayBean.getRoleId());
        hashMap.put("RoleName",submitPlayBean.getRoleName());
        hashMap.put("ServerId",submitPlayBean.getServerId());
        hashMap.put("PayWith",submitPlayBean.getPayWith());
        hashMap.put("RoleVipLv",submitPlayBean.getRoleVipLv());
        hashMap.put("RoleLv",submitPlayBean.getRoleLv());
        //这里固定传入美元
        hashMap.put("Currency","USD");
        hashMap.put("ServerName",submitPlayBean.getServerName());
        hashMap.put("ItemCode",submitPlayBean.getItemCode());
        hashMap.put("RoleCreateTime",submitPlayBean.getRoleCreateTime());
        hashMap.put("CPExtra",submitPlayBean.getCPExtra());
        //来源 0 默认
        hashMap.put("Source","0");
        onPost("api/lp1-ra2-y3/submit",networkCallBack,hashMap);
    }
    public  void  submitPostId(SubmitPlayBean submitPlayBean,int  id,NetworkCallBack networkCallBack){
        HashMap hashMap =new HashMap();
        hashMap.put("GameOrderSn",submitPlayBean.getGameOrderSn());
        hashMap.put("RoleId",submitPlayBean.getRoleId());
        hashMap.put("RoleName",submitPlayBean.getRoleName());
        hashMap.put("ServerId",submitPlayBean.getServerId());
        hashMap.put("PayWith",submitPlayBean.getPayWith());
        hashMap.put("RoleVipLv",submitPlayBean.getRoleVipLv());
        hashMap.put("RoleLv",submitPlayBean.getRoleLv());
        hashMap.put("Currency","USD");
        hashMap.put("ServerName",submitPlayBean.getServerName());
        hashMap.put("ItemCode",submitPlayBean.getItemCode());
        hashMap.put("RoleCreateTime",submitPlayBean.getRoleCreateTime());
        hashMap.put("CPExtra",submitPlayBean.getCPExtra());
        hashMap.put("Source","0");
        hashMap.put("PaymentMethodId",id);
        onPost("api/lp1-ra2-y3/submit",networkCallBack,hashMap);
    }
    public  void    playPost(HashMap<String,Object>  hashMap,NetworkCallBack networkCallBack){
          // The store payment callbacks share one path prefix and differ only in the last segment.
          // The caller's map is sent as built.
          onPost("api/lp1-ra2-y3/callback/google",networkCallBack,hashMap);

    }
    public  void    gpPlayReward(NetworkCallBack networkCallBack,HashMap  hashMap){
        onPost("api/preReg/gp/callback",networkCallBack,hashMap);
    }
//  三星的支付回调
    public  void    playSamsungPost(HashMap<String,Object>  hashMap,NetworkCallBack networkCallBack){
          onPost("api/lp1-ra2-y3/callback/samsung",networkCallBack,hashMap);
    }
//  OneStore 的支付回调
    public  void    playOneStorePost(HashMap<String,Object>  hashMap,NetworkCallBack networkCallBack){
          onPost("api/lp1-ra2-y3/callback/onestore",networkCallBack,hashMap);
    }
//    HashMap转化参数的方法
    public HttpParams  mapOnParams(HashMap<String , Object> hashMap){
//        String 值原样传入，其他值按 int 传入
        HttpParams  httpParams=new HttpParams();
        // Non-string values are turned into text and passed to Integer.parseInt. So 5L gives 5,
        // while 3.5 or a value past the int range throws NumberFormatException.
        Set<String> key = hashMap.keySet();
        for (String k:key ) {
            System.out.println(k);
            Object v= hashMap.get(k);
            if(v instanceof String){
                httpParams.put(k, ""+v);
            }else{
                httpParams.put(k, Integer.parseInt(""+v));
            }
        }
        return   httpParams;
    }
//    最简单的get的方法
    public void onGetNet(String url,HttpCallback  httpCallback){
        // A bare GET with no headers or params; the callback goes straight to RxVolley.
        new RxVolley.Builder()
                .url(url)
                .httpMethod(RxVolley.Method.GET)
                .encoding("UTF-8")
                .callback(httpCallback)
                .doTask();
    }
    public  void onPostNet(String url,HttpParams httpParams,final HttpCallback httpCallback){
        // Sends the params as a JSON body. onPost and isPlayTest use it, and each supplies its own
        // callback.
        new RxVolley.Builder()
                .url(url)
                .httpMethod(RxVolley.Method.POST)
                .contentType(RxVolley.ContentType.JSON)
                .params(httpParams)
                .encoding("UTF-8")
                .callback(httpCallback)
                .doTask();
    }
    public void  onGet(){
        // Fetches the open-service config and stores the parsed bean in GameConfig even when it is
        // null. The web dialog shows only when the bean's popup switch is 1.
        HttpCallback httpCallback=new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                LogUtils.Log("get"+t);
                ApiResult apiResult=JSON.parseObject(t,ApiResult.class);
                OpenServiceBean openServiceBean=JSON.parseObject(apiResult.getData(),OpenServiceBean.class);
                GameConfig.getInstance().setOpenServiceBean(openServiceBean);
                if(openServiceBean!=null&&openServiceBean.getOpenServicePopupSwitch()==1){
                    Utils.getInstance().showWebDialog(openServiceBean);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                onToast(GameConfig.getInstance().getAResourcesStr(R.string.net_error));
            }
        };
        onGetNet(GameConfig.getInstance().getConfigBean().getApiHost()+"api/sdkConfig/getOpenServiceCfg?AppId="+GameConfig.getInstance().getBaseKeyBean().getAppId(),httpCallback);
    }
    public void  onGet(String url, NetworkCallBack networkCallBack){
        // Config URLs get a millisecond timestamp query so each fetch differs, for example base +
        // "?t=1234". Other URLs are left alone.
        if(url.contains(GameConfig.getInstance().getBaseKeyBean().getConfigURL())){
            //cdn强制刷新
            url=url+"?t="+System.currentTimeMillis();
        }
        LogUtils.Log("get"+url);
        HttpCallback httpCallback=new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                LogUtils.Log("get"+t);
                networkCallBack.onSuccess(t);
            }
            @Override
            public void onFailure(VolleyError error) {
                // A failure reaches the callback and also shows a network-error toast.
                networkCallBack.onFail(error.getMessage());
                LogUtils.Log("get::::"+error.getMessage());
                HttpUtils.this.onToast(GameConfig.getInstance().getAResourcesStr(R.string.net_error));

            }
        };
        onGetNet(url,httpCallback);
    }
    public  void onToast(String msg ){
        final Toast toast;
        // Uses the application context, so it works without an activity.
        toast = Toast.makeText(GameConfig.getInstance().getApplication(),msg, Toast.LENGTH_LONG);
        toast.show();
    }
    public HashMap<String,Object>  mapEncode(HashMap<String,Object>  stringObjectHashMap){
        // Replaces each value in place with the encoded form of its text and returns the same map.
        // Setting the value of an existing key during iteration is not a structural change, so the
        // loop does not throw ConcurrentModificationException.
        Set<Map.Entry<String,Object>>  entries=stringObjectHashMap.entrySet();
        for (Map.Entry<String,Object> entry :entries) {
            String k=entry.getKey();
            String value="";
            Object obj=entry.getValue();
            if(obj instanceof String){
                value=""+obj;
            }else{
                value=""+obj;
            }
            String  stringEncode= Utils.getInstance().stringEncode(value);
            stringObjectHashMap.put(k,stringEncode);
        }
        return  stringObjectHashMap;
    }
    public FormBody.Builder  getRequestBody(HashMap<String,Object>  stringObjectHashMap){
        // Unlike onPost, this adds only the device fields before signing. It sends the whole
        // signed map as JSON in a single form field named json, and the caller's map keeps the
        // added fields.
        FormBody.Builder builder =new FormBody.Builder();
        stringObjectHashMap.putAll(DevInfo.getInstance().getHashMap());
        String  sign=Utils.getInstance().getSign(stringObjectHashMap);
        stringObjectHashMap.put("Sign",sign);
        String json= JSON.toJSONString(stringObjectHashMap);
        builder.add("json",json);
        return  builder;
    }
    //        检测能否连上谷歌
    public void  onGetGoogle(NetworkCallBack networkCallBack){
        // networkCallBack gets the result. If this runs on the main thread, Android raises
        // NetworkOnMainThreadException, which the catch hands on as a failure.
        try
        {
            URL url = new URL("https://www.google.com/");
            URLConnection uc = url.openConnection();
            uc.connect();
            LogUtils.Log("成功"+uc.getDate());
            // getDate is the response's Date header in milliseconds, or 0 when the header is
            // absent, and that number becomes the success text.
            networkCallBack.onSuccess(""+uc.getDate());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LogUtils.Log("失败"+e.getMessage());
            networkCallBack.onFail(e.getMessage());
        }
    }


}
