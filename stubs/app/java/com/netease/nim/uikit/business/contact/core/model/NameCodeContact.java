// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): a picked
// contact: account code, name, role and station, whether it is selected, and its index letter.
package com.netease.nim.uikit.business.contact.core.model;

import android.icu.text.Transliterator;
import android.text.TextUtils;
import java.io.Serializable;

public class NameCodeContact implements Serializable {
    private String code;
    private String name;
    private String displayName;
    private String role;
    private String stationName;
    private boolean select;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** Two picks are the same contact when their account codes match; the pick lists rely on it. */
    @Override
    public boolean equals(Object o) {
        return o instanceof NameCodeContact && TextUtils.equals(code, ((NameCodeContact) o).code);
    }

    @Override
    public int hashCode() {
        return code == null ? 0 : code.hashCode();
    }

    /** Upper-case first letter of the name's pinyin, "#" when it does not start with a letter. */
    public String getIndex() {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        String latin = Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(name.substring(0, 1));
        char first = latin.isEmpty() ? '#' : Character.toUpperCase(latin.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
