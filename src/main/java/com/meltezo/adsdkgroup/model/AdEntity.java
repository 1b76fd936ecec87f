package com.meltezo.adsdkgroup.model;

import java.util.List;

/**
 * The ad models of the own (API) ads.
 */
public class AdEntity extends BaseEntity {

    public static class AdInfo extends AdInfo3rd {
    }

    /** What an own ad shows and how it opens. */
    public static class AdExt extends BaseEntity {
        public String title;
        public String content;
        public String adSource;
        public List<String> imgUrl;
        public int style;
        public String deeplinkUrl;
        public String deeplinkOpenType;
        public int isMiniProgram;
        public int miniOpenStyle;
    }
}
