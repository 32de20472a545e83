/*
 * Converts hex strings to byte arrays and back, two digits per byte.
 */
package com.talnelin.framework.update.utils

private val HEX_DIGITS: CharArray = charArrayOf(
    '0', '1', '2',
    '3', '4', '5',
    '6', '7', '8',
    '9', 'a', 'b',
    'c', 'd', 'e',
    'f'
)

/**
 * 16进制字符转int
 */
fun hexToInt(c: Char): Int = when {
    c in '0'..'9' -> 0x00 + (c - '0')
    // Only uppercase letters are accepted, so callers uppercase first; any other character throws.
    c in 'A'..'F' -> 0x0a + (c - 'A')
    else -> throw IllegalArgumentException()
}

/**
 * 16进制toByteArray
 */
fun String.hexToByteArray(): ByteArray {
    // Odd length gets a leading zero, so "abc" parses as 0x0A, 0xBC.
    val hexStr = if (length % 2 == 0) this else ("0$this")
    val len: Int = hexStr.length
    val source = hexStr.uppercase().toCharArray()
    val result = ByteArray(len shr 1)
    for (i in 0 until len step 2) {
        result[i shr 1] = (hexToInt(source[i]) shl 4 or hexToInt(source[i + 1])).toByte()
    }
    return result
}

/**
 * ByteArray to hex string.
 */
fun ByteArray.toHexString(): String {
    val result = CharArray(size shl 1)
    var pos = 0
    for (b in this) {
        // High nibble first, in lowercase: byte -1 (0xFF) gives "ff", because masking drops the
        // sign-extended bits.
        result[pos++] = HEX_DIGITS[(b.toInt() shr 4) and 0x0f]
        result[pos++] = HEX_DIGITS[b.toInt() and 0x0f]
    }
    return String(result)
}
