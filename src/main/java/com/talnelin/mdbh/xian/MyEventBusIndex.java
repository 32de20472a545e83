/*
 * Builds, once at class load, a fixed lookup table from each subscriber class to its EventBus
 * subscriber methods, each named with its event type and delivered on the main thread. EventBus
 * calls getSubscriberInfo with a class when it registers and uses the entry instead of scanning
 * that class for methods.
 */
package com.talnelin.mdbh.xian;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * EventBus 订阅者索引
 */
public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by exact subscriber class; a second putIndex for the same class would replace the
     * first.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag tells EventBus to check superclass info too; EventBusManager's handler
        // takes EventBusManager itself as its event type.
        putIndex(new SimpleSubscriberInfo(com.talnelin.mdbh.main.help.EventBusManager.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventBus", com.talnelin.mdbh.main.help.EventBusManager.class, ThreadMode.MAIN),
        }));

        // Five handlers on one activity, each bound by method name plus event class, so renaming a
        // method or changing its parameter type requires changing the entry here.
        putIndex(new SimpleSubscriberInfo(com.talnelin.mdbh.main.view.MainActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("getYtopushEvent", com.netease.nim.uikit.business.event.YtopushEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("getYtoPushNumEvent", com.talnelin.mdbh.main.model.data.source.remote.YtoPushTodoBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("getYunxinMessageEvent", com.talnelin.nim.entity.event.YunXinMainEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("getYuandingUrl", com.talnelin.mdbh.main.model.data.source.remote.ShareBean.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("customBtnClickEvent", com.talnelin.mdbh.main.help.CustomBtnClickEvent.class, ThreadMode.MAIN),
        }));

        // SignInActivity and CenterScheduleActivity both take ScheduleResult, so one posted
        // ScheduleResult reaches registered instances of each.
        putIndex(new SimpleSubscriberInfo(com.talnelin.mdbh.main.view.SignInActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.talnelin.mdbh.main.model.data.source.remote.ScheduleResult.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talnelin.mdbh.main.view.BaseAppCompatActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("setPlayer", com.talnelin.nim.entity.event.YuanDingMainEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talnelin.mdbh.main.view.CenterScheduleActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.talnelin.mdbh.main.model.data.source.remote.ScheduleResult.class, ThreadMode.MAIN),
        }));

        // Two onEvent overloads are told apart only by their event type.
        putIndex(new SimpleSubscriberInfo(com.talnelin.mdbh.main.view.WebviewExActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.talnelin.mdbh.main.model.data.source.remote.ScheduleBeam.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.talnelin.mdbh.main.model.data.source.remote.SignInBean.Position.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.talnelin.mdbh.main.view.fragment.HomeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("getYunxinMessageEvent", com.talnelin.mdbh.main.event.NetEvent.class, ThreadMode.MAIN),
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Lookup uses the exact class, so a class without its own entry gets null here.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
