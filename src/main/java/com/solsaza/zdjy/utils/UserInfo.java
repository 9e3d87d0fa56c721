/*
 * Reads the logged-in user's values from the private SharedPreferences file "user_info". Each
 * getter opens the file by name and returns one key, falling back to a fixed default, so a missing
 * key never yields null. Nothing here writes the file, and getUniqueId delegates to
 * DeviceUuidFactory instead.
 */
package com.solsaza.zdjy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UserInfo {
    public static UUID getUniqueId(Context context) {
        return new DeviceUuidFactory(context).getDeviceUuid();
    }

    /**
     * Returns 0 when no id is stored, and throws ClassCastException if user_id was saved as a type
     * other than int.
     */
    public static int getUserId(Context context){
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        return preferences.getInt("user_id", 0);
    }

    /**
     * Unlike the other String getters, this falls back to non-empty prompt text, so an isEmpty
     * check cannot detect a missing name.
     */
    public static String getUserName(Context context){
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        return preferences.getString("user_name", "请登录");
    }

    public static String getfilePath(Context context){
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        return preferences.getString("filePath", "");
    }

    public static String getOrdersn(Context context){
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        return preferences.getString("ordersn", "");
    }

    public static String getToken(Context context){
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        return preferences.getString("token", "");
    }

    public static String getWorkName(Context context){
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        return preferences.getString("workName", "");
    }

    public static int getLevel(Context context){
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        return preferences.getInt("level", 0);
    }

    public static String getPayTime(Context context){
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        return preferences.getString("paytime", "");
    }


    public static String getMoney(Context context){
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        return preferences.getString("money", "");
    }


    /**
     * cid is read as a String, while the RequestServes order methods take cid as an int.
     * Integer.parseInt on the empty default throws NumberFormatException.
     */
    public static String getCid(Context context){
        SharedPreferences preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        return preferences.getString("cid", "");
    }
}
