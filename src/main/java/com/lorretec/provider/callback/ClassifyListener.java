/*
 * An outcome callback: success without data, or error with a message.
 */
package com.lorretec.provider.callback;

public abstract class ClassifyListener {
    public abstract void success();

    public abstract void error(String s);
}
