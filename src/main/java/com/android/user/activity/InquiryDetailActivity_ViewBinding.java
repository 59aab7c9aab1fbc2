/*
 * Connects each view field of InquiryDetailActivity to the view with the matching id in a given
 * view tree, and clears those fields again on unbind. The constructor does all lookups at once
 * with ButterKnife's Utils helpers, which throw if an id is missing from the tree or the view does
 * not have the requested class, so a layout change that drops or retypes a view fails at bind time
 * rather than later. Because it writes the fields directly, they must stay non-private in the
 * activity. unbind may be called once; a second call throws.
 */
package com.android.user.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.user.R;

public class InquiryDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private InquiryDetailActivity target;

    public InquiryDetailActivity_ViewBinding(InquiryDetailActivity target, View source) {
        this.target = target;

        // Looks up the id and casts to the given class; the quoted text only names the field in
        // the exception message when the lookup fails.
        target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
        target.tvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_left, "field 'tvToolbarLeft'", TextView.class);
        target.flToobarLeft = Utils.findRequiredViewAsType(source, R.id.fl_toobar_left, "field 'flToobarLeft'", FrameLayout.class);
        target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
        target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
        target.flToobarRight = Utils.findRequiredViewAsType(source, R.id.fl_toobar_right, "field 'flToobarRight'", FrameLayout.class);
        // Uses the untyped lookup because ivLine is declared as a plain View, so no cast is
        // needed.
        target.ivLine = Utils.findRequiredView(source, R.id.iv_line, "field 'ivLine'");
        target.tvToolbarCenter = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_center, "field 'tvToolbarCenter'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.linearProduct = Utils.findRequiredViewAsType(source, R.id.linear_product, "field 'linearProduct'", LinearLayout.class);
        // The class passed must match the field's declared type, here TextView, or the assignment
        // would not compile.
        target.ivCompanyName = Utils.findRequiredViewAsType(source, R.id.iv_company_name, "field 'ivCompanyName'", TextView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.edCompanyName = Utils.findRequiredViewAsType(source, R.id.ed_company_name, "field 'edCompanyName'", EditText.class);
        target.ivNameAddress = Utils.findRequiredViewAsType(source, R.id.iv_name_address, "field 'ivNameAddress'", TextView.class);
        target.tvNameAddress = Utils.findRequiredViewAsType(source, R.id.tv_name_address, "field 'tvNameAddress'", TextView.class);
        // Looked up as a TextView to match edNameAddress's declared type; the activity sets its
        // text from the address dialog or the loaded detail.
        target.edNameAddress = Utils.findRequiredViewAsType(source, R.id.ed_name_address, "field 'edNameAddress'", TextView.class);
        target.ivDetailAddress = Utils.findRequiredViewAsType(source, R.id.iv_detail_address, "field 'ivDetailAddress'", TextView.class);
        target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", TextView.class);
        target.edDetailAddress = Utils.findRequiredViewAsType(source, R.id.ed_detail_address, "field 'edDetailAddress'", EditText.class);
        target.ivNamePerson = Utils.findRequiredViewAsType(source, R.id.iv_name_person, "field 'ivNamePerson'", TextView.class);
        target.tvNamePerson = Utils.findRequiredViewAsType(source, R.id.tv_name_person, "field 'tvNamePerson'", TextView.class);
        target.edNamePerson = Utils.findRequiredViewAsType(source, R.id.ed_name_person, "field 'edNamePerson'", EditText.class);
        target.ivPersonPhone = Utils.findRequiredViewAsType(source, R.id.iv_person_phone, "field 'ivPersonPhone'", TextView.class);
        target.tvPersonPhone = Utils.findRequiredViewAsType(source, R.id.tv_person_phone, "field 'tvPersonPhone'", TextView.class);
        target.edPersonPhone = Utils.findRequiredViewAsType(source, R.id.ed_person_phone, "field 'edPersonPhone'", EditText.class);
        // ivEmail, ivTelPhone and ivQq are looked up as ImageViews while ivCompanyName,
        // ivNameAddress, ivDetailAddress, ivNamePerson and ivPersonPhone are TextViews; each call
        // follows its own field's type.
        target.ivEmail = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'ivEmail'", ImageView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.edEmail = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'edEmail'", EditText.class);
        target.ivTelPhone = Utils.findRequiredViewAsType(source, R.id.iv_tel_phone, "field 'ivTelPhone'", ImageView.class);
        target.tvTelPhone = Utils.findRequiredViewAsType(source, R.id.tv_tel_phone, "field 'tvTelPhone'", TextView.class);
        target.edTelPhone = Utils.findRequiredViewAsType(source, R.id.ed_tel_phone, "field 'edTelPhone'", EditText.class);
        target.ivQq = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'ivQq'", ImageView.class);
        target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
        target.edQq = Utils.findRequiredViewAsType(source, R.id.ed_qq, "field 'edQq'", EditText.class);
        // rootView and tvCommit are bound like the rest; tvCommit's visibility and click handler
        // are set later in the activity's initData.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        // The two project fields come last, matching their order in the activity.
        target.ed_product_name = Utils.findRequiredViewAsType(source, R.id.ed_product_name, "field 'ed_product_name'", EditText.class);
        target.ed_product_address = Utils.findRequiredViewAsType(source, R.id.ed_product_address, "field 'ed_product_address'", EditText.class);
    }

    @Override
    public void unbind() {
        InquiryDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference held by the activity, so after this the activity must not
        // touch these fields until bound again.
        target.ivToolbarLeft = null;
        target.tvToolbarLeft = null;
        target.flToobarLeft = null;
        target.ivToolbarRight = null;
        target.tvToolbarRight = null;
        target.flToobarRight = null;
        target.ivLine = null;
        target.tvToolbarCenter = null;
        target.toolbar = null;
        target.linearProduct = null;
        target.ivCompanyName = null;
        target.tvCompanyName = null;
        target.edCompanyName = null;
        target.ivNameAddress = null;
        target.tvNameAddress = null;
        target.edNameAddress = null;
        target.ivDetailAddress = null;
        target.tvDetailAddress = null;
        target.edDetailAddress = null;
        target.ivNamePerson = null;
        target.tvNamePerson = null;
        target.edNamePerson = null;
        target.ivPersonPhone = null;
        target.tvPersonPhone = null;
        target.edPersonPhone = null;
        target.ivEmail = null;
        target.tvEmail = null;
        target.edEmail = null;
        target.ivTelPhone = null;
        target.tvTelPhone = null;
        target.edTelPhone = null;
        target.ivQq = null;
        target.tvQq = null;
        target.edQq = null;
        target.rootView = null;
        target.tvCommit = null;
        target.ed_product_name = null;
        target.ed_product_address = null;
    }
}
