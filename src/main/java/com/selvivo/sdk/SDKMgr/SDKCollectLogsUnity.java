/*
 * Shares the zipped log file gamelogs.zip from the app's external files directory. CollectLogs
 * turns the file's path into a content URI through FileProvider, builds a send intent with a read
 * grant and shows the system chooser.
 */
package com.selvivo.sdk.SDKMgr;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.net.URLConnection;

import org.json.JSONObject;

public class SDKCollectLogsUnity extends SDKBase {
    private static final JSONObject emptyJson = new JSONObject();

    @Override
    public void InitSDK(String sdk_name, JSONObject sdk_config, Activity activity) throws Exception {
        super.InitSDK(sdk_name, sdk_config, activity);
    }
    private String getMimeType(File file) {
        String type;

        type = URLConnection.guessContentTypeFromName(file.getName());

        if (type == null) {
            type = "*/*";
        }

        return type;
    }

    public JSONObject CollectLogs (JSONObject data) throws Exception {
        String logPath = UnityPlayer.currentActivity.getExternalFilesDir("").getAbsolutePath();
        File file = new File(logPath + "/gamelogs.zip");
        String authority = UnityPlayer.currentActivity.getPackageName() + ".provider";
        // The authority is the package name plus ".provider". FileProvider throws
        // IllegalArgumentException for a file outside the provider's configured paths, and CallSDK
        // then reports that through CatchError. Whether the file exists is not checked.
        Uri contentUri = FileProvider.getUriForFile(activity, authority, file);

        Intent share = new Intent(Intent.ACTION_SEND);
        String mimeType = getMimeType(file);
        share.setType(mimeType);
        share.putExtra(Intent.EXTRA_STREAM, contentUri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        final String chooserTitle = "选择分享应用";
        Intent chooserIntent = Intent.createChooser(share, chooserTitle);
        // The chooser starts only when some app can take the share intent; otherwise nothing
        // happens, and in both cases the call answers "{}".
        if (share.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(chooserIntent);
        }

        return null;
    }
}
