/*
 * Base for holders that keep a reference to their template adapter and fill in content through the
 * subclass's bind method.
 */
package app.template;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.niangaomama.learn.v2.course.common.document.adapter.TemplateBaseAdapter;

public abstract class BaseTemplateHolder<Adapter extends TemplateBaseAdapter<? extends RecyclerView.ViewHolder>> {
    public abstract void bind();


    public Adapter adapter;

    public BaseTemplateHolder(Adapter adapter) {
        this.adapter = adapter;
    }

    public final Adapter getAdapter() {
        return adapter;
    }
}
