/*
 * Writes a long string to logcat at info level in pieces of at most chunkSize characters.
 */
package com.solsaza.zdjy.utils;

import android.util.Log;

/**
 * 描述：长日志分段打印（logcat 一行约 4k）
 */
public class LogUtils {
    public static void showLargeLog(String text, int chunkSize, String tag) {
        if (text == null) return;
        // chunkSize must be positive; 9000 characters at 4000 give pieces of 4000, 4000 and 1000.
        for (int i = 0; i < text.length(); i += chunkSize) {
            Log.i(tag, text.substring(i, Math.min(text.length(), i + chunkSize)));
        }
    }
}
