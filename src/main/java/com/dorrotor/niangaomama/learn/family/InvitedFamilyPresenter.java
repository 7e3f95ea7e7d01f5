/*
 * Loads the data the invite-family screen needs and passes it to the view. loadFamilyData always
 * requests the account list and, unless identity is 2, also the invitation code. The two requests
 * are subscribed separately, so their callbacks may arrive in either order.
 */
package com.dorrotor.niangaomama.learn.family;

import android.content.Context;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.res.learn.LearnAccountInfo;
import com.dorrotor.base_lib.utils.ToastUtils2;

import api.LearnApi;

import java.util.List;

public class InvitedFamilyPresenter {

    public final InvitedFamilyView view;
    public final Context context;

    public InvitedFamilyPresenter(InvitedFamilyView view) {
        this.view = view;
        // The context is taken once from the view and reused for every request observer.
        this.context = view.getContext2();
    }

    public void loadFamilyData(int identity){
        LearnApi.getInstance().getLearnAccountInfo()
                .subscribe(new HttpRxObserver<List<LearnAccountInfo>>(context, this + "accountFamily") {
                    @Override
                    public void onValue(List<LearnAccountInfo> listBaseResponse) {
                        // A null list is not forwarded, so the view only ever receives a non-null
                        // list.
                        if(listBaseResponse != null) {
                            view.onFamilyListLoaded(listBaseResponse);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Only a ServerException shows its message; any other failure of the list
                        // request is silent.
                        if (e instanceof ServerException) {
                            ToastUtils2.showDefaultToast(((ServerException) e).getMessage());
                        }
                    }
                });


        // Identity 2 skips this request, so that view never receives an invitation key. This
        // observer overrides only onValue.
        if(identity != 2){
            LearnApi.getInstance().getLearnString()
                    .subscribe(new HttpRxObserver<String>(context, this + "account_invite") {
                        @Override
                        public void onValue(String inviteCode) {
                            view.onInvitationKeyLoaded(inviteCode);
                        }
                    });
        }
    }
}
