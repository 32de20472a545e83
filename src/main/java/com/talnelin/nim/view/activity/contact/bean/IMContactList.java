/*
 * Serializable holder for a list of contacts, each with user code, name, role, role tag and
 * station name. All fields are read-only through getters.
 */
package com.talnelin.nim.view.activity.contact.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The customer-service contacts of one customer code, as the host's contact-list call answers them.
 */
public class IMContactList implements Serializable {

    /**
     * No setter or constructor fills it, so it stays null unless deserialisation sets it.
     */
    private List<ContactInfo> contactList;

    public List<ContactInfo> getContactList() {
        return contactList;
    }

    /**
     * One contact. It is Serializable like its holder so the list can travel in an Intent or
     * Bundle.
     */
    public static class ContactInfo implements Serializable {
        private String userCode;
        private String userName;
        private String role;
        private String roleTag;
        private String stationName;

        public String getUserCode() {
            return userCode;
        }

        public String getUserName() {
            return userName;
        }

        public String getRole() {
            return role;
        }

        public String getRoleTag() {
            return roleTag;
        }

        public String getStationName() {
            return stationName;
        }
    }
}
