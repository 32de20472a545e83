// Stands in for EasyFloat (com.lzf.easyfloat, not served by any registry here): where a dragged
// float settles.
package com.lzf.easyfloat.enums

enum class SidePattern {
    /** Moves freely, then settles on the nearer of the left and right edges. */
    RESULT_HORIZONTAL
}
