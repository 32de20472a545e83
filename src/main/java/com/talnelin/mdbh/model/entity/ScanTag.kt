/*
 * Scan tag with code and name, plus mutable selection state.
 */
package com.talnelin.mdbh.model.entity

data class ScanTag(val code: String, val name: String, var isSelected: Boolean = false)
