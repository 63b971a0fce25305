package com.tormeto.idlerpg.en;

import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.lg.starboom.bean.ConfigBean;
import com.lg.starboom.callback.FacebookShareCallBack;
import com.lg.starboom.config.GameConfig;

import org.junit.Test;

public class FacebookTest extends SdkTest {
    /** Shares go through Facebook's share dialog and report back; the pages open the config's links. */
    @Test
    public void facebook() throws Exception {
        ConfigBean config = GameConfig.getInstance().getConfigBean();
        assertHas(sdk(() -> sdk().ontoShare()), "startActivity for result 64207", "content_url=" + config.getFacebookShareUrl());
        assertHas(play("result 64207 OK"), "toast Shared");
        FacebookShareCallBack told = new FacebookShareCallBack() {
            public void onSuccess(Sharer.Result result) {
                System.out.println("share done");
            }

            public void onCancel() {
                System.out.println("share cancelled");
            }

            public void onError(FacebookException error) {
                System.out.println("share failed " + error.getMessage());
            }
        };
        assertHas(sdk(() -> sdk().shareFacebookImage("https://img.example/win.png", "#win", told)),
                "startActivity for result 64207", "content_url=https://img.example/win.png");
        assertHas(play("result 64207 CANCELED {\"error\":\"no network\"}"), "share failed no network");
        assertHas(sdk(() -> sdk().ontoCommunity()), "opened " + config.getFbCommunityUrl());
        assertHas(sdk(() -> sdk().ontoLike()), "opened " + config.getFbLikeUrl());
    }
}
