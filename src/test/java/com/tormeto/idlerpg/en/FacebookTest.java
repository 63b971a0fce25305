/*
 * Drives Facebook sharing through the bridge: each share starts an activity for request 64207, and
 * a later "result 64207" line answers OK, CANCELED or an error, checked against the toast or Lua
 * callback. Community and like calls open the config's links.
 */
package com.tormeto.idlerpg.en;

import com.lg.starboom.Utils.ShareUtils;
import com.lg.starboom.bean.ConfigBean;
import com.lg.starboom.config.GameConfig;

import org.junit.Test;

public class FacebookTest extends GameTest {
    /** Shares go through Facebook's share dialog and report back; the pages open the config's links. */
    @Test
    public void facebook() throws Exception {
        ConfigBean config = GameConfig.getInstance().getConfigBean();
        assertHas(play(CALL + "OntoShare {}"), "startActivity for result 64207", "content_url=" + config.getFacebookShareUrl());
        assertHas(play("result 64207 OK"), "toast Shared");
        String image = CALL + "ShareFacebookImage {\"Url\":\"https://img.example/win.png\",\"LinkUrl\":\"#win\"}";
        assertHas(play(image), "startActivity for result 64207", "content_url=https://img.example/win.png");
        assertHas(play("result 64207 CANCELED"), lua("_OnShareCancel", "{}"));
        assertHas(play(image, "result 64207 OK"), lua("_OnShareSuccess", "{}"));
        // A cancel that carries an error counts as a failure; its error text reaches Lua as "s".
        assertHas(play(image, "result 64207 CANCELED {\"error\":\"no network\"}"), lua("_OnShareFail", "{\"s\":\"no network\"}"));
        assertHas(play(CALL + "OntoCommunity {}"), "opens " + config.getFbCommunityUrl());
        assertHas(play(CALL + "OntoLike {}"), "opens " + config.getFbLikeUrl());
    }

    /** A link shared with a quote and a hashtag gives each its own field. */
    @Test
    public void shareQuoteAndHashtag() throws Exception {
        ShareUtils.getInstance().shareHashTag("https://img.example/win.png", "Play now", "#game", null);
        // play() clears earlier output first, so only what prints while "wait 0" runs is checked.
        assertHas(play("wait 0"), "quote=Play now", "hashtag=#game");
    }
}
