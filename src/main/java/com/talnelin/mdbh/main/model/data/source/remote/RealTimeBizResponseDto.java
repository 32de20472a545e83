/*
 * Serializable response that pairs one Integer value with a list of RealTimeBizResponseItem
 * entries. Both are stored and returned without null checks or copying.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;
import java.util.List;

public class RealTimeBizResponseDto implements Serializable {
    private static final long serialVersionUID = -5529536737415889965L;
    /**
     * This is a boxed Integer, so it stays null when it is never set; any unboxing of it to an int
     * would then throw.
     */
    private Integer customChangeValue;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show through the
     * getter.
     */
    private List<RealTimeBizResponseItem> businessRealTimeResponseList;

    public List<RealTimeBizResponseItem> getBusinessRealTimeResponseList() {
        return businessRealTimeResponseList;
    }

    public Integer getCustomChangeValue() {
        return customChangeValue;
    }


    public void setBusinessRealTimeResponseList(
            List<RealTimeBizResponseItem> businessRealTimeResponseList) {
        this.businessRealTimeResponseList = businessRealTimeResponseList;
    }

    public void setCustomChangeValue(Integer customChangeValue) {
        this.customChangeValue = customChangeValue;
    }
}
