/*
 * Holds the optional fields of one statistic and exposes them through getters only. The fields are
 * private and no setters exist, so the nested Builder is the only way to give one a value, and it
 * sets just ref. An instance from the Builder therefore returns its ref and null from every other
 * getter. An instance made with the default constructor returns null from all getters.
 */
package com.base.statistic.stats_own;

/**
 * Optional fields of one statistic, read by StatsCore (every unset field is null).
 */
public class StatsBuilder {
    private String state;
    private String tag;
    private String tags;
    private String clientId;
    private String ext;
    private String newsId;
    private String ref;
    private String adSource;
    private String adPosition;
    private String title;
    private String url;
    private String itemId;
    private String newsType;

    public String getState() {
        return state;
    }

    public String getTag() {
        return tag;
    }

    public String getTags() {
        return tags;
    }

    public String getClientId() {
        return clientId;
    }

    public String getExt() {
        return ext;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getRef() {
        return ref;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getItemId() {
        return itemId;
    }

    public String getNewsType() {
        return newsType;
    }

    /**
     * Only ref can be chosen here. build() creates a new StatsBuilder on each call and copies ref
     * into it, leaving the other twelve fields null.
     */
    public static class Builder {
        private String ref;

        public Builder setRef(String ref) {
            this.ref = ref;
            return this;
        }

        public StatsBuilder build() {
            StatsBuilder statsBuilder = new StatsBuilder();
            statsBuilder.ref = ref;
            return statsBuilder;
        }
    }
}
