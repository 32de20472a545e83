/*
 * Wraps the list of sub-accounts; the list itself may be null.
 */
package com.talnelin.mdbh.model.entity.response

data class SubAccountList(val subAccountList: List<SubAccount>?)
