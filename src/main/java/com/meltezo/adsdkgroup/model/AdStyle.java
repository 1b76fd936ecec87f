package com.meltezo.adsdkgroup.model;

/**
 * 广告素材的类型
 */
public @interface AdStyle {
    /** 小图广告 */
    int SMALL_IMG = 101;
    /** 大图广告 */
    int LARGE_IMG = 201;
    /** 多图广告 */
    int MULTI_IMG = 301;
    /** 视频广告 */
    int VIDEO = 10001;
    /** 开屏广告 */
    int SPLASH = 10002;
    /** 未知类型 */
    int UNKNOW = 10003;
}
