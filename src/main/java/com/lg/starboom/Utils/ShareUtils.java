/*
 * Opens Facebook share dialogs for links, hashtagged links and photos, and relays each dialog's
 * outcome to a caller-supplied FacebookShareCallBack. getInstance builds one instance on its first
 * call, together with a CallbackManager and a ShareDialog tied to the activity GameConfig holds at
 * that moment, and registers a single FacebookCallback that forwards success, cancel and error.
 * Each public share method first stores its listener in a static field, then builds its content
 * and shows the dialog. The host activity passes its activity results to onActivityResultFacebook
 * so the callback manager can deliver the outcome.
 */
package com.lg.starboom.Utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareButton;
import com.facebook.share.widget.ShareDialog;
import com.lg.starboom.callback.FacebookShareCallBack;
import com.lg.starboom.config.GameConfig;

public class ShareUtils {
    private static ShareUtils shareUtils;
    /**
     * Static, so each share method's assignment replaces the listener for all later outcomes; if a
     * second share starts before the first dialog reports, the first dialog's result reaches the
     * second caller's listener.
     */
    private static FacebookShareCallBack facebookShareCallBack;
    /**
     * 处理分享的回调
     */
    private static CallbackManager callbackManager = null;

    /**
     * Created once in getInstance and reused by every share method afterwards.
     */
    private static ShareDialog shareDialog;
    /**
     * Shares a link by creating a ShareButton on the GameConfig activity and triggering its click,
     * rather than calling shareDialog.show.
     */
    private void facebookShareLike(String contentUrl)
    {
        Log.e("facebookshare",contentUrl);
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(contentUrl))
                .build();
        ShareButton shareButton = new ShareButton(GameConfig.getInstance().getActivity());
        shareButton.setShareContent(content);
        shareButton.performClick();
    }
    public static ShareUtils getInstance() {
            // First call only: builds the instance, the CallbackManager and the ShareDialog
            // together, so GameConfig must already hold an activity; later calls return the same
            // objects even if that activity has changed.
            if (shareUtils == null) {
                shareUtils = new ShareUtils();
                callbackManager = CallbackManager.Factory.create();
                shareDialog = new ShareDialog(GameConfig.getInstance().getActivity());
                // One callback serves the dialog for its whole lifetime; each branch forwards to
                // whichever listener the latest share method stored, and does nothing if none has
                // been stored.
                shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        Log.e("share","onSuccess");
                        if(facebookShareCallBack == null) return;
                        facebookShareCallBack.onSuccess(result);
                    }

                    @Override
                    public void onCancel() {
                        Log.e("share","onCancel");
                        if(facebookShareCallBack == null) return;
                        facebookShareCallBack.onCancel();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.e("share","onError");
                        if(facebookShareCallBack == null) return;
                        facebookShareCallBack.onError(error);
                    }
                });
            }
            return shareUtils;
    }

    /**
     * The check is made for the type of the content passed. When it fails, nothing is shown and
     * the listener is never called.
     */
    private void showDialog(ShareContent shareContent){
        if(ShareDialog.canShow(shareContent.getClass())) {
            shareDialog.show(shareContent);
        }
    }
    /**
     * 分享图片
     * @param bitmap
     * @param caption
     * @param facebookShareCallBack
     */
    public void facebookShareImage(Bitmap bitmap,String caption,FacebookShareCallBack facebookShareCallBack){
        this.facebookShareCallBack = facebookShareCallBack;
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(bitmap)
                .setCaption(caption)
                .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();
        // Shows the dialog directly; the canShow check in showDialog is not applied on this path.
        shareDialog.show(content);
    }
    public void facebookShareImage(Uri uri,String caption,FacebookShareCallBack facebookShareCallBack){
        this.facebookShareCallBack = facebookShareCallBack;
        SharePhoto photo = new SharePhoto.Builder().setImageUrl(uri).setCaption(caption).build();
        SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
        showDialog(content);
    }
    /**
     * 通过url链接的方式分享
     * @param contentUrl
     * @param facebookShareCallBack
     */
    public void facebookShareLink(String contentUrl,FacebookShareCallBack facebookShareCallBack){
        Log.e("facebookshare",contentUrl);
        this.facebookShareCallBack = facebookShareCallBack;
        // Uri.parse does not validate, so a malformed string still yields content; canShow in
        // showDialog checks only the content class, not the URL.
        ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(contentUrl)).build();
        showDialog(content);
    }
    /**
     * share link with hashtag
     * @param shareUrl
     * @param hashTag
     */
    public void shareHashTag(String shareUrl, String quote, String hashTag, FacebookShareCallBack facebookShareCallBack){
        this.facebookShareCallBack = facebookShareCallBack;
        ShareHashtag shareHashtag = new ShareHashtag.Builder()
                .setHashtag(hashTag)
                .build();
        // Quote and hashtag are attached to the same link content, so this share passes the same
        // canShow check as a plain link.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(shareUrl))
                .setQuote(quote)
                .setShareHashtag(shareHashtag)
                .build();
        showDialog(content);
    }

    public void onActivityResultFacebook(int requestCode, int resultCode, Intent data){
        // callbackManager is created only in getInstance; results that arrive through the
        // activity's onActivityResult reach the registered callback only through this call.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
