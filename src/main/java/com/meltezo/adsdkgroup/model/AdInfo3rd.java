/*
 * Describes one ad slot entry. Integer constants name source types for the type field. An optional
 * AdExt carries presentation flags, and a nested AD names an ad id to look up among
 * AdEntity.AdInfo records. The helper predicates read only ext or apiType, and a null ext makes
 * them return false. AD.getADInfo scans a list linearly, comparing its text adId with each
 * record's id after String.valueOf.
 */
package com.meltezo.adsdkgroup.model;

import android.text.TextUtils;

import com.bytedance.bdtracker.ListUtil;

import java.util.List;

public class AdInfo3rd extends BaseEntity {

    public static final int GDT = 1;
    public static final int BD = 2;
    public static final int DA_DI = 3;
    public static final int API = 6;
    public static final int ZK = 7;
    public static final int ZK_VIDEO = 8;
    public static final int ZK_DOWN = 9;
    public static final int ZK_SHARE = 11;

    /**
     * These are values for apiType and are separate from the type codes above, so 1 and 2 here
     * share numbers with GDT and BD.
     */
    public static final int API_CPC = 1;
    public static final int API_CPD = 2;

    @Deprecated
    public static final int DEEP_LINK = 15;
    @Deprecated
    public static final int NEWS_SHARE = 14;
    public static final int TT = 18;
    public static final int TT_REWARD = 26;//穿山甲激励视频
    public static final int MINI_PRO = 25;//小程序广告
    public static final int Torch = 20;
    public static final int OPPO = 22;
    public static final int SPLASH_ZK = 28;
    public static final int API_REWARD_VIDEO = 27;
    public static final int ZK_ROUTE = 30;
    public static final int WANDOUJIA = 32;
    public static final int API_VIDEO = 33;
    public static final int LIEYING = 34;
    public static final int TT_FULL_VIDEO_AS_DEFAULT = 35;
    public static final int KUAI_GUO = 37;
    public static final int GDT_REWARD = 38;
    public static final int BD_REWARD = 44;
    public static final int MD_VIDEO = 47;

    public static final int SPLASH_FEED = 46;
    public static final int CBS = 45;

    public boolean remain;

    public String id;

    public int apiType;

    public int type;
    public String adId;

    public AD ad; //跟广告相关的一些内容

    //当前APP是否是小程序广告
    public boolean isMiniProgram() {
        return ext != null && 1 == ext.isMiniProgram;
    }

    //当前广告是否是小程序的分享
    public boolean isMiniProShare() {
        // A miniOpenStyle of 4 marks the share style. Any other value, or a null ext, gives false.
        return ext != null && 4 == ext.miniOpenStyle;
    }

    //是否是APP下载类广告
    public boolean isApiDownload() {
        // True only when apiType is API_CPD (2). API_CPC, or an unset 0, gives false.
        return API_CPD == apiType;
    }

    public AdEntity.AdExt ext;

    public boolean bubble;

    public static class AD extends BaseEntity {
        public String adId;
        public int pos;
        public boolean showDefaultAd = true;
        public String defaultAdIdWithRedPak;
        public String defaultAdIdWithoutRedPak;

        /**
         * Returns the first record whose id, turned into text, equals adId. For example, adId "42"
         * matches a record with id 42. A null or empty list, or no match, returns null, and with
         * duplicate ids the earliest one wins.
         */
        public AdEntity.AdInfo getADInfo(List<AdEntity.AdInfo> adInfo) {
            if (ListUtil.isNotEmpty(adInfo))
                for (AdEntity.AdInfo ad : adInfo)
                    if (TextUtils.equals(adId , String.valueOf(ad.id)))
                        return ad;
            return null;
        }
    }
}
