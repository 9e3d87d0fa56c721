// Stand-in for lzy ImagePicker (com.lzy.imagepicker): only the crop shape enum of CropImageView is used.
package com.lzy.imagepicker.view;

/** Holder of the crop shape; the stand-in picker crops without an interactive crop view. */
public final class CropImageView {
    private CropImageView() {
    }

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
