/*
 * Base for the full-screen login dialogs. onCreateView calls the subclass's initLayout, which must
 * set mView, and then initView, so views can be looked up from mView there. onActivityCreated then
 * styles the window without a title bar, dim or background, and with the system bars hidden.
 * Back-key releases go to the subclass through onBlack, and clicks on any view registered with
 * this object go through onBtClike.
 */
package com.lg.starboom.login.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lg.starboom.config.GameConfig;

public abstract class BaseDialog extends DialogFragment implements DialogInterface.OnKeyListener ,View.OnClickListener{

    protected View mView;
    /**
     * Kept so subclasses can show the next dialog on the same manager after dismissing themselves.
     */
    protected FragmentManager fragmentManager;

    public BaseDialog(FragmentManager fragmentManager){
        this.fragmentManager = fragmentManager;
    }
    protected abstract void initLayout(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState);




    protected abstract void initView();

    public void initWindow() {
        Window window = getDialog().getWindow();
        //设置点击外部不可以取消
        getDialog().setCanceledOnTouchOutside(false);
        // Immersive sticky mode with hidden status and navigation bars keeps the game full screen
        // while the dialog is up. The bars come back only briefly after a swipe.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        //取消阴影
        params.dimAmount = 0;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        getDialog().setOnKeyListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // By this point the base DialogFragment has set mView as the dialog's content, so the
        // styling below applies to a dialog that already exists.
        super.onActivityCreated(savedInstanceState);
        //设置window属性
        initWindow();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initLayout(inflater, container, savedInstanceState);
        initView();
        // The no-title feature is requested here, before onActivityCreated sets the content view,
        // because a window rejects requestFeature once its content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mView.setFocusableInTouchMode(true);
        return mView;
    }




    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key release is consumed. The press passes through, and returning true on
        // release keeps back from cancelling the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            GameConfig.getInstance().setBack(false);
            onBlack();
            return true;
        }
        return false;
    }

    protected abstract void onBlack();


    @Override
    public void onClick(View v) {
        onBtClike(v);
    }

    protected abstract void onBtClike(View v);
}
