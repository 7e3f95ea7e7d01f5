package title;

import app.view.ViewComponent;

/**
 * A layer of the video view that shows the title of the item playing.
 */
public interface TitleController extends ViewComponent {

    void showTitle(String title);
}
