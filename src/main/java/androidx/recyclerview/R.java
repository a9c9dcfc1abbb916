package androidx.recyclerview;

public final class R {

    private R() {}

    public static final class attr {
        public static final int layoutManager = 2130969358;
        public static final int reverseLayout = 2130969765;
        public static final int spanCount = 2130969873;
        public static final int stackFromEnd = 2130969888;
        public static final int fastScrollEnabled = 2130969126;
        public static final int fastScrollVerticalThumbDrawable = 2130969129;
        public static final int fastScrollVerticalTrackDrawable = 2130969130;
        public static final int fastScrollHorizontalThumbDrawable = 2130969127;
        public static final int fastScrollHorizontalTrackDrawable = 2130969128;
        public static final int recyclerViewStyle = 2130969756;

        private attr() {}
    }

    public static final class dimen {
        public static final int fastscroll_default_thickness = 2131165407;
        public static final int fastscroll_margin = 2131165408;
        public static final int fastscroll_minimum_range = 2131165409;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165438;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165439;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165440;

        private dimen() {}
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131362234;

        private id() {}
    }

    public static final class styleable {
        public static final int[] RecyclerView = {
            16842948, 16842987, 16842993, 2130969126,
            2130969127, 2130969128, 2130969129, 2130969130,
            2130969358, 2130969765, 2130969873, 2130969888
        };
        public static final int RecyclerView_android_descendantFocusability = 0x00000002;
        public static final int RecyclerView_android_clipToPadding = 0x00000001;
        public static final int RecyclerView_android_orientation = 0x00000000;
        public static final int RecyclerView_stackFromEnd = 0x0000000b;
        public static final int RecyclerView_reverseLayout = 0x00000009;
        public static final int RecyclerView_spanCount = 0x0000000a;
        public static final int RecyclerView_layoutManager = 0x00000008;
        public static final int RecyclerView_fastScrollEnabled = 0x00000003;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 0x00000006;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 0x00000004;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 0x00000007;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 0x00000005;

        private styleable() {}
    }
}
