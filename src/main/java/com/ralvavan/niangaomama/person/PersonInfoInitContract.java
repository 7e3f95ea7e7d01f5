/*
 * Contract for profile setup. The presenter uploads a compressed photo, adds baby info and edits
 * the nickname. The view gets messages, the photo URL, the loading state and the add-baby result.
 */
package com.ralvavan.niangaomama.person;

import com.dorrotor.base_lib.base.BaseContextView;
import com.dorrotor.base_lib.net.req.AddBabyInfoReqParams;

import java.io.File;

public interface PersonInfoInitContract {
    interface Presenter {
        void compressAndUpload(File file);
        void addBabyInfo(AddBabyInfoReqParams addBabyInfoReqParams);
        void editUserNickName(String nickName);
    }

    interface View extends BaseContextView {
        void showMsg(String msg);
        void onUploadPhoto(String url);
        void showLoading(boolean isShow,String noteTxt);
        void onAddBabySuccess(boolean status,String msg);
    }
}
