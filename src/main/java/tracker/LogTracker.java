package tracker;

import app.player8.MediaSource;

/**
 * Player tracking as the video views and their control overlays see it: operation reports on the
 * current video, each built with ReportRequestBuilder.
 */
public interface LogTracker {

    void report(MediaSource token, ReportRequest request);

    /**
     * One user operation: what was done (action), where it belongs (category) and on which page.
     */
    final class ReportRequest {
        public final String action;
        public final String category;
        public final String page;

        ReportRequest(ReportRequestBuilder builder) {
            this.action = builder.action;
            this.category = builder.category;
            this.page = builder.page;
        }
    }

    final class ReportRequestBuilder {
        public String action;
        public String category;
        public String page;

        public ReportRequestBuilder setAction(String action) {
            this.action = action;
            return this;
        }

        public ReportRequestBuilder setCategory(String category) {
            this.category = category;
            return this;
        }

        public ReportRequestBuilder setPage(String page) {
            this.page = page;
            return this;
        }

        public ReportRequest build() {
            return new ReportRequest(this);
        }
    }
}
