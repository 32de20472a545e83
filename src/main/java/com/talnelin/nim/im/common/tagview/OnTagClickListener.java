/*
 * Callback a TagView calls on a tap, with the tag's current index and the tag itself.
 */
package com.talnelin.nim.im.common.tagview;

public interface OnTagClickListener {
    void onTagClick(int position, Tag tag);
}
