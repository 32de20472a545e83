// Stands in for EasyFloat (com.lzf.easyfloat, not served by any registry here), written from the
// app's calls: a float made from a layout over the current activity's content, at a given position,
// found again by its tag, draggable, settling on the nearer side edge after a drag and then telling
// the drag-end callback; a tap without a drag clicks the float's view.
package com.lzf.easyfloat

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern

/**
 * A tap on the float clicks only its root view. This stub consumes every touch on the float, so
 * views inside the layout never get touches. The library's float takes touches only once a drag
 * starts, so its child views still get their own clicks.
 */
object EasyFloat {

    private val floats = HashMap<String?, View>()

    @JvmStatic
    fun with(activity: Activity) = Builder(activity)

    @JvmStatic
    fun isShow(tag: String?): Boolean = floats[tag]?.let { it.parent != null && it.visibility == View.VISIBLE } ?: false

    @JvmStatic
    fun updateFloat(tag: String?, x: Int, y: Int) {
        floats[tag]?.apply {
            this.x = x.toFloat()
            this.y = y.toFloat()
        }
    }

    class Callbacks {
        internal var dragEnd: ((View) -> Unit)? = null

        fun dragEnd(action: (View) -> Unit) {
            dragEnd = action
        }
    }

    class Builder(private val activity: Activity) {
        private var tag: String? = null
        private var x = 0
        private var y = 0
        private var layoutId = 0
        private var invokeView: ((View) -> Unit)? = null
        private var dragEnable = true
        private var sidePattern: SidePattern? = null
        private val callbacks = Callbacks()

        fun setTag(tag: String?) = apply { this.tag = tag }

        fun setLocation(x: Int, y: Int) = apply {
            this.x = x
            this.y = y
        }

        fun setLayout(layoutId: Int, invokeView: ((View) -> Unit)? = null) = apply {
            this.layoutId = layoutId
            this.invokeView = invokeView
        }

        fun setShowPattern(showPattern: ShowPattern) = apply { }

        fun setDragEnable(dragEnable: Boolean) = apply { this.dragEnable = dragEnable }

        fun setSidePattern(sidePattern: SidePattern) = apply { this.sidePattern = sidePattern }

        fun registerCallback(builder: Callbacks.() -> Unit) = apply { callbacks.builder() }

        @SuppressLint("ClickableViewAccessibility")
        fun show() {
            val content = activity.findViewById<FrameLayout>(android.R.id.content)
            floats.remove(tag)?.let { (it.parent as? FrameLayout)?.removeView(it) }
            val view = LayoutInflater.from(activity).inflate(layoutId, content, false)
            invokeView?.invoke(view)
            view.x = x.toFloat()
            view.y = y.toFloat()
            var downX = 0f
            var downY = 0f
            var dragged = false
            view.setOnTouchListener { v, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.rawX - v.x
                        downY = event.rawY - v.y
                        dragged = false
                    }
                    MotionEvent.ACTION_MOVE -> if (dragEnable) {
                        v.x = event.rawX - downX
                        v.y = event.rawY - downY
                        dragged = true
                    }
                    MotionEvent.ACTION_UP -> if (dragged) {
                        if (sidePattern == SidePattern.RESULT_HORIZONTAL) {
                            val parentWidth = (v.parent as View).width
                            // The float moves to the edge at once, while the library animates this
                            // move.
                            v.x = if (v.x + v.width / 2 < parentWidth / 2) 0f else (parentWidth - v.width).toFloat()
                        }
                        callbacks.dragEnd?.invoke(v)
                    } else {
                        v.performClick()
                    }
                }
                true
            }
            content.addView(view)
            floats[tag] = view
        }
    }
}
