/*
 * Callbacks for the dialog's four choices, one for each button.
 */
package com.talnelin.mdbh.main.dialog

interface H5ChooseDialogListener {
    fun fromFile()
    fun fromCamera()
    fun fromAlbum()
    fun cancel()
}
