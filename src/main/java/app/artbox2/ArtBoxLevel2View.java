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
     * Title must not be null. The subtitle may be null, so implementations must handle its
     * absence.
     */
    void showTitle(@NonNull String title);

    void showSubtitle(@Nullable String subTitle);

    /**
     * The page size and total are passed along with each batch of courses.
     */
    void showCourses(List<AlneFenLevel2RelaBean> recordVos,int pageSize,int total);

    void showBackgrounds(List<ArtBoxLevel2BgItemBean> bgItemBeans);

    void showEmpty();

    void revertToParent(ArtBoxLevel2RevertToParentData data);
}
