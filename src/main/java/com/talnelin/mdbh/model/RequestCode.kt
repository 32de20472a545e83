/*
 * Holds the single integer constant YUANDING_SHARE, set to 10000.
 */
package com.talnelin.mdbh.model

object RequestCode {
    const val YUANDING_SHARE = 10000
}
