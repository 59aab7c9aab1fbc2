/*
 * A search screen for the product library that binds its views, lets the finish text close the
 * screen and sets up a vertical list backed by ProductLibraryAdapter. initData(Bundle) runs setup
 * by calling the listener, list and data steps in that order. The layout manager and adapter are
 * created once there and kept in fields. No presenter is used.
 */
package com.example.home.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.common.BaseActivity;
import com.android.common.decoration.ColorDividerDecoration;
import com.android.common.net.BasePresenter;
import com.example.home.R;
import com.example.home.R2;
import com.example.home.adapter.ProductLibraryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品库搜索
 */
public class ProductLibrarySearchAct extends BaseActivity {
    @BindView(R2.id.iv_search)
    ImageView ivSearch;
    @BindView(R2.id.tv_search)
    EditText tvSearch;
    @BindView(R2.id.tv_finish)
    TextView tvFinish;
    @BindView(R2.id.relative_search)
    RelativeLayout relativeSearch;
    @BindView(R2.id.recycler)
    RecyclerView myRecyclerView;
    private LinearLayoutManager layoutManager;
    private ProductLibraryAdapter adapter;


    /**
     * Tapping tvFinish closes the activity. tvFinish must already be bound when this runs.
     */
    private void initListener() {
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds a local list of ten copies of one string, and the list stays inside this method.
     */
    private void initData() {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            strings.add("sdfs");
        }
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        // Divider between vertical items, made with 25 and the white colour resource as its
        // arguments.
        ColorDividerDecoration decoration = new ColorDividerDecoration(this, LinearLayoutManager.VERTICAL, 25, getResources().getColor(R.color.white));
        myRecyclerView.addItemDecoration(decoration);
        myRecyclerView.setLayoutManager(layoutManager);
        adapter = new ProductLibraryAdapter(this);
        adapter.setType(0);
        myRecyclerView.setAdapter(adapter);
        // With nested scrolling off, the list does not pass its scroll to an enclosing scrolling
        // parent.
        myRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_product_library_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Listener first, then the list, then data. Each step uses the bound view fields, so they
        // must be set before this runs.
        initListener();
        initRecyclerView();
        initData();
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
