package com.belvabex.gvp;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int horizontal_spacing = 0x7f010319;
        public static final int num_columns = 0x7f010464;
        public static final int page_size = 0x7f010478;
        public static final int scroll_bar_enable = 0x7f010504;
        public static final int vertical_spacing = 0x7f01064d;
        public static final int fastScrollEnabled = 0x7f0102ba;
        public static final int fastScrollHorizontalThumbDrawable = 0x7f0102bb;
        public static final int fastScrollHorizontalTrackDrawable = 0x7f0102bc;
        public static final int fastScrollVerticalThumbDrawable = 0x7f0102bd;
        public static final int fastScrollVerticalTrackDrawable = 0x7f0102be;
        public static final int layoutManager = 0x7f010384;
        public static final int reverseLayout = 0x7f0104e0;
        public static final int spanCount = 0x7f01053c;
        public static final int stackFromEnd = 0x7f01058a;
    }

    public static final class id {
        private id() {
        }

        public static final int item_touch_helper_previous_elevation = 0x7f0902fe;
        public static final int rv_rvg_pager = 0x7f090633;

    }

    public static final class layout {
        private layout() {
        }

        public static final int widget_recycler_view_pager = 0x7f0c0293;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] GridViewPager = {
                0x7f010319, 0x7f010464, 0x7f010478, 0x7f010504, 0x7f01064d
        };
        public static final int GridViewPager_horizontal_spacing = 0;
        public static final int GridViewPager_num_columns = 1;
        public static final int GridViewPager_page_size = 2;
        public static final int GridViewPager_scroll_bar_enable = 3;
        public static final int GridViewPager_vertical_spacing = 4;
        public static final int[] RecyclerView = {
                0x010100c4, 0x010100eb, 0x010100f1, 0x7f0102ba,
                0x7f0102bb, 0x7f0102bc, 0x7f0102bd, 0x7f0102be,
                0x7f010384, 0x7f0104e0, 0x7f01053c, 0x7f01058a
        };
        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_stackFromEnd = 11;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int fastscroll_default_thickness = 0x7f070134;
        public static final int fastscroll_margin = 0x7f070135;
        public static final int fastscroll_minimum_range = 0x7f070136;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070145;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070146;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f070147;
    }
}
