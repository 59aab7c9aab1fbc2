/*
 * Search screen that hosts a MyProduceListFragment built with argument 0 in fl_content and wires
 * the search box. The cancel row closes the screen. Typing shows or hides the clear button
 * according to whether the field holds any text, and losing focus hides it. The keyboard search
 * action shows a toast when the field is empty.
 */
package com.android.proudctorder.produce;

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
import com.android.common.net.BasePresenter;
import com.android.common.utils.DkToastUtils;
import com.android.proudctorder.R;

public class ProduceOrderSearchActivity extends BaseActivity {


    LinearLayout searchLayout;
    LinearLayout clearButton;
    FrameLayout rootLayout;
    FrameLayout contentLayout;
    LinearLayout backLayout;
    LinearLayout cancelLayout;
    EditText searchEdit;

    /**
     * The list fragment, either created here or taken back from the fragment manager after the
     * activity is recreated.
     */
    MyProduceListFragment listFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_produce_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Colors the status bar with the main_clolor resource.
        com.android.common.widget.statusbar.statusbar.StatusBarUtils.setStatusBarColor(this, context.getResources().getColor(R.color.main_clolor));

        clearButton = findViewById(R.id.ll_delete_search);
        searchLayout = findViewById(R.id.ll_search);
        rootLayout = findViewById(R.id.fl_root);
        contentLayout = findViewById(R.id.fl_content);
        backLayout = findViewById(R.id.ll_back);
        cancelLayout = findViewById(R.id.ll_cancle);
        searchEdit = findViewById(R.id.et_search);

        // Starts invisible because the field starts empty. INVISIBLE keeps the button's layout
        // space, so the search row does not shift when it appears.
        clearButton.setVisibility(View.INVISIBLE);

        // The list fragment is added into fl_content, built with argument 0, unless one was restored.
        listFragment = (MyProduceListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // After recreation the fragment manager restores the fragment on its own, so adding
        // another here would stack a second list in fl_content.
        if (listFragment == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            listFragment = new MyProduceListFragment(0);
            ft.add(R.id.fl_content, listFragment).commit();
        }

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Losing focus hides the clear button. Gaining focus leaves its visibility unchanged.
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    //当前有字符
                    boolean empty = TextUtils.isEmpty(searchEdit.getText().toString());

                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }
        });


        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The field is made focusable, including in touch mode, before requestFocus,
                // because a view that cannot take focus ignores the request.
                searchEdit.setFocusable(true);
                searchEdit.setFocusableInTouchMode(true);
                //请求焦点
                searchEdit.requestFocus();
                //搜索框重绘
                searchEdit.invalidate();
            }
        });

        // Returning true for the search action consumes it, so the editor's default handling is
        // skipped whether or not the toast shows. Other actions return false and keep their
        // default behaviour.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                boolean empty = TextUtils.isEmpty(searchEdit.getText().toString());
                if (empty) {
                    //请输入搜索内容
                    DkToastUtils.showToast("请输入搜索内容");
                }
                return true;
            }
            return false;
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty only checks length, so text made only of spaces still shows
                // the clear button.
                boolean empty = TextUtils.isEmpty(searchEdit.getText().toString());
                if (!empty) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {

                    clearButton.setVisibility(View.INVISIBLE);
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
        // ButterKnife.bind runs after super.onCreate; every view this screen uses is found by hand
        // in initData.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
