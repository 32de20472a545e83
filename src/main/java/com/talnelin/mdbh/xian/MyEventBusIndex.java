package com.talnelin.mdbh.xian;

import java.util.HashMap;
import java.util.Map;

import l.c.a.r;

/**
 * EventBus 订阅者索引
 */
public class MyEventBusIndex implements l.c.a.s.d_2 {
    /**
     * Maps each subscriber class to its subscriber methods, so subscribers are found without
     * reflection at registration.
     */
    private static final Map<Class<?>, l.c.a.s.c> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, l.c.a.s.c>();

        // Each entry lists method name, event type and delivery thread; every handler here is
        // delivered on the main thread.
        putIndex(new l.c.a.s.b(com.talnelin.mdbh.main.help.EventBusManager.class, true, new l.c.a.s.e_2[]{
                new l.c.a.s.e_2("onEventBus", com.talnelin.mdbh.main.help.EventBusManager.class, r.MAIN),
        }));

        putIndex(new l.c.a.s.b(com.talnelin.mdbh.main.view.MainActivity.class, true, new l.c.a.s.e_2[]{
                new l.c.a.s.e_2("getYtopushEvent", com.netease.nim.uikit.business.event.YtopushEvent.class, r.MAIN),
                new l.c.a.s.e_2("getYtoPushNumEvent", com.talnelin.mdbh.main.model.data.source.remote.YtoPushTodoBean.class, r.MAIN),
                new l.c.a.s.e_2("getYunxinMessageEvent", com.talnelin.nim.entity.event.YunXinMainEvent.class, r.MAIN),
                new l.c.a.s.e_2("getYuandingUrl", com.talnelin.mdbh.main.model.data.source.remote.ShareBean.class, r.MAIN),
                new l.c.a.s.e_2("customBtnClickEvent", com.talnelin.mdbh.main.help.CustomBtnClickEvent.class, r.MAIN),
        }));

        putIndex(new l.c.a.s.b(com.talnelin.mdbh.main.view.SignInActivity.class, true, new l.c.a.s.e_2[]{
                new l.c.a.s.e_2("onEvent", com.talnelin.mdbh.main.model.data.source.remote.ScheduleResult.class, r.MAIN),
        }));

        putIndex(new l.c.a.s.b(com.talnelin.mdbh.main.view.BaseAppCompatActivity.class, true, new l.c.a.s.e_2[]{
                new l.c.a.s.e_2("setPlayer", com.talnelin.nim.entity.event.YuanDingMainEvent.class, r.MAIN),
        }));

        putIndex(new l.c.a.s.b(com.talnelin.mdbh.main.view.CenterScheduleActivity.class, true, new l.c.a.s.e_2[]{
                new l.c.a.s.e_2("onEvent", com.talnelin.mdbh.main.model.data.source.remote.ScheduleResult.class, r.MAIN),
        }));

        // Two methods share the name onEvent and are told apart by their event type.
        putIndex(new l.c.a.s.b(com.talnelin.mdbh.main.view.WebviewExActivity.class, true, new l.c.a.s.e_2[]{
                new l.c.a.s.e_2("onEvent", com.talnelin.mdbh.main.model.data.source.remote.ScheduleBeam.class, r.MAIN),
                new l.c.a.s.e_2("onEvent", com.talnelin.mdbh.main.model.data.source.remote.SignInBean.Position.class, r.MAIN),
        }));

        putIndex(new l.c.a.s.b(com.talnelin.mdbh.main.view.fragment.HomeFragment.class, true, new l.c.a.s.e_2[]{
                new l.c.a.s.e_2("getYunxinMessageEvent", com.talnelin.mdbh.main.event.NetEvent.class, r.MAIN),
        }));

    }

    private static void putIndex(l.c.a.s.c info) {
        // Keyed by the subscriber class; a second entry for the same class replaces the first.
        SUBSCRIBER_INDEX.put(info.c(), info);
    }

    @Override
    public l.c.a.s.c getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for classes not listed here.
        l.c.a.s.c info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
