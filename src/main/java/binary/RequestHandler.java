/*
 * Declares a single blocking request that sends a KnowledgeFeedbackView along with a
 * FeedbackPresenter callback, returns a retrofit Response, and may throw IOException.
 */
package binary;

import java.io.IOException;

import feedback.FeedbackPresenter;
import retrofit2.Response;
import data.KnowledgeFeedbackView;

public interface RequestHandler {
    Response request(KnowledgeFeedbackView feedbackReq, FeedbackPresenter callback) throws IOException;
}
