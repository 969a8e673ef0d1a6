/*
 * Holds one content-page video item as a plain mutable bean whose fields are all strings, the
 * duration and error code included; the content-page listener hands one item to each of its start,
 * pause, resume, complete and error callbacks.
 */
package io.dcloud.sdk.core.api;

/**
 * The content page's video items as the host receives them.
 */
public interface ContentPage {

    class ContentPageItem {
        private String id;
        private String duration;
        private String type;
        /**
         * The error fields stay null unless set, and nothing in this class ties them to the item's
         * type.
         */
        private String errorCode;
        private String errorMsg;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }
}
