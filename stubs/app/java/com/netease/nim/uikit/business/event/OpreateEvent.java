// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): an
// operation posted on the EventBus, named by a string, with its object.
package com.netease.nim.uikit.business.event;

public class OpreateEvent {
    public String operate;
    public Object data;

    public OpreateEvent(String operate, Object data) {
        this.operate = operate;
        this.data = data;
    }
}
