package app.artbox2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import baby.profile.ContextProvider;

import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenLevel2RelaBean;
import com.ralvavan.artbox.learn.level2.adapter.ArtBoxLevel2BgItemBean;
import com.ralvavan.artbox.learn.level2.fragment.contract.ArtBoxLevel2RevertToParentData;

import java.util.List;

public interface ArtBoxLevel2View extends ContextProvider {

    /**
     * The presenter's only subtitle is an error text, shown as a message.
     */
    default void showSubtitle(@Nullable String subTitle) {
        showMessage(subTitle);
    }

    void showError(@Nullable String msg);

    void showMessage(@Nullable String msg);

    /**
     * The total item count and the index of the last learned item come with each batch of courses.
     */
    void showCourses(List<AlneFenLevel2RelaBean> recordVos, int total, int lastIndex);

    void showBackgrounds(List<ArtBoxLevel2BgItemBean> bgItemBeans);

    void showEmpty();

    void revertToParent(ArtBoxLevel2RevertToParentData data);
}
