// Stand-in for lzy ImagePicker (com.lzy.imagepicker): a picked image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** Absolute file path of the image (of the cropped copy when cropping is on). */
    public String path;
}
