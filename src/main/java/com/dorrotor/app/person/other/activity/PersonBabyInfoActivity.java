/*
 * Edits one existing baby record: its name, whether it is a born baby (with sex and birthday) or a
 * pregnancy (with due date), and its avatar. Saving sends the record to the server and then makes
 * that baby the current one. onCreate reads the BabyInfo passed in the intent, binds the views and
 * fills them from it. A picked photo is compressed, uploaded, and the returned URL is held in
 * photo_Url until save. A born baby is updated directly; a pregnancy is saved only after the full
 * baby list shows no other pregnancy record. Both paths end in setCurrentBaby, which posts refresh
 * events and closes the screen.
 */
package com.dorrotor.app.person.other.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.dorrotor.app.person.other.activity.event.PersonManageBabyActivityRefreshAll;
import com.dorrotor.app.person.other.activity.event.PersonMirrorActivityRefreshHead;
import com.dorrotor.app.person.other.activity.event.PersonMyBabyActivityRefreshAll;
import com.dorrotor.app.person.other.model.BabyInfoModel;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.event.baby.PersonEditInformationActivityRefreshAll;
import com.dorrotor.base_lib.event.notify.BabyInfoChangedEvent;
import com.dorrotor.base_lib.event.person.PersonInfoChangedEvent;
import com.dorrotor.base_lib.model.UploadHeadService;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.req.GetAllBabyReqParams;
import com.dorrotor.base_lib.net.req.UpdateBabyInfoReqParams;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.StatusBarUtil;
import com.dorrotor.base_lib.utils.TimeFormatterUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.ProgressDialogUtil;
import com.dorrotor.base_lib.widget.baby.BabySelectView;
import com.dorrotor.base_lib.utils.StorageUtils;
import com.dorrotor.base_lib.widget.photo.PickPhotoDialog;
import com.dorrotor.base_lib.widget.photo.PickPhotoListener;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import id.zelory.compressor.Compressor;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import mall.ngmm365.com.person.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity for one baby record that handles its own click events; clicks on the avatar or the
 * camera badge open the photo picker, and the confirm button saves.
 */
public class PersonBabyInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used when an avatar upload fails.
     */
    private static String tag = PersonBabyInfoActivity.class.getSimpleName();
    private TitleBar tbTitle;

    private CircleImageView civPhoto;
    private CircleImageView civTakePhoto;
    private EditText etBabyName;
    private BabySelectView babySelectView;
    private Button btnConfirm;

    /**
     * Intent extra key under which the caller must put a Serializable BabyInfo; initData and every
     * save path read mBabyInfo without a null check.
     */
    public static String BABYINFOFROMMANAGEBABY = "babyinfo_from_managebaby";
    /**
     * Record being edited; its babyId is the target of the update and of the current-baby call.
     */
    private BabyInfo mBabyInfo;

    /**
     * Set in saveAddBabyInfo and read later by updateBabyInfo, so the pregnancy path depends on
     * saveAddBabyInfo having run first.
     */
    private long userId;
    /**
     * Created fresh on each save; the later update and setCurrentBaby calls reuse this instance.
     */
    private BabyInfoModel babyInfoModel;
    /**
     * Server URL of a newly uploaded avatar. It is null until an upload succeeds, and once set it
     * is sent as babyDp and keeps the selector from replacing the avatar image.
     */
    private String photo_Url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_add_baby);
        Intent intent = getIntent();
        if(intent !=null){
            // Casts the extra directly, so the extra must hold a BabyInfo, not a subclass of some
            // other type.
            mBabyInfo = (BabyInfo)intent.getExtras().getSerializable(BABYINFOFROMMANAGEBABY);
        }

        // Views must be bound before listeners are attached and data is filled in, so these three
        // calls must keep this order.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        StatusBarUtil.changeStateBarStyle(this);

        tbTitle = (TitleBar) findViewById(R.id.tb_person_add_baby_titlebar);
        civPhoto = (CircleImageView) findViewById(R.id.civ_person_add_baby_photo);
        civTakePhoto = (CircleImageView) findViewById(R.id.civ_person_add_baby_takephoto);
        etBabyName = (EditText) findViewById(R.id.et_person_add_baby_babyname);
        babySelectView = findViewById(R.id.tb_person_add_baby_select);

        btnConfirm = findViewById(R.id.btn_confirm);
        tbTitle.setCenterStr("宝宝资料");
        tbTitle.setLeftOneImg(R.drawable.base_arrow_l);
        // The back arrow in the title bar only finishes the activity; nothing entered so far is
        // saved.
        tbTitle.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                goBack();
            }

        });

    }

    /**
     * Watcher that keeps the name field free of spaces and listed punctuation and at most 10
     * characters long. Each setText inside it fires the watcher again, which then finds nothing
     * left to change.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // i is the start index of the change, so after spaces are removed the cursor goes back
            // to where the edit began.
            cancelSpace(charSequence, i);
            temp = charSequence;
            int length = temp.length();
            etMoveLast(etBabyName);
        }

        @Override
        public void afterTextChanged(Editable charSequence) {
            // Removes special characters first, so the length check that follows counts only the
            // characters that remain.
            cancelSpeChat();
            editStart = etBabyName.getSelectionStart();
            editEnd = etBabyName.getSelectionEnd();
            //超过10个字时删除光标前多出的字符
            if (temp.length() > 10) {
                showToast("昵称长度不能超过10个字哦~");
                charSequence.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                etBabyName.setText(charSequence);//将删除后的内容添加进去
                etBabyName.setSelection(tempSelection);
            }
            int length = charSequence.toString().length();
            etMoveLast(etBabyName);
        }
    };

    private void initData()  {
        // Precondition: mBabyInfo is non-null here.
        if(!TextUtils.isEmpty(mBabyInfo.getBabyName())){
            etBabyName.setText(mBabyInfo.getBabyName());
            etMoveLast(etBabyName);
        }
        // Selector index: phase 0 (pregnancy) gives index 2. Otherwise sexId 0 gives index 0, and
        // any other sexId gives 1. This matches the save path, which writes sexId 0 when isBoy()
        // and 1 for a girl.
        if(mBabyInfo.getPhase() != null){
            int index;
            if(mBabyInfo.getPhase() == 0){
                index = 2;
            }else if(mBabyInfo.getSexId() == 0){
                index = 0;
            }else{
                index = 1;
            }
            babySelectView.selectType(index);
        }
        // Shown whatever the phase, including when the record has no phase.
        babySelectView.setSummary("选择孕育状态");
        if(mBabyInfo.getPhase() != null){
            if(mBabyInfo.getPhase() == 0){
                // For a pregnancy the selector's date is the due date, derived as the menstrual
                // date plus 280 days.
                babySelectView.setBirthDay(TimeFormatterUtils.getXDaysAfterSpecialDay(mBabyInfo.getMenstrualDate(),280));
            }else{
                babySelectView.setBirthDay(mBabyInfo.getBabyBirthday());
            }
        }

        //显示已有的宝宝头像
        if( !TextUtils.isEmpty(mBabyInfo.getBabyDp())&&!ActivityUtils.isDestroy(PersonBabyInfoActivity.this )){
            Glide.with(PersonBabyInfoActivity.this ).load(mBabyInfo.getBabyDp()).into(civPhoto);
        }

    }

    private void initListener() {
        civPhoto.setOnClickListener(this);
        civTakePhoto.setOnClickListener(this);
        etBabyName.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        babySelectView.setOnSelectedChangeListener(new BabySelectView.OnSelectedChangeListener() {
            // Runs when the born-or-pregnant or sex choice changes, and swaps in the matching
            // default picture for that choice.
            @Override
            public void onSelected(int index) {
                //选择了新的照片不刷新头像,有bubyDp也不替换头像图片
                if(photo_Url != null){
                    return;
                }
                // A record that already has its own avatar keeps it.
                if(mBabyInfo != null && !TextUtils.isEmpty(mBabyInfo.getBabyDp())){
                    return;
                }

                int drawbleId;
                // Pregnancy is checked first, so a pregnant selection never falls through to the
                // boy or girl images.
                if(babySelectView.isPregnant()){
                    drawbleId = R.drawable.base_baby_pregnancy_unchoose;
                }else if(babySelectView.isBoy()) {
                    drawbleId = R.drawable.base_baby_boys_unchoose;
                }else{
                    drawbleId = R.drawable.base_baby_girls_unchoose;
                }

                if(!ActivityUtils.isDestroy(PersonBabyInfoActivity.this)){
                    Glide.with(PersonBabyInfoActivity.this).load(drawbleId).into(civPhoto);

                }
            }
        });

    }

    /**
     * Swaps between the two fixed default names when the pregnancy state changes. A trimmed name
     * equal to one literal is replaced by the other, and any custom name is left as it is.
     */
    public void setPregnancyStyle(Boolean isPregnant) {
        if (isPregnant) {
            if (etBabyName.getText().toString().trim().equals("宝宝")) {
                etBabyName.setText("怀孕");
            }
        } else {

            if (etBabyName.getText().toString().trim().equals("怀孕")) {
                etBabyName.setText("宝宝");
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.civ_person_add_baby_takephoto || id == R.id.civ_person_add_baby_photo) {
            openPickPhotoDialog();
        } else if (id == R.id.btn_confirm) {
            saveAddBabyInfo();
        }
            // Click tracking runs for every click, including on the name field, which has no other
            // action.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void goBack() {
        finish();
    }

    /**
     * Checks the name (not empty after trim, at most 10 characters) and then the selector's own
     * validation, and sends the update by branch. If the selector is neither born nor pregnant,
     * nothing is sent.
     */
    private void saveAddBabyInfo() {
        String babyName = etBabyName.getText().toString().trim();

        if (TextUtils.isEmpty(babyName)) {
            ToastUtils.toast("宝宝昵称不能为空");
            return;
        }
        if(babyName.length() > 10){
            ToastUtils.toast("昵称长度不能超过10个字哦~");
            return;
        }

        userId = LoginUtils.getUserId(this);

        babyInfoModel = new BabyInfoModel();

        UpdateBabyInfoReqParams reqParams = new UpdateBabyInfoReqParams();

        String errMsg = babySelectView.getValidationMessage();
        if(!TextUtils.isEmpty(errMsg)){
            ToastUtils.toast(errMsg);
            return;
        }

        if(babySelectView.isBornBaby()){
            // phase 1 marks a born baby, and the birthday comes from the selector.
            reqParams.setBabyName(etBabyName.getText().toString().trim());

            reqParams.setBabyBirthday(babySelectView.getSelectBirthday());
            reqParams.setPhase(1);
            // If neither boy nor girl is selected, sexId is left unset on the request.
            if(babySelectView.isBoy()){
                reqParams.setSexId(0);
            }else if(babySelectView.isGirlSelected()){
                reqParams.setSexId(1);
            }
            reqParams.setUserId(userId);

            // The avatar field is sent only after a new upload; otherwise the server copy is left
            // as it is.
            if(photo_Url != null){
                reqParams.setBabyDp(photo_Url);
            }
            reqParams.setUserId(userId);
            reqParams.setBabyId(mBabyInfo.getBabyId());

            // On success the baby is made current before the screen closes. On failure the toast
            // shows the server message and the form stays open for another try.
            babyInfoModel.updateBabyInfo(PersonBabyInfoActivity.this, reqParams, new BabyInfoModel.UpdateBabyInfoListener() {
                @Override
                public void doInSuccess() {
                    showToast("编辑宝宝信息成功");
                    setCurrentBaby();
                }

                @Override
                public void doInFail(String msg) {
                    showToast(msg);
                }
            });
        }else if(babySelectView.isPregnant()){
            updatePregnancyInfo();
        }
    }

    private void showToast(String s){
        ToastUtils.toast(s, ToastUtils.NO_BOTTOM_TAB);
    }

    /**
     * Marks the edited baby as current. Only after that succeeds does it post refresh events to
     * the other person and baby screens and send the baby-changed notification, then finish. On
     * failure the activity stays open.
     */
    private void setCurrentBaby() {
        babyInfoModel.setCurrentBaby(PersonBabyInfoActivity.this, mBabyInfo.getBabyId(), new BabyInfoModel.SetCurrentBabyListener() {
            @Override
            public void doInSuccess() {
                EventBus.getDefault().post(new PersonInfoChangedEvent());
                EventBus.getDefault().post(new PersonMirrorActivityRefreshHead());
                EventBus.getDefault().post(new PersonEditInformationActivityRefreshAll());
                EventBus.getDefault().post(new PersonMyBabyActivityRefreshAll());
                EventBus.getDefault().post(new PersonManageBabyActivityRefreshAll());
                notifyBabyInfoChanged();
                finish();
            }

            @Override
            public void doInFail(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Builds the change notice from the logged-in user id and the edited baby's id.
     */
    private void notifyBabyInfoChanged(){
        long nuserId = LoginUtils.getUserId(this);
        long babyId = mBabyInfo.getBabyId();
        BabyInfoChangedEvent.post(new BabyInfoChangedEvent(nuserId,babyId));
    }

    /**
     * Opens the photo picker. A picked image is compressed and uploaded through loadHead, and its
     * URL ends up in photo_Url.
     */
    public void openPickPhotoDialog() {
        PickPhotoDialog dialog = new PickPhotoDialog.Builder()
                .setListener(new PickPhotoListener() {
                    @Override
                    public void doInSuccess(Uri uri) {
                    File file = null;
                        try {
                            // Turns the picker's URI string into a java.net.URI to get a File. If
                            // parsing fails, the trace is printed and file stays null.
                            file = new File(new URI(uri.toString()));
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        // 换头像
                        ProgressDialogUtil.startLoad(PersonBabyInfoActivity.this, "上传中...");

                        //压缩图片
                        new Compressor(PersonBabyInfoActivity.this)
                                .setDestinationDirectoryPath(StorageUtils.getNgmmCompressPath())
                                .compressToFileAsFlowable(file)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File file)  {
                                        URI loadhead_uri = file.toURI();

                                        loadHead(loadhead_uri);

                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        throwable.printStackTrace();
                                        ProgressDialogUtil.stopLoad();
                                    }
                                });


                    }

                    @Override
                    public void doInFail(String msg) {
                        toast(msg);
                    }
                })
                .build();

        dialog.setCancelable(true);
        dialog.show(getSupportFragmentManager(), "pickPhotoDialog");
    }

    private void toast(String msg) {
        ToastUtils.toast(msg, ToastUtils.NO_BOTTOM_TAB);
    }

    /**
     * 上传头像图片
     * @param uri
     */
    public void loadHead(URI uri) {

        // Uploads the compressed file. On success the returned string is kept as the new avatar
        // URL and shown in the avatar view.
        UploadHeadService.uploadHeadIcon(PersonBabyInfoActivity.this, uri, new UploadHeadService.UploadHeadIconListener() {
            @Override
            public void doInSuccess(String info) {
                // Stored before save, so a later confirm sends this URL as babyDp.
                photo_Url = info;
                ToastUtils.toast("头像上传成功");
                ProgressDialogUtil.stopLoad();
                if(!ActivityUtils.isDestroy(PersonBabyInfoActivity.this)){
                    Glide.with(PersonBabyInfoActivity.this).load(photo_Url).into(civPhoto);
                }
            }

            @Override
            public void doInFail(String msg) {
                //上传失败
                NLog.log(tag, "fail:" + msg);
                ToastUtils.toast("头像上传失败");
                NLog.log("photo", "图片上传失败");
                ProgressDialogUtil.stopLoad();
            }
        });
    }

    /**
     * Returns true when the given date is not before now. month is 1-based and converted to
     * Calendar's 0-based month. dueDay keeps the current time of day, and it is created just after
     * current, so today's date compares as equal or later and returns true.
     */
    private boolean checkMinimDateDue(int year, int month, int day){

        Calendar current = Calendar.getInstance();
        Calendar dueDay = Calendar.getInstance();
        dueDay.set(year, month - 1, day);

        int getReget = dueDay.compareTo(current);
        return getReget != -1;
    }


    /***
     * 去空格
     *
     * @param s
     * @param lenght 去空格后光标的位置
     */
    public void cancelSpace(CharSequence s, int lenght) {
        // Removes every space by splitting on it and joining the pieces. For example "a b c"
        // splits into a, b, c and becomes "abc". The cursor is set to the given index afterwards.
        if (s.toString().contains(" ")) {
            String[] str = s.toString().split(" ");
            String joined = "";
            for (int k = 0; k < str.length; k++) {
                joined += str[k];
            }
            etBabyName.setText(joined);
            etBabyName.setSelection(lenght);
        }
    }

    /***
     * 文本去出特殊字符
     *
     **/
    public void cancelSpeChat() {
        // setText runs only when filtering changed the text, which stops endless re-entry from the
        // watcher.
        String editable = etBabyName.getText().toString();
        String str = stringFilter(editable);
        if (!editable.equals(str)) {
            etBabyName.setText(str);
        }
    }

    public String stringFilter(String str) throws PatternSyntaxException {
        // One character class of ASCII and full-width punctuation; replaceAll removes every match,
        // not only the first.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#\u00a5%……&*（）——+|{}【】‘；：”“'。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    /**
     * 将光标移动到文本的最后面
     */
    public void etMoveLast(EditText editText) {
        // Moves the cursor to the end of the current text, so an index past the end is never set.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Before a pregnancy is saved, fetches all of the user's babies from the server. If any record
     * other than this one has phase 0, it shows a toast and stops, since only one pregnancy record
     * is allowed. If the list is empty or null, it returns without saving.
     */
    public void updatePregnancyInfo() {
        GetAllBabyReqParams params = new GetAllBabyReqParams(LoginUtils.getUserId(this));
        ServiceFactory.getServiceFactory().getBabyInfoService().getAllBaby_Ob(params)
                .compose(RxHelper.handleResult())
                .subscribe(new Observer<List<BabyInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<BabyInfo> babyInfos) {
                        if(CollectionUtils.isEmpty(babyInfos)){
                            return;
                        }

                        for(BabyInfo babyInfo : babyInfos){
                            Integer phase = babyInfo.getPhase();
                            if(phase != null && phase == 0){
                                // Comparing by babyId lets the record being edited keep its own
                                // pregnancy phase.
                                if(mBabyInfo.getBabyId() != babyInfo.getBabyId()){
                                    ToastUtils.toast("最多只能添加一条怀孕信息哦~");
                                    return;
                                }
                            }
                        }

                        // Reached only when no other pregnancy exists.
                        updateBabyInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request or result error ends the save with a generic network toast.
                        ToastUtils.toast("网络开小差,请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the pregnancy update with phase 0 and the selector's date as the due date. It relies
     * on userId and babyInfoModel set earlier in saveAddBabyInfo. On success it sets the baby
     * current, with no success toast on this path.
     */
    private void updateBabyInfo() {
        UpdateBabyInfoReqParams reqParams = new UpdateBabyInfoReqParams();
        reqParams.setBabyName(etBabyName.getText().toString().trim());
        reqParams.setDueDate(babySelectView.getSelectBirthday());

        reqParams.setPhase(0);
        reqParams.setUserId(userId);
        reqParams.setBabyId(mBabyInfo.getBabyId());

        reqParams.setUserId(userId);

        if(photo_Url != null){
            reqParams.setBabyDp(photo_Url);
        }

        babyInfoModel.updateBabyInfo(PersonBabyInfoActivity.this, reqParams, new BabyInfoModel.UpdateBabyInfoListener() {
            @Override
            public void doInSuccess() {
                setCurrentBaby();
            }

            @Override
            public void doInFail(String msg) {
                showToast(msg);
            }
        });
    }
}
