/*
 * Lets callers get a photo from the camera or the gallery as a local file path. OpenCamera and
 * OpenGallery store the requested output_name in public fields, and OpenCamera also stores the
 * target file's path and URI. Each then starts an activity for result, and onActivityResult later
 * reads those fields, so an open call must come before its result. Gallery picks are copied into
 * app-private storage by CopyFile, while camera shots are written straight to the prepared file.
 * Outcomes are reported through onGalleryResult as a path/err pair.
 */
package com.selvivo.sdk.SDKMgr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class SDKNativeInterface extends SDKBase {

    /**
     * Request codes that onActivityResult uses to tell its own results apart from those of other
     * activities.
     */
    private static final int OPEN_GALLERY_CODE = 1;
    private static final int OPEN_CAMERA_CODE = 2;
    private static final String IMAGE_TYPE = "image/*";

    /**
     * Copies the picked content in 1024-byte chunks into a private app file named by output_name,
     * which OpenGallery must have set; MODE_PRIVATE replaces any earlier file of that name. On a
     * missing stream or an I/O failure it reports the error itself and returns "", so callers only
     * need to test for empty.
     */
    public String CopyFile(Uri uri) {
        try (InputStream inputStream = activity.getContentResolver()
                .openInputStream(uri)) {
            if (inputStream != null) {
                try (FileOutputStream outputStream = activity.openFileOutput(output_name, Context.MODE_PRIVATE)) {
                    byte[] buffer = new byte[1024];
                    int len;
                    // read returns -1 at end of stream; the > 0 test also stops on a zero-byte
                    // read.
                    while ((len = inputStream.read(buffer)) > 0)
                        outputStream.write(buffer, 0, len);
                }
            } else {
                onGalleryResult("", "Failed to find the image");
                return "";
            }
        } catch (FileNotFoundException fnfe) {
            onGalleryResult("", "Failed to find the image");
            return "";
        } catch (IOException ioe) {
            onGalleryResult("", "Failed to copy the image");
            return "";
        }
        // Same file openFileOutput wrote, resolved to its absolute path.
        return activity.getFileStreamPath(output_name).getPath();
    }

    public String GetCachePath(final Context context) {
        //如果外部储存可用
        String cachePath;
        // External cache is used when external storage is mounted or built in (not removable);
        // otherwise the internal cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();//获取根目录
        } else {
            cachePath = context.getCacheDir().getPath();//若外部储存不可用,则取得cache目录
        }
        return cachePath;
    }

    /**
     * Deletes any existing file of that name and creates an empty one, so the camera writes into a
     * fresh file; an IOException is only printed and the File is still returned.
     */
    public File GetFile(String output_name) {
        String dirPath = GetFilePath(activity);
        final File myCaptureFile = new File(dirPath, output_name);
        try {
            if (myCaptureFile.exists()) {
                myCaptureFile.delete();
            }
            myCaptureFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return myCaptureFile;
    }

    public String GetFilePath(final Context context) {
        //如果外部储存可用
        String filePath;
        // Same storage choice as GetCachePath, but for the app's files root.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            filePath = context.getExternalFilesDir(null).getPath();//获取根目录
        } else {
            filePath = context.getFilesDir().getPath();//若外部储存不可用,则取得files目录
        }
        return filePath;
    }

    public Uri GetUri(File captureFile) {
        // The authority string is the package name plus ".provider".
        return SDKFileProvider.getUriForFile(activity, activity.getApplication().getPackageName() + ".provider", captureFile);
    }

    /**
     * Hold only the most recent request; a second open call before a result overwrites them.
     */
    public String camera_pic_path;
    public Uri camera_pic_uri;
    public String output_name;

    public JSONObject OpenCamera(JSONObject json) throws Exception {
        output_name = json.getString("output_name");
        File captureFile = GetFile(output_name);
        camera_pic_path = captureFile.getPath();
        camera_pic_uri = GetUri(captureFile);

        //启动相机程序
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera app writes the image to this URI, so the result intent is
        // not read for the camera.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, camera_pic_uri);
        activity.startActivityForResult(cameraIntent, OPEN_CAMERA_CODE);
        // The real result arrives later through GalleryResult.
        return null;
    }

    public JSONObject OpenGallery(JSONObject json) throws Exception {
        // Only the name is stored here; the copy happens in CopyFile after the pick returns.
        output_name = json.getString("output_name");
        //相册
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // Limits the picker to images in the shared external images collection.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_TYPE);
        activity.startActivityForResult(intent, OPEN_GALLERY_CODE);
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of other requests (a sign-in, a share) are not ours. A cancel from either of ours
        // is reported the same way.
        if (requestCode != OPEN_GALLERY_CODE && requestCode != OPEN_CAMERA_CODE) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            onGalleryResult("", "user cancel");
            return;
        }
        if (requestCode == OPEN_GALLERY_CODE) {
            if (data == null) {
                onGalleryResult("", "failed open gallery");
                return;
            }
            Uri uri = data.getData();
            if (uri == null) {
                onGalleryResult("", "failed open gallery");
                return;
            }
            // CopyFile has already sent its error when it answers "".
            String path = CopyFile(uri);
            if (!path.isEmpty()) {
                onGalleryResult(path, "");
            }
        } else if (requestCode == OPEN_CAMERA_CODE) {
            // Only RESULT_OK reports camera_pic_path.
            if (resultCode == Activity.RESULT_OK) {
                onGalleryResult(camera_pic_path, "");
            }
        }
    }

    /**
     * For example, a cancel sends {"path":"","err":"user cancel"} to CallLua under GalleryResult;
     * in these calls exactly one of the two fields is non-empty. Any exception is passed to
     * CatchError.
     */
    public void onGalleryResult(String path, String err) {
        try {
            JSONObject json = new JSONObject();
            json.put("path", path);
            json.put("err", err);
            CallLua("GalleryResult", json);
        } catch (Exception e) {
            CatchError("GalleryResult", e);
        }
    }
}
