/*
 * Carries one ad request's parameters from the host to an adapter's loader: a Builder fills a
 * private instance field by field and build hands it over, after which the adapters only read it
 * through the getters. Unset numbers start at zero and strings at null, except the count,
 * orientation and sound flag, which have the defaults below.
 */
package io.dcloud.sdk.core.entry;

/**
 * The slot that the host builds for one ad request.
 */
public class DCloudAdSlot {
    private String adpid;
    private String ei;
    /**
     * Loaders report this value as their ad type through DCBaseAdLoader.getAdType.
     */
    private int type;
    /**
     * Defaults to one ad; BDFlowAdLoader passes this count to its feed request.
     */
    private int count = 1;
    /**
     * Zero is kept as is here, and AdSizeUtil.convertSize reads zero or less as the full screen
     * width or height.
     */
    private int width;
    private int height;
    private int orientation = 1;
    private String userId;
    private String extra;
    private boolean videoSoundEnable = true;

    public String getAdpid() {
        return adpid;
    }

    public String getEI() {
        return ei;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getUserId() {
        return userId;
    }

    public String getExtra() {
        return extra;
    }

    public boolean isVideoSoundEnable() {
        return videoSoundEnable;
    }

    public static class Builder {
        /**
         * build returns this same instance, not a copy, so a setter called after build changes a
         * slot already handed out, and every build of one Builder yields the same object.
         */
        private final DCloudAdSlot slot = new DCloudAdSlot();

        public Builder adpid(String adpid) {
            slot.adpid = adpid;
            return this;
        }

        public Builder ei(String ei) {
            slot.ei = ei;
            return this;
        }

        public Builder type(int type) {
            slot.type = type;
            return this;
        }

        public Builder count(int count) {
            slot.count = count;
            return this;
        }

        public Builder width(int width) {
            slot.width = width;
            return this;
        }

        public Builder height(int height) {
            slot.height = height;
            return this;
        }

        public Builder orientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder userId(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder extra(String extra) {
            slot.extra = extra;
            return this;
        }

        public Builder videoSoundEnable(boolean videoSoundEnable) {
            slot.videoSoundEnable = videoSoundEnable;
            return this;
        }

        public DCloudAdSlot build() {
            return slot;
        }
    }
}
