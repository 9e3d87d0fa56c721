/*
 * Groups plain static int constants under one class for use by other code.
 */
package com.solsaza.zdjy.utils;

public class StartActivityForResult {

    public static final int TOUXIANG = 100;
    public static final int SETNICKNAME = 100;
    public static final int SETPHONE = 2;
    public static final int CONPAYNAME = 3;
    public static final int COMPAYCODE = 4;
    public static final int CONMPAYLIANXI = 5;
    public static final int CONMPAYPHONE = 6;

}
