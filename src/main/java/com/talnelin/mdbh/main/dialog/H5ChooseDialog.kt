/*
 * Shows a bottom-anchored dialog with album, camera, file and cancel buttons; each reports to the
 * registered listener and then dismisses the dialog. It cannot be dismissed by touching outside or
 * pressing back, so one of the four buttons must be pressed. Its width is set to 90% of the screen
 * width both on create and whenever the content changes. setConfig can hide the file row, or the
 * camera and album rows.
 */
package com.talnelin.mdbh.main.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.databinding.DialogH5ChooseBinding
import com.talnelin.mdbh.utils.getScreenWidth

class H5ChooseDialog(context: Context) : Dialog(context, R.style.DialogTheme) {

    /**
     * Stays null until setListener is called, so clicks before then only dismiss the dialog.
     */
    private var h5ChooseDialogListener: H5ChooseDialogListener?=null
    private val binding =
        DialogH5ChooseBinding.inflate(layoutInflater)

    private fun initView() {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        binding.apply {
            fromAlbum.setOnClickListener {
                h5ChooseDialogListener?.fromAlbum()
                dismiss()
            }
            fromCamera.setOnClickListener {
                h5ChooseDialogListener?.fromCamera()
                dismiss()
            }
            fromFile.setOnClickListener {
                h5ChooseDialogListener?.fromFile()
                dismiss()
            }
            cancel.setOnClickListener {
                h5ChooseDialogListener?.cancel()
                dismiss()
            }
        }
    }

    /**
     * Works directly on the binding views, which exist from construction, so it can be called
     * before or after show. When showFile is false, the file row and its divider are hidden. When
     * showAlbum is false, the camera and album rows and the album divider are hidden.
     */
    fun setConfig(showFile: Boolean = true, showAlbum: Boolean = true){
        binding.apply {
            cameraLine.visibility = if(showFile) View.VISIBLE else View.GONE
            fromFile.visibility = if(showFile) View.VISIBLE else View.GONE
            fromCamera.visibility = if(showAlbum) View.VISIBLE else View.GONE
            fromAlbum.visibility = if(showAlbum) View.VISIBLE else View.GONE
            albumLine.visibility = if(showAlbum) View.VISIBLE else View.GONE
        }
    }

    override fun onContentChanged() {
        super.onContentChanged()
        // 设置宽度占屏幕90%
        val screenWidth: Int = getScreenWidth(context)
        val window = window
        val lp = window?.attributes
        // For example, a screen 1080 px wide gives a window 972 px wide.
        lp?.width = (screenWidth * 0.9f).toInt()
        window?.attributes = lp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置宽度占屏幕90%
        val screenWidth = getScreenWidth(context)
        val window = window
        val lp = window?.attributes
        lp?.width = (screenWidth * 0.9f).toInt()
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp

        window?.setWindowAnimations(R.style.dialogWindowAnim)
        setContentView(binding.root)
        initView()
    }

    fun setListener(h5ChooseDialogListener: H5ChooseDialogListener) {
        this.h5ChooseDialogListener = h5ChooseDialogListener
    }

}
