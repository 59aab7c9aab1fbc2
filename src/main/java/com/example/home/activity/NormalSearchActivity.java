/*
 * Drives a search screen for one product type: typed text goes to a SearchPresenter, and the
 * answers land in a RecyclerView, while search terms that found something are kept as a history of
 * tappable labels. The type comes from the proType intent extra and also picks the list layout and
 * the stored key the history lives under. Text changes start searches, the presenter answers
 * through onSearchResult or onError2, and those callbacks switch among three panels: history,
 * result list and empty notice. searchHistory is the in-memory copy of the stored list that
 * loading, saving, clearing and the visibility checks all share.
 */
package com.example.home.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.common.BaseActivity;
import com.android.common.bean.NormalSearchBean;
import com.android.common.dialog.NormalAlertDialog;
import com.android.common.net.BasePresenter;
import com.android.common.presenter.SearchPresenter;
import com.android.common.utils.DkSPUtils;
import com.android.common.utils.DkUIUtils;
import com.common.yswb.R;
import com.dpizarro.autolabel.library.AutoLabelUI;
import com.dpizarro.autolabel.library.AutoLabelUISettings;
import com.example.home.adapter.NormalSearchAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用搜索
 */
@Route(path = "/home/NormalSearchActivity")
public class NormalSearchActivity extends BaseActivity implements SearchPresenter.SearchCallback {

    @BindView(R.id.autoLableHistory)
    AutoLabelUI autoLableHistory;
    @BindView(com.example.home.R.id.iv_delete)
    ImageView ivDelete;
    @BindView(2131493071)
    ImageView ivSearch;
    @BindView(2131493220)
    RecyclerView recyclerView;
    @BindView(2131493432)
    EditText tvSearch;
    @BindView(2131493354)
    TextView tvCancel;
    @BindView(2131493226)
    RelativeLayout relative_empty;
    @BindView(2131493234)
    RelativeLayout relativeSearch;
    @BindView(2131493227)
    RelativeLayout relativeHistory;

    private NormalAlertDialog clearHistoryDialog;
    /**
     * Product type from the intent; 19 switches the list to a two-column grid, and the value is
     * part of every history key.
     */
    private int proType;
    /**
     * Backing list handed to searchAdapter; it is cleared and refilled in place, so the adapter
     * always sees the same list object.
     */
    private List<NormalSearchBean> searchResults;
    private NormalSearchAdapter searchAdapter;

    private SearchPresenter presenter;

    /**
     * Raw text last typed, spaces included; the presenter receives it with the spaces removed.
     */
    private String keyword;

    private void initLabelHistory() {
        // Stops parent views from intercepting touch events, so gestures on the label area reach
        // the labels.
        autoLableHistory.getParent().requestDisallowInterceptTouchEvent(true);
        AutoLabelUISettings autoLabelSettings = new AutoLabelUISettings.Builder()
                .withTextColor(com.example.home.R.color.km333333)
                .withTextSize(DkUIUtils.dip2px(15))
                .withBackgroundResource(com.example.home.R.drawable.home_search_tab_bg)
                .withShowCross(false)
                .withLabelPadding(DkUIUtils.dip2px(6))
                .withLabelsClickables(true)
                .build();
        autoLableHistory.setSettings(autoLabelSettings);
        autoLableHistory.setOnLabelClickListener(new AutoLabelUI.OnLabelClickListener() {
            @Override
            public void onClickLabel(View view) {
                // Tapping a history label copies its text into the search box with the cursor at
                // the end; setText fires the text watcher, which runs the search.
                String label=((TextView) view.findViewById(com.example.home.R.id.tvLabel)).getText().toString();
                tvSearch.setText(label);
                tvSearch.setSelection(label.length());
            }
        });

        // The stored history is read before visibility is decided; with nothing stored the history
        // panel starts hidden.
        loadHistory();
        if (searchHistory == null || searchHistory.length == 0)
            relativeHistory.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        transparentStatusBar();
        return com.example.home.R.layout.activity_normal_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read first because initLabelHistory and the adapter both depend on it; it is 0 when the
        // extra is absent.
        proType = getIntent().getIntExtra("proType",0);
        searchResults = new ArrayList<>();
        presenter=new SearchPresenter(this,this);
        initLabelHistory();
        searchAdapter=new NormalSearchAdapter(this,proType,searchResults);
        if (proType==19)
            recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        else
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(searchAdapter);

        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String keyword = editable.toString();
                // Keeps the raw text, but the search strips spaces, so typing "a b" searches for
                // "ab".
                NormalSearchActivity.this.keyword=keyword;
                if (!TextUtils.isEmpty(keyword)){
                    presenter.search(proType,NormalSearchActivity.this.keyword.replaceAll(" ",""));
                }else {
                    // Empty box: hide the empty notice and the list, show history again only if
                    // there is some, and clear old results so they can't reappear.
                    relative_empty.setVisibility(View.GONE);
                    if (searchHistory!=null&&searchHistory.length>0)
                        relativeHistory.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    searchResults.clear();
                    searchAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onSearchResult(NormalSearchBean bean, int total) {
        // A result that arrives after the box was cleared is dropped, so a late response can't
        // cover the restored history panel.
        if (TextUtils.isEmpty(tvSearch.getText().toString())){
            return;
        }
        relativeHistory.setVisibility(View.GONE);
        relative_empty.setVisibility(View.GONE);
        if (total>0){
            recyclerView.setVisibility(View.VISIBLE);
            //通用搜索目前返回结果只有一个bean
            searchResults.clear();
            searchResults.add(bean);
            searchAdapter.notifyDataSetChanged();
            // Only searches with hits reach the history; saving before loadHistory lets the new
            // term show up as a label at once.
            saveSearchHistory();
            loadHistory();
        } else {
            // No hits: the empty notice shows, and the list becomes INVISIBLE rather than GONE.
            relative_empty.setVisibility(View.VISIBLE);
            relativeHistory.setVisibility(View.GONE);
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onError2(String message) {
        // A failure is shown the same way as a search with zero hits.
        relative_empty.setVisibility(View.VISIBLE);
        relativeHistory.setVisibility(View.GONE);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }


    /**
     * In-memory copy of the stored comma-separated history; null before anything is loaded and
     * after clearing.
     */
    String[] searchHistory;

    /** 加载搜索历史 */
    public void loadHistory() {
        // The key is a fixed prefix plus the product type; for example, proType 17 reads
        // normal_search_history_17, so each type keeps its own history.
        String historyStr = DkSPUtils.getString("normal_search_history_"+proType, null);
        // When nothing is stored, searchHistory keeps whatever array it already held.
        if (!TextUtils.isEmpty(historyStr)) {
            searchHistory = historyStr.split(",");
        }
        if (searchHistory != null && searchHistory.length > 0) {
            // Labels are rebuilt from scratch, so label index i matches searchHistory[i] for the
            // padding lookup below.
            autoLableHistory.removeAllViews();
            autoLableHistory.setVisibility(View.VISIBLE);
            for(int i=0;i<searchHistory.length;i++){
                autoLableHistory.addLabel(searchHistory[i]);
                LinearLayout linearLayout= (LinearLayout) autoLableHistory.getLabel(i).findViewById(com.example.home.R.id.llLabel);
                // Pads each label by 10dp left and right and 5dp top and bottom.
                linearLayout.setPadding(DkUIUtils.dip2px(10),DkUIUtils.dip2px(5),DkUIUtils.dip2px(10),DkUIUtils.dip2px(5));
            }
        }
    }

    /**
     * 保存搜索历史
     */
    public void saveSearchHistory() {
        String historyStr = DkSPUtils.getString("normal_search_history_"+proType, null);
        //搜索记录就是EditText的文本
        String currentSearch = tvSearch.getText().toString();
        if(!TextUtils.isEmpty(currentSearch)){
            currentSearch=currentSearch.replaceAll(" ","");
            //之前无搜索历史，或者当前搜索内容在之前搜索历史中没有，则保存
            boolean needToSave = true;
            if (searchHistory != null && searchHistory.length > 0) {
                for (int i = 0; i < searchHistory.length; i++) {
                    // A term is skipped when any saved entry equals or contains it. With history
                    // apple,banana, searching app matches apple and saves nothing, while searching
                    // pear stores apple,banana,pear.
                    if (searchHistory[i].equals(currentSearch) || searchHistory[i].contains(currentSearch)) {
                        needToSave = false;
                    }
                }
            }

            if (needToSave) {
                if (!TextUtils.isEmpty(historyStr)) {
                    historyStr = historyStr + "," + currentSearch;
                } else {
                    historyStr = currentSearch;
                }
                DkSPUtils.saveString("normal_search_history_" + proType, historyStr);
            }
        }
    }

    @OnClick({com.android.common.R.id.tv_cancel, com.android.common.R.id.relative_search, com.android.common.R.id.iv_delete})
    public void onViewClicked(View view) {
        int viewId=view.getId();
        // Cancel closes the screen; a tap on the search area does nothing here.
        if (viewId==com.example.home.R.id.tv_cancel){
            finish();
        }else if (viewId==com.example.home.R.id.relative_search){
        }else if (viewId==com.example.home.R.id.iv_delete){
            // The confirm dialog is created on the first tap and reused after that.
            if(clearHistoryDialog==null){
                clearHistoryDialog = NormalAlertDialog.newInstance("确定清除历史记录吗!", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming wipes the stored string, the in-memory array and the labels,
                        // then hides the history panel.
                        DkSPUtils.saveString("normal_search_history_" + proType, null);
                        searchHistory = null;
                        autoLableHistory.removeAllViews();
                        autoLableHistory.setVisibility(View.GONE);
                        relativeHistory.setVisibility(View.GONE);
                    }
                });
            }
            clearHistoryDialog.showDialog(getSupportFragmentManager());
        }
    }


}
