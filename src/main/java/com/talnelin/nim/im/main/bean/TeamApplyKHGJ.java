package com.talnelin.nim.im.main.bean;

/**
 * The host's answer to the K-code check of a customer-service team (KHGJ): whether the user may
 * apply to join it.
 */
public class TeamApplyKHGJ {
    /**
     * Stays false unless the answer sets it, so a missing field means the user may not apply.
     */
    private boolean valid;

    public boolean isValid() {
        return valid;
    }
}
