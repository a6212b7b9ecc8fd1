/*
 * Collects a new consultation, complaint or mail submission, or a reply to an existing item, and
 * sends it through PoliticAddPresenter. initData reads the mode from the intent, and setupTitleBar
 * and initForm use it to pick the title and which form rows to show. For a new submission the form
 * also requests the unit list and, for complaints, the complaint type list; the responses fill
 * lists shared with the unit popup and the type adapter. Text, radio and type changes call
 * updateSubmitState to recolour the submit text. submit checks the visible rows and calls submitQa
 * or submitQuestion, which show a loading dialog and call the presenter. Its success callbacks
 * post an AddPoliticEvent and finish.
 */
package com.solmelio.module_politics.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.utils.EditTextScrollTouchListener;
import com.solmelio.gansu.common.utils.GlideEngine;
import com.solmelio.gansu.common.utils.ToastUtils;
import com.solmelio.gansu.common.http.logic.BaseLogic;
import com.solmelio.gansu.common.widget.ChooseImageDialog;
import com.solmelio.gansu.common.widget.CustomDialog;
import com.solmelio.gansu.common.widget.LoadingDialogs;
import com.solmelio.gansu.core.adapter.FullyGridLayoutManager;
import com.solmelio.gansu.core.adapter.PicGridAdapter;
import com.solmelio.gansu.core.base.BaseActivity;
import com.solmelio.gansu.core.utils.StatisticsHelper;
import com.solmelio.gansu.dao.manager.UserManager;
import com.solmelio.gansu.dao.model.params.politics.AddQaParams;
import com.solmelio.gansu.dao.model.params.politics.AddQuestionParams;
import com.solmelio.gansu.dao.model.params.politics.GetCodeListParams;
import com.solmelio.gansu.dao.model.params.politics.GetUnitListParams;
import com.solmelio.gansu.dao.model.response.politics.CodeListBean;
import com.solmelio.gansu.dao.model.response.politics.GetCodeListResponse;
import com.solmelio.gansu.dao.model.response.politics.GetUnitListResponse;
import com.solmelio.gansu.dao.model.response.politics.UnitBean;
import com.solmelio.gansu.dao.presenter.politics.PoliticAddPresenter;
import com.solmelio.gansu.dao.wrapper.politics.PoliticAddWrapper;
import com.solmelio.module_politics.R;
import com.solmelio.module_politics.R2;
import com.solmelio.module_politics.adapter.ComplainTypeAdapter;
import com.solmelio.module_politics.popup.OnUnitSelectListener;
import com.solmelio.module_politics.popup.UnitSelectPopup;
import com.solmelio.module_politics.event.AddPoliticEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 发表页面
 */
@Route(path = "/politics/PoliticAddQaActivity")
public class PoliticAddQaActivity extends BaseActivity<PoliticAddPresenter> implements PoliticAddWrapper.View, PicGridAdapter.OnAddPicClickListener {
    /**
     * Type codes 1 to 3 index the title and unit-label string arrays as type - 1, are sent as the
     * politic type and pick the statistics key in submitQa.
     */
    public static final int TYPE_CONSULT = 1;
    public static final int TYPE_COMPLAINT = 2;
    public static final int TYPE_MAIL = 3;
    /**
     * Upper limit for images in one pick and for the picture grid; a video pick is limited to one
     * item.
     */
    private static final int MAX_SELECT_NUM = 9;
    /**
     * Intent extra keys. A missing extra leaves type 0, which matches no title or unit label,
     * reply false and qaId null.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_REPLY = "reply";
    private static final String KEY_QA_ID = "qaId";

    @BindView(R2.id.left_btn)
    ImageButton leftBtn;
    @BindView(R2.id.title_tv)
    TextView titleTv;
    @BindView(R2.id.right_tv)
    TextView rightTv;
    @BindView(R2.id.et_title)
    EditText etTitle;
    @BindView(R2.id.et_content)
    EditText etContent;
    @BindView(R2.id.tv_length)
    TextView tvLength;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.et_name)
    EditText etName;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.tv_public)
    TextView tvPublic;
    @BindView(R2.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R2.id.tv_unit_selected)
    TextView tvUnitSelected;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.rv_complain_type)
    RecyclerView rvComplainType;
    @BindView(R2.id.clear_title)
    ImageView clearTitle;
    @BindView(R2.id.clear_name)
    ImageView clearName;
    @BindView(R2.id.clear_phone)
    ImageView clearPhone;
    @BindView(R2.id.tv_unit)
    TextView tvUnit;
    /**
     * Validation in submit and updateSubmitState reads these rows' visibility rather than the mode
     * flags, so showing or hiding a row changes which fields are required.
     */
    @BindView(R2.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R2.id.rl_unit)
    RelativeLayout rlUnit;
    @BindView(R2.id.rl_content)
    LinearLayout rlContent;
    @BindView(R2.id.rl_name)
    RelativeLayout rlName;
    @BindView(R2.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R2.id.rl_public)
    RelativeLayout rlPublic;
    @BindView(R2.id.rl_complain_type)
    RelativeLayout rlComplainType;

    private PicGridAdapter picAdapter;
    private ChooseImageDialog fileTypeDialog;
    private UnitSelectPopup unitPopup;
    private ComplainTypeAdapter complainTypeAdapter;
    /**
     * Set by the unit popup when a unit is checked and cleared when it is unchecked; while it is
     * null, submitQa sends no handle id.
     */
    private UnitBean selectedUnit;
    /**
     * Handed to UnitSelectPopup when the popup is built, and refilled in place by
     * handleGetUnitList with clear and addAll rather than by reassignment.
     */
    private List<UnitBean> unitList = new ArrayList<>();
    /**
     * Shared with ComplainTypeAdapter and refilled in place by handleGetCodeList; submitQa looks
     * up the chosen code in it by the adapter's selected position.
     */
    private List<CodeListBean> codeList = new ArrayList<>();
    /**
     * Replaced by the selector's result in onActivityResult. It is also passed back to the
     * selector as the current selection, so a new pick returns the whole updated set.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Upload progress dialog and its two child views, created together on the first progress
     * callback.
     */
    private CustomDialog progressDialog;
    private ProgressBar progressBar;
    private TextView dialogTextView;
    private int type;
    private int mode;
    /**
     * True in reply mode: the title is blanked, the new-submission rows are not shown by initForm
     * and submit goes to submitQuestion.
     */
    private boolean isReply = false;
    private String qaId;
    private Dialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_politic_add_qa;
    }

    @Override
    protected void initData() {
        // Routing injection runs first, but all three values are then read directly from the
        // intent extras.
        ARouter.getInstance().inject(this);
        if (getIntent() != null) {
            type = getIntent().getIntExtra(KEY_TYPE, 0);
            isReply = getIntent().getBooleanExtra(KEY_REPLY, false);
            qaId = getIntent().getStringExtra(KEY_QA_ID);
        }
        // Both setup steps depend on type and isReply, so they must run after the extras are read.
        setupTitleBar();
        initForm();
        etContent.setOnTouchListener(new EditTextScrollTouchListener(etContent));

    }

    private void setupTitleBar() {
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setImageResource(R.mipmap.icon_channel_item_close);

        titleTv.setVisibility(View.VISIBLE);
        // The title comes from a 1-based type, e.g. type 2 picks titleArray[1]. The range check
        // leaves the title unchanged for type 0 or any type past the array's end.
        String[] titleArray = getResources().getStringArray(R.array.politic_string_array_add);
        if (type >= 1 && type <= titleArray.length) {
            titleTv.setText(titleArray[type - 1]);
        }
        // Reply mode overrides any type-based title with an empty one.
        if (isReply) {
            titleTv.setText("");
        }

        rightTv.setVisibility(View.VISIBLE);
        // Submit starts grey (color_99); updateSubmitState switches it to color_22 once every
        // visible row is filled. Only the colour changes: a tap still runs submit and its checks.
        rightTv.setTextColor(getResources().getColor(R.color.color_99));
        rightTv.setText(getResources().getString(R.string.politic_string_submit));
    }

    private void initForm() {
        // Only for a new submission are these rows made visible here; the complaint type row is
        // shown only for TYPE_COMPLAINT.
        if (!isReply) {
            rlTitle.setVisibility(View.VISIBLE);
            rlUnit.setVisibility(View.VISIBLE);
            rlName.setVisibility(View.VISIBLE);
            rlPhone.setVisibility(View.VISIBLE);
            rlPublic.setVisibility(View.VISIBLE);

            // The unit label uses the same 1-based type index as the title.
            String[] typeArray = getResources().getStringArray(R.array.politic_string_array_unit_type);

            if (type >= 1 && type <= typeArray.length) {
                tvUnit.setText(typeArray[type - 1]);
            }
            if (type == TYPE_COMPLAINT) {
                rlComplainType.setVisibility(View.VISIBLE);
            }
            // Results come back through handleGetUnitList and, for complaints only,
            // handleGetCodeList.
            requestUnitList();
            if (type == TYPE_COMPLAINT) {
                requestCodeList();
            }
        }

        // The null checks make the picture adapter and the complaint type adapter one-time setups.
        if (picAdapter == null) {
            picAdapter = new PicGridAdapter(this, this);
            picAdapter.setAddIcon(R.mipmap.common_add_media_file);
            picAdapter.setMediaList(mediaList);
            picAdapter.setMaxCount(MAX_SELECT_NUM);
            picAdapter.setOnMediaItemClickListener(new PicGridAdapter.OnMediaItemClickListener() {
                @Override
                public void onMediaItemClick(int position, View v) {
                    // Dispatches on the tapped item's MIME type: an image opens a preview of the
                    // whole list at that position, while video or audio plays that item's path.
                    // Any other type does nothing.
                    if (mediaList.size() > 0) {
                        LocalMedia media = mediaList.get(position);
                        int mediaType = PictureMimeType.getMimeType(media.getMimeType());
                        switch (mediaType) {
                            case PictureConfig.TYPE_IMAGE:
                                PictureSelector.create(PoliticAddQaActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, mediaList);
                                break;
                            case PictureConfig.TYPE_VIDEO:
                                PictureSelector.create(PoliticAddQaActivity.this).externalPictureVideo(media.getPath());
                                break;
                            case PictureConfig.TYPE_AUDIO:
                                PictureSelector.create(PoliticAddQaActivity.this).externalPictureAudio(media.getPath());
                                break;
                        }
                    }
                }
            });
        }
        // Picture grid with three columns.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(picAdapter);

        recyclerView.setVisibility(View.VISIBLE);

        if (complainTypeAdapter == null) {
            // Complaint types are laid out four per row; changing the selection recomputes the
            // submit colour.
            rvComplainType.setLayoutManager(new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
            complainTypeAdapter = new ComplainTypeAdapter(codeList);
            complainTypeAdapter.setOnComplainTypeChangeListener(new ComplainTypeAdapter.OnComplainTypeChangeListener() {
                @Override
                public void onComplainTypeChange() {
                    updateSubmitState();
                }
            });
            rvComplainType.setAdapter(complainTypeAdapter);
        }
        // Besides the text watchers, this pre-checks the second radio button and listens for later
        // changes.
        bindListeners();//添加 edit 监听
        // Asks for storage permission and, when granted, clears the picture selector's image and
        // video cache folders.
        clearImageCache();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for CHOOSE_REQUEST is handled; a cancelled pick keeps the
        // current media.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    recyclerView.setVisibility(View.VISIBLE);
                    // The result is a new list that replaces the field, so the adapter must be
                    // given it again because it still holds the old list.
                    mediaList = PictureSelector.obtainMultipleResult(data);
                    picAdapter.setMediaList(mediaList);
                    picAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void openPictureSelector(int mimeType, int maxSelectNum, List<LocalMedia> selectList) {
        // Multi-select gallery of the given MIME type: from 1 to maxSelectNum items, camera
        // allowed, compression on, cropping and GIFs off, 60-second video recording, and the
        // current list preselected. The result arrives in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(mimeType)
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .selectionMedia(selectList)
                .previewEggs(true)
                .minimumCompressSize(1000)
                .recordVideoSecond(60)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onAddPicClick() {
        // The chooser dialog is built once; its two buttons take the first two entries of the file
        // type array.
        if (fileTypeDialog == null) {
            String[] fileTypeArray = getResources().getStringArray(R.array.politic_string_array_file_type);
            fileTypeDialog = new ChooseImageDialog(this);
            fileTypeDialog.setButtonTexts(fileTypeArray[0], fileTypeArray[1]);
            fileTypeDialog.setOnChooseListener(new ChooseImageDialog.ChooseListener() {
                @Override
                public void onChoose(int which) {
                    // Choice 0 opens images with up to MAX_SELECT_NUM items; any other choice
                    // opens video with a limit of one.
                    if (which == 0) {
                        openPictureSelector(PictureMimeType.ofImage(), MAX_SELECT_NUM, mediaList);
                    } else {
                        openPictureSelector(PictureMimeType.ofVideo(), 1, mediaList);
                    }
                }

                @Override
                public void onDismiss() {

                }
            });
        }
        // Prevents showing the chooser twice on repeated taps.
        if (!fileTypeDialog.isShowing()) {
            fileTypeDialog.show();
        }
    }

    /**
     * The annotation uses R2 ids as ButterKnife needs in a library module, while the comparisons
     * below use the runtime R ids.
     */
    @OnClick({R2.id.left_btn, R2.id.right_tv, R2.id.tv_unit_selected})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.right_tv) {
            submit();
        } else if (id == R.id.tv_unit_selected) {
            // While no units are loaded, a tap re-requests the list instead of opening the popup,
            // so the user must tap again after it arrives.
            if (unitList.isEmpty()) {
                requestUnitList();
                return;
            }
            // The popup is built once around the shared unitList.
            if (unitPopup == null) {
                unitPopup = new UnitSelectPopup(this, unitList, new OnUnitSelectListener() {
                    @Override
                    public void onUnitSelect(int position, UnitBean unit, boolean isChecked) {
                        // Checking a unit stores it and shows its name; unchecking clears both.
                        if (isChecked) {
                            selectedUnit = unit;
                            tvUnitSelected.setText(selectedUnit.getName());
                        } else {
                            selectedUnit = null;
                            tvUnitSelected.setText(null);
                        }
                    }
                });
                unitPopup.setBackground(0);
            }
            unitPopup.showPopupWindow(findViewById(R.id.tv_unit_selected));
        }
    }

    private void submit() {
        // The checks run in order: title, content, name, phone, public choice, then complaint
        // type. The first failure shows its toast and stops; hidden rows are skipped, and the unit
        // is never required.
        if (rlTitle.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etTitle.getText())) {
            ToastUtils.show(R.string.string_politic_title_tip);
            return;
        }
        if (rlContent.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etContent.getText())) {
            ToastUtils.show(R.string.string_politic_content_tip);
            return;
        }
        if (rlName.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etName.getText())) {
            ToastUtils.show(R.string.string_politic_name_tip);
            return;
        }
        if (rlPhone.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etPhone.getText())) {
            ToastUtils.show(R.string.string_politic_phone_tip);
            return;
        }
        if (rlPublic.getVisibility() == View.VISIBLE && radioGroup.getCheckedRadioButtonId() == -1) {
            ToastUtils.show(R.string.string_politic_public_tip);
            return;
        }
        if (rlComplainType.getVisibility() == View.VISIBLE && complainTypeAdapter.getSelectedCode() == null) {
            ToastUtils.show(R.string.string_politic_complain_tip);
            return;
        }
        // The mode picks which request is built.
        if (isReply) {
            submitQuestion();
        } else {
            submitQa();
        }
    }

    /**
     * 提交问政
     */
    private void submitQa() {
        AddQaParams params = new AddQaParams();
        params.setTitle(etTitle.getText().toString());
        // Stricter checks run only here: content needs at least 20 characters and the phone
        // exactly 11. For example, a 10-character number is rejected after the title has already
        // been copied into params.
        if (etContent.getText().length() < 20) {
            ToastUtils.show("输入内容少于20字");
            return;
        }
        params.setContent(etContent.getText().toString());
        if (etPhone.getText().length() != 11) {
            ToastUtils.show(getResources().getString(R.string.politic_string_phone_error_tip));
            return;
        }
        params.setTel(etPhone.getText().toString());
        params.setSpeakUserName(etName.getText().toString());
        params.setSpeakUserId(UserManager.getInstance().getUserId());
        // The flag is the checked button's index within the group: index 1 gives 1 and any other
        // index gives 0. The default check from bindListeners is index 1, so it sends 1.
        params.setIsPublic(radioGroup.indexOfChild(findViewById(radioGroup.getCheckedRadioButtonId())) == 1 ? 1 : 0);
        // A complaint type is sent only when the adapter reports a selection; the code is read
        // from codeList at that position.
        if (complainTypeAdapter.getSelectedPosition() > -1) {
            params.setComplainType(codeList.get(complainTypeAdapter.getSelectedPosition()).getCode());
        }
        if (selectedUnit != null) {
            params.setHandleId(selectedUnit.getId());
        }
        params.setPoliticType(type);
        params.setFiles(getUploadFiles());
        // Loading is shown before the request. The statistics counter below is recorded right
        // after the call, without waiting for its result.
        showLoading();
        presenter.addQa(params);
        if (TYPE_CONSULT == type) {
            StatisticsHelper.record("counsel", "", 1);
        } else if (TYPE_COMPLAINT == type) {
            StatisticsHelper.record("complaint", "", 1);
        } else if (TYPE_MAIL == type) {
            StatisticsHelper.record("write", "", 1);
        }
    }

    @Override
    protected String getStatusBarColor() {
        return null;
    }

    /**
     * 回复问题
     */
    private void submitQuestion() {
        // A reply sends only content (at least 20 characters), the qaId from the intent and the
        // media paths.
        AddQuestionParams params = new AddQuestionParams();
        if (etContent.getText().length() < 20) {
            ToastUtils.show(R.string.politic_string_content_error_tip);
            return;
        }
        params.setContent(etContent.getText().toString());
        params.setQaId(qaId);
        params.setFiles(getUploadFiles());
        showLoading();
        presenter.addQuestion(params);

    }

    private void requestCodeList() {
        // Creates the presenter on demand if none was set before the request; requestUnitList uses
        // the same guard.
        if (null == presenter) {
            presenter = new PoliticAddPresenter(this, PoliticAddQaActivity.this);
        }
        GetCodeListParams params = new GetCodeListParams();
        presenter.getCodeList(params);
    }

    private void clearImageCache() {
        //清除缓存
        RxPermissions permissions = new RxPermissions(this);
        // Only the first emitted value matters here; errors and completion are ignored.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // When permission is granted, both cache folders are deleted; when it is refused,
                // a permission toast is shown.
                if (aBoolean) {
                    PictureFileUtils.deleteCacheDirFile(PoliticAddQaActivity.this, PictureMimeType.ofImage());
                    PictureFileUtils.deleteCacheDirFile(PoliticAddQaActivity.this, PictureMimeType.ofVideo());
                } else {
                    Toast.makeText(PoliticAddQaActivity.this, getString(R.string.picture_jurisdiction),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 检查内容，显示/隐藏提交按钮颜色
     */
    private boolean updateSubmitState() {
        // Repeats submit's presence checks without toasts or the length rules. It colours the
        // submit text and returns whether every visible row is filled.
        boolean complete = true;
        if (rlTitle.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etTitle.getText())) {
            complete = false;
        }
        if (rlContent.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etContent.getText())) {
            complete = false;

        }
        if (rlName.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etName.getText())) {
            complete = false;

        }
        if (rlPhone.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etPhone.getText())) {
            complete = false;

        }
        if (rlPublic.getVisibility() == View.VISIBLE && radioGroup.getCheckedRadioButtonId() == -1) {
            complete = false;
        }
        if (rlComplainType.getVisibility() == View.VISIBLE && complainTypeAdapter.getSelectedCode() == null) {
            complete = false;
        }
        rightTv.setTextColor(complete ? getResources().getColor(R.color.color_22) : getResources().getColor(R.color.color_99));
        return complete;
    }

    private void dismissLoading() {
        // Safe to call when no loading dialog exists or it is already closed.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Images always send their compressed path. Other media send the compressed path when it is
     * non-empty and otherwise the original path, e.g. an uncompressed video sends getPath(). With
     * no media the list is empty.
     */
    private @NonNull List<String> getUploadFiles() {
        List<String> files = new ArrayList<>();
        for (LocalMedia media : mediaList) {
            if (PictureMimeType.getMimeType(media.getMimeType()) == PictureMimeType.ofImage()) {
                files.add(media.getCompressPath());
            } else if (TextUtils.isEmpty(media.getCompressPath())) {
                files.add(media.getPath());
            } else {
                files.add(media.getCompressPath());
            }

        }
        return files;
    }

    private void requestUnitList() {
        if (null == presenter) {
            presenter = new PoliticAddPresenter(this, PoliticAddQaActivity.this);
        }
        GetUnitListParams params = new GetUnitListParams();
        presenter.getUnitList(params);
    }

    private void bindListeners() {
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current character count against 1000, e.g. 25 characters
                // gives "25/1000".
                tvLength.setText(etContent.getText().length() + "/1000");
                updateSubmitState();
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });

        // The default choice is checked before the listener is attached, so no callback fires for
        // it.
        radioGroup.check(radioGroup.getChildAt(1).getId());
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup releaseType, int checkId) {
                updateSubmitState();
            }
        });
    }

    private void showLoading() {
        // A new loading dialog is created only when none is showing, which avoids stacking dialogs
        // on repeated submits.
        if (null == loadingDialog || !loadingDialog.isShowing()) {
            loadingDialog = LoadingDialogs.show(PoliticAddQaActivity.this, "", true, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Every dismissal calls presenter.stop(), including the one made by
                    // dismissLoading after a success or an error.
                    presenter.stop();
                }
            });
        }
    }

    @Override
    public void handleUploadProcess(long totalUploaded, long total, boolean finished) {
        // The dialog and its progress views are created on the first callback and reused after
        // that.
        if (progressDialog == null) {
            progressDialog = new CustomDialog.Builder(this).setContentView(R.layout.dialog_upload).create();
            progressBar = (ProgressBar) progressDialog.findContentView(R.id.upload_progress);
            dialogTextView = (TextView) progressDialog.findContentView(R.id.upload_tv);
        }
        // Percent uses long arithmetic before the int cast, e.g. 512 of 2048 gives 25; a total of
        // 0 shows 100.
        int percent = total > 0 ? (int) (totalUploaded * 100 / total) : 100;
        progressBar.setProgress(percent);
        dialogTextView.setText(getString(R.string.politic_uploading) + " " + percent + "%");
        // The dialog stays shown while the upload runs and is dismissed when it reports finished.
        if (finished) {
            progressDialog.dismiss();
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void handleAddQa(CommonResponse response) {
        // Only status 200 is handled; any other status changes nothing here.
        if (response.status == 200) {
            dismissLoading();
            ToastUtils.show("");
            // The event carries the type and reply flag and is posted before the activity
            // finishes.
            AddPoliticEvent event = new AddPoliticEvent();
            event.setType(type);
            event.setReply(isReply);
            EventBus.getDefault().post(event);
            finish();
        }
    }

    @Override
    public void handleAddQuestion(CommonResponse response) {
        // Same completion path as handleAddQa, used for replies.
        if (response.status == 200) {
            dismissLoading();
            ToastUtils.show("");
            AddPoliticEvent event = new AddPoliticEvent();
            event.setType(type);
            event.setReply(isReply);
            EventBus.getDefault().post(event);
            finish();
        }
    }

    @Override
    public <T extends BaseLogic> void handleError(Class<T> tClass, int errorCode, String errorMsg) {
        // The toast appends the code straight to the message, e.g. "failed" and 500 show
        // "failed500".
        dismissLoading();
        ToastUtils.show(errorMsg + errorCode);
    }

    @Override
    public void handleGetCodeList(GetCodeListResponse response) {
        // The list is replaced in place so the adapter, which holds the same list, only needs a
        // refresh.
        if (response.status == 200) {
            codeList.clear();
            codeList.addAll(response.getList());
            complainTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleGetUnitList(GetUnitListResponse response) {
        if (response.status == 200) {
            unitList.clear();
            unitList.addAll(response.getList());
            // An empty result shows a different toast for mail than for the other types.
            if (unitList.isEmpty()) {
                if (TYPE_MAIL == type) {
                    ToastUtils.show(getResources().getString(R.string.no_acceptletter_unit));
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_acceptance_unit));
                }

            }

        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; the presenter is then stopped if the upload
        // progress dialog is still showing.
        super.onBackPressed();
        if (progressDialog != null && progressDialog.isShowing()) {
            presenter.stop();
        }
    }

    @Override
    public void setPresenter(PoliticAddWrapper.Presenter presenter) {
        // The cast requires the concrete PoliticAddPresenter; any other implementation throws
        // ClassCastException.
        this.presenter = (PoliticAddPresenter) presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress dialog is closed and dropped here so it does not outlive the activity's
        // window.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}
