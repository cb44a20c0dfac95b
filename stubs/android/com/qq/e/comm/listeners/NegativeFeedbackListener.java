/*
 * Stand-in for the GDT ad SDK (com.qq.e), which is not served here: the listener for a user's complaint about an ad.
 */
package com.qq.e.comm.listeners;

public interface NegativeFeedbackListener {
    void onComplainSuccess();
}
