/*
 * Converts between files and Base64 text using Android's Base64 codec: imageToBase64 reads a whole
 * file into one string, and base64ToFile decodes a string and writes the resulting bytes to a
 * path. Both catch I/O errors and print them, then report failure by returning null or false.
 */
package com.solsaza.zdjy.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageToBase64Util {

    /**
     * Returns null for a null or empty path, or when opening or reading the file fails. The buffer
     * is sized from available() and filled by a single read() call. Base64.DEFAULT wraps the
     * output with line breaks every 76 characters.
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //写入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }


    /**
     * Returns true only when the write and flush succeed and close does not throw. Input that is
     * not valid Base64 makes Base64.decode throw IllegalArgumentException before the try block, so
     * that exception is not caught here.
     */
    public static boolean base64ToFile(String base64, String path) {
        boolean flag = false;

        OutputStream out = null;
        //解码
        byte[] b = Base64.decode(base64, Base64.DEFAULT);
        //处理数据
        for (int i = 0; i < b.length; ++i) {
            if (b[i] < 0) {
                b[i] += 256;
            }
        }
        try {
            out = new FileOutputStream(path);
            out.write(b);
            out.flush();
            flag = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    flag = false;
                }
            }
        }
        return flag;
    }
}
