// Stand-in for lzy ImagePicker (com.lzy.imagepicker): the image loading interface the app implements (GlideFit).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/** Loads a local image file into an ImageView; the picker's grid uses it too. */
public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
