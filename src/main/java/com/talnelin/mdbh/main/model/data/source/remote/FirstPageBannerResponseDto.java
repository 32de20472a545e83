/*
 * Holds the banner items for the first page. The list starts as null, so getImgJscList returns
 * null until setImgJscList supplies a list.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;
import java.util.List;

public class FirstPageBannerResponseDto implements Serializable {

    /**
     * Fixed serialVersionUID; changing it makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 5169749094542485680L;
    private List<FirstPageBannerItem> imgJscList;


    public List<FirstPageBannerItem> getImgJscList() {
        return imgJscList;
    }


    public void setImgJscList(List<FirstPageBannerItem> imgJscList) {
        this.imgJscList = imgJscList;
    }
}
