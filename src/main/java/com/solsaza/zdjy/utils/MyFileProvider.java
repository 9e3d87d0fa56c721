/*
 * Empty subclass of the support-library FileProvider that inherits all of its behaviour unchanged.
 */
package com.solsaza.zdjy.utils;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {

}
