/*
 * Single-method callback that hands its implementer one selected item's name as a String.
 */
package com.solsaza.zdjy.network;

public interface InterCourse {
    void onSelectItem(String name);
}
