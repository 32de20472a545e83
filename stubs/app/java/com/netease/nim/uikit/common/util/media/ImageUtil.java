// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): size of a
// picture shown in a bubble.
package com.netease.nim.uikit.common.util.media;

public final class ImageUtil {
    private ImageUtil() {
    }

    public static class ImageSize {
        public int width;
        public int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * The picture scaled to keep its shape, its longer edge at most maxEdge, its shorter edge at
     * least minEdge (the longer one then capped at maxEdge too).
     */
    public static ImageSize getThumbnailDisplaySize(float srcWidth, float srcHeight, float maxEdge, float minEdge) {
        if (srcWidth <= 0 || srcHeight <= 0) {
            return new ImageSize((int) minEdge, (int) minEdge);
        }
        float scale = Math.min(1f, maxEdge / Math.max(srcWidth, srcHeight));
        float width = srcWidth * scale;
        float height = srcHeight * scale;
        float shorter = Math.min(width, height);
        if (shorter < minEdge) {
            float up = minEdge / shorter;
            width = Math.min(maxEdge, width * up);
            height = Math.min(maxEdge, height * up);
        }
        return new ImageSize(Math.round(width), Math.round(height));
    }
}
