/*
 * Runs HttpUtils against the game's test server through GameTest's guest login and scripted play
 * steps, and records each NetworkCallBack answer as a line in told. onPostAnswers takes one
 * session through a success, a business code, a ban, a stale token, a failing host and a missing
 * config, in that order, because each step changes shared stored state such as the token and
 * GameUid. openServiceErrorReply checks that the printed output holds no ERROR.
 */
package com.lg.starboom.networke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lg.starboom.callback.NetworkCallBack;
import com.lg.starboom.config.GameConfig;
import com.lg.starboom.config.MMKVUtils;
import com.tormeto.idlerpg.en.GameTest;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

public class HttpUtilsTest extends GameTest {
    /**
     * Each callback appends a "success", "fail" or "code" line, and asserts search the whole text,
     * so earlier lines stay until told is cleared.
     */
    private final StringBuilder told = new StringBuilder();
    private final NetworkCallBack record = new NetworkCallBack() {
        public void onSuccess(String data) {
            told.append("success ").append(data).append('\n');
        }

        public void onFail(String msg) {
            told.append("fail ").append(msg).append('\n');
        }

        public void onCode(int code) {
            told.append("code ").append(code).append('\n');
        }
    };

    /**
     * onPost: Code 0 hands Data on; 6600 and other codes show the message and hand the code on,
     * another code saving the refused user's id; 403 also drops the stored token; a transport
     * failure is onFail; without a config nothing is sent.
     */
    @Test
    public void onPostAnswers() throws Exception {
        guestLogin();
        MMKVUtils kv = MMKVUtils.getInstance();
        HttpUtils http = HttpUtils.getInstance();
        String token = kv.getDev("userToken");
        http.getUserStats(record);
        // Waiting 0 lets the queued reply reach the callback before told is checked.
        play("wait 0");
        assertHas(told.toString(), "success {", "\"UserId\":100001");

        HashMap<String, Object> purchase = new HashMap<>();
        purchase.put("OrderSn", "SB0_G1");
        purchase.put("PurchaseId", "p1");
        http.playSamsungPost(purchase, record);
        assertHas(play("wait 0"), "toast order not found");
        assertHas(told.toString(), "code 6600");
        // A 6600 answer leaves the stored token unchanged.
        assertEquals(token, kv.getDev("userToken"));

        game.server().ban(100001, 3011);
        // Clearing GameUid first shows that the refused login writes the banned user's id, 100001,
        // back into storage.
        kv.setDev("GameUid", "0");
        http.tokenLogin(record);
        assertHas(play("wait 0"), "toast account banned");
        assertHas(told.toString(), "code 3011");
        assertEquals("100001", kv.getDev("GameUid"));

        kv.setDev("userToken", "stale");
        http.getUserStats(record);
        assertHas(play("wait 0"), "toast token invalid");
        assertHas(told.toString(), "code 403");
        assertEquals("Nul", kv.getDev("userToken"));

        GameConfig.getInstance().getConfigBean().setApiHost("http://127.0.0.1:9/");
        http.getUserStats(record);
        play("wait 0");
        assertHas(told.toString(), "fail 交互出错404");

        // Clearing told first lets the empty assert prove that no callback ran at all.
        ReflectionHelpers.setField(GameConfig.getInstance(), "configBean", null);
        told.setLength(0);
        http.getUserStats(record);
        assertHas(play("wait 0"), "toast Network error");
        assertEquals("", told.toString());
    }

    /** onGet: an error reply of the open-service config (no Data) does not crash its handler. */
    @Test
    public void openServiceErrorReply() throws Exception {
        GameConfig.getInstance().getBaseKeyBean().setAppId(0);
        HttpUtils.getInstance().onGet();
        String printed = play("wait 0");
        assertFalse(printed, printed.contains("ERROR"));
    }
}
