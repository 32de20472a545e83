/*
 * Holds guide images as a list of ADPicture entries. Each entry keeps device type, display flag,
 * display order, image path, size, type and a jump link, all as strings. The list starts empty
 * rather than null.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;
import java.util.ArrayList;

public class GetGuideImagesResponseDto implements Serializable{

    /**
     * The setter replaces this list wholesale and accepts null, after which the getter returns
     * null.
     */
    private ArrayList<ADPicture> guideImgResultList=new ArrayList<>();

    public ArrayList<ADPicture> getGuideImgResultList() {
        return guideImgResultList;
    }

    public void setGuideImgResultList(ArrayList<ADPicture> guideImgResultList) {
        this.guideImgResultList = guideImgResultList;
    }

    /**
     * ADPicture is an inner, non-static class, so every instance keeps a reference to an enclosing
     * GetGuideImagesResponseDto. Code creates one with outer.new ADPicture(), and Java
     * serialization of an entry also writes that enclosing object.
     */
    public class ADPicture implements Serializable {
        private String deviceType;
        private String displayFlag;
        /**
         * Sort order is held as text, so sorting on the raw strings puts "10" before "9" unless
         * they are parsed to numbers first.
         */
        private String displaySort;
        private String imgPath;
        private String imgSize;
        private String imgType;
        private String jumpLink;

        public String getDeviceType() {
            return deviceType;
        }

        public String getDisplayFlag() {
            return displayFlag;
        }

        public String getDisplaySort() {
            return displaySort;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getImgSize() {
            return imgSize;
        }

        public String getImgType() {
            return imgType;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setDisplayFlag(String displayFlag) {
            this.displayFlag = displayFlag;
        }

        public void setDisplaySort(String displaySort) {
            this.displaySort = displaySort;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setImgSize(String imgSize) {
            this.imgSize = imgSize;
        }

        public void setImgType(String imgType) {
            this.imgType = imgType;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }
    }


}
