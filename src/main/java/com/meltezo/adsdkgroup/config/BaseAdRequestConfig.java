/*
 * Holds the parameters of one ad request, filled through the nested Builder, whose setters each
 * write one field and return the builder so calls chain. build() returns the same instance the
 * builder has been writing into, so a setter called after build() still changes that returned
 * config. adCount keeps its default of 1 and defaultAd stays false because the builder has no
 * setter for either; only a direct field write changes them. The getters just return fields, and
 * setAdType on the config lets the type change after building.
 */
package com.meltezo.adsdkgroup.config;

/**
 * One ad request: which ad (id, type, app id, position id), where it shows (page, position) and
 * at what size. adCount is 1 and defaultAd false unless set.
 */
public class BaseAdRequestConfig {
    public int adId;
    public int adType;
    public String appId;
    public String adPage;
    public int position;
    public boolean goldPosition;
    public int requestPosId;
    public String positionId;
    public int adWidth;
    public int adHeight;
    /**
     * Number of ads asked for per load; CAdDataGdtTemplate passes it to loadAD.
     */
    public int adCount = 1;
    public boolean defaultAd;

    public int getAdid() {
        return adId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAppId() {
        return appId;
    }

    public String getAdPage() {
        return adPage;
    }

    public int getHitAdPosition() {
        return position;
    }

    public boolean isGoldPosition() {
        return goldPosition;
    }

    public int getRequestPosid() {
        return requestPosId;
    }

    public String getPosId() {
        return positionId;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public int getAdCount() {
        return adCount;
    }

    public boolean isDefaultAd() {
        return defaultAd;
    }

    public static class Builder {
        /**
         * One config per builder: build() hands out this same object rather than a copy, so
         * reusing a builder reuses and mutates the config it already returned.
         */
        private final BaseAdRequestConfig config = new BaseAdRequestConfig();

        public Builder setAdId(int adId) {
            config.adId = adId;
            return this;
        }

        public Builder setAdType(int adType) {
            config.adType = adType;
            return this;
        }

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAdPage(String adPage) {
            config.adPage = adPage;
            return this;
        }

        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        public Builder setGoldPosition(boolean goldPosition) {
            config.goldPosition = goldPosition;
            return this;
        }

        public Builder setRequestPosId(int requestPosId) {
            config.requestPosId = requestPosId;
            return this;
        }

        public Builder setPositionId(String positionId) {
            config.positionId = positionId;
            return this;
        }

        public Builder setAdWidth(int adWidth) {
            config.adWidth = adWidth;
            return this;
        }

        public Builder setAdHeight(int adHeight) {
            config.adHeight = adHeight;
            return this;
        }

        public BaseAdRequestConfig build() {
            return config;
        }
    }
}
