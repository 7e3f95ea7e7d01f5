/*
 * Loads tags through TagRepository and always switches the view to content afterwards. It passes
 * the tag list on success and null on any failure, discarding the error text, so showTags must
 * accept null.
 */
package app.tag;

import com.dorrotor.base_lib.bean.TagBean;

import java.util.ArrayList;

public class TagPresenter {
    public final TagView2 view;
    public final TagRepository repository;

    public TagPresenter(TagView2 view, TagRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    public void loadTags() {
        repository.loadTags(new TagRepository.TagCallback() {
            @Override
            public void onSuccess(ArrayList<TagBean> tags) {
                view.showContent();
                view.showTags(tags);
            }

            @Override
            public void doInFail(String error) {
                view.showContent();
                view.showTags(null);
            }
        });
    }
}
