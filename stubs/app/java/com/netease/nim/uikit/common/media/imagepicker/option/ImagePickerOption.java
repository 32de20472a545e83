// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): what the
// image picker offers: pictures, one or several (up to selectMax).
package com.netease.nim.uikit.common.media.imagepicker.option;

import java.io.Serializable;

public class ImagePickerOption implements Serializable {
    public enum PickType {
        Image
    }

    private boolean multiMode;
    private int selectMax = 9;

    /** The pictures come from the platform's document picker; this stand-in offers no camera. */
    public ImagePickerOption setShowCamera(boolean showCamera) {
        return this;
    }

    /**
     * Ignored: this stub offers pictures only, while the kit can also pick video.
     */
    public ImagePickerOption setPickType(PickType pickType) {
        return this;
    }

    public ImagePickerOption setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
        return this;
    }

    public ImagePickerOption setSelectMax(int selectMax) {
        this.selectMax = selectMax;
        return this;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public int getSelectMax() {
        return selectMax;
    }
}
