/*
 * Holds the single pending widget jump for the process. TempActivity stores it, and getJumpInfo
 * returns it until it is replaced; the holder class defers creation until first use.
 */
package com.talnelin.mdbh.main.deskwidget.util;

import com.talnelin.mdbh.main.deskwidget.bean.JumpInfo;

public class JumpHelper {

    private JumpInfo jumpInfo;

    public static JumpHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final JumpHelper INSTANCE = new JumpHelper();
    }

    public JumpInfo getJumpInfo() {
        return jumpInfo;
    }

    public void setJumpInfo(JumpInfo jumpInfo) {
        this.jumpInfo = jumpInfo;
    }
}
