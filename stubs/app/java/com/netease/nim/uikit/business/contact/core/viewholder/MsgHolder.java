// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): the holder
// of a chat-record row of a contact-search list; only its type is named here.
package com.netease.nim.uikit.business.contact.core.viewholder;

/**
 * This holder has no members, unlike the kit's.
 */
public class MsgHolder {
}
