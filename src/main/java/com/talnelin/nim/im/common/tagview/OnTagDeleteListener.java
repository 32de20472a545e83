/*
 * Callback a TagView calls on a long press; removing the tag is left to the receiver.
 */
package com.talnelin.nim.im.common.tagview;

public interface OnTagDeleteListener {
    void onTagDeleted(int position, Tag tag);
}
