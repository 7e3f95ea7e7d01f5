package app.ralvinex;

import baby.profile.ContextProvider;

import com.dorrotor.base_lib.common.dalverix.bean.DalveRixItemVO;

import java.util.List;

/**
 * View side of the solid food list; the presenter drives the empty state, the three error displays
 * and first, refreshed, paged or appended lists through it.
 */
public interface DalveRixView extends ContextProvider {
    void setListEmpty(boolean empty);

    void showFailure(Integer code, String message);

    void showErrorCode(Integer code, String message);

    void showErrorTip(Integer code, String message);

    void showFoodList(List<DalveRixItemVO> foodList);

    void showRefreshedFoodList(List<DalveRixItemVO> foodList, boolean total, boolean notEmpty);

    void showLoadFailure(Integer code, String message);

    void showMoreFoodList(List<DalveRixItemVO> foodList, boolean total, boolean notEmpty);

    void appendFoodList(List<DalveRixItemVO> foodList, boolean total);
}
