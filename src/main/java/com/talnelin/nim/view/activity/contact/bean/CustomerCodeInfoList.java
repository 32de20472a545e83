/*
 * Serializable holder for the bound customer codes, each with its code and name and its
 * organisation's code and name. Values come in only through fields, with no setters.
 */
package com.talnelin.nim.view.activity.contact.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The customer codes (K-codes) bound to the user, as the host's customer-code call answers them.
 */
public class CustomerCodeInfoList implements Serializable {

    /**
     * No setter or constructor fills it, so it is null unless set by deserialisation.
     */
    private List<CustomerCodeInfo> bindKCodes;

    public List<CustomerCodeInfo> getBindKCodes() {
        return bindKCodes;
    }

    /**
     * One bound customer code. It is Serializable like its holder, so the whole list can go into
     * an Intent or Bundle.
     */
    public static class CustomerCodeInfo implements Serializable {
        private String kCode;
        private String kName;
        private String orgCode;
        private String orgName;

        public String getkCode() {
            return kCode;
        }

        public String getkName() {
            return kName;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public String getOrgName() {
            return orgName;
        }
    }
}
