/*
 * Loads a user's profile detail and runs follow and like actions for the profile page, pushing
 * results into PersonalView. refresh checks the target id from PersonalFollowManager, chooses
 * between own-profile edit controls and follow controls, then loads the detail. The loaded bean is
 * stored in the manager and shared by the later actions. The navigation, toggle and update methods
 * that read the bean do nothing until a detail has loaded, and follow or unfollow results are
 * published through FollowStatusNotifier rather than applied to the view here.
 */
package com.dorrotor.app.person.personal;

import android.text.TextUtils;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.PersonalDetailBean;
import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;

import api.PersonalRepository;

import event.FollowStatusNotifier;

import io.reactivex.annotations.NonNull;

public class PersonalPresenter {

    /**
     * Holds the target user id and the last loaded PersonalDetailBean; every bean-based action
     * reads the bean from here.
     */
    public final PersonalFollowManager repository;
    public final PersonalView view;

    public PersonalPresenter(PersonalView view,PersonalFollowManager repository) {
        this.view = view;
        this.repository = repository;
    }

    public void refresh() {
        long userId = repository.getUserId();
        // A missing or invalid id stops the load and shows a toast through showBackground.
        if (userId <= 0) {
            view.showBackground("参数有误");
            return;
        }
        long curUserId = UserPrefs.getUserId(view.getContext2());
        // The page counts as the user's own profile when the signed-in id equals the target id.
        view.setLoadMoreEnabled(curUserId == userId);
        loadPersonInfo(userId);
    }

    public final void follow(long userId) {

        // The request runs on an IO scheduler, and its results are delivered on the main thread.
        repository.follow(userId)
                .compose(RxHelper.applyIoToMainSchedulers())
                .subscribe(new HttpRxObserver<Integer>(view.getContext2(), toString() + "follow") {
                    @Override
                    public void onValue(@NonNull Integer status) {
                        // A null status is ignored; otherwise the new status is published for
                        // userId.
                        if (status == null) {
                            return;
                        }

                        FollowStatusNotifier.postFollowStatus(userId, status);
                    }

                    @Override
                    public void onFail(@NonNull Throwable error) {
                        // Only ServerException messages are shown as a toast; other failures end
                        // here without feedback.
                        if (error instanceof ServerException) {
                            ToastUtils2.showDefaultToast(((ServerException) error).getMessage());

                        }
                    }
                });
    }

    public final void unfollow(long userId) {

        repository.unfollow(userId)
                .compose(RxHelper.applyIoToMainSchedulers())
                .subscribe(new HttpRxObserver<VoidResponse>(view.getContext2(), toString() + "unfollow") {
                    @Override
                    public void onValue(@NonNull VoidResponse response) {
                        // A successful unfollow always publishes status 0.
                        FollowStatusNotifier.postFollowStatus(userId, 0);
                    }

                    @Override
                    public void onFail(@NonNull Throwable error) {
                        if (error instanceof ServerException) {
                            ToastUtils2.showDefaultToast(((ServerException) error).getMessage());
                        }
                    }
                });
    }

    public final void loadPersonInfo(long userId) {
        long curUserId = UserPrefs.getUserId();

        PersonalRepository.getInstance().getPersonalDetail(curUserId, userId)
                .subscribe(new HttpRxObserver<PersonalDetailBean>(view.getContext2(), toString() + "initPersonInfo") {

                    @Override
                    public void onFail(@NonNull Throwable e) {
                        // Load errors are only logged, and the page keeps whatever it showed
                        // before.
                        NLog.e(e);
                    }

                    @Override
                    public void onValue(@NonNull PersonalDetailBean data) {
                        if (data == null) {
                            return;
                        }

                        // Stored before any view update, so actions triggered from these callbacks
                        // see the new data.
                        repository.setDetailBean(data);

                        String nickName = data.getUserName();
                        String intro = data.getIntroduction();
                        String sex = data.getBabySex();
                        long fans_num = data.getFansNum();
                        long follow_num = data.getFollowNum();
                        long collect_num = data.getCollectedNum();
                        long like_num = data.getLikeNum();
                        String imgUrl = data.getHeadImage();
                        boolean isTalent = data.isTalent();
                        int phase = data.getPhase();
                        int pregnancy_status = data.getBirthStatus();
                        String ageDes = data.getAgeDesc();
                        long totalLikes = data.getLikeNoteNum();
                        int followStatus = data.getFollowStatus();

                        view.showLocation(nickName);

                        view.showAvatar(NumberFormatUtils.formatTenThousandCompact(fans_num));
                        // Likes and collects are shown as one number; for example, 4 collected
                        // plus 3 likes is formatted from 7.
                        view.showNickname(NumberFormatUtils.formatTenThousandCompact(collect_num + like_num));

                        view.showUserName(imgUrl);

                        view.setRefreshEnabled(isTalent);

                        // Also sets the title-bar follow label and the follow button state.
                        view.setTabIndex(followStatus);

                        // An empty or null introduction hides the view instead of showing blank
                        // text.
                        if (TextUtils.isEmpty(intro)) {
                            view.setLoading(false);

                        } else {
                            view.setLoading(true);
                            view.showIntroduction(intro);
                        }

                        String str;
                        // Age text: with a nonzero birth status, phase 1 joins sex and ageDes with
                        // a space when both exist and otherwise uses whichever one is present, or
                        // empty; phase 0 uses ageDes as is; any other phase gives empty. With
                        // birth status 0, a fixed label is used when ageDes is empty, and ageDes
                        // otherwise.
                        if (pregnancy_status != 0) {
                            if (phase == 1) {
                                if (!TextUtils.isEmpty(sex) && !TextUtils.isEmpty(ageDes)) {
                                    str = sex + " " + ageDes;
                                } else if (TextUtils.isEmpty(sex)) {
                                    if (!TextUtils.isEmpty(ageDes)) {
                                        str = ageDes;
                                    }
                                    else{
                                        str = "";

                                    }
                                }
                                else{
                                    str = sex;
                                }
                            }
                            else if (phase == 0) {
                                // ageDes may be null here; TextUtils.isEmpty treats null as empty,
                                // so the age views are hidden.
                                str = ageDes;
                            }
                            else {
                                str = "";
                            }
                        }
                        else {
                            if (TextUtils.isEmpty(ageDes)) {
                                str = "备孕中";
                            }
                            else {
                                str = ageDes;
                            }
                        }
                        // Visibility is derived from the same string that is shown next, so a
                        // blank age never leaves its views visible.
                        view.setFollowButton(!TextUtils.isEmpty(str));
                        view.showSignature(str);
                        view.showBirthday(NumberFormatUtils.formatTenThousandCompact(follow_num));
                        view.showTotalLikes(totalLikes);

                    }
                });

    }

    /**
     * Opens the follow list through view.updateFansCount with the loaded user's name and id.
     */
    public void openFollowPage() {
        PersonalDetailBean bean = repository.getDetailBean();
        if (bean != null) {
            view.updateFansCount(bean.getUserName(),bean.getUserId());
        }
    }

    /**
     * Opens the fans list through view.updateFollowState with the loaded user's name and id.
     */
    public void openFansPage() {
        PersonalDetailBean bean = repository.getDetailBean();
        if (bean != null) {
            view.updateFollowState(bean.getUserName(),bean.getUserId());
        }
    }

    public void openEditPage() {
        view.openEditInfoPage();
    }

    public void toggleFollow() {
        PersonalDetailBean bean = repository.getDetailBean();
        if (bean == null) {
            return;
        }

        // Status 0 means not following; 1, 2 or any other value leads to unfollow.
        if (bean.getFollowStatus() == 0) {
            follow(bean.getUserId());
        } else {
            unfollow(bean.getUserId());
        }
    }

    /**
     * Updates the cached bean as well as the view, so later reads see the edited introduction.
     */
    public void updateIntroduction(String intro) {
        PersonalDetailBean bean = repository.getDetailBean();
        if (bean == null) {
            return;
        }

        bean.setIntroduction(intro);
        if (view == null) {
            return;
        }

        view.showIntroduction(intro);
    }

    /**
     * The shown value is always the loaded fansNum plus or minus one, and this method does not
     * change fansNum itself. The new status is stored, so a later toggle uses it.
     */
    public void updateFollowStatus(int followStatus) {
        // Example: with a loaded fansNum of 10, status 0 shows 9 and any nonzero status shows 11,
        // whatever was shown before.
        PersonalDetailBean bean = repository.getDetailBean();
        if (bean == null) {
            return;
        }

        if (followStatus == 0) {
            view.showAvatar(NumberFormatUtils.formatTenThousandCompact(bean.getFansNum() - 1));
        } else {
            view.showAvatar(NumberFormatUtils.formatTenThousandCompact(bean.getFansNum() + 1));
        }

        bean.setFollowStatus(followStatus);
        view.setTabIndex(followStatus);
    }

    public void updateLikeStatus(boolean isLiked) {

        PersonalDetailBean bean = repository.getDetailBean();
        if (bean == null) {
            return;
        }
        // Unlike the fans count, the stored total itself changes, so repeated events accumulate:
        // 10 becomes 11 after a like and returns to 10 after an unlike.
        if (isLiked) {
            bean.setLikeNoteNum(bean.getLikeNoteNum() + 1);
        } else {
            bean.setLikeNoteNum(bean.getLikeNoteNum() - 1);
        }
        this.view.showTotalLikes(bean.getLikeNoteNum());
    }

    public void updateUserName(String userName) {

        PersonalDetailBean bean = repository.getDetailBean();
        if (bean == null) {
            return;
        }

        // The cached name is updated before the view, so a later openFollowPage or openFansPage
        // passes the edited name.
        bean.setUserName(userName);
        if (view == null) {
            return;
        }

        view.showLocation(userName);
    }
}
