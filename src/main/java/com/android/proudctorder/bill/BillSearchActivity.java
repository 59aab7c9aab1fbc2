/*
 * Provides invoice search. One BillListFragment with state QUAN_BU is added to the content frame.
 * Pressing the keyboard's search action writes the typed text into the fragment's keyword field
 * and calls refresh. The clear button shows while the field holds text and hides when it is empty
 * or the field loses focus. The cancel area just finishes the activity.
 */
package com.android.proudctorder.bill;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.android.common.BaseActivity;
import com.android.common.bean.BillState;
import com.android.common.net.BasePresenter;
import com.android.proudctorder.R;
import com.android.proudctorder.bill.frg.BillListFragment;

/**
 * 发票搜索
 * */
public class BillSearchActivity extends BaseActivity {



    LinearLayout deleteSearchLayout,searchLayout;
    FrameLayout rootLayout,contentLayout;
    LinearLayout backLayout,cancelLayout;
    EditText searchEditText;
    /**
     * Held so the search action reaches the same fragment instance that was committed into
     * fl_content.
     */
    BillListFragment listFragment;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        deleteSearchLayout=(LinearLayout)findViewById(R.id.ll_delete_search);
        searchLayout=(LinearLayout)findViewById(R.id.ll_search);

        rootLayout=(FrameLayout)findViewById(R.id.fl_root);
        contentLayout=(FrameLayout)findViewById(R.id.fl_content);
        backLayout=(LinearLayout)findViewById(R.id.ll_back);

        cancelLayout=(LinearLayout)findViewById(R.id.ll_cancle);

        searchEditText=(EditText)findViewById(R.id.et_search);

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillSearchActivity.this.finish();
            }
        });

        //删除输入框里面文字的按钮 默认隐藏
        deleteSearchLayout.setVisibility(View.INVISIBLE);




        // commit() only schedules the transaction, so the fragment may not be attached until after
        // initData returns.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The all-states filter; each row's label then comes from its own status code in
        // BillListAdapter.
        listFragment = new BillListFragment(BillState.QUAN_BU);
        transaction.add(R.id.fl_content, listFragment).commit();



        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    TextUtils.isEmpty(searchEditText.getText().toString());
                } else {

                    // 此处为失去焦点时的处理内容
                    deleteSearchLayout.setVisibility(View.INVISIBLE);
                }
            }
        });

        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is requested explicitly on a tap, which also calls the focus listener
                // above with hasFocus true.
                searchEditText.setFocusable(true);
                searchEditText.setFocusableInTouchMode(true);
                searchEditText.requestFocus();
                searchEditText.invalidate();

            }
        });


        //实现当按下搜索键时进行搜索
        searchEditText.setOnEditorActionListener((v, actionId, event) ->
        {
            // Only the IME search action is handled. Returning true consumes it, and any other
            // action returns false so the default handling still applies.
            if (actionId == EditorInfo.IME_ACTION_SEARCH)
            {
                String searchname = searchEditText.getText().toString();
                // No trimming or empty check here: whatever is typed, including nothing, becomes
                // the keyword.
                listFragment.keyword = searchname;
                // The keyword is assigned before this call so that the reload it starts sees the
                // new text.
                listFragment.refresh();
                return true;
            }
            return false;
        });


        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //有输入内容 可以点击删除搜索
                if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                    // The visibility is recomputed after every edit, so it also covers text set or
                    // cleared without typing.
                    deleteSearchLayout.setVisibility(View.VISIBLE);

                } else {
                    //没有输入内容不能够点击删除搜索
                    deleteSearchLayout.setVisibility(View.INVISIBLE);

                }


            }
        });


    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds this activity only after super.onCreate has returned.
        ButterKnife.bind(this);
    }


}
