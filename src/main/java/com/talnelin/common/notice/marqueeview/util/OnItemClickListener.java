/*
 * Marquee item click callback, typed by view and data, that also passes the clicked item's
 * position.
 */
package com.talnelin.common.notice.marqueeview.util;

import android.view.View;

/**
 *
 * MarqueeView的item点击的回调;
 */
public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V v, E data, int position);
}
