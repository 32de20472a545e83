/*
 * Holds the MANAGE_AREA type string, whose value matches its own name.
 */
package com.talnelin.mdbh.model

object UserOrgType {
    /**
     * 管理区域
     */
    const val MANAGE_AREA = "MANAGE_AREA"
}
