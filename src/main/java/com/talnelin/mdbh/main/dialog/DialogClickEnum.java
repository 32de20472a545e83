package com.talnelin.mdbh.main.dialog;

/**
 * 点击关闭的具体行为
 * <p>
 *     1 {@link #CLOSEALL} 关闭所有
 *     2 {@link #CLOSECURRENT} 关闭当前
 * </p>
 */
public enum DialogClickEnum {
    /**
     * 关闭所有
     */
    CLOSEALL,
    /**
     * 关闭当前
     */
    CLOSECURRENT,
}
