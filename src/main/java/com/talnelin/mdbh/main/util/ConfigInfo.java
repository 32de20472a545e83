package com.talnelin.mdbh.main.util;

/**
 * Holds a shared string key constant whose value equals its own name.
 */
public class ConfigInfo {

        //store im储存im名片信息
        public final static String im_card_info = "im_card_info";
}
