/*
 * Drives Galaxy Store in-app reviews for this app's package, which is captured from the current
 * activity the first time the shared instance is created. CheckGalaxyStoreVersion reads the store
 * app's metadata to tell whether in-app review is supported. RegisterReceiver has to run before
 * CheckAuthority, because the authority request goes out as a broadcast and its answer comes back
 * as one. With authority and code 0, the receiver opens the store's review screen through the
 * returned deep link. Without authority and with code 0, it opens the rating web page instead, and
 * other codes are only logged.
 */
package com.lg.starboom.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

public class SamSungReviewsManager {
    private static SamSungReviewsManager samSungReviewsManager;
    /**
     * Static and filled only when the instance is first built, so GameConfig must already hold an
     * activity at that point.
     */
    private static String targetPackage;

    public static SamSungReviewsManager getInstance() {
        if (samSungReviewsManager == null) {
            samSungReviewsManager = new SamSungReviewsManager();
            targetPackage = GameConfig.getInstance().getActivity().getPackageName();
        }

        return samSungReviewsManager;
    }

    //已登录三星帐户，检查所支付的 Galaxy 应用程序的版本是否支持
    public boolean CheckGalaxyStoreVersion() {
        //判断三星应用商店是否支持应用内评价
        boolean isDif;
        try {
            // 指定的包名
            String packageName = "com.sec.android.app.samsungapps";
            // 获取PackageManager实例
            PackageManager pm = GameConfig.getInstance().getActivity().getPackageManager();
            // 通过getApplicationInfo获取应用程序信息，并指定GET_META_DATA标志
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // A missing store app throws NameNotFoundException and gives false; null metadata or a
            // value of 0 or less also gives false.
            Bundle data = applicationInfo.metaData;

            //判断是否支持Samsung评分 true支持 false不支持
            // 读取元素数据
            isDif = data != null && data.getInt("com.sec.android.app.samsungapps.review.inappReview", 0) > 0;
        } catch (PackageManager.NameNotFoundException e) {
            isDif = false;
        }
        return isDif;

    }

    //已登录三星帐户，请求 Galaxy 应用程序的评价授权
    public void CheckAuthority() {
        Intent intent = new Intent("com.sec.android.app.samsungapps.REQUEST_INAPP_REVIEW_AUTHORITY");
        intent.setPackage("com.sec.android.app.samsungapps");
        // No result returns here; the answer arrives later at the receiver set up by
        // RegisterReceiver.
        intent.putExtra("callerPackage", targetPackage);
        GameConfig.getInstance().getActivity().sendBroadcast(intent);
    }

    //用接收授权的方法
    private BroadcastReceiver authorityReceiver;

    //获取授权验证结果
    public void RegisterReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sec.android.app.samsungapps.RESPONSE_INAPP_REVIEW_AUTHORITY");
        // Each call replaces the previous receiver object; this one unregisters itself on its
        // first response, so it handles exactly one answer.
        authorityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                context.unregisterReceiver(this);
                boolean hasAuthority = intent.getBooleanExtra("hasAuthority", false);
                LogUtils.Log("得到来自Samsung的商店权限检查答复:" + hasAuthority);
                // An absent errorCode reads as 0, which leads to a store page in both the denied
                // and the granted case.
                int statusCode = intent.getIntExtra("errorCode", 0);
                if (hasAuthority != true) {
                    // Each listed code is only logged with its meaning; only code 0 goes on to
                    // open the rating page.
                    switch (statusCode) {
                        case 0:
                            LogUtils.Log("该用户已评论，评论待审核。");
                            // 进入三星应用商店详情页
                            Intent samsungStoreDetail = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.samsung.com/appquery/AppRating.as?appId=" + targetPackage));
                            GameConfig.getInstance().getActivity().startActivity(samsungStoreDetail);
                            break;
                        case 1000:
                            LogUtils.Log("检查用户状态的强制参数不可用。");
                            break;
                        case 2000:
                            LogUtils.Log("服务器错误。");
                            break;
                        case 4002:
                            LogUtils.Log("用户无法在 Galaxy Store 中获取内容。");
                            break;
                        case 5000:
                            LogUtils.Log("用户未在设备上登录三星帐户。");
                            break;
                        case 100015:
                            LogUtils.Log("重复授权请求发生在10秒内。");
                            break;
                        default:
                            LogUtils.Log("errorCode: " + statusCode);
                    }

                } else if (statusCode == 0) {
                    // 调用您应用的评价逻辑
                    deeplinkUri = intent.getStringExtra("deeplinkUri");
                    // The deep link is kept in deeplinkUri and opened only in the store package,
                    // with flags that clear activities above it and reach the store even if it is
                    // stopped.
                    Intent inAppReview = new Intent();
                    inAppReview.setData(Uri.parse(deeplinkUri));
                    inAppReview.setPackage("com.sec.android.app.samsungapps");
                    inAppReview.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    GameConfig.getInstance().getActivity().startActivity(inAppReview);
                } else {
                    // Authority was granted but the code is non-zero, so nothing opens.
                    LogUtils.Log("errorCode: " + statusCode);
                }
            }
        };
        GameConfig.getInstance().getActivity().registerReceiver(authorityReceiver, filter);
    }

    private String deeplinkUri;

    /**
     * Skips the version and authority checks and goes straight to the rating page.
     */
    public void openReviewPopup() {
        LogUtils.Log("targetPackage: " + targetPackage);
        Intent sa = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.samsung.com/appquery/AppRating.as?appId=" + targetPackage));
        GameConfig.getInstance().getActivity().startActivity(sa);
    }

}
