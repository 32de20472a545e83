/*
 * Holds one sub-account's name, mobile, point count and work scope, and builds a masked mobile for
 * display through getSafeMobile.
 */
package com.talnelin.mdbh.model.entity.response

data class SubAccount(
    val userName: String?,
    val mobile: String?,
    val pointNum: Int?,
    val workScope: String?
) {
    /**
     * 获取脱敏后的手机号码
     * 1. 前3位明文展示
     * 2. 中间4位****(隐藏)
     * 3. 如果不足10位则第3位之后的都隐藏
     *
     * @return 脱敏后的手机号码,如果原号码为空则返回空字符串
     */
    fun getSafeMobile(): String {
        return when {
            mobile.isNullOrEmpty() -> ""
            mobile.length <= 3 -> mobile
            // Keeps the first three characters and hides the rest: "12345678" becomes "123****",
            // while an 11-character "12345678901" takes the branch below and becomes
            // "123****8901".
            mobile.length < 10 -> mobile.replaceRange(
                startIndex = 3,
                endIndex = mobile.length,
                replacement = "****"
            )
            else -> mobile.replaceRange(
                startIndex = 3,
                endIndex = 7,
                replacement = "****"
            )

        }
    }
}
