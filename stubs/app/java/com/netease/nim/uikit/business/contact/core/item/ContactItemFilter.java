// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): a filter a
// contact picker option may carry; the callers only hold it in SearchShowActivity.Option.
package com.netease.nim.uikit.business.contact.core.item;

import java.io.Serializable;

public interface ContactItemFilter extends Serializable {
}
