/*
 * Replaces a View's background with a newly built GradientDrawable. The overloads choose between a
 * solid fill and a list of gradient colors, and between one radius for every corner and a separate
 * radius per corner. Every radius and stroke width passes through dp2px before it is applied. Each
 * call builds a fresh drawable, so no drawable is shared between views.
 */
package com.talnelin.mdbh.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation
import android.view.View

import com.talnelin.mdbh.util.dp2px

/**
 * Solid fill with one corner radius for all four corners, plus an optional border.
 */
fun View.setColorBackground(color: Int, radius: Float = 0F, strokeColor: Int = Color.WHITE, strokeWidth: Float = 0F, shape: Int = GradientDrawable.RECTANGLE) {
    val gDrawable = GradientDrawable().apply {
        this.shape = shape
        this.setColor(color)
        cornerRadius = radius.dp2px()
        setStroke(strokeWidth.dp2px().toInt(), strokeColor)
    }
    // Assigning background replaces whatever drawable the view had, including one set in a layout.
    background = gDrawable
}

/**
 * Builds the same solid drawable as setColorBackground, step for step.
 */
fun View.setGradientBG(color: Int, radius: Float = 0F, strokeColor: Int = Color.WHITE, strokeWidth: Float = 0F, shape: Int = GradientDrawable.RECTANGLE) {
    val gDrawable = GradientDrawable().apply {
        this.shape = shape
        this.setColor(color)
        cornerRadius = radius.dp2px()
        setStroke(strokeWidth.dp2px().toInt(), strokeColor)
    }
    background = gDrawable
}

/**
 * 分布设置初个角的圆角
 * @param topLeft   左上
 * @param topRight  右上
 * @param bottomRight 右下
 * @param bottomLeft 左下
 */
fun View.setGradientBG(color: Int, topLeft: Float = 0F, topRight: Float = 0F, bottomRight: Float = 0F, bottomLeft: Float = 0F, strokeColor: Int = Color.WHITE, strokeWidth: Float = 0F, shape: Int = GradientDrawable.RECTANGLE) {
    val gDrawable = GradientDrawable().apply {
        this.shape = shape
        this.setColor(color)
        // setCornerRadii takes eight values, an x and a y radius per corner in the order top-left,
        // top-right, bottom-right, bottom-left, so each corner's value is repeated for both axes;
        // for example, topLeft 8 with the rest 0 rounds only the top-left corner.
        this.setCornerRadii(floatArrayOf(topLeft.dp2px(), topLeft.dp2px(), topRight.dp2px(), topRight.dp2px(), bottomRight.dp2px(), bottomRight.dp2px(), bottomLeft.dp2px(), bottomLeft.dp2px()))
        setStroke(strokeWidth.dp2px().toInt(), strokeColor)
    }
    background = gDrawable
}

/**
 * 带渐变色的背景设置
 * @param fillColors 渐变色数组:new int[]{#ffffff, #ffffff, #ffffff}
 */
fun View.setGradientBG(fillColors: IntArray, radius: Float = 0F, shape: Int = GradientDrawable.RECTANGLE, orientation: Orientation = Orientation.LEFT_RIGHT, gradientType: Int = GradientDrawable.LINEAR_GRADIENT) {
    val gDrawable = GradientDrawable().apply {
        this.shape = shape
        // setColors spreads the colors evenly across the drawable; with LEFT_RIGHT and two colors,
        // the first sits at the left edge and the second at the right.
        setColors(fillColors)
        // gradientType selects linear, radial or sweep; orientation sets the direction of a linear
        // gradient.
        this.gradientType = gradientType
        this.orientation = orientation
        // The single radius fills all eight slots, giving uniform corners through the per-corner
        // API; no stroke is set in this overload.
        this.setCornerRadii(floatArrayOf(radius.dp2px(), radius.dp2px(), radius.dp2px(), radius.dp2px(), radius.dp2px(), radius.dp2px(), radius.dp2px(), radius.dp2px()))
    }
    background = gDrawable
}


/**
 * Same gradient and uniform corners as the overload above, with a border of strokeColor added.
 */
fun View.setGradientBG(fillColors: IntArray, radius: Float = 0F, strokeColor:Int = Color.WHITE, strokeWidth: Float = 0F, shape: Int = GradientDrawable.RECTANGLE, orientation: Orientation = Orientation.LEFT_RIGHT, gradientType: Int = GradientDrawable.LINEAR_GRADIENT) {
    val gDrawable = GradientDrawable().apply {
        this.shape = shape
        setColors(fillColors)
        this.gradientType = gradientType
        this.orientation = orientation
        this.setCornerRadii(floatArrayOf(radius.dp2px(), radius.dp2px(), radius.dp2px(), radius.dp2px(), radius.dp2px(), radius.dp2px(), radius.dp2px(), radius.dp2px()))
        setStroke(strokeWidth.dp2px().toInt(),strokeColor)
    }
    background = gDrawable
}

/**
 * Combines per-corner radii, laid out as in the solid per-corner overload, with a gradient fill
 * and a border.
 */
fun View.setGradientBG(fillColors: IntArray, topLeft: Float = 0F, topRight: Float = 0F, bottomRight: Float = 0F, bottomLeft: Float = 0F, strokeColor:Int = Color.WHITE, strokeWidth: Float = 0F, shape: Int = GradientDrawable.RECTANGLE, orientation: Orientation = Orientation.LEFT_RIGHT, gradientType: Int = GradientDrawable.LINEAR_GRADIENT) {
    val gDrawable = GradientDrawable().apply {
        this.shape = shape
        setColors(fillColors)
        this.gradientType = gradientType
        this.orientation = orientation
        this.setCornerRadii(floatArrayOf(topLeft.dp2px(), topLeft.dp2px(), topRight.dp2px(), topRight.dp2px(), bottomRight.dp2px(), bottomRight.dp2px(), bottomLeft.dp2px(), bottomLeft.dp2px()))
        setStroke(strokeWidth.dp2px().toInt(),strokeColor)
    }
    background = gDrawable
}
