/*
 * Single-method callback that delivers one int state value to its implementer.
 */
package com.solsaza.zdjy.network;

/**
 * 描述：接口 选科目
 */

public interface InterKemu {
    void onSelectKemuItem(int state);
}
