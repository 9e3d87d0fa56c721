package com.solsaza.zdjy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UserInfo {
    public static UUID getUniqueId(Context context) {
        DeviceUuidFactory duFactory = new DeviceUuidFactory(context);
        UUID uid = duFactory.getDeviceUuid();
        return uid;
    }

    public static int getUserId(Context context){
        SharedPreferences preferences = context.getSharedPreferences("user_info", 0);
        int user_id = preferences.getInt("user_id", 0);
        return user_id;
    }

    public static String getUserName(Context context){
        SharedPreferences preferences = context.getSharedPreferences("user_info", 0);
        String userName = preferences.getString("user_name", "请登录");
        return userName;
    }

    public static String getfilePath(Context context){
        SharedPreferences preferences = context.getSharedPreferences("user_info", 0);
        String filePath = preferences.getString("filePath", "");
        return filePath;
    }

    public static String getOrdersn(Context context){
        SharedPreferences preferences = context.getSharedPreferences("user_info", 0);
        String ordersn = preferences.getString("ordersn", "");
        return ordersn;
    }

    public static String getToken(Context context){
        SharedPreferences preferences = context.getSharedPreferences("user_info", 0);
        String token = preferences.getString("token", "");
        return token;
    }

    public static String getWorkName(Context context){
        SharedPreferences preferences = context.getSharedPreferences("user_info", 0);
        String workName = preferences.getString("workName", "");
        return workName;
    }

    public static int getLevel(Context context){
        SharedPreferences preferences = context.getSharedPreferences("user_info", 0);
        int level = preferences.getInt("level", 0);
        return level;
    }

    public static String getPayTime(Context context){
        SharedPreferences preferences = context.getSharedPreferences("user_info", 0);
        String paytime = preferences.getString("paytime", "");
        return paytime;
    }


    public static String getMoney(Context context){
        SharedPreferences preferences = context.getSharedPreferences("user_info", 0);
        String money = preferences.getString("money", "");
        return money;
    }


    public static String getCid(Context context){
        SharedPreferences preferences = context.getSharedPreferences("user_info", 0);
        String cid = preferences.getString("cid", "");
        return cid;
    }
}
