/*
 * Holds the API base URL, overridable via system property zdjy.host, plus a key string.
 */
package com.solsaza.zdjy.network;

/**
 * 描述：域名
 */

public class Domain {
    public static final String HOST = System.getProperty("zdjy.host", "http://api.training.example/");
    public static final String FIRST_OPEN = "first_open";
}
