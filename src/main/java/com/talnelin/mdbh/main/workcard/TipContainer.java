package com.talnelin.mdbh.main.workcard;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.remote.YtoPushTodoBean;

/**
 * Holds one tip view over an activity's content frame. It plays enter and exit animations and
 * notifies one close listener.
 */
public class TipContainer {


    Animation mTopToBottomAnimation; // 开场动画
    Animation mBottomToTopAnimation; // 底部动画

    private FrameLayout containerView;
    private BaseTipsView tipsView;
    private Context context;
    /**
     * Not read anywhere in this class.
     */
    private long delayMillis = 5000;


    /**
     * False for null, finishing, restricted, or destroyed activities. isDestroyed is only checked
     * on API 17 and above.
     */
    public static boolean checkActivityExist(Activity activity){
        if (activity==null || activity.isFinishing() || activity.isRestricted() ){
            return false;
        } else if (Build.VERSION.SDK_INT>=  17){
            try {
                    if (activity.isDestroyed()){
                    return false;
                }
            }catch (Throwable ex){
                ex.printStackTrace();
            }
        }

        return true;
    }

    public static TipContainer create(Context context){
        TipContainer tipContainer = new TipContainer();

        if (context instanceof Activity){
            tipContainer.setContainerView((FrameLayout) ((Activity) context).findViewById(android.R.id.content));

        }

        return tipContainer;
    }


    public FrameLayout getContainerView() {
        return containerView;
    }

    public Context getContext() {
        return context;
    }

    public BaseTipsView gettipsView() {
        return tipsView;
    }

    /**
     * Removes the view without an animation and notifies the listener with null.
     */
    public  TipContainer removeAllView(){
        // The context must be an Activity, as set by setContext. A null context passes the cast
        // but fails the check.
        if (checkActivityExist((Activity) context)) {
            if (tipsView != null) {
                ViewParent parent = tipsView.getParent();
                if (parent == containerView) {
                containerView.removeView(tipsView);
            }
            }

        }
        if (closedListener!=null) closedListener.closed(null);

        return this;
    }

    public  TipContainer removeView(YtoPushTodoBean todoBean) {
        if (checkActivityExist((Activity) context)) {
            if (tipsView != null) {
                // Removes the view only if it is still attached to this container, so repeated
                // calls are harmless.
                if (tipsView.getParent() == containerView) {
                    if (mBottomToTopAnimation != null) {
                        // Removal follows immediately, so the exit animation may not be visible.
                        tipsView.startAnimation(mBottomToTopAnimation);
                    }
                    containerView.removeView(tipsView);
                }
            }
        }

        // Notified even when nothing was removed, which keeps the queue advancing.
        if (closedListener!=null) closedListener.closed(todoBean);

        return this;
    }
    public  TipContainer setContainerView(FrameLayout containerView) {
        this.containerView = containerView;
        return this;
    }

    /**
     * Must be called before showTipsView, or the view appears without an animation.
     */
    public TipContainer setContext(Context context) {
        this.context = context;
        // 初始化动画
        mTopToBottomAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_top_bottom);
        mBottomToTopAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_bottom_top);
        return this;
    }
    public TipContainer settipsView(BaseTipsView tipsView) {
        this.tipsView = tipsView;
        return this;
    }


    public void showTipsView() {
        if (containerView != null) {
            if (tipsView != null) {
                if (mTopToBottomAnimation != null) {
                    tipsView.startAnimation(mTopToBottomAnimation);
                }
                // Adds the view without checking for an existing child. Callers avoid stacking
                // cards by checking the topmost child first.
                containerView.addView(tipsView);
            }
        }
    }
       ClosedListener  closedListener;
        public void setOnCloseListener(final ClosedListener listener) {
            closedListener =listener;
        }
        public interface ClosedListener {
            void closed(YtoPushTodoBean todoBean);
        }
}
