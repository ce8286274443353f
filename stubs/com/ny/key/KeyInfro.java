// Stand-in for the vendor's key service: answers with the key pair given to the run as the system
// properties key.ak and key.sk, else error().
package com.ny.key;

public class KeyInfro {
    public static void getAcccount(String app, boolean debug, String vendor, AccountCallBack callBack) {
        String ak = System.getProperty("key.ak");
        String sk = System.getProperty("key.sk");
        if (ak != null && sk != null) {
            callBack.zijieInfro(ak, sk);
        } else {
            callBack.error();
        }
    }
}
