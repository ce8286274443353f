// Stand-in for the key service's callback.
package com.ny.key;

public abstract class AccountCallBack {
    public abstract void zijieInfro(String ak, String sk);

    public abstract void error();
}
