package com.tormeto.idlerpg.en;

import com.lg.starboom.config.MMKVUtils;
import com.lg.starboom.networke.HttpUtils;

import org.junit.Test;

public class ServicePageTest extends SdkTest {
    /** The customer-service page needs a login; it gets the player's token and role and hands them to the page. */
    @Test
    public void customerServicePage() throws Exception {
        String consult = CALL + "ShowConsultDialog {\"RoleId\":\"r7\",\"ServerId\":\"s2\"}";
        assertHas(play(consult), "toast Please log in first");
        guestLogin();
        assertHas(play(consult), "started ConsultDialogActivity");
        assertHas(play("js {\"func\":\"getGameUserInfo\",\"params\":{\"callBackName\":\"onUser\"}}"),
                "h5/workOrder?Token=" + MMKVUtils.getInstance().getDev("userToken") + "&GameId=2001&AppId=1001&ServerId=s2&RoleId=r7",
                "window['onUser']('{\"AppId\":\"1001\",\"GameId\":\"2001\",\"RoleId\":\"r7\",\"RoleName\":\"\",\"ServerId\":\"s2\"");
        assertHas(play("js {\"func\":\"closeView\",\"params\":{}}"), "finished ConsultDialogActivity");
    }

    /** With the server's open-service popup on, a login opens it until the server's opening time. */
    @Test
    public void openServicePopup() throws Exception {
        play("server openServicePopup on");
        assertHas(guestLogin(), "started DialogActivity");
        assertHas(play("show"), "web http://127.0.0.1:18080/h5/openServicePopup?apiDomain=http://127.0.0.1:18080/&appId=1001");
        assertHas(play("js {\"func\":\"toOpenServiceApp\",\"params\":{}}"), "startActivity Intent { act=android.intent.action.VIEW dat=http://127.0.0.1:18080/");
        assertHas(play("js {\"func\":\"closeView\",\"params\":{}}"), "finished DialogActivity");
    }

    /** The server's init asks versions below its forced-update version to update. */
    @Test
    public void forcedUpdate() throws Exception {
        play("server forcedUpdate 99");
        assertHas(sdk(() -> HttpUtils.getInstance().sdkInit()), "started UpdateDialog");
        assertHas(play("show"), "title_up: New version", "txup_1: x100", "up_bt: Update");
        assertHas(play("click up_bt"), "startActivity Intent { act=android.intent.action.VIEW");
    }
}
