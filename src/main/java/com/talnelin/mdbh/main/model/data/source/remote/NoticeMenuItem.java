/*
 * Serializable item type with no fields, used as NoticeMenuResponseDto's list element.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;

public class NoticeMenuItem implements Serializable {

    private static final long serialVersionUID = -5884419877531255775L;
}
