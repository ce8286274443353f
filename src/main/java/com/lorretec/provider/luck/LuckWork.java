/*
 * Each method builds an AdLoadRequest for the given activity and entry, fills only the fields that
 * kind of ad uses, and hands it to a new AdLoader whose load() starts the work. Every method
 * returns at once with no result, so the caller learns the outcome only through the callback, when
 * one is set.
 */
package com.lorretec.provider.luck;

import android.app.Activity;
import android.view.ViewGroup;

import com.lorretec.basis.fore.ent.BasisEntry;
import com.lorretec.provider.callback.ResourceCallback;

import ads.mediation.core.loader.AdLoader;
import ads.mediation.core.loader.AdLoader.AdLoadRequest;

/**
 * @description: 广告位的加载入口
 */
public class LuckWork {

    /**
     * 描述：加载开屏
     * @param callback 事件回调
     */
    public static void loadS(Activity activity, BasisEntry obEntry, ViewGroup container, boolean jumpTo, ResourceCallback callback) {
        AdLoadRequest obLoadRequest = new AdLoadRequest(activity, obEntry);
        obLoadRequest.container = container;
        // The single flag field means something different in each method: here it is the jump
        // choice, in loadV the hot-jump choice, and in loadN and loadRN the express choice.
        obLoadRequest.flag = jumpTo;
        obLoadRequest.callback = callback;
        new AdLoader(obLoadRequest).load();
    }

    /**
     * 描述：加载激励
     * @param callback 事件回调
     */
    public static void loadV(Activity activity, BasisEntry obEntry, boolean jumpHot, ResourceCallback callback) {
        AdLoadRequest obLoadRequest = new AdLoadRequest(activity, obEntry);
        // No container is set for this kind of load, unlike loadS, loadN and loadRN.
        obLoadRequest.flag = jumpHot;
        obLoadRequest.callback = callback;
        new AdLoader(obLoadRequest).load();
    }

    /**
     * 描述：加载原生模板，不带回调
     */
    public static void loadN(Activity activity, BasisEntry obEntry, ViewGroup container, boolean isExpress, int adType) {
        // No callback is set here, so the caller gets no success or error from this load.
        AdLoadRequest obLoadRequest = new AdLoadRequest(activity, obEntry);
        obLoadRequest.container = container;
        obLoadRequest.flag = isExpress;
        obLoadRequest.type = adType;
        new AdLoader(obLoadRequest).load();
    }

    /**
     * 描述：加载原生模板，带回调
     */
    public static void loadRN(Activity activity, BasisEntry obEntry, ViewGroup container, boolean isExpress, int adType, ResourceCallback callback) {
        AdLoadRequest obLoadRequest = new AdLoadRequest(activity, obEntry);
        obLoadRequest.container = container;
        obLoadRequest.flag = isExpress;
        obLoadRequest.type = adType;
        obLoadRequest.callback = callback;
        new AdLoader(obLoadRequest).load();
    }
}
