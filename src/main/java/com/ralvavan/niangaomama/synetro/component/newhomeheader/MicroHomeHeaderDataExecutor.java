/*
 * Collects the home header's data and sends it to the adapter as an unread count plus the stored
 * baby info. A logged-out user gets a count of 0 at once, with no request. A logged-in user
 * triggers a message-count request. On success it reports comments plus notifications, and on
 * failure it falls back to 0.
 */
package com.ralvavan.niangaomama.synetro.component.newhomeheader;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.bean.CountNewMsgNumBean;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.ralvavan.niangaomama.synetro.SyneTroFragment;
import com.ralvavan.niangaomama.synetro.core.IMicroAsyncDataExecutor;

import mall.dorrotor.com.home.index.MessageRepository;

/**
 * Loads what the home header shows besides the user's name: the unread message count (comments
 * plus notifications, only when logged in) and the current baby.
 */
public class MicroHomeHeaderDataExecutor extends IMicroAsyncDataExecutor<MicroHomeHeaderAdapter> {

    public final SyneTroFragment fragment;
    public final MessageRepository repository = new MessageRepository();

    public MicroHomeHeaderDataExecutor(SyneTroFragment fragment, MicroHomeHeaderAdapter adapter) {
        super(adapter);
        this.fragment = fragment;
    }

    @Override
    public boolean needRealTime() {
        return true;
    }

    @Override
    public void exec() {
        if (adapter == null) {
            return;
        }
        // When logged out, no request is made, yet the header still gets the baby info.
        if (!UserPrefs.isLogin()) {
            adapter.notifyReceivedData(0, UserPrefs.getBabyInfo());
            return;
        }
        repository.fetchNewMsgCount().subscribe(new HttpRxObserver<CountNewMsgNumBean>(this + "exec") {
            @Override
            public void onValue(@NonNull CountNewMsgNumBean response) {
                // The adapter is checked again here because this callback runs after exec has
                // returned.
                if (adapter != null) {
                    // For example, 3 comments and 2 notifications give 5. The baby info is read
                    // when the response arrives, not when the request starts.
                    adapter.notifyReceivedData(response.getCommentNum() + response.getNotifyNum(), UserPrefs.getBabyInfo());
                }
            }

            @Override
            public void onFail(@NonNull Throwable throwable) {
                throwable.printStackTrace();
                if (adapter != null) {
                    // On failure the header still receives the baby info, with a zero count.
                    adapter.notifyReceivedData(0, UserPrefs.getBabyInfo());
                }
            }
        });
    }
}
