/*
 * Shows a short toast, cancelling any earlier one so only the latest message is on screen. A null
 * context or message does nothing.
 */
package com.solsaza.zdjy.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 描述：吐司，同一时间只显示一个
 */
public class ToastUtil {
    private static Toast toast;

    public static void showToast(Context context, String msg) {
        if (context == null || msg == null) return;
        if (toast != null) toast.cancel();
        // The application context keeps the stored static Toast from holding an activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
