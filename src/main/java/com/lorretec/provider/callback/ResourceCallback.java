package com.lorretec.provider.callback;

/**
 * Ad events. A load that fails calls onClose() alone.
 */
public class ResourceCallback {
    public void onShow() {
    }

    public void onClose() {
    }
}
