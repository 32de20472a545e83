/*
 * Callbacks of the area picker dialog: the chosen ProvincesArea on confirm, or cancel.
 */
package com.talnelin.mdbh.main.util;

import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto;

/**
 * 运作区选择弹窗回调
 */
public interface MyDialogInterface {
    void complete(LoginResponseDto.ProvincesArea provincesArea);

    void cancel();
}
