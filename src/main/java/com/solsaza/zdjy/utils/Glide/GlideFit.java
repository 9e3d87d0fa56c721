/*
 * Loads local image files for the image picker through Glide. Each path becomes a file Uri, is
 * cached on disk and is drawn into the ImageView.
 */
package com.solsaza.zdjy.utils.Glide;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 描述：ImagePicker 的图片加载器（Glide，本地路径）
 */
public class GlideFit implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // width and height are not used. fitCenter scales the whole image inside the view's bounds
        // and keeps its aspect ratio.
        Glide.with(activity).load(Uri.fromFile(new File(path))).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(imageView);
    }

    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // Same load without fitCenter, so the ImageView's own scale settings decide how the
        // preview is shown.
        Glide.with(activity).load(Uri.fromFile(new File(path))).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
