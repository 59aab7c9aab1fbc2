/*
 * Hosts one searchable list, chosen by the integer "type" extra, and feeds it the text typed in
 * the search box. Type 0 shows MyOrderListFragment for all order states. Type 1 shows
 * MyProduceListFragment and type 2 shows RefundAfterSaleFragment. Each is put into search or
 * keyword-required mode before it is added to fl_content, and a fragment already attached there is
 * reused. Every edit of the search field forwards the whole current text to that fragment, and the
 * cancel row closes the screen.
 */
package com.android.proudctorder.order;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.android.common.BaseActivity;
import com.android.common.bean.OrdersState;
import com.android.common.net.BasePresenter;
import com.android.proudctorder.R;
import com.android.proudctorder.order.frg.MyOrderListFragment;
import com.android.proudctorder.produce.MyProduceListFragment;
import com.android.proudctorder.refund.RefundAfterSaleFragment;

public class OrderSearchActivity extends BaseActivity {


    MyProduceListFragment produceFragment;
    FrameLayout rootLayout;
    FrameLayout contentLayout;
    RefundAfterSaleFragment refundFragment;
    LinearLayout backLayout;
    LinearLayout cancelLayout;
    EditText searchEdit;
    MyOrderListFragment orderListFragment;
    LinearLayout deleteSearchLayout;
    LinearLayout searchLayout;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }


    /**
     * ButterKnife is bound right after super.onCreate, yet initData still looks every view up with
     * findViewById.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //ButterKnife生效
        ButterKnife.bind(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Defaults to 0, so a launch without the extra shows the order list; any value outside 0–2
        // adds no fragment, and the text watcher then forwards nothing.
        int type = getIntent().getIntExtra("type", 0);

        deleteSearchLayout = findViewById(R.id.ll_delete_search);
        searchLayout = findViewById(R.id.ll_search);
        rootLayout = findViewById(R.id.fl_root);
        contentLayout = findViewById(R.id.fl_content);
        backLayout = findViewById(R.id.ll_back);
        cancelLayout = findViewById(R.id.ll_cancle);
        searchEdit = findViewById(R.id.et_search);

        // INVISIBLE hides the clear control but keeps its space in the row.
        deleteSearchLayout.setVisibility(View.INVISIBLE);


        // The transaction is committed only in a branch that adds a new fragment; when one is
        // found, it stays uncommitted.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (type == 0) {
            // After the activity is recreated, the restored fragment is found here, so checking
            // first avoids stacking a second copy; the cast expects the fragment in fl_content to
            // match this type.
            orderListFragment = (MyOrderListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
            if (orderListFragment == null) {
                orderListFragment = new MyOrderListFragment(OrdersState.QuanBu);
                orderListFragment.setSearchMode(true);
                fragmentTransaction.add(R.id.fl_content, orderListFragment).commit();
            }

        } else if (type == 1) {
            produceFragment = (MyProduceListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
            if (produceFragment == null) {
                produceFragment = new MyProduceListFragment(0);
                produceFragment.setSearchMode(true);
                fragmentTransaction.add(R.id.fl_content, produceFragment).commit();
            }

        } else if (type == 2) {

            refundFragment = (RefundAfterSaleFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
            if (refundFragment == null) {
                refundFragment = new RefundAfterSaleFragment();
                refundFragment.setKeywordRequired(true);
                fragmentTransaction.add(R.id.fl_content, refundFragment).commit();
            }
        }

        // The cancel row finishes the screen directly; the back row fetched above gets no listener
        // here.
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only afterTextChanged does work, so each insertion or deletion triggers one search with
        // the final text.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole field rather than the changed range, so pasted or deleted text
                // is handled alike.
                String keyWord = searchEdit.getText().toString();
                if (!TextUtils.isEmpty(keyWord)) {
                    // The same type checks as in initData pick the fragment field set there, so
                    // each type calls only the fragment it created or found.
                    if (type == 0) {
                        orderListFragment.search(keyWord);
                    } else if (type == 1) {
                        produceFragment.setKeyword(keyWord);

                    } else if (type == 2) {
                        refundFragment.setKeyword(keyWord);

                    }
                } else {
                    // Clearing the field sends an empty keyword, so the fragment is told about the
                    // cleared search rather than keeping the last word.
                    if (type == 0) {
                        orderListFragment.search("");
                    } else if (type == 1) {
                        produceFragment.setKeyword("");

                    } else if (type == 2) {
                        refundFragment.setKeyword("");

                    }

                }
            }
        });


    }
}
