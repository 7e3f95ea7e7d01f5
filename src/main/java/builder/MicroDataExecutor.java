package builder;

import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.core.IMicroAsyncDataExecutor;

/**
 * The micro-page data executor under the name its subclasses use: it loads the data of one
 * component and hands it to the component's adapter (see IMicroAsyncDataExecutor).
 */
public abstract class MicroDataExecutor<A extends BaseMicroAdapter> extends IMicroAsyncDataExecutor<A> {

    public MicroDataExecutor(A adapter) {
        super(adapter);
    }
}
