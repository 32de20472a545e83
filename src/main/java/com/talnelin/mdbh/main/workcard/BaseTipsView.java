package com.talnelin.mdbh.main.workcard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base for tip views hosted in a FrameLayout. If no container was set explicitly, the parent
 * FrameLayout is adopted on attach.
 */
public abstract  class BaseTipsView extends FrameLayout {
        protected FrameLayout mContainer;

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            // A container set through setContainer before attach is kept and never overwritten by
            // the parent.
            if (mContainer == null){
                if (getParent() instanceof FrameLayout ){
                    mContainer = (FrameLayout) getParent();
                }
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
        }

        public void setContainer(FrameLayout frameLayout){
            this.mContainer =frameLayout;
        }


        public BaseTipsView(Context context) {
            super(context);
        }

        public BaseTipsView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public BaseTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

}
