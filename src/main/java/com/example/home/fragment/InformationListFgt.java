/*
 * A fragment that lists information entries for one title id in a vertical list. newInstance packs
 * a tab index and a title id into the arguments. initData reads the title id back and sets up the
 * RecyclerView and adapter. It then asks an InformationPresenter to load that title's list. The
 * presenter's listener either fills the adapter or shows the empty text.
 */
package com.example.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.common.BaseFragment;
import com.android.common.bean.InformationListDetailBean;
import com.android.common.bean.InformationListResponce;
import com.android.common.bean.InformationTitleBean;
import com.example.home.R;
import com.example.home.R2;
import com.example.home.adapter.InformationListAdapter;
import com.example.home.presenter.InformationPresenter;

import java.util.List;

public class InformationListFgt extends BaseFragment {
    @BindView(R2.id.recycler)
    RecyclerView myRecyclerView;
    @BindView(R2.id.tv_empty)
    TextView tv_empty;

    private LinearLayoutManager layoutManager;
    private InformationPresenter presenter;
    /**
     * This stays at -1 when no arguments are set, and is then passed to the presenter unchanged.
     */
    private int titleId = -1;
    private InformationListAdapter adapter;

    public static InformationListFgt newInstance(int tabIndex, int titleID) {
        Bundle bundle = new Bundle();
        bundle.putInt("tabIndex", tabIndex);
        // Only titleID is read back by this class; tabIndex is stored but never read here.
        bundle.putInt("titleID", titleID);
        InformationListFgt fgt = new InformationListFgt();
        fgt.setArguments(bundle);
        return fgt;
    }

    /**
     * The whole list is handed to the adapter through setItems.
     */
    private void showList(List<InformationListDetailBean> bean) {
        adapter.setItems(bean);
    }

    private void loadData() {
        presenter = new InformationPresenter(getActivity());
        presenter.setListener(new InformationPresenter.InformationListener() {
            @Override
            public void onTitlesLoaded(List<InformationTitleBean> titles) {

            }

            // A null response, a null list and an empty list all show the empty text. INVISIBLE
            // hides the list but keeps its layout space.
            @Override
            public void onListLoaded(InformationListResponce response) {
                if (response == null || response.getList() == null || response.getList().size() == 0) {
                    tv_empty.setVisibility(View.VISIBLE);
                    myRecyclerView.setVisibility(View.INVISIBLE);
                } else {
                    showList(response.getList());
                    myRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadFailed(String message) {

            }
        });
        presenter.loadInformationList(titleId);
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());

        myRecyclerView.setLayoutManager(layoutManager);

        adapter = new InformationListAdapter(getActivity());
        myRecyclerView.setAdapter(adapter);
        myRecyclerView.setNestedScrollingEnabled(false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fgt_information_list_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            titleId = getArguments().getInt("titleID");
        }
        // setupRecyclerView must run first, because the list callback passes data to the adapter
        // it creates.
        setupRecyclerView();
        loadData();
    }

}
