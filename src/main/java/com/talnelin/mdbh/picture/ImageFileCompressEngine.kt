/*
 * Compresses picked images with Luban for the picture selector, naming each output with a fresh
 * "CMP_" name that keeps the source suffix. Each source is reported to the listener by its
 * original path, with the compressed file's path on success and null on error.
 */
package com.talnelin.mdbh.picture

import android.content.Context
import android.net.Uri

import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

import java.io.File

class ImageFileCompressEngine : CompressFileEngine {
    override fun onStartCompress(
        context: Context,
        source: ArrayList<Uri>,
        listener: OnKeyValueResultCallbackListener?
    ) {
        // A threshold of zero means no image is skipped for being small.
        Luban.with(context)
            .load(source)
            .ignoreBy(0)
            .setRenameListener { filePath ->
                var indexOf = filePath.lastIndexOf(".")
                // The suffix from the last dot; no dot falls back to ".jpg".
                var postfix = if (indexOf != -1) filePath.substring(indexOf) else ".jpg"
                // Example: a source ending in ".png" gets the generated "CMP_" name followed by
                // ".png".
                DateUtils.getCreateFileName("CMP_") + postfix
            }
            .setCompressListener(object : OnNewCompressListener {
                override fun onStart() {

                }

                override fun onSuccess(source: String, file: File?) {
                    listener?.onCallback(source, file?.absolutePath)
                }

                override fun onError(source: String, e: Throwable?) {
                    // On failure the listener gets null for this source.
                    listener?.onCallback(source, null)
                }

            }).launch()
    }
}
