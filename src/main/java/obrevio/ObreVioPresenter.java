package obrevio;

import com.dorrotor.base_lib.net.res.learn.ListenIndexRes;

public interface ObreVioPresenter {

    void initData();

    /**
     * In ObreVioPresenterImpl this saves the birthday first and reloads course data only after
     * the save succeeds.
     */
    void updateBabyBirthday(long birthday);

    ListenIndexRes getListenIndex();

}
