// Stand-in for AutoLabelUI (com.dpizarro.autolabel.library; not served by any registry):
// only the members this app calls.
package com.dpizarro.autolabel.library;

/** How the labels of an AutoLabelUI look and behave. Built with {@link Builder}. */
public class AutoLabelUISettings {
    /** Colour resource id of the label text; 0 leaves the default colour. */
    final int textColor;
    /** Label text size in pixels; 0 leaves the default size. */
    final int textSize;
    /** Drawable resource id of the label background; 0 leaves none. */
    final int backgroundResource;
    final boolean showCross;
    /** Padding around the label text in pixels. */
    final int labelPadding;
    final boolean labelsClickables;

    private AutoLabelUISettings(Builder builder) {
        textColor = builder.textColor;
        textSize = builder.textSize;
        backgroundResource = builder.backgroundResource;
        showCross = builder.showCross;
        labelPadding = builder.labelPadding;
        labelsClickables = builder.labelsClickables;
    }

    public static class Builder {
        private int textColor;
        private int textSize;
        private int backgroundResource;
        private boolean showCross;
        private int labelPadding;
        private boolean labelsClickables;

        public Builder withTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder withTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder withBackgroundResource(int backgroundResource) {
            this.backgroundResource = backgroundResource;
            return this;
        }

        public Builder withShowCross(boolean showCross) {
            this.showCross = showCross;
            return this;
        }

        public Builder withLabelPadding(int labelPadding) {
            this.labelPadding = labelPadding;
            return this;
        }

        public Builder withLabelsClickables(boolean labelsClickables) {
            this.labelsClickables = labelsClickables;
            return this;
        }

        public AutoLabelUISettings build() {
            return new AutoLabelUISettings(this);
        }
    }
}
