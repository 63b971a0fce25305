/*
 * Purchase outcome: a QooPlayBeanBase64 on success, or a code and error text.
 */
package com.lg.starboom.callback;

import com.lg.starboom.bean.QooPlayBeanBase64;

public interface QooPlayInterface {
    void fail(int code, String error);

    void succ(QooPlayBeanBase64 purchase);
}
