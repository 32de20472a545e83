package com.netease.nim.uikit.business.session.extension.attachment;

/**
 * One style run in a push-log message's text: the same range, font, colour and bold as a rich-text
 * message's RichTextStyleList.
 */
public class YtopushStyleList extends RichTextStyleList {
}
