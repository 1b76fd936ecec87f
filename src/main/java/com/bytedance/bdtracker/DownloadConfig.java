/*
 * Holds download settings as public fields, filled either directly or copied from a Builder by the
 * constructor that takes one. Only retryCount, timeout, enabled and active are exposed through the
 * DownloadSettings getters; the other five are read only as fields. Builder has chained setters
 * for seven fields. count and priority have no setter, so built configs keep them at 0 unless the
 * Builder fields are assigned directly.
 */
package com.bytedance.bdtracker;

/**
 * 下载Config
 */
public class DownloadConfig implements DownloadSettings {

    public int retryCount;
    public int timeout;
    public boolean enabled;
    public boolean active;
    public boolean flag;
    public int count;
    public Object payload;
    public boolean paused;
    public int priority;

    /**
     * Leaves every field at its Java default: 0, false or null.
     */
    public DownloadConfig() {
    }

    /**
     * Copies all nine Builder fields through its static getters. Later changes to the builder do
     * not reach this object, although payload refers to the same object as the builder's.
     */
    public DownloadConfig(Builder builder) {
        this.retryCount = Builder.getRetryCount(builder);
        this.timeout = Builder.getTimeout(builder);
        this.enabled = Builder.getEnabled(builder);
        this.active = Builder.getActive(builder);
        this.flag = Builder.getFlag(builder);
        this.count = Builder.getCount(builder);
        this.payload = Builder.getPayload(builder);
        this.paused = Builder.getPaused(builder);
        this.priority = Builder.getPriority(builder);
    }

    @Override
    public int getRetryCount() {
        return this.retryCount;
    }

    @Override
    public int getTimeout() {
        return this.timeout;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean isActive() {
        return this.active;
    }


    /**
     * Each build call creates a new DownloadConfig from the values set so far, so one builder can
     * yield several configs.
     */
    public static final class Builder {

        public int retryCount;
        public int timeout;
        public boolean enabled;
        public boolean active;
        public boolean flag;
        public int count;
        public Object payload;
        public boolean paused;
        public int priority;


        public Builder() {


        }

        /**
         * Static accessors that the DownloadConfig constructor uses to read the builder's fields.
         */
        public static int getRetryCount(Builder builder) {
            return builder.retryCount;
        }

        public static int getTimeout(Builder builder) {
            return builder.timeout;
        }

        public static boolean getEnabled(Builder builder) {
            return builder.enabled;
        }

        public static boolean getActive(Builder builder) {
            return builder.active;
        }

        public static boolean getFlag(Builder builder) {
            return builder.flag;
        }

        public static int getCount(Builder builder) {
            return builder.count;
        }

        public static Object getPayload(Builder builder) {
            return builder.payload;
        }

        public static boolean getPaused(Builder builder) {
            return builder.paused;
        }

        public static int getPriority(Builder builder) {
            return builder.priority;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }

        public Builder setPaused(boolean paused) {
            this.paused = paused;
            return this;
        }


        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setActive(boolean active) {
            this.active = active;
            return this;
        }

        public Builder setPayload(Object payload) {
            this.payload = payload;
            return this;
        }


        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
