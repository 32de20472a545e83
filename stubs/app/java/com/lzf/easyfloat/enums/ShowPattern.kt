// Stands in for EasyFloat (com.lzf.easyfloat, not served by any registry here): where a float shows.
package com.lzf.easyfloat.enums

enum class ShowPattern {
    /** Over the activity that showed it only. */
    CURRENT_ACTIVITY
}
