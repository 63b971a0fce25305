package com.lg.starboom.Utils;

import android.content.Intent;
import android.net.Uri;

import com.lg.starboom.bean.ConfigBean;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.LogUtils;

/**
 * Opens the game's Facebook pages from the ConfigBean: 0 the community page, 1 the like page.
 */
public class FbUtils {
    private static FbUtils fbUtils;

    public static FbUtils getInstance() {
        if (fbUtils == null) {
            fbUtils = new FbUtils();
        }
        return fbUtils;
    }

    /**
     * The link is opened with ACTION_VIEW, which the Facebook app takes when it is installed and a
     * browser otherwise.
     */
    public void onFB(int type) {
        ConfigBean configBean = GameConfig.getInstance().getConfigBean();
        if (configBean == null) {
            LogUtils.Log("configBean配置未初始化完成");
            return;
        }
        String url = type == 0 ? configBean.getFbCommunityUrl() : configBean.getFbLikeUrl();
        if (url == null || url.equals("")) {
            LogUtils.Log("facebook url 为空 " + type);
            return;
        }
        try {
            GameConfig.getInstance().getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            LogUtils.Log("facebook url 打开失败 " + e.getMessage());
        }
    }
}
