package com.talnelin.mdbh.utils

import android.content.Context

/** 屏幕宽度（函数形式，同Context.getScreenWidth()） */
fun getScreenWidth(context: Context): Int = context.getScreenWidth()

/** 屏幕高度（函数形式，同Context.getScreenHeight()） */
fun getScreenHeight(context: Context): Int = context.getScreenHeight()

/** 应用可用宽度（函数形式，同Context.getAppScreenWidth()） */
fun getAppScreenWidth(context: Context): Int = context.getAppScreenWidth()

/** 应用可用高度（函数形式，同Context.getAppScreenHeight()） */
fun getAppScreenHeight(context: Context): Int = context.getAppScreenHeight()
