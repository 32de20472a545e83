// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): the source
// of the rows of the given item types for a contact-search list.
package com.netease.nim.uikit.business.contact.core.provider;

/**
 * The item types are ignored here; the kit's provider keeps them.
 */
public class ContactDataProvider {
    public ContactDataProvider(int... itemTypes) {
    }
}
