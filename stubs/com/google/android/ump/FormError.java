// Stand-in for Google UMP's com.google.android.ump.FormError (UMP is not served here): the error
// type of the consent callbacks. The consent stand-in never fails, so it always hands null.
package com.google.android.ump;

public interface FormError {
    int getErrorCode();

    String getMessage();
}
