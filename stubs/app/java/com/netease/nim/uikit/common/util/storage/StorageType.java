// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): the kinds of
// files the kit keeps, each in its own folder under the app's storage.
package com.netease.nim.uikit.common.util.storage;

public enum StorageType {
    TYPE_LOG("log/"),
    TYPE_VIDEO("video/");

    private final String storageDirectoryPath;

    StorageType(String path) {
        this.storageDirectoryPath = path;
    }

    public String getStoragePath() {
        return storageDirectoryPath;
    }
}
