/*
 * Builds cancelable alert dialogs from either string resource ids or text, through a Builder
 * subclass of AlertDialog.Builder that adds chainable cancel and OK buttons. The resource-id
 * overload turns each id into text and hands off to the CharSequence overload, which sets the
 * title and the message only when they are non-null.
 */
package com.kymjs.common.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 通用对话框
 * 
 */
public class Dialogs {

    /**
     * 构建一个标准的 Alert 对话框。
     */
    public static Builder buildAlert(Activity context, int titleResId,
            int msgResId) {
        // A resource id of 0 becomes null, so the other overload skips that part; e.g.
        // buildAlert(a, 0, msgId) gives a dialog with a message and no title.
        return buildAlert(context,
                titleResId != 0 ? context.getText(titleResId) : null,
                msgResId != 0 ? context.getText(msgResId) : null);
    }

    /**
     * 构建一个标准的 Alert 对话框。
     */
    public static Builder buildAlert(Activity context, CharSequence title,
            CharSequence msg) {
        Builder builder = new Builder(context);
        builder.setCancelable(true);
        if (title != null) {
            builder.setTitle(title);
        }
        if (msg != null) {
            builder.setMessage(msg);
        }
        return builder;
    }

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        public Builder withCancelButton() {
            setNegativeButton(android.R.string.cancel, null);
            return this;
        }

        public Builder withOkButton(final Runnable task) {
            setPositiveButton(android.R.string.ok,
                    task == null ? null : new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            task.run();
                        }
                    });
            return this;
        }
    }
}
