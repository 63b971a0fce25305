package com.tormeto.idlerpg.en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import com.android.billingclient.api.BillingClient;
import com.selvivo.sdk.SDKMgr.SDKBaseTest;
import com.selvivo.sdk.SDKMgr.SDKMgr;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The Unity bridge: SDKMgr and the SDKs of assets/sdk_info.json, as the game's activity runs them. */
public class BridgeTest extends GameTest {
    private static final String PAY = "call LoongCheer2Android Pay {\"GameOrderSn\":\"G1\",\"ItemCode\":\"gem_60\",\"RoleId\":\"r1\","
            + "\"RoleName\":\"Hero\",\"RoleLv\":\"10\",\"RoleVipLv\":\"1\",\"ServerId\":\"s1\",\"ServerName\":\"S1\"}";

    /** FileProvider keeps its roots for the process; each test has a new files dir. */
    @Before
    public void forgetProviderRoots() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    private SDKMgr sdkMgr() {
        return game.main().get().getSDKMgr();
    }

    @Test
    public void sdkInfoSdksLoadAndGetTheActivityCalls() throws Exception {
        Map<String, ?> loaded = ReflectionHelpers.getField(sdkMgr(), "sdk_map");
        assertEquals(Set.of("TestAndroid", "CollectLogsUnity", "NativeInterface", "LoongCheer2Android"), loaded.keySet());
        SDKBaseTest.Probe.calls.clear();
        sdkMgr().InitSDK("BaseTest$Probe", new JSONObject());
        game.main().pause().resume();
        play("result 77 OK", "back");
        assertEquals(List.of("BaseTest$Probe onPause", "BaseTest$Probe onResume",
                "BaseTest$Probe onActivityResult 77", "BaseTest$Probe onBackPressed"), SDKBaseTest.Probe.calls);
    }

    @Test
    public void testAndroidEchoesAndAnswersThroughSdkResponse() throws Exception {
        String printed = play("call TestAndroid Test1 {\"hello\":\"unity\"}", "call TestAndroid Test2 {\"x\":1}");
        assertHas(printed, "= {\"hello\":\"unity\"}", "= {\"x\":1}",
                "CallLua {\"sdk_name\":\"TestAndroid\",\"func_name\":\"SDKResponse\",\"param\":{\"guid\":2,\"response\":{\"x\":1}}}");
    }

    @Test
    public void collectLogsSharesTheZipThroughTheProviderAndAChooser() throws Exception {
        Activity activity = game.main().get();
        File zip = new File(activity.getExternalFilesDir(""), "gamelogs.zip");
        Files.write(zip.toPath(), "logs".getBytes(StandardCharsets.UTF_8));
        // No app takes the share: nothing is started.
        sdkMgr().CallSDK("CollectLogsUnity", "CollectLogs", "{}", 1);
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Share");
        pm.addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("*/*");
        pm.addIntentFilterForActivity(mail, filter);
        assertEquals("{}", sdkMgr().CallSDK("CollectLogsUnity", "CollectLogs", "{}", 2));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/zip", share.getType());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content://com.tormeto.idlerpg.en.provider/files/gamelogs.zip", uri.toString());
        try (Cursor file = activity.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("gamelogs.zip", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(4, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void cameraAndGalleryResultsReachLua() throws Exception {
        String printed = play("call NativeInterface OpenCamera {\"output_name\":\"shot.jpg\"}", "result 2 OK");
        assertHas(printed, "startActivity for result 2 Intent { act=android.media.action.IMAGE_CAPTURE",
                "{output=content://com.tormeto.idlerpg.en.provider/files/shot.jpg}",
                "\"func_name\":\"GalleryResult\",\"param\":{\"path\":\"", "\\/shot.jpg\",\"err\":\"\"}");

        File picked = File.createTempFile("picked", ".png");
        Files.write(picked.toPath(), "png".getBytes(StandardCharsets.UTF_8));
        printed = play("call NativeInterface OpenGallery {\"output_name\":\"g.png\"}",
                "result 1 OK {\"_data\":\"" + Uri.fromFile(picked) + "\"}");
        File copy = new File(game.main().get().getFilesDir(), "g.png");
        assertHas(printed, "startActivity for result 1 Intent { act=android.intent.action.PICK",
                "GalleryResult\",\"param\":{\"path\":\"" + copy.getPath().replace("/", "\\/") + "\",\"err\":\"\"}");
        assertEquals("png", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void galleryErrorsReachLuaOncePerResult() throws Exception {
        play("call NativeInterface OpenGallery {\"output_name\":\"g.png\"}");
        assertOneGalleryResult(play("result 1 CANCELED"), "{\"path\":\"\",\"err\":\"user cancel\"}");
        assertOneGalleryResult(play("result 1 OK"), "{\"path\":\"\",\"err\":\"failed open gallery\"}");
        assertOneGalleryResult(play("result 1 OK {\"_data\":\"file:///no/such/picture.png\"}"),
                "{\"path\":\"\",\"err\":\"Failed to find the image\"}");
        // Another request's cancel is none of NativeInterface's business.
        assertFalse(play("result 77 CANCELED").contains("GalleryResult"));
    }

    private static void assertOneGalleryResult(String printed, String param) {
        assertHas(printed, "GalleryResult\",\"param\":" + param);
        assertEquals(printed, printed.indexOf("GalleryResult"), printed.lastIndexOf("GalleryResult"));
    }

    @Test
    public void loongCheerCallsReachTheSdkAndItsAnswersReachLua() throws Exception {
        assertHas(guestLogin(), "\"func_name\":\"_OnLoginSuccess\",\"param\":{\"UserId\":", "\"UserType\":\"Guest\"");
        assertHas(play("call LoongCheer2Android GetLoginType {}", "call LoongCheer2Android GetAppsflyerID {}",
                "call LoongCheer2Android GameUserInfo {}", "back"),
                "= {\"result\":\"Guest\"}", "= {\"id\":\"", "dialog UserInfoDialog");
        ShadowLog.clear();
        play("call LoongCheer2Android SubmitGameActionEvent {\"Action\":\"EnterGame\",\"RoleId\":\"r1\",\"RoleLv\":\"10\",\"VipLv\":\"1\"}",
                "call LoongCheer2Android event {\"event_name\":\"lvl_up\",\"event_params\":{\"lv\":5}}");
        StringBuilder events = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppsFlyer")) {
            events.append(item.msg).append('\n');
        }
        assertHas(events.toString(), "logEvent EnterGame {Action=EnterGame", "RoleId=r1", "logEvent lvl_up {lv=5");
        assertHas(play(PAY), "\"func_name\":\"_OnPayFail\",\"param\":{\"i\":");
        BillingClient.setNextPurchasePaid(true);
        assertHas(play(PAY), "\"func_name\":\"_onPaySuccess\"");
        assertHas(play("call LoongCheer2Android SwitchAccount {}"), "\"func_name\":\"_OnLogout\"", "dialog LoginDialog");
        // Google's answer is an activity result, handed on to the SDK.
        assertHas(play("click l_google", "result 9001 CANCELED"), "\"func_name\":\"_OnLoginFail\",\"param\":{\"s\":");
        assertHas(play("click l_google", "result 9001 OK {\"id_token\":\"alice\"}"), "_OnLoginSuccess", "\"UserType\":\"Google\"");
        assertHas(play("call LoongCheer2Android Logout {}"), "\"func_name\":\"_OnLogout\",\"param\":{}");
    }

    @Test
    public void backIsSwallowedOnceAfterAnSdkDialogElseGoesToLua() throws Exception {
        assertHas(play("back"), "\"func_name\":\"_OnBackPressed\"");
        guestLogin();
        // A saved login (past gameLogin's 2 s debounce): the auto-login dialog counts down, logs in and closes by itself.
        assertHas(play("wait 2000", "call LoongCheer2Android Login {}", "wait 3200"), "_OnLoginSuccess");
        assertFalse(play("back").contains("_OnBackPressed"));
        assertHas(play("back"), "_OnBackPressed");
    }
}
