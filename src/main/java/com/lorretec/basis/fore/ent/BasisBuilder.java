/*
 * Holds one process-wide set of app and ad settings that callers fill through chained setters and
 * persist with setValues, which writes each value to PrefsStore under a key taken from a string
 * resource and swaps in a default when the value is unset. Unset means -1 for ints, null for the
 * Boolean flags and an empty string for text. Each getter returns the field when it is set and
 * otherwise reads the stored value, using the same default as setValues, and caches it in the
 * field. Package name and version are read from AdLoadRequest.context, so that context must be
 * available before setValues or those getters run.
 */
package com.lorretec.basis.fore.ent;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lorretec.basis.R;

import lib.common.util.PrefsStore;
import lib.common.util.ResourceLookup;

import sdk.runtime.app.base.ads.AdLoadRequest;

public class BasisBuilder {
    /**
     * Private so that instance() is the only way to reach the object.
     */
    private BasisBuilder() {

    }

    /**
     * Returns the single instance held by SingletonHolder, so setters and getters called from
     * anywhere share the same fields.
     */
    public static BasisBuilder instance(){
        return BasisBuilder.SingletonHolder.mSington;
    }

    /**
     * Writes the configured values to the store, using the defaults for values that were never set.
     */
    public void setValues() {
        PrefsStore.put(ResourceLookup.getString(R.string.xyfuxf_xkwruli_dksnono), this.app_source);
        PrefsStore.put(ResourceLookup.getString(R.string.umwstnp_yhrtgge_gahu), this.app_channel);
        this.app_package = AdLoadRequest.context.getPackageName();
        // The -1 sentinel is stored as 0, so an unset type reads back as 0 rather than -1.
        PrefsStore.put(ResourceLookup.getString(R.string.xbtt_qzrtgbc), this.app_type == -1 ? 0 : this.app_type);
        this.app_version = getAppVersionName();
        PrefsStore.put(ResourceLookup.getString(R.string.rsemi_ylfph_mblq), this.app_uid);
        PrefsStore.put(ResourceLookup.getString(R.string.cqxb_anscozr), this.is_debug != null ? this.is_debug : false);
        // An empty or unset domain is replaced by the domain held in a string resource.
        PrefsStore.put(ResourceLookup.getString(R.string.ipdz_dfhqsyt), ResourceLookup.isNotEmpty(this.app_domain) ? this.app_domain : ResourceLookup.getString(R.string.odxfhj_rmxicd));
        // An unset default source of -1 is stored as 6.
        PrefsStore.put(ResourceLookup.getString(R.string.dbfnss_zeioxlg), this.app_default_source == -1 ? 6 : this.app_default_source);
        PrefsStore.put(ResourceLookup.getString(R.string.eghkdxg_xzhimv), this.topOnId);
        PrefsStore.put(ResourceLookup.getString(R.string.igngzb_trgu), this.topOnkey);
        PrefsStore.put(ResourceLookup.getString(R.string.mwpcjq_uiwqwk_apjlhv), this.toBixId);
        PrefsStore.put(ResourceLookup.getString(R.string.hciiyh_ijri), this.gromoreId);
        PrefsStore.put(ResourceLookup.getString(R.string.xvilifs_rgca), this.isPreDefaultLuck != null ? this.isPreDefaultLuck : false);
        // hzhType is tested with != -1 where the neighbouring lines test == -1, but the outcome is
        // the same: -1 is stored as 0.
        PrefsStore.put(ResourceLookup.getString(R.string.uufbqr_qjoiyrh), this.hzhType != -1 ? this.hzhType : 0);
        // This is the only flag whose default is true, so an unset preload flag means preloading
        // is on.
        PrefsStore.put(ResourceLookup.getString(R.string.jagth_foypp), this.isNeedPreload != null ? this.isNeedPreload : true);
        // An unset count of -1 is stored as 3.
        PrefsStore.put(ResourceLookup.getString(R.string.iqkoydc_kpspju), this.resourceNum == -1 ? 3 : this.resourceNum);
    }

    public String getApp_channel() {
        // If the stored value is also empty, the field stays empty and the next call reads the
        // store again.
        if (ResourceLookup.isEmpty(this.app_channel)) {
            this.app_channel = PrefsStore.getString(ResourceLookup.getString(R.string.umwstnp_yhrtgge_gahu), "");
        }
        return app_channel;
    }

    public String getApp_domain() {
        if (ResourceLookup.isEmpty(this.app_domain)) {
            this.app_domain = PrefsStore.getString(ResourceLookup.getString(R.string.ipdz_dfhqsyt), ResourceLookup.getString(R.string.odxfhj_rmxicd));
        }
        return app_domain;
    }

    public String getApp_package() {
        if (ResourceLookup.isEmpty(this.app_package)) {
            this.app_package = AdLoadRequest.context.getPackageName();
        }
        return app_package;
    }

    public String getApp_source() {
        if (ResourceLookup.isEmpty(this.app_source)) {
            this.app_source = PrefsStore.getString(ResourceLookup.getString(R.string.xyfuxf_xkwruli_dksnono), "");
        }
        return app_source;
    }

    public int getApp_type() {
        // Once the store has been read, the field holds 0 or the saved value and is no longer -1,
        // so the store is read at most once unless a setter puts -1 back.
        if(app_type == -1) {
            this.app_type = PrefsStore.getInt(ResourceLookup.getString(R.string.xbtt_qzrtgbc), 0);
        }
        return app_type;
    }

    public String getApp_uid() {
        if (ResourceLookup.isEmpty(this.app_uid)) {
            this.app_uid = PrefsStore.getString(ResourceLookup.getString(R.string.rsemi_ylfph_mblq), "");
        }
        return app_uid;
    }

    public String getApp_version() {
        // Reads from the PackageManager rather than from the store, because setValues never saves
        // the version.
        if (ResourceLookup.isEmpty(this.app_version)) {
            this.app_version = getAppVersionName();
        }
        return app_version;
    }

    public int getDefaultSource() {
        if (this.app_default_source == -1) {
            // The default of 6 matches the one setValues writes.
            this.app_default_source = PrefsStore.getInt(ResourceLookup.getString(R.string.dbfnss_zeioxlg), 6);
        }
        return app_default_source;
    }

    public String getGromoreId() {
        if (ResourceLookup.isEmpty(this.gromoreId)) {
            this.gromoreId = PrefsStore.getString(ResourceLookup.getString(R.string.hciiyh_ijri), "");
        }
        return gromoreId;
    }

    public int getHzhType() {
        if (this.hzhType == -1) {
            this.hzhType = PrefsStore.getInt(ResourceLookup.getString(R.string.uufbqr_qjoiyrh), 0);
        }
        return hzhType;
    }

    public int getResourceNum() {
        if (this.resourceNum == -1) {
            this.resourceNum = PrefsStore.getInt(ResourceLookup.getString(R.string.iqkoydc_kpspju), 3);
        }
        return resourceNum;
    }

    public String getToBixId() {
        if (ResourceLookup.isEmpty(toBixId)) {
            this.toBixId = PrefsStore.getString(ResourceLookup.getString(R.string.mwpcjq_uiwqwk_apjlhv), "");
        }
        return toBixId;
    }

    public String getTopOnId() {
        if(ResourceLookup.isEmpty(this.topOnId)) {
            this.topOnId = PrefsStore.getString(ResourceLookup.getString(R.string.eghkdxg_xzhimv), "");
        }
        return topOnId;
    }

    public String getTopOnkey() {
        if(ResourceLookup.isEmpty(this.topOnkey)) {
            this.topOnkey = PrefsStore.getString(ResourceLookup.getString(R.string.igngzb_trgu), "");
        }
        return topOnkey;
    }

    public boolean isDebug() {
        // A null field means unset. After the first read, the field holds a non-null Boolean, so
        // unboxing it on return cannot fail.
        if(this.is_debug == null) {
            this.is_debug = PrefsStore.getBoolean(ResourceLookup.getString(R.string.cqxb_anscozr), false);
        }
        return is_debug;
    }

    public boolean isNeedPreload() {
        // The store default is true, the same as the default in setValues.
        if(this.isNeedPreload == null) {
            this.isNeedPreload = PrefsStore.getBoolean(ResourceLookup.getString(R.string.jagth_foypp), true);
        }
        return isNeedPreload;
    }

    public boolean isPreDefaultLuck() {
        if(this.isPreDefaultLuck == null) {
            this.isPreDefaultLuck = PrefsStore.getBoolean(ResourceLookup.getString(R.string.xvilifs_rgca), false);
        }
        return isPreDefaultLuck;
    }

    /**
     * Each setter only assigns the field and returns this for chaining. Nothing is stored until
     * setValues is called.
     */
    public BasisBuilder setApp_channel(String app_channel) {
        this.app_channel = app_channel;
        return this;
    }

    public BasisBuilder setApp_domain(String app_domain) {
        this.app_domain = app_domain;
        return this;
    }

    public BasisBuilder setApp_source(String app_source) {
        this.app_source = app_source;
        return this;
    }

    public BasisBuilder setApp_type(int app_type) {
        this.app_type = app_type;
        return this;
    }

    public BasisBuilder setApp_uid(String app_uid) {
        this.app_uid = app_uid;
        return this;
    }

    /**
     * Boxes the primitive argument, so the flag counts as set afterwards even when false.
     */
    public BasisBuilder setDebug(boolean is_debug) {
        this.is_debug = is_debug;
        return this;
    }

    public BasisBuilder setDefaultSource(int app_default_source) {
        this.app_default_source = app_default_source;
        return this;
    }

    public BasisBuilder setGromoreId(String gromoreId) {
        this.gromoreId = gromoreId;
        return this;
    }

    public BasisBuilder setHzhType(int hzhType) {
        this.hzhType = hzhType;
        return this;
    }

    public BasisBuilder setNeedPreload(boolean is_preload) {
        this.isNeedPreload = is_preload;
        return this;
    }

    public BasisBuilder setPreDefaultLuck(boolean is_preDefaultLuck) {
        this.isPreDefaultLuck = is_preDefaultLuck;
        return this;
    }

    public BasisBuilder setResourceNum(int resourceNum) {
        this.resourceNum = resourceNum;
        return this;
    }

    public BasisBuilder setToBixId(String toBixId) {
        this.toBixId = toBixId;
        return this;
    }

    public BasisBuilder setTopOnId(String topOnId) {
        this.topOnId = topOnId;
        return this;
    }

    public BasisBuilder setTopOnkey(String topOnkey) {
        this.topOnkey = topOnkey;
        return this;
    }

    public static String getAppVersionName() {
        return getAppVersionName(AdLoadRequest.context.getPackageName());
    }

    /**
     * Returns an empty string when the package is not installed. Returns null if the
     * PackageManager returns no info or the app has no version name.
     */
    public static String getAppVersionName(String packageName) {
        try {
            PackageManager packageManager = AdLoadRequest.context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo == null ? null : packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The empty string marks this value as unset, and each getter treats it that way.
     */
    public String app_source = "";

    public String app_channel = "";

    public String app_package = "";

    /**
     * -1 marks the value as unset, so a caller cannot store -1 as a real type. setValues writes 0
     * instead.
     */
    public int app_type = -1;

    public String app_version = "";

    public String app_uid = "";

    /**
     *  调试模式，默认不调试
     */
    public Boolean is_debug = null;

    /**
     * When empty, both setValues and getApp_domain use the domain from a string resource.
     */
    public String app_domain = "";

    /**
     *  默认来源，默认值为 6
     */
    public int app_default_source = -1;

    public String topOnId = "";

    public String topOnkey = "";

    /**
     * toBix appId
     */
    public String toBixId = "";

    /**
     *  前端保底抽獎
     */
    public Boolean isPreDefaultLuck = null;

    /**
     * gromore appId
     */
    public String gromoreId = "";

    /**
     * -1 marks the value as unset, and both setValues and getHzhType turn it into 0.
     */
    public int hzhType = -1;

    /**
     * 是否需要預載
     */
    public Boolean isNeedPreload = null;

    /**
     *  預載廣告儲存數量
     */
    public int resourceNum = -1;

    /**
     * The JVM initializes this holder class once, on the first call to instance(), which creates
     * the single object only when it is first needed.
     */
    public static class SingletonHolder {
        public static final BasisBuilder mSington = new BasisBuilder();
    }
}
