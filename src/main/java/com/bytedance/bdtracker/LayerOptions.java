/*
 * Collects display settings for a layer (title, subtitle, icon, radius, visibility and a point
 * array) through a chained builder. Each setter returns the same builder.
 */
package com.bytedance.bdtracker;

public class LayerOptions {
    public void draw(Builder builder) {
        throw null;
    }

    public static class Builder {
        public String subtitle;
        public String title;
        public double radius;
        /**
         * Layers start hidden unless setVisible(true) is called.
         */
        public boolean visible = false;
        public float[] points;
        public String icon;

        public LayerOptions.Builder setRadius(double radius) {
            this.radius = radius;
            return this;
        }

        public LayerOptions.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public LayerOptions.Builder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public LayerOptions.Builder setPoints(float[] points) {
            // The array is copied, so later edits to the caller's array do not change the builder.
            // Passing null throws NullPointerException.
            this.points = points.clone();
            return this;
        }

        public LayerOptions.Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public LayerOptions.Builder setIcon(String icon) {
            this.icon = icon;
            return this;
        }
    }
}
