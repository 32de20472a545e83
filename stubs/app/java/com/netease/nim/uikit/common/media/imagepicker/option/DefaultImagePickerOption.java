// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): a fresh
// picker option with the kit's defaults.
package com.netease.nim.uikit.common.media.imagepicker.option;

public class DefaultImagePickerOption extends ImagePickerOption {
    public static ImagePickerOption getInstance() {
        return new DefaultImagePickerOption();
    }
}
