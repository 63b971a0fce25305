package com.lg.starboom.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * Sign: the fields sorted by key (capitals first), each value as UTF-8 URL-encoded text (null as
     * "null"), joined with "&", then "&" and the SignKey; the MD5 of that in lowercase hex.
     */
    @Test
    public void signIsMd5OfSortedEncodedFieldsAndKey() throws Exception {
        Map<String, Object> fields = new HashMap<>();
        fields.put("b", "x y~\u00e9");
        fields.put("Ts", 17);
        fields.put("a", null);
        String key = GameConfig.getInstance().getBaseKeyBean().getSignKey();
        byte[] md5 = MessageDigest.getInstance("MD5")
                .digest(("Ts=17&a=null&b=x+y%7E%C3%A9&" + key).getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), Utils.getInstance().getSign(fields));
    }
}
