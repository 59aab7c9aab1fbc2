/*
 * Shows one project inquiry either as a blank form for adding a new one or as a read-only copy
 * fetched from the server, chosen by the "isAdd" intent extra. Products appear as
 * InquiryDetailView rows inside linearProduct, and each row's position must equal its child index,
 * since onDelete removes by that position and onAdd and onDelete keep the numbering in step. In
 * add mode the commit button runs commitInquiry, which turns every row into a JSON object, checks
 * required fields and posts everything as one string map, closing the screen on success. In view
 * mode loadDetail fills the fields, rebuilds the rows and locks every field.
 */
package com.android.user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.common.BaseActivity;
import com.android.common.bean.InquiryDetailBean;
import com.android.common.dialog.AddressChooseDialog;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.DkToastUtils;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.user.bean.InquiryItemBean;
import com.android.user.view.InquiryDetailView;
import com.common.yswb.R;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/user/InquiryDetailActivity")
public class InquiryDetailActivity extends BaseActivity implements AddressChooseDialog.OnAddressChooseListener, InquiryDetailView.OnItemClickListener {


    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_left)
    TextView tvToolbarLeft;
    @BindView(R.id.fl_toobar_left)
    FrameLayout flToobarLeft;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.fl_toobar_right)
    FrameLayout flToobarRight;
    @BindView(R.id.iv_line)
    View ivLine;
    @BindView(R.id.tv_toolbar_center)
    TextView tvToolbarCenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.linear_product)
    LinearLayout linearProduct;
    @BindView(R.id.iv_company_name)
    TextView ivCompanyName;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.ed_company_name)
    EditText edCompanyName;
    @BindView(R.id.iv_name_address)
    TextView ivNameAddress;
    @BindView(R.id.tv_name_address)
    TextView tvNameAddress;
    /**
     * Bound as a TextView, not an EditText: its text is set by onAddressChosen from the address
     * dialog or by loadDetail, not typed.
     */
    @BindView(R.id.ed_name_address)
    TextView edNameAddress;
    @BindView(R.id.iv_detail_address)
    TextView ivDetailAddress;
    @BindView(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @BindView(R.id.ed_detail_address)
    EditText edDetailAddress;
    @BindView(R.id.iv_name_person)
    TextView ivNamePerson;
    @BindView(R.id.tv_name_person)
    TextView tvNamePerson;
    @BindView(R.id.ed_name_person)
    EditText edNamePerson;
    @BindView(R.id.iv_person_phone)
    TextView ivPersonPhone;
    @BindView(R.id.tv_person_phone)
    TextView tvPersonPhone;
    @BindView(R.id.ed_person_phone)
    EditText edPersonPhone;
    @BindView(R.id.iv_email)
    ImageView ivEmail;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.ed_email)
    EditText edEmail;
    @BindView(R.id.iv_tel_phone)
    ImageView ivTelPhone;
    @BindView(R.id.tv_tel_phone)
    TextView tvTelPhone;
    @BindView(R.id.ed_tel_phone)
    EditText edTelPhone;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.ed_qq)
    EditText edQq;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.ed_product_name)
    EditText ed_product_name;
    @BindView(R.id.ed_product_address)
    EditText ed_product_address;

    /**
     * Created in initData with this activity as its listener; it is opened only in add mode, by
     * tapping edNameAddress, and reports back through onAddressChosen.
     */
    AddressChooseDialog addressDialog;

    /**
     * Mode flag read once in initData; it is false whenever the extra is absent, so a plain launch
     * opens the read-only detail view.
     */
    boolean isAdd;
    /**
     * Used only in view mode, where it is passed to loadDetail; it is null when the extra is
     * absent.
     */
    String inquiryId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquiry_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The dialog and its listener are set up before either branch, so the address click
        // handler below can use the dialog.
        addressDialog = new AddressChooseDialog();
        addressDialog.setOnAddressChooseListener(this);
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        inquiryId = getIntent().getStringExtra("inquiryId");
        if (isAdd) {
            TitleBarBuilder.with(InquiryDetailActivity.this)
                    .setTitle("添加项目咨询")
                    .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                    .setLeftIcon(R.mipmap.icon_back_black)
                    .setBackgroundColor(getResources().getColor(R.color.white)).build();

            InquiryDetailView view = new InquiryDetailView(InquiryDetailActivity.this);
            // The first row gets position 0, its child index; the listener lets the row call onAdd
            // and onDelete back on this activity.
            view.setPosition(0);
            view.setOnItemClickListener(InquiryDetailActivity.this);
            linearProduct.addView(view);

            // Submitting is offered only in add mode; view mode hides the button.
            tvCommit.setVisibility(View.VISIBLE);
        } else {
            TitleBarBuilder.with(InquiryDetailActivity.this)
                    .setTitle("项目咨询详情")
                    .setTitleColor(getResources().getColor(R.color.tv_black_333333))
                    .setLeftIcon(R.mipmap.icon_back_black)
                    .setBackgroundColor(getResources().getColor(R.color.white)).build();
            tvCommit.setVisibility(View.GONE);
            // The rows and field texts come from the server response; until it arrives the product
            // container holds no rows.
            loadDetail(inquiryId);
        }

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitInquiry();
            }
        });

        edNameAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached in both modes, but the dialog opens only when adding,
                // so the field does nothing in the detail view.
                if(isAdd)
                    addressDialog.showDialog(getSupportFragmentManager());
            }
        });
    }

    @Override
    public void onAddressChosen(String province, String city, String region) {
        // All three parts must be non-empty, otherwise the old text is kept; for example "A", "B",
        // "C" becomes "A/B/C", and commitInquiry later sends that string as contactAddress.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(region)) {
            String areaCode = String.format("%s/%s/%s", province, city, region);
            edNameAddress.setText(areaCode);
        }
    }

    @Override
    public void onDelete(int position) {
        // At least one product row is kept; deleting the last one only shows a toast asking for at
        // least one product.
        if (linearProduct.getChildCount() > 1) {
            // Relies on the row's position still equalling its child index, which the renumbering
            // below restores after every removal.
            linearProduct.removeViewAt(position);
            // Renumbers every remaining row to its new index: with rows 0, 1, 2, deleting 1 leaves
            // the former row 2 at index 1 with position 1.
            for (int i = 0; i < linearProduct.getChildCount(); i++) {
                InquiryDetailView view = (InquiryDetailView) linearProduct.getChildAt(i);
                view.setPosition(i);
            }
        } else {
            DkToastUtils.showToast("至少一个产品!");
        }
    }

    public void loadDetail(String id) {
        // The request runs on the IO scheduler and the callback on the main thread, so views can
        // be touched directly in onSuccess; onError and onFailure do nothing, so a failed load
        // leaves the fields unfilled and unlocked with no message.
        RetrofitHelper.getInstance().getApiService().getInquiryDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WrapperObserver<InquiryDetailBean>(this, new WrapperObserverCallBack<InquiryDetailBean>() {

                    @Override
                    public void onDisposable(Disposable d) {

                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }

                    @Override
                    public void onSuccess(InquiryDetailBean bean, String msg) {
                        if (bean != null) {
                            List<InquiryDetailBean.ProductListBean> productList = bean.productList;
                            ed_product_name.setText(bean.projectName);
                            ed_product_address.setText(bean.projectAddress);
                            // Rows are rebuilt only for a non-empty list; with a null or empty
                            // list the container is left as it was.
                            if (productList != null && productList.size() > 0) {
                                linearProduct.removeAllViews();
                                for (int i = 0; i < productList.size(); i++) {
                                    InquiryDetailView view = new InquiryDetailView(InquiryDetailActivity.this);
                                    InquiryDetailBean.ProductListBean productBean = productList.get(i);
                                    view.setPosition(i);
                                    // Rows here are locked and get no item listener, so they
                                    // cannot call onAdd or onDelete.
                                    view.disableEditing();
                                    view.bindProduct(productBean);
                                    linearProduct.addView(view);
                                }
                            }

                            // Any empty or null value is shown as "--" so no field appears blank.
                            edCompanyName.setText(TextUtils.isEmpty(bean.companyName) ? "--" : bean.companyName);
                            edNameAddress.setText(TextUtils.isEmpty(bean.contactAddress) ? "--" : bean.contactAddress);
                            edNamePerson.setText(TextUtils.isEmpty(bean.contactName) ? "--" : bean.contactName);
                            edPersonPhone.setText(TextUtils.isEmpty(bean.contactMobile) ? "--" : bean.contactMobile);
                            edEmail.setText(TextUtils.isEmpty(bean.contactEmail) ? "--" : bean.contactEmail);
                            edQq.setText(TextUtils.isEmpty(bean.contactQq) ? "--" : bean.contactQq);
                            edTelPhone.setText(TextUtils.isEmpty(bean.contactPhone) ? "--" : bean.contactPhone);
                            edDetailAddress.setText(TextUtils.isEmpty(bean.area) ? "--" : bean.area);
                            ed_product_name.setText(TextUtils.isEmpty(bean.projectName) ? "--" : bean.projectName);
                            ed_product_address.setText(TextUtils.isEmpty(bean.projectAddress) ? "--" : bean.projectAddress);
                        }
                        // Runs even when the bean is null, so a successful response always leaves
                        // these fields read-only.
                        edCompanyName.setFocusable(false);
                        edNameAddress.setFocusable(false);
                        edDetailAddress.setFocusable(false);
                        edNamePerson.setFocusable(false);
                        edPersonPhone.setFocusable(false);
                        edEmail.setFocusable(false);
                        edQq.setFocusable(false);
                        edTelPhone.setFocusable(false);
                        ed_product_name.setFocusable(false);
                        ed_product_address.setFocusable(false);
                    }
                }));
    }


    /**
     * No presenter is used; this screen makes its network calls directly through RetrofitHelper.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onAdd() {
        // A new row is appended with the current child count as its position, which is its index
        // once added; with two rows present it gets position 2.
        InquiryDetailView view = new InquiryDetailView(InquiryDetailActivity.this);
        view.setPosition(linearProduct.getChildCount());
        view.setOnItemClickListener(InquiryDetailActivity.this);
        linearProduct.addView(view);
    }

    public void commitInquiry() {
        // Stops before any request when there are no rows, with a toast asking to add a product.
        if (linearProduct.getChildCount() == 0) {
            DkToastUtils.showToast("请添加产品");
            return;
        }
        JSONArray productJsonArray = new JSONArray();
        InquiryItemBean productBean = null;
        for (int i = 0; i < linearProduct.getChildCount(); i++) {
            InquiryDetailView view = (InquiryDetailView) linearProduct.getChildAt(i);
            // Each row's bean goes through Gson to a JSON string and then into a JSONObject so it
            // can be appended to the JSONArray in row order.
            productBean = view.getProductBean();
            Gson gson = new Gson();
            String productStr = gson.toJson(productBean);
            // Any row with an empty name aborts the whole submit with a toast, before the contact
            // fields are checked.
            if (TextUtils.isEmpty(productBean.name)) {
                DkToastUtils.showToast("信息请填写完整");
                return;
            }
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(productStr);
                productJsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String projectName = ed_product_name.getText().toString();
        String projectAddress = ed_product_address.getText().toString();
        String companyName = edCompanyName.getText().toString();
        // Holds the "province/city/region" text from the address dialog and is sent as
        // contactAddress, while the detail address goes out as area.
        String province = edNameAddress.getText().toString();
        String contactName = edNamePerson.getText().toString();
        String contactMobile = edPersonPhone.getText().toString();
        String address = edDetailAddress.getText().toString();
        String contactEmail = edEmail.getText().toString();
        String qq = edQq.getText().toString();
        String tel = edTelPhone.getText().toString();

        // Seven fields are required; email, QQ and telephone may be empty and are then sent as
        // empty strings.
        if (TextUtils.isEmpty(projectName) || TextUtils.isEmpty(projectAddress) || TextUtils.isEmpty(companyName)
                || TextUtils.isEmpty(province) || TextUtils.isEmpty(contactName) || TextUtils.isEmpty(contactMobile)
                || TextUtils.isEmpty(address)) {
            DkToastUtils.showToast("信息请填写完整");
            return;
        }

        // Every value is a string; productJson carries the rows as JSON array text, one object per
        // row in display order.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("projectName", projectName);
        paramsMap.put("projectAddress", projectAddress);
        paramsMap.put("productJson", productJsonArray != null ? productJsonArray.toString() : "");
        paramsMap.put("companyName", companyName);
        paramsMap.put("area", address);
        paramsMap.put("contactName", contactName);
        paramsMap.put("contactMobile", contactMobile);
        paramsMap.put("contactEmail", contactEmail);
        paramsMap.put("contactPhone", tel);
        paramsMap.put("contactAddress", province);
        paramsMap.put("contactQq", qq);
        // On error or failure the callback's message is toasted and the form stays open for
        // another try; on success the message is toasted and finish() closes the screen, and
        // InquiryListActivity reloads its list when it resumes.
        RetrofitHelper.getInstance().getApiService().commitInquiryProcuct(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WrapperObserver<Object>(this, new WrapperObserverCallBack<Object>() {

                    @Override
                    public void onDisposable(Disposable d) {

                    }

                    @Override
                    public void onError(String msg) {
                        DkToastUtils.showToast(msg);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        DkToastUtils.showToast(msg);
                    }

                    @Override
                    public void onSuccess(Object bean, String msg) {
                        DkToastUtils.showToast(msg);
                        finish();
                    }


                }));
    }
}
