package com.solsaza.zdjy.utils;

/**
 * 描述：手机号校验
 */
public class PhoneNumberIsOk {
    public static boolean isMobileNO(String mobiles) {
        // True only for exactly 11 digits: a 1, then a digit from 3 to 9, then nine more. null
        // gives false.
        return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
    }
}
