/*
 * An immutable channel record, filled in through the nested Builder and read back through getters.
 * The Channel constructor is private, so build() on a Builder is the only way to create one, and
 * each Channel copies the builder's values at that moment. getUri and getKey derive their values
 * from the stored fields on every call rather than caching them.
 */
package tv.perception.android.channels.service;

import android.net.Uri;

import app.support.AppVersion;

public class Channel {
    private final String title;
    private final String number;
    private final String type;
    private final String logo;
    private final long startMillis;
    private final long endMillis;
    private final String group;
    private final long updatedMillis;
    private final String icon;
    private final String sourceId;

    /**
     * The Uri is parsed from sourceId on every call, so a null or unparsable sourceId yields
     * whatever AppVersion.parseUri returns for it.
     */
    public Uri getUri() {
        return AppVersion.parseUri(this.sourceId);
    }

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public String getLogo() {
        return logo;
    }

    public long getStartMillis() {
        return startMillis;
    }

    /**
     * String concatenation joins type and number with a colon, for example type "A" and number
     * "12" give "A:12"; a null part appears as the text "null".
     */
    public String getKey() {
        return type + ":" + number;
    }

    public long getEndMillis() {
        return endMillis;
    }

    public long getUpdatedMillis() {
        return updatedMillis;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Copies every builder field, so later changes to the same Builder do not affect a Channel
     * already built.
     */
    private Channel(Builder builder) {
        title = builder.title;
        number = builder.number;
        type = builder.type;
        group = builder.group;
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
        icon = builder.icon;
        logo = builder.logo;
        sourceId = builder.sourceId;
        updatedMillis = builder.updatedMillis;
    }

    /**
     * Fields left unset stay null for strings and 0 for the millisecond values; each setter
     * returns this so calls can be chained.
     */
    public static class Builder {
        String title;
        String number;
        String type;
        String logo;
        long startMillis;
        String group;
        long endMillis;
        long updatedMillis;
        String icon;
        String sourceId;

        public Builder setSourceId(String id) {
            sourceId = id;
            return this;
        }
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setNumber(String number) {
            this.number = number;
            return this;
        }

        public Builder setType(String type){
            this.type = type;
            return this;
        }

        public Builder setLogo(String logo) {
            this.logo = logo;
            return this;
        }

        public Builder setStartMillis(long startMillis) {
            this.startMillis = startMillis;
            return this;
        }

        public Builder setGroup(String group) {
            this.group = group;
            return this;
        }

        public Builder setEndMillis(long endMillis) {
            this.endMillis = endMillis;
            return this;
        }

        public Builder setUpdatedMillis(long updatedMillis) {
            this.updatedMillis = updatedMillis;
            return this;
        }

        public Builder setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        /**
         * Each call creates a new Channel from the builder's current values, so one builder can
         * produce several channels.
         */
        public Channel build() {
            return new Channel(this);
        }
    }
}
