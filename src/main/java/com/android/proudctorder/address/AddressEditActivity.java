/*
 * Form screen that adds a delivery address when the "id" extra is empty, and otherwise loads,
 * edits, sets as default or deletes the address with that id. initData wires the views and, in
 * edit mode, loadAddress fills the form from the server, passing the area through onAddressChosen.
 * The area picker and the load both write province, city and district into the shared request
 * bean. save copies the text fields into the same bean, checks them in order and posts either a
 * create or an update. Save and delete both go through submit.
 */
package com.android.proudctorder.address;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.common.BaseActivity;
import com.android.common.bean.AddressEditRequestBean;
import com.android.common.bean.UpdateAddressBean;
import com.android.common.dialog.AddressChooseDialog;
import com.android.common.net.BasePresenter;
import com.android.common.net.BaseResponseBean;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkToastUtils;
import com.android.common.widget.SwitchView;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.R;
import com.android.proudctorder.dialog.TipDialog;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Adds an address (no "id" extra) or edits, makes default and deletes the address with that id.
 */
public class AddressEditActivity extends BaseActivity implements AddressChooseDialog.OnAddressChooseListener {

    EditText nameEdit;
    EditText phoneEdit;
    TextView areaView;
    EditText detailEdit;
    SwitchView defaultSwitch;
    /**
     * Null or empty means add mode; read once in initData, then used to load, to choose create or
     * update, and to delete.
     */
    String addressId;
    /**
     * Keeps area and zip between the picker or the load and save; save overwrites name, phone,
     * address and isDefault on every call.
     */
    AddressEditRequestBean request = new AddressEditRequestBean();
    /**
     * Held in a field so the callback created in the same expression can dismiss it.
     */
    TipDialog tipDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        addressId = getIntent().getStringExtra("id");
        // One flag drives the title, whether delete is shown and whether the existing address is
        // loaded.
        boolean isNew = TextUtils.isEmpty(addressId);
        TitleBarBuilder.with(this).setTitle(isNew ? "新增收货地址" : "编辑收货地址").build();
        nameEdit = findViewById(R.id.et_name);
        phoneEdit = findViewById(R.id.et_phone);
        areaView = findViewById(R.id.tv_area);
        detailEdit = findViewById(R.id.et_address);
        defaultSwitch = findViewById(R.id.sv_default);
        // A new address has no id to delete, so the button is hidden.
        findViewById(R.id.tv_delete).setVisibility(isNew ? View.GONE : View.VISIBLE);

        areaView.setOnClickListener(v -> {
            AddressChooseDialog dialog = new AddressChooseDialog();
            dialog.setOnAddressChooseListener(this);
            dialog.showDialog(getSupportFragmentManager());
        });
        // The whole row toggles the switch, not only the switch itself.
        findViewById(R.id.ll_default).setOnClickListener(v -> defaultSwitch.setState(!defaultSwitch.getState()));
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
        findViewById(R.id.tv_delete).setOnClickListener(v -> {
            // Confirm dismisses first, then deletes through submit, so a successful delete closes
            // the screen like a save.
            tipDialog = new TipDialog(new TipDialog.Callback() {
                @Override
                public void onConfirm() {
                    tipDialog.dismiss();
                    submit(getApiService2().addressDelete(addressId));
                }

                @Override
                public void onCancel() {
                    tipDialog.dismiss();
                }
            }, "确认删除该地址吗？", "取消", "确定");
            tipDialog.show(getFragmentManager(), "tipDialog");
        });
        if (!isNew) {
            loadAddress();
        }
    }

    private void loadAddress() {
        getApiService2().addressDetail(addressId)
                .compose(BasePresenter.<UpdateAddressBean>getTransformer())
                .subscribe(new WrapperObserver<>(context, new WrapperObserverCallBack<UpdateAddressBean>() {
                    @Override
                    public void onSuccess(UpdateAddressBean data, String msg) {
                        nameEdit.setText(data.name);
                        phoneEdit.setText(data.phone);
                        detailEdit.setText(data.address);
                        // Routed through onAddressChosen so the area text and request fields are
                        // set exactly as a picker choice would; an empty district from the server
                        // leaves the area unset, and save then asks for one.
                        onAddressChosen(data.province, data.city, data.district);
                        // The zip has no field on the form but is kept so an update sends it back.
                        request.zip = data.zip;
                        // 1 means default here; save writes 1 for on and 2 for off.
                        defaultSwitch.setState(data.isDefault == 1);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        DkToastUtils.showToast(msg);
                    }

                    // Network errors on load are silent and leave the form as it was.
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onDisposable(Disposable d) {
                    }
                }));
    }

    @Override
    public void onAddressChosen(String province, String city, String district) {
        // The dialog also reports when it is closed without a full choice: that keeps the last area.
        if (TextUtils.isEmpty(district)) {
            return;
        }
        // Set only after a full choice, so a non-empty district in save means a complete area.
        request.province = province;
        request.city = city;
        request.district = district;
        areaView.setText(province + " " + city + " " + district);
    }

    private void save() {
        request.name = nameEdit.getText().toString().trim();
        request.phone = phoneEdit.getText().toString().trim();
        request.address = detailEdit.getText().toString().trim();
        // For example, a switch left off sends isDefault "2".
        request.isDefault = defaultSwitch.getState() ? 1 : 2;
        // Checks run in order name, phone, area, detail; the first empty one shows its toast and
        // nothing is sent. Values are trimmed, so spaces alone count as empty.
        if (TextUtils.isEmpty(request.name)) {
            DkToastUtils.showToast("请输入收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(request.phone)) {
            DkToastUtils.showToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(request.district)) {
            DkToastUtils.showToast("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(request.address)) {
            DkToastUtils.showToast("请输入详细地址");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("name", request.name);
        map.put("phone", request.phone);
        map.put("province", request.province);
        map.put("city", request.city);
        map.put("district", request.district);
        map.put("address", request.address);
        // zip is only set by loadAddress, so a new address sends an empty zip.
        map.put("zip", request.zip == null ? "" : request.zip);
        map.put("isDefault", request.isDefault + "");
        // Same map for both calls; only the update carries the id.
        if (TextUtils.isEmpty(addressId)) {
            submit(getApiService2().createAddress(map));
        } else {
            map.put("id", addressId);
            submit(getApiService2().updateAddress(map));
        }
    }

    /**
     * Saving and deleting both close the editor on success; the list reloads when it shows again.
     */
    private void submit(Observable<BaseResponseBean<Object>> call) {
        call.compose(BasePresenter.getTransformer())
                .subscribe(new WrapperObserver<>(context, new WrapperObserverCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        DkToastUtils.showToast(msg);
                        finish();
                    }

                    // Failure and error both toast and keep the screen open, so the user can
                    // retry.
                    @Override
                    public void onFailure(String code, String msg) {
                        DkToastUtils.showToast(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        DkToastUtils.showToast(msg);
                    }

                    @Override
                    public void onDisposable(Disposable d) {
                    }
                }));
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter: requests go straight through getApiService2.
        return null;
    }
}
