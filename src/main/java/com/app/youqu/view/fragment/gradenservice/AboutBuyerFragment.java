/*
 * A form screen for placing a buyer appointment. initView pre-fills contact, phone, address and
 * kindergarten name from SharedUtils. The submit button checks phone, contact and address before
 * showing a confirm dialog. On confirmation the form is packed into a map and handed to
 * RepairGardenPresenter.saveRepairAppointmentBuy, whose result comes back through onSaveSuccess,
 * or through onError on failure. A successful save opens a details page with the returned link and
 * resets the form from the same stored values, while the loading HUD used by showLoading and
 * hideLoading is built in initLoadDialog.
 */
package com.app.youqu.view.fragment.gradenservice;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.youqu.R;
import com.app.youqu.base.BaseMvpFragment;
import com.app.youqu.bean.ErrorCodeBean;
import com.app.youqu.bean.RepairGardenBean;
import com.app.youqu.contract.RepairGardenContract;
import com.app.youqu.presenter.RepairGardenPresenter;
import com.app.youqu.utils.SharedUtils;
import com.app.youqu.utils.ToastUtil;
import com.app.youqu.view.activity.EnvironmentCaseDetailsActivity;
import com.app.youqu.view.activity.web.WebActivity;
import com.app.youqu.weight.DialogUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

public class AboutBuyerFragment extends BaseMvpFragment<RepairGardenPresenter> implements RepairGardenContract.View
        , View.OnClickListener {

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.tv_kindergarten_name)
    TextView tvKindergartenName;
    @BindView(R.id.edt_contact)
    EditText edtContact;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_repairaddress)
    EditText edtRepairaddress;
    @BindView(R.id.img_aboutbuy)
    ImageView imgAboutBuy;
    /**
     * Created in initLoadDialog; showLoading and hideLoading dereference it, so they fail if the
     * presenter reports progress before that method has run.
     */
    private KProgressHUD mSubmitHud;
    private SharedUtils sharedUtils = new SharedUtils();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aboutbuyer;
    }

    @Override
    public void showLoading() {
        mSubmitHud.show();
    }

    @Override
    public void hideLoading() {
        mSubmitHud.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showErrorToast(e);
    }

    @Override
    protected void initView(View view) {
        // The presenter is created and attached before the click listeners are registered, so
        // mPresenter is already set whenever the submit path can reach saveRepairAppointmentBuy.
        mPresenter = new RepairGardenPresenter();
        mPresenter.attachView(this);
        btnSubmit.setOnClickListener(this);
        imgAboutBuy.setOnClickListener(this);

        edtContact.setText(sharedUtils.getShared_info("nickName", getActivity()));
        edtPhone.setText(sharedUtils.getShared_info("mobile", getActivity()));
        // An empty stored address leaves the field with whatever text the layout gave it, whereas
        // onSaveSuccess explicitly clears the field in that case.
        if (!TextUtils.isEmpty(sharedUtils.getShared_info("address", getActivity()))) {
            edtRepairaddress.setText(sharedUtils.getShared_info("address", getActivity()));
        }

        tvKindergartenName.setText(sharedUtils.getShared_info("kindergartenName", getActivity()));

    }

    @Override
    protected void initLoadDialog() {
        ImageView imageView = new ImageView(getActivity());
        imageView.setBackgroundResource(R.drawable.loading_animation);
        // Get the background, which has been compiled to an AnimationDrawable object.
        AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getBackground();
        // Start the animation.
        frameAnimation.start();
        mSubmitHud = KProgressHUD.create(getActivity())
                .setLabel(getString(R.string.loadingText))
                .setCustomView(imageView)
                .setBackgroundColor(getResources().getColor(R.color.colorWhite))
                .setCancellable(false);
    }

    @Override
    public void onSaveSuccess(RepairGardenBean saveSuccess) {
        // Only ErrorCodeBean.SUCCESS counts as a saved request; any other code shows the server's
        // message and keeps the user's input in place for another attempt.
        if (saveSuccess.getCode() == ErrorCodeBean.SUCCESS) {
            ToastUtil.showToast("提交成功");
            Intent detailsIntent = new Intent(getActivity(), EnvironmentCaseDetailsActivity.class);
            // getResultObject is read only on the success branch, and the returned link becomes
            // the detailsUrl extra of the details page.
            detailsIntent.putExtra("detailsUrl", saveSuccess.getResultObject().getLinkUrl());
            startActivity(detailsIntent);

            // After a success the description is cleared and contact, phone and address are
            // restored from storage, so the next submit starts from the same defaults that
            // initView set.
            edtContent.setText("");
            edtContact.setText(sharedUtils.getShared_info("nickName", getActivity()));
            edtPhone.setText(sharedUtils.getShared_info("mobile", getActivity()));
            if (!TextUtils.isEmpty(sharedUtils.getShared_info("address", getActivity()))) {
                edtRepairaddress.setText(sharedUtils.getShared_info("address", getActivity()));
            } else {
                edtRepairaddress.setText("");
            }

        } else {
            ToastUtil.showToast(saveSuccess.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Checks run phone, then contact, then address, and the first empty one shows its
                // toast. Text is trimmed, so input of only spaces counts as empty: a phone field
                // of "  " trims to "" and blocks submission. The description field is not checked
                // and may be sent empty.
                if (!TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(edtContact.getText().toString().trim())) {
                        if (!TextUtils.isEmpty(edtRepairaddress.getText().toString().trim())) {
                            DialogUtils.showConfirmDialog(getActivity(), "请确认购买详情及收货信息无误,是否提交", getString(R.string.str_hint), getString(R.string.str_affirm),
                                    getString(R.string.str_cancel), new DialogUtils.DoClickListener() {
                                        @Override
                                        public void doSomething(String clickPosition) {
                                            // The map is built inside the callback, so it reads
                                            // the fields as they are when doSomething runs, not
                                            // when the checks passed. The tag key carries the
                                            // delivery address, and type is fixed to appointment.
                                            HashMap<String, Object> repairMap = new HashMap<>();
                                            repairMap.put("type", "appointment");
                                            repairMap.put("detailDesc", edtContent.getText().toString().trim());
                                            repairMap.put("yourKindergarten", tvKindergartenName.getText().toString().trim());
                                            repairMap.put("linkPhone", edtPhone.getText().toString().trim());
                                            repairMap.put("linkMan", edtContact.getText().toString().trim());
                                            repairMap.put("userId", sharedUtils.getShared_info("userId", getActivity()));
                                            repairMap.put("tag", edtRepairaddress.getText().toString().trim());
                                            mPresenter.saveRepairAppointmentBuy(repairMap);
                                        }

                                        @Override
                                        public void finishActivity() {

                                        }
                                    });
                        } else {
                            ToastUtil.showToast("请输入收货地址");
                        }
                    } else {
                        ToastUtil.showToast("请输入联系人姓名");
                    }
                } else {
                    ToastUtil.showToast("请输入联系方式");
                }

                break;
            case R.id.img_aboutbuy:
                // The image opens a fixed web page in WebActivity, passed as baseUrl together with
                // a fixed title.
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("baseUrl", "http://www.company.example/mp/youmaishou.html");
                intent.putExtra("title", "约买手");
                startActivity(intent);
                break;
        }
    }
}
