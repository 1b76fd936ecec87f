/*
 * App settings model that is stored with Pref: key() names its slot by class name, asRememberable
 * saves the current instance, and load reads it back or falls back to defaults (countDown 3,
 * loopUnitTime 30). Nested types describe a contact entry, ad slot types and ad IDs. The constants
 * pair names with codes; 18 and 26 appear both as strings and as ints.
 */
package com.ralsavan.piggery.remote.model;

import com.android.base.helper.Pref;
import com.ralsavan.piggery.model.BaseVm;

import java.util.List;

public class VmConfig extends BaseVm implements Pref.Rememberable {

    public static final String TT_AD_DRAW = "1005";
    public static final String TT_STR = "26";
    public static final String TT_DRAW_STR = "18";
    public static final int TT_DRAW = 18;
    public static final int TT = 26;

    public static final String TT_REWARD = "3";
    public static final String TT_FULL = "4";


    public static final String TT_AD_SPLASH = "1001";
    public static final String TT_AD_STATIC = "1002";
    public static final String TT_AD_REWARD = "1003";
    public static final String TT_AD_FULL = "1004";

    /**
     * VmConfig has a no-argument constructor, so Gson keeps this default when the JSON omits the
     * key.
     */
    public int countDown = 3;
    public long loopUnitTime = 30;
    public Contact consumerServiceConfig;
    public List<AdType> feedAdIdList;
    public AdType openScreenAd;
    public List<AdConfig> adConfig;

    @Override
    public String key() {
        return VmConfig.class.getName();
    }

    public Pref.Rememberable asRememberable() {
        return Pref.save(this);
    }

    public static VmConfig load() {
        VmConfig vm = Pref.get(VmConfig.class);
        // Callers never get null; a missing stored value becomes a new instance with the field
        // defaults.
        return vm == null ? new VmConfig() : vm;
    }

    public static class Contact extends BaseVm {

        public int type;
        public String contact;

        /**
         * Type 1 gives "QQ:" plus contact and type 2 gives "微信:" plus contact; any other type
         * returns "", e.g. type 1 with contact "12345" gives "QQ:12345".
         */
        public String getLabel() {
            if (type == 1) {
                return "QQ:" + contact;
            } else if (type == 2) {
                return "微信:" + contact;
            }
            return "";
        }
    }

    public static class AdType extends BaseVm {

        public String adType;
        public String adId;
        public String extendType;

    }

    /**
     * Groups an adId with its pid and sid strings.
     */
    public static class AdConfig extends BaseVm {
        public String adId;
        public String pid;
        public String sid;
    }

}
