/*
 * Provides MD5 hex digests, request signing and per-day flags. Signing sorts the parameters by
 * key, URL-encodes the values, joins them as a query string, appends the sign key from GameConfig
 * and hashes the result. Daily flags are MMKV entries keyed by the current date. A server-time
 * check decides whether an opening dialog is shown. Instance methods go through the lazily created
 * singleton; encode is static.
 */
package com.lg.starboom.config;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lg.starboom.bean.OpenServiceBean;
import com.lg.starboom.bean.ServiceTimeBean;
import com.lg.starboom.callback.NetworkCallBack;
import com.lg.starboom.login.dialog.DialogActivity;
import com.lg.starboom.networke.ApiResult;
import com.lg.starboom.networke.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Utils {


    /**
     * Returns the lowercase 32-character MD5 hex of the string, using the platform default
     * charset. Each byte is padded to two digits, so 0x0a becomes "0a". If MD5 is unavailable, it
     * returns "".
     */
    public static String encode(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("md5");
            byte[] bytes = digest.digest(str.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte _byte : bytes) {
                // 转成16进制
                String s = Integer.toHexString(_byte & 0xFF);
                if (s.length() == 1) {
                    sb.append("0" + s);
                } else {
                    sb.append(s);
                }
            }
            // 返回的是32位的字符串
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    //参数按ASCII码从小到大排序
    private String getFormatParams(Map<String, Object> paramsMap) {
        List<Map.Entry<String, Object>> entries = new ArrayList<>(paramsMap.entrySet());
        // 排序
        Collections.sort(entries, new Comparator<Map.Entry<String, Object>>() {
            public int compare(Map.Entry<String, Object> o1, Map.Entry<String, Object> o2) {
                return (o1.getKey()).compareTo(o2.getKey());
            }
        });
        // 拼接
        String query = "";
        for (Map.Entry<String, Object> entry : entries) {
            query += entry.getKey();
            query += "=";
            query += stringEncode(entry.getValue()+"");
            query += "&";
        }
        return query.substring(0,query.length()-1);
    }
    private  static  Utils utils;

    public static Utils getInstance() {
        if (utils==null){
            utils = new Utils();
        }
        return utils;
    }
    private HashMap<String,Object> hashMap;
    /**
     * Today's date as yyyy-MM-dd in the device time zone. It serves as the MMKV key for the daily
     * flag, so a flag lapses when the date changes, while keys from earlier days stay in the
     * store.
     */
    private String time(){
        long nowMillis = System.currentTimeMillis();
        Date date = new Date(nowMillis );
        // 格式化日期
        String timeStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
        return timeStr;
    }

    public void clearTimeTips(){
        String today =   time();
        MMKVUtils.getInstance().removeDev(today);
    }
    public void devInfo(){
        if (hashMap==null){
            hashMap = new HashMap<>();
        }
    }
    //    md5加密
    public String getMD5Str(String str) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] byteArray = messageDigest.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
        }
        return md5StrBuff.substring(8,24).toUpperCase();
    }
    /**
     * The signed text is the sorted query, an extra "&" and the sign key; for {a=1, b=2} that is
     * "a=1&b=2&" plus the key. It is hashed with encode, giving lowercase 32-character hex.
     */
    public String getSign(Map<String, Object> map) {
        String string = getFormatParams(map)+"&"+ GameConfig.getInstance().getBaseKeyBean().getSignKey();
        return encode(string);
    }

    public String getTimeTips(){
        String today =   time();
        return MMKVUtils.getInstance().getDev(today);
    }

    /**
     * Stores "1" under today's date; getTimeTips reads it back and clearTimeTips removes only
     * today's entry.
     */
    public void setTimeTips(){
        String today =   time();
        MMKVUtils.getInstance().setDev(today,"1");
    }

    /**
     * The clock is the game server's time (api/sdkConfig/info), so the device clock plays no part.
     * The dialog opens only while that time is not past getOpenServiceTimestamp (ms). Errors are
     * only logged.
     */
    public void showWebDialog(OpenServiceBean openServiceBean){
        HttpUtils.getInstance().getServiceTime(new NetworkCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    ApiResult api = JSON.parseObject(result, ApiResult.class);
                    long serverTime = JSON.parseObject(api.getData(), ServiceTimeBean.class).getServerTime();
                    LogUtils.Log(serverTime+":::"+openServiceBean.getOpenServiceTimestamp());
                    // Only a server time strictly later than the timestamp suppresses the dialog;
                    // an equal time still opens it.
                    if (serverTime>openServiceBean.getOpenServiceTimestamp()){
                        //关闭
                      LogUtils.Log("关");
                    }else {
                        //打开
                        LogUtils.Log("开");
                        GameConfig.getInstance().getActivity().startActivity(new Intent(GameConfig.getInstance().getActivity(), DialogActivity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                LogUtils.Log("失败"+msg);
            }

            @Override
            public void onCode(int code) {
            }
        });

    }


    /**
     * Form-style URL encoding in UTF-8, where spaces become "+". The checked exception is rethrown
     * unchecked because UTF-8 is always supported.
     */
    public String stringEncode(String value){
        try {
            return URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 功能描述: 根据传人的data  进行MD5加密
     *
     * @param data
     */
    public String stringToMD5(String data) {
        // Null or empty input gives "", whereas encode would hash the empty string. For any other
        // input the result equals encode's output, because both hash the default-charset bytes and
        // produce lowercase 32-digit hex.
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        //1. 得到MD5摘要算法的对象
        MessageDigest md = null;
        byte[] md5Bytes ;
        try {
            md = MessageDigest.getInstance("md5");
            //2. 调用对象的digest方法获取md5的二进制数组
            md5Bytes = md.digest(data.getBytes());
            //3. 将md5二进制数组转换成BigInteger
            BigInteger bigInteger = new BigInteger(1, md5Bytes);
            //4. 将bigInteger对象转换位十六进制的字符串
            String str = bigInteger.toString(16);
            //5. 判断如果不是32位的补位 凑齐32位字符, 因为前面没有参与bigInteger运算的是0x00, 在bigInteger中前面的0会被省略
            int len = 32 - str.length();
            for (int i = 0; i < len; i++) {
                str = "0" + str;
            }
            //6. 返回最终结果
            return str;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("没有这个md5算法！");
        }
    }


}
