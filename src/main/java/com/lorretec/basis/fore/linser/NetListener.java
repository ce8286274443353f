/*
 * Told on the main thread once a config load attempt ends.
 */
package com.lorretec.basis.fore.linser;

public abstract class NetListener {
    public abstract void onFinish();
}
