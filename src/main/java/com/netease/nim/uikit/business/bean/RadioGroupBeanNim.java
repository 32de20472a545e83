package com.netease.nim.uikit.business.bean;

/**
 * One choice of a MultiRadioGroupRvNim: the name shown, what kind of choice it is (tag) and its id
 * (type).
 */
public class RadioGroupBeanNim {
    /**
     * Every field starts null, and each setter stores its value unchecked.
     */
    private String titleName;
    private String titleTag;
    private String titleType;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setTitleTag(String titleTag) {
        this.titleTag = titleTag;
    }

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }
}
