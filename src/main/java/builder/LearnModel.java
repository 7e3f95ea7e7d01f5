package builder;

import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.core.IMicroAsyncDataExecutor;

/**
 * A micro-page data executor whose subclasses implement execute() and reach their adapter as
 * getContext(); exec() runs execute().
 */
public abstract class LearnModel<A extends BaseMicroAdapter> extends IMicroAsyncDataExecutor<A> {

    public LearnModel(A adapter) {
        super(adapter);
    }

    /**
     * The adapter being filled, or null once released.
     */
    public A getContext() {
        return adapter;
    }

    public abstract void execute();

    @Override
    public void exec() {
        execute();
    }
}
