package feedback;

import com.dorrotor.app.person.publish.PersonPublishPostModel;

/**
 * Loads the user's published posts, page by page.
 */
public class FeedbackModel extends PersonPublishPostModel {
}
