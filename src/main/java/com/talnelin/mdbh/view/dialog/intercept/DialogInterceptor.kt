/*
 * A step in a DialogChain; implementers receive the chain and call process on it to move on.
 */
package com.talnelin.mdbh.view.dialog.intercept

/**
 * 对话框拦截器
 */
interface DialogInterceptor {

    fun intercept(chain: DialogChain)
}
