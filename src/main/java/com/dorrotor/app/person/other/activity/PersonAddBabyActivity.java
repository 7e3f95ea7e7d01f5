/*
 * Collects a new baby or pregnancy record from the user and submits it. The name field and a
 * BabySelectView supply the name, phase, sex and birthday or due date. An optional avatar goes
 * through a pick dialog, Compressor and UploadHeadService, and the URL it returns is kept in
 * photo_Url for the request. After a successful add, setBabyInfo fetches the created record and
 * setCurrentBaby makes it current, posting EventBus refresh events so other screens reload. The
 * caller's hasPregnancy extra controls whether the pregnancy branch may submit.
 */
package com.dorrotor.app.person.other.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.dorrotor.app.person.other.activity.event.PersonManageBabyActivityRefreshAll;
import com.dorrotor.app.person.other.activity.event.PersonMirrorActivityRefreshHead;
import com.dorrotor.app.person.other.activity.event.PersonMyBabyActivityRefreshAll;
import com.dorrotor.app.person.other.model.BabyInfoModel;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.event.baby.PersonEditInformationActivityRefreshAll;
import com.dorrotor.base_lib.event.person.PersonInfoChangedEvent;
import com.dorrotor.base_lib.model.UploadHeadService;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.req.AddBabyInfoReqParams;
import com.dorrotor.base_lib.net.req.GetBabyInfoReq;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.StatusBarUtil;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import mall.ngmm365.com.person.R;

import org.greenrobot.eventbus.EventBus;

public class PersonAddBabyActivity extends BaseActivity implements View.OnClickListener
{
    private Button btnConfirm;
    private CircleImageView civPhoto;
    private CircleImageView civTakePhoto;
    private EditText etBabyName;
    private BabySelectView babySelectView;
    /**
     * URL returned by the avatar upload, null until an upload succeeds. While set, it is sent as
     * the baby picture and stops selection changes from replacing the avatar with a placeholder.
     */
    private String photo_Url;
    private long userId;
    /**
     * Read from the launching intent, defaulting to false; true means a pregnancy record already
     * exists, so the pregnancy branch of saveAddBabyInfo refuses to submit.
     */
    private Boolean hasPregnancy;
    /**
     * Created afresh on each confirm and reused by setBabyInfo and setCurrentBaby for the
     * follow-up calls.
     */
    private BabyInfoModel babyInfoModel;
    /**
     * Kept so loadHead can dismiss the dialog once an upload succeeds.
     */
    PickPhotoDialog pickPhotoDialog = null;
    private static String tag=PersonAddBabyActivity.class.getSimpleName();
    /**
     * title 的view
     */
    private TitleBar tbTitle;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_add_baby);
        hasPregnancy = getIntent().getBooleanExtra("hasPregnancy", false);
        // Views must be found before listeners are attached and defaults are written, hence this
        // order.
        initView();
        initListener();
        initData();
    }

    private void initView()
    {
        StatusBarUtil.changeStateBarStyle(PersonAddBabyActivity.this);
        tbTitle = (TitleBar) findViewById(R.id.tb_person_add_baby_titlebar);
        civPhoto = (CircleImageView) findViewById(R.id.civ_person_add_baby_photo);
        civTakePhoto = (CircleImageView) findViewById(R.id.civ_person_add_baby_takephoto);
        etBabyName = (EditText) findViewById(R.id.et_person_add_baby_babyname);
        babySelectView = (BabySelectView) findViewById(R.id.tb_person_add_baby_select);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        tbTitle.setCenterStr("宝宝资料");
        tbTitle.setLeftOneImg(R.drawable.base_arrow_l);
        tbTitle.setItemClickListener(new TitleBar.TitleBarEmptyListener()
        {
            @Override
            public void onBackClick()
            {
                super.onBackClick();
                //退出当前界面
                goBack();
            }
        });
    }

    private void initData()
    {
        // The default name is prefilled and the cursor moved to its end so the user can edit or
        // append; the selector starts on type 1 with a prompt summary.
        etBabyName.setText("宝宝");
        etMoveLast(etBabyName);
        babySelectView.selectType(1);
        babySelectView.setSummary("选择孕育状态");
    }

    private void initListener()
    {
        btnConfirm.setOnClickListener(this);
        civPhoto.setOnClickListener(this);
        civTakePhoto.setOnClickListener(this);
        etBabyName.setOnClickListener(this);
        babySelectView.setOnSelectedChangeListener(new BabySelectView.OnSelectedChangeListener()
        {
            @Override
            public void onSelected(int selectPostition)
            {
                // Once an uploaded avatar exists, changing the selection leaves it in place.
                if (photo_Url != null)
                    return;
                // Placeholder choice: pregnancy wins over sex, boy comes next, and anything else
                // falls back to the girl image.
                int res = R.drawable.base_baby_girls_unchoose;
                if (babySelectView.isPregnant())
                    res = R.drawable.base_baby_pregnancy_unchoose;
                else if (babySelectView.isBoy())
                    res = R.drawable.base_baby_boys_unchoose;
                // Glide loads only while the activity is not destroyed.
                if (!ActivityUtils.isDestroy(PersonAddBabyActivity.this)) {
                    Glide.with(PersonAddBabyActivity.this)
                            .load(res)
                            .into(civPhoto);
                }
            }
        });
    }


    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        //头像添加
        if (id == R.id.civ_person_add_baby_takephoto || id == R.id.civ_person_add_baby_photo)
        {
            openPickPhotoDialog();
        }
        //确定
        else if (id == R.id.btn_confirm)
        {
            //添加宝宝资料信息
            saveAddBabyInfo();
        }

        // Reported to the analytics helper for every click, including clicks that matched neither
        // branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 退出当前界面
     */
    private void goBack()
    {
        finish();
    }

    private void saveAddBabyInfo()
    {
        // The user id is read again on each confirm and kept in the field so setBabyInfo can reuse
        // it for the lookup.
        userId = LoginUtils.getUserId(PersonAddBabyActivity.this);
        babyInfoModel = new BabyInfoModel();

        AddBabyInfoReqParams reqParams = new AddBabyInfoReqParams();
        // Validation runs before any request. An empty name after trimming is rejected, and so is
        // one longer than 10 chars; the default two-character name passes, while an
        // eleven-character one shows a toast and returns.
        String name=etBabyName.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            ToastUtils.toast("宝宝昵称不能为空");
            return;
        }else if(name.length()>10){
            ToastUtils.toast("昵称长度不能超过10个字哦~");
            return;
        }

        // The selector returns a non-empty message when its state is incomplete; that message is
        // shown and nothing is sent.
        String babyBirthday=babySelectView.getValidationMessage();
        if (!TextUtils.isEmpty(babyBirthday)){
            ToastUtils.toast(babyBirthday);
            return;
        }

        // Born baby: phase 1 with the birthday, and sex id 0 for a boy or 1 for a girl; if neither
        // reports selected, no sex id is set.
        if (babySelectView.isBornBaby()){
            reqParams.setBabyName(etBabyName.getText().toString().trim());
            reqParams.setBabyBirthday(babySelectView.getSelectBirthday());
            reqParams.setPhase(1);
            if (babySelectView.isBoy())
                reqParams.setSexId(0);
            else if (babySelectView.isGirlSelected())
                reqParams.setSexId(1);
            reqParams.setUserId(userId);
            if(photo_Url!=null){
                reqParams.setBabyDp(photo_Url);
            }
        // Success returns result 401 to the caller and marks the user as having baby info; failure
        // toasts the message and returns 402. Both outcomes finish the screen.
        babyInfoModel.addBabyInfo(PersonAddBabyActivity.this, reqParams, new BabyInfoModel.AddBabyInfoListener()
        {
            @Override
            public void doInSuccess(Long babyId)
            {
                ToastUtils.toast("添加宝宝信息成功", ToastUtils.NO_BOTTOM_TAB);
                setBabyInfo(babyId);
                setResult(401);
                finish();
                LoginUtils.hasBabyInfo(BaseApplication.appContext,true);
            }

            @Override
            public void doInFail(String message)
            {
                ToastUtils.toast(message, ToastUtils.NO_BOTTOM_TAB);
                setResult(402);
                finish();
            }
        });
        }else if (babySelectView.isPregnant()){

            // Only one pregnancy record is allowed; when one already exists the toast shows, no
            // request is made and the screen stays open.
            if (hasPregnancy){
                ToastUtils.toast("最多只能添加一条怀孕信息哦~");

            }else {

                // Pregnancy: phase 0, the selector's date is sent as the due date, and no sex id
                // is set.
                reqParams.setBabyName(etBabyName.getText().toString().trim());
                reqParams.setDueDate(babySelectView.getSelectBirthday());
                reqParams.setPhase(0);
                reqParams.setUserId(userId);
                if(photo_Url!=null){
                    reqParams.setBabyDp(photo_Url);
                }
                // Same result codes and follow-up steps as the born-baby branch.
                babyInfoModel.addBabyInfo(PersonAddBabyActivity.this, reqParams, new BabyInfoModel.AddBabyInfoListener()
                {
                    @Override
                    public void doInSuccess(Long babyId)
                    {
                        ToastUtils.toast("添加怀孕信息成功", ToastUtils.NO_BOTTOM_TAB);
                        setBabyInfo(babyId);
                        setResult(401);
                        finish();
                        LoginUtils.hasBabyInfo(BaseApplication.appContext,true);
                    }

                    @Override
                    public void doInFail(String message)
                    {
                        ToastUtils.toast(message, ToastUtils.NO_BOTTOM_TAB);
                        setResult(402);
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Posts the my-baby list refresh at once, then fetches the new record by baby id and user id.
     * Only when that fetch succeeds is the record made the current baby; a failed fetch is ignored
     * silently.
     */
    private void setBabyInfo(Long babyId)
    {
        //刷新我的宝宝下面的宝宝列表
        EventBus.getDefault().post(new PersonMyBabyActivityRefreshAll());
        GetBabyInfoReq getBabyInfoReq = new GetBabyInfoReq(babyId, userId);
        babyInfoModel.getBabyInfo(PersonAddBabyActivity.this, getBabyInfoReq, new BabyInfoModel.GetBabyInfoListener()
        {
            @Override
            public void doInSuccess(BabyInfo babyInfo)
            {
                setCurrentBaby(babyInfo);
            }

            @Override
            public void doInFail(String message)
            {
            }
        });
    }

    /**
     * Switches the current baby to the new record's id.
     */
    private void setCurrentBaby(BabyInfo babyInfo)
    {
        // When this succeeds, four refresh events are posted. A failure shows its message and
        // posts nothing.
        babyInfoModel.setCurrentBaby(this, babyInfo.getBabyId(), new BabyInfoModel.SetCurrentBabyListener()
        {
            @Override
            public void doInSuccess()
            {
                EventBus.getDefault().post(new PersonInfoChangedEvent());
                EventBus.getDefault().post(new PersonMirrorActivityRefreshHead());
                EventBus.getDefault().post(new PersonEditInformationActivityRefreshAll());
                EventBus.getDefault().post(new PersonManageBabyActivityRefreshAll());
                finish();
            }

            @Override
            public void doInFail(String message)
            {
                toast(message);
            }
        });
    }

    /*
      选择头像
    * */
    public void openPickPhotoDialog ()
    {
        // A new dialog is built on each tap and kept in the field.
        pickPhotoDialog = new PickPhotoDialog.Builder()
                .setListener(new PickPhotoListener()
                {
                    @Override
                    public void doInSuccess(Uri uri)
                    {
                        File file = null;
                        try
                        {
                            // The picked Uri's string is parsed as a java.net.URI so that a File
                            // can be built from it; a parse failure is only printed.
                            file = new File(new URI(uri.toString()));
                        } catch (URISyntaxException e)
                        {
                            e.printStackTrace();
                        }
                        // Progress is shown before compression starts. It is stopped on a
                        // compression error or on either upload outcome.
                        ProgressDialogUtil.startLoad(PersonAddBabyActivity.this, "上传中...");
                        // Compression runs on the io scheduler and its result is delivered on the
                        // main thread, where loadHead starts the upload with the compressed file's
                        // URI.
                        new Compressor(PersonAddBabyActivity.this)
                                .setDestinationDirectoryPath(StorageUtils.getNgmmCompressPath())
                                .compressToFileAsFlowable(file)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<File>()
                                {
                                    @Override
                                    public void accept(File o)
                                    {
                                        URI file = o.toURI();
                                        loadHead(file);
                                    }
                                }, new Consumer<Throwable>()
                                {
                                    @Override
                                    public void accept(Throwable throwable)
                                    {
                                        throwable.printStackTrace();
                                        ProgressDialogUtil.stopLoad();
                                    }
                                });
                    }

                    @Override
                    public void doInFail(String message)
                    {
                        // Dialog-level failures only toast; no progress dialog has been opened on
                        // this path.
                        toast(message);
                    }
                })
                .build();
        pickPhotoDialog.setCancelable(true);
        pickPhotoDialog.show(getSupportFragmentManager(),"pickPhotoDialog");
    }

    private void toast (String content)
    {
        ToastUtils.toast(content, ToastUtils.NO_BOTTOM_TAB);
    }

    /**
     * Uploads the compressed image. On success the returned URL becomes photo_Url, the avatar
     * shows it and the pick dialog closes. On failure photo_Url keeps its earlier value, so an
     * earlier successful upload is still sent with the record.
     */
    public void loadHead(URI file){
        UploadHeadService.uploadHeadIcon(PersonAddBabyActivity.this, file, new UploadHeadService.UploadHeadIconListener()
        {
            @Override
            public void doInSuccess(String url)
            {
                photo_Url = url;
                ToastUtils.toast("头像上传成功");

                ProgressDialogUtil.stopLoad();

                if (!ActivityUtils.isDestroy(PersonAddBabyActivity.this)) {
                    Glide.with(PersonAddBabyActivity.this)
                            .load(photo_Url)
                            .into(civPhoto);
                }

                pickPhotoDialog.dismissDialog();
            }

            @Override
            public void doInFail(String message)
            {
                NLog.log(tag, "fail:"+ message);
                ToastUtils.toast("头像上传失败");
                NLog.log("photo","图片上传失败");
                ProgressDialogUtil.stopLoad();
            }
        });
    }

    /**
     * 取消空格
     */
    public void cancelSpace (CharSequence s, int start)
    {
        // Splitting on single spaces and joining the pieces drops every space, so "a b c" becomes
        // "abc". The text is rewritten only when a space is present, and the cursor is then set to
        // start.
        if (s.toString().contains(" ")) {
            String[] str = s.toString().split(" ");
            String joined = "";
            for (int i = 0; i < str.length; i++) {
                joined += str[i];
            }
            etBabyName.setText(joined);
            etBabyName.setSelection(start);
        }
    }

    /**
     * 取消特殊字符
     */
    public void cancelSpeChat () {
        // The text is rewritten only when filtering changed it, so the field is not reset when
        // nothing was removed.
        String str = etBabyName.getText().toString();
        String tem = stringFilter(str.toString());
        if (!str.equals(tem)) {
            etBabyName.setText(tem);
        }
    }

    /**
     * Removes every character in the bracket class, both ASCII and full-width punctuation; for
     * example "a!b（c）" yields "abc". The pattern is compiled on each call.
     */
    public String stringFilter (String str) throws PatternSyntaxException {
        String regEx="[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#¥%……&*（）——+|{}【】‘；：”“'。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    /**
     * Moves the cursor to the end of the current text.
     */
    public void etMoveLast(EditText editText){
        editText.setSelection(editText.getText().length());
    }
}
