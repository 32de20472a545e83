// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): tells the
// open chat screens that a session's history was cleared.
package com.netease.nim.uikit.business.session.helper;

import java.util.ArrayList;
import java.util.List;

public class MessageListPanelHelper {
    private static final MessageListPanelHelper instance = new MessageListPanelHelper();
    private final List<LocalMessageObserver> observers = new ArrayList<>();

    public static MessageListPanelHelper getInstance() {
        return instance;
    }

    public void registerObserver(LocalMessageObserver observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    public void notifyClearMessages(String sessionId) {
        for (LocalMessageObserver observer : new ArrayList<>(observers)) {
            observer.onClearMessages(sessionId);
        }
    }

    public interface LocalMessageObserver {
        void onClearMessages(String sessionId);
    }
}
