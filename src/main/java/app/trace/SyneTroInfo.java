/*
 * Holds optional tracking data for one item: test and goods ids, a component bean, a URL provider,
 * a label and three position values. It is a plain mutable holder with no logic. Its fields are
 * public and also wrapped by getters and setters, so both routes read and write the same storage.
 */
package app.trace;

import app.url.UrlProvider;
import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;

public final class SyneTroInfo {
    /**
     * Every field is a boxed or reference type with no initializer, so each starts as null until a
     * setter or a direct assignment fills it.
     */
    public Integer testId;
    public Integer goodsId;
    public BaseMicroComponentBean microComponent;
    public UrlProvider extra;
    public String label;
    public Integer sIndex;
    public Integer cIndex;
    public Integer pageIndex;

    public final Integer getTestId() {
        return testId;
    }

    public final Integer getGoodsId() {
        return goodsId;
    }

    public final BaseMicroComponentBean getMicroComponent() {
        return microComponent;
    }

    public final UrlProvider getExtra() {
        return extra;
    }

    public final String getLabel() {
        return label;
    }

    public final Integer getSIndex() {
        return sIndex;
    }

    public final Integer getCIndex() {
        return cIndex;
    }

    public final Integer getPageIndex() {
        return pageIndex;
    }

    /**
     * The setters store the value as given, with no checks, so passing null clears a field.
     */
    public final void setTestId(Integer value) {
        testId = value;
    }

    public final void setGoodsId(Integer value) {
        goodsId = value;
    }

    public final void setMicroComponent(BaseMicroComponentBean value) {
        microComponent = value;
    }

    public final void setExtra(UrlProvider value) {
        extra = value;
    }

    public final void setLabel(String value) {
        label = value;
    }

    public final void setSIndex(Integer value) {
        sIndex = value;
    }

    public final void setCIndex(Integer value) {
        cIndex = value;
    }

    public final void setPageIndex(Integer value) {
        pageIndex = value;
    }
}
