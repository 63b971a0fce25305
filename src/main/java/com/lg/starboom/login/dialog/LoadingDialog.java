/*
 * Centered, transparent, title-less loading dialog used as a spinner that blocks input. initWindow
 * runs in onActivityCreated, once getDialog() has a window, and stops outside touches from closing
 * it. show() queues the removal of this instance before the normal show.
 */
package com.lg.starboom.login.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.lg.starboom.R;

public class LoadingDialog extends DialogFragment {
    View mView;

    public void initWindow(){
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        getDialog().setCanceledOnTouchOutside(false);
        window.setAttributes(params);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initWindow();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.loading_layout, container, false);

        // Must happen before the dialog gets its content view, which DialogFragment sets after
        // onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return mView;
    }

    /**
     * 显示前先移除已添加的本实例，再重新显示
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // The queued removal runs before the add that super.show queues, so showing an instance
        // that is already added replaces it instead of adding it twice.
        manager.beginTransaction().remove(this).commit();
        super.show(manager, tag);
    }

}
