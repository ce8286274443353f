/*
 * Prepares and shows ads through the mediation layer of the TTAdSdk. init starts the SDK once,
 * guarded by LuckAd.initialized, and reports through the listener. pre may launch a PreloadTask on
 * a new thread. getType maps an ad type code to a BasisEntry and looks in AdCache, keyed by the
 * entry's luck id, for a ready ad of the expected class. When it finds none, it passes the entry
 * to one of the AdShowHelper show methods.
 */
package com.lorretec.provider.tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lorretec.basis.BasisTask;
import com.lorretec.basis.fore.ent.BasisEntry;
import com.lorretec.provider.callback.ClassifyListener;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ads.mediation.core.cache.AdCache;
import ads.mediation.core.display.AdShowHelper;
import ads.mediation.core.display.InitCallback;
import ads.mediation.core.loader.LuckAd;
import ads.mediation.core.loader.PreloadTask;

/**
 * @description: GroMore的广告展示工具类
 */
public class LuckResult {

    /**
     * 描述：广告的展示方法，已缓存且就绪时直接回调成功，否则走展示流程
     */
    public static void getType(Context context, int objType, ClassifyListener pListener) {
        // Codes 1 and 2 share one entry; any code other than 1, 2, 3, 4 or 9 leaves obEntry null
        // and ends in the error below.
        BasisEntry obEntry = null;
        switch (objType) {
            case 1:
            case 2:
                obEntry = BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ONE));
                break;
            case 3:
                obEntry = BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_TWO));
                break;
            case 4:
                obEntry = BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ZERO));
                break;
            case 9:
                obEntry = BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_FOUR));
                break;
        }
        // The luck id is the AdCache key used in every branch below, so without it no lookup or
        // show can proceed, and the listener, if present, gets the error.
        if (obEntry == null || TextUtils.isEmpty(obEntry.getLuckId())) {
            if (pListener != null) {
                pListener.error("未找到xBean");
            }
            return;
        }
        switch (objType) {
            case 1:
            case 2:
            case 3:
                // For codes 1 to 3, a cached TTFullScreenVideoAd that reports ready counts as
                // success without a new show; for example, code 2 with a ready cached ad calls
                // success() and returns.
                if (AdCache.Holder.instance.ads.get(obEntry.getLuckId()) != null) {
                    // 缓存中存在其他类型的广告时不再展示
                    if (!(AdCache.Holder.instance.ads.get(obEntry.getLuckId()) instanceof TTFullScreenVideoAd)) {
                        // This returns without calling the listener, so the caller gets neither
                        // success nor error.
                        return;
                    }
                    if (((TTFullScreenVideoAd) AdCache.Holder.instance.ads.get(obEntry.getLuckId())).getMediationManager().isReady()) {
                        Log.e("new androidx component:", "gromore插全屏展示");
                        if (pListener != null) {
                            pListener.success();
                        }
                        return;
                    }
                }
                AdShowHelper.showFullScreen(context, obEntry, pListener);
                break;
            case 4:
                // Only the splash branch is wrapped, so an exception from the cache check or from
                // showSplash becomes an error message built from the exception text.
                try {
                    if (AdCache.Holder.instance.ads.get(obEntry.getLuckId()) != null) {
                        if (!(AdCache.Holder.instance.ads.get(obEntry.getLuckId()) instanceof CSJSplashAd)) {
                            return;
                        }
                        if (((CSJSplashAd) AdCache.Holder.instance.ads.get(obEntry.getLuckId())).getMediationManager().isReady()) {
                            Log.e("new androidx component:", "gromore开屏展示");
                            if (pListener != null) {
                                pListener.success();
                            }
                            return;
                        }
                    }
                    AdShowHelper.showSplash(context, obEntry, pListener);
                } catch (Exception ex) {
                    if (pListener != null) {
                        pListener.error("开屏加载异常 " + ex.getMessage());
                    }
                }
                break;
            case 9:
                // This runs the same check as the full-screen branch, but the cached object must
                // be a TTRewardVideoAd.
                if (AdCache.Holder.instance.ads.get(obEntry.getLuckId()) != null) {
                    if (!(AdCache.Holder.instance.ads.get(obEntry.getLuckId()) instanceof TTRewardVideoAd)) {
                        return;
                    }
                    if (((TTRewardVideoAd) AdCache.Holder.instance.ads.get(obEntry.getLuckId())).getMediationManager().isReady()) {
                        Log.e("new androidx component:", "gromore激励展示");
                        if (pListener != null) {
                            pListener.success();
                        }
                        return;
                    }
                }
                AdShowHelper.showReward(context, obEntry, pListener);
                break;
        }
    }

    /**
     * 描述：用于SDK初始化
     */
    public static void init(Context context, ClassifyListener pListener) {
        // When the SDK is already initialized the listener hears success at once; otherwise
        // success or failure arrives later through InitCallback after start.
        if (!LuckAd.initialized) {
            // Mediation and multi-process support are turned on, while the app id and debug mode
            // come from the BasisTask builder.
            TTAdConfig obConfig = new TTAdConfig.Builder()
                    .appId(BasisTask.obBasisBuilder().getGromoreId())
                    .useMediation(true)
                    .supportMultiProcess(true)
                    .debug(BasisTask.obBasisBuilder().isDebug())
                    .build();
            TTAdSdk.init(context, obConfig);
            TTAdSdk.start(new InitCallback(pListener));
        } else {
            if (pListener != null) {
                pListener.success();
            }
        }
    }

    /**
     * 描述：按配置在后台线程预加载广告
     */
    public static void pre(Context context) {
        // Preloading needs both the builder's preload setting and BasisTask.isTotalWOnoff() to be
        // true; the work runs on a new thread, so pre returns before loading ends.
        if (BasisTask.obBasisBuilder().isNeedPreload() && BasisTask.isTotalWOnoff()) {
            Log.e("new androidx component:", "preloadad gromore");
            new Thread(new PreloadTask(context)).start();
        }
    }
}
