/*
 * Builds a three-level category browser from a JSON list passed in the launching intent. Each
 * top-level entry becomes a custom tab in a scrollable TabLayout and also a label in the
 * AutoLabelUI popup, and both stay styled to the same selection. Picking a top entry rebuilds the
 * left column of MarketTabViews from its children. Picking a left entry flattens that entry's
 * children and grandchildren into categoryList, which a two-column grid shows. The listeners share
 * selectedTabIndex, selectedLeftIndex and categoryList, so each click handler reads the old index
 * before overwriting it.
 */
package com.example.home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseActivity;
import com.android.common.bean.HomeCategoryBean;
import com.android.common.net.BasePresenter;
import com.android.common.utils.DkUIUtils;
import com.android.common.view.MarketTabView;
import com.dpizarro.autolabel.library.AutoLabelUI;
import com.dpizarro.autolabel.library.AutoLabelUISettings;
import com.dpizarro.autolabel.library.Label;
import com.example.home.R;
import com.example.home.R2;
import com.example.home.adapter.HomeCategoryAdapter;
import com.example.home.view.HomeCategoryView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** 首页分类 */
public class MainHomeCategoryActivity extends BaseActivity {

    @BindView(R2.id.tv_search)
    TextView tvSearch;
    @BindView(R2.id.relative_search)
    RelativeLayout relativeSearch;
    @BindView(R2.id.linear_choice)
    LinearLayout linear_choice;
    @BindView(R2.id.image_open)
    ImageView imageOpen;
    @BindView(R2.id.linear_left)
    LinearLayout linearLeft;
    @BindView(R2.id.scroll_left)
    ScrollView scrollLeft;
    @BindView(R2.id.recyclerView_right)
    RecyclerView recyclerViewRight;
    @BindView(R2.id.auto_label)
    AutoLabelUI autoLabel;
    @BindView(R2.id.relative_popub)
    RelativeLayout relativePopub;

    @BindView(R2.id.iv_back)
    ImageView iv_back;
    @BindView(R2.id.tv_popub)
    TextView tv_popub;
    @BindView(R2.id.tab_layout)
    TabLayout tab_layout;

    /**
     * Adapter built once over categoryList; later clicks clear and refill that same list and call
     * notifyDataSetChanged instead of creating a new adapter.
     */
    HomeCategoryAdapter categoryAdapter;
    /**
     * Flat list backing the right grid: header items (itemType 17) each followed by their own
     * entries (itemType 18).
     */
    private List<HomeCategoryBean> categoryList;

    private int selectedTabIndex = 0;//顶部选中的下标
    private int selectedLeftIndex = 0;//侧边栏选中的下标
    private int selectedChildIndex = 0;//子类下标
    private int selectedGroupIndex = -1;//选中组

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_home_category;
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The JSON is expected to be a list of HomeCategoryBean; a missing position extra selects
        // the first tab.
        String dataJson = getIntent().getStringExtra("dataJson");//分类数据
        selectedTabIndex = getIntent().getIntExtra("dataPosition",0);//顶部选中位置

        // Applies the label style and registers the label click handler before the loop below adds
        // any labels.
        setupAutoLabel();
        categoryList = new ArrayList<>();
        categoryAdapter = new HomeCategoryAdapter(MainHomeCategoryActivity.this, categoryList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MainHomeCategoryActivity.this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers fill both columns and entries take one each. For example, a header with
                // three entries lays out as one full-width row, then a row of two, then a row of
                // one.
                return categoryList.get(position).itemType== 17?2:1;
            }
        });
        recyclerViewRight.setLayoutManager(gridLayoutManager);
        recyclerViewRight.setAdapter(categoryAdapter);

        // When the extra is missing or the list is empty, the block below is skipped: no tabs,
        // labels or left column are built, and only the search, popup and back listeners are
        // wired.
        List<HomeCategoryBean> homeCategoryBeans =
                new Gson().fromJson(dataJson, new TypeToken<List<HomeCategoryBean>>() {}.getType());
        autoLabel.removeAllViews();
        linear_choice.removeAllViews();
        tab_layout.removeAllTabs();
        // The indicator is transparent, so the selected tab is shown only through
        // HomeCategoryView.setIsSelected.
        tab_layout.setSelectedTabIndicatorHeight(1);
        tab_layout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
        if (homeCategoryBeans != null && homeCategoryBeans.size() > 0) {
            for (int i = 0; i < homeCategoryBeans.size(); i++) {
                final HomeCategoryBean category = homeCategoryBeans.get(i);

                final HomeCategoryView categoryView=new HomeCategoryView(MainHomeCategoryActivity.this);
                categoryView.setData(category);
                categoryView.setPosition(i);
                // Only the tab at the incoming position starts selected; the click fired after the
                // loop builds its left column and grid.
                categoryView.setIsSelected(i == selectedTabIndex ? true : false);

                // Labels are added in the same order as tabs, so label index i and tab position i
                // refer to the same category.
                autoLabel.addLabel(category.title,i);
                //选中样式
                Label label;
                if (i == selectedTabIndex) {
                    label=autoLabel.getLabel(selectedTabIndex);
                    // The tag holds the tab index that the label click listener in setupAutoLabel
                    // reads back.
                    label.setTag(i);
                    TextView tvLabel=(TextView) label.findViewById(R.id.tvLabel);
                    View linearLayout=label.findViewById(R.id.llLabel);
                    linearLayout.setBackgroundResource(R.drawable.shape_stroke_bg_f6902a);
                    tvLabel.setTextColor(getResources().getColor(R.color.c_F6902A));

                    // Both branches apply the same 10dp by 5dp padding after changing the
                    // background.
                    linearLayout.setPadding(DkUIUtils.dip2px(10),DkUIUtils.dip2px(5),DkUIUtils.dip2px(10),DkUIUtils.dip2px(5));
                } else {//未选中
                    label=autoLabel.getLabel(i);
                    label.setTag(i);
                    LinearLayout linearLayout=(LinearLayout) label.findViewById(R.id.llLabel);
                    TextView tvLabel=(TextView) label.findViewById(R.id.tvLabel);
                    linearLayout.setBackgroundResource(R.drawable.shape_cornor_gray_bg);
                    tvLabel.setTextColor(getResources().getColor(R.color.km333333));

                    linearLayout.setPadding(DkUIUtils.dip2px(10),DkUIUtils.dip2px(5),DkUIUtils.dip2px(10),DkUIUtils.dip2px(5));
                }

                //切换选中状态回调
                categoryView.setOnHomeCategotyClick(new HomeCategoryView.OnHomeCategoryClickListener() {
                    @Override
                    public void onCategoryClick(int position, String categoryName) {
                        // selectedTabIndex still holds the previous tab here, which is why it is
                        // updated only after the old tab and old label are restyled.
                        HomeCategoryView selectedView = (HomeCategoryView)tab_layout.getTabAt(selectedTabIndex).getCustomView();
                        selectedView.setIsSelected(false);

                        categoryView.setIsSelected(true);
                        tab_layout.getTabAt(position).select();

                        Label label;
                        Label labelSelected;
                        // On the initial call, position equals selectedTabIndex, so this block is
                        // skipped and the label keeps the style set in the loop.
                        if(selectedTabIndex != position){
                            labelSelected=autoLabel.getLabel(selectedTabIndex);
                            TextView tvLabel=(TextView) labelSelected.findViewById(R.id.tvLabel);;
                            View linearLayout=labelSelected.findViewById(R.id.llLabel);;
                            linearLayout.setBackgroundResource(R.drawable.shape_cornor_gray_bg);
                            tvLabel.setTextColor(getResources().getColor(R.color.km333333));

                            label=autoLabel.getLabel(position);
                            TextView tvLabelOne=(TextView) label.findViewById(R.id.tvLabel);;
                            View linearLayoutOne=label.findViewById(R.id.llLabel);;
                            linearLayoutOne.setBackgroundResource(R.drawable.shape_stroke_bg_f6902a);
                            tvLabelOne.setTextColor(getResources().getColor(R.color.c_F6902A));
                        }

                        // Switching to a different tab resets the left and child indices, so the
                        // new left column opens on its first entry. Re-clicking the current tab
                        // keeps the previous left selection.
                        if(position != selectedTabIndex){
                            selectedTabIndex=position;
                            selectedLeftIndex=0;
                            selectedChildIndex=0;
                            selectedGroupIndex=0;
                        }

                        // category is the bean captured for this tab in the outer loop, not the
                        // one at selectedTabIndex.
                        final List<HomeCategoryBean> children = category.children;
                        //切换顶部，左侧刷新
                        linearLeft.removeAllViews();
                        categoryList.clear();
                        // The grid is emptied straight away, so a category without children leaves
                        // it blank.
                        categoryAdapter.notifyDataSetChanged();

                        if(children!=null&&children.size()>0){
                            for (int k=0;k<children.size();k++){
                                final HomeCategoryBean homeCategoryBean=children.get(k);
                                // The left views are added in k order after removeAllViews, so
                                // getChildAt(k) returns the tab with position k.
                                final MarketTabView marketTabView=new MarketTabView(MainHomeCategoryActivity.this,homeCategoryBean.title,k);
                                if (k==selectedLeftIndex){
                                    marketTabView.updateTabStyle(true);
                                }else{
                                    marketTabView.updateTabStyle(false);
                                }
                                linearLeft.addView(marketTabView);
                                marketTabView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A repeat click on the current left entry skips the
                                        // restyle but still rebuilds the grid below.
                                        if (selectedLeftIndex != marketTabView.getCurrentPosition()) {
                                            MarketTabView lastMarketTabView = (MarketTabView) linearLeft.getChildAt(selectedLeftIndex);
                                            lastMarketTabView.updateTabStyle(false);
                                            marketTabView.updateTabStyle(true);
                                            selectedLeftIndex = marketTabView.getCurrentPosition();
                                            selectedChildIndex=0;//切换tab，重置子类下标
                                        }

                                        // Flattening example: children A(a1, a2) and B() become
                                        // [A(17), a1(18), a2(18), B(17)].
                                        final List<HomeCategoryBean> listChild = homeCategoryBean.children;
                                        categoryList.clear();
                                        if(listChild!=null&&listChild.size()>0){
                                            for (int l=0;l<listChild.size();l++){
                                                HomeCategoryBean childItem=listChild.get(l);
                                                // itemType is written onto the shared beans
                                                // themselves; the span lookup and
                                                // HomeCategoryAdapter read it.
                                                childItem.itemType= 17;
                                                categoryList.add(childItem);

                                                List<HomeCategoryBean> listGrand=childItem.children;
                                                if (listGrand!=null&&listGrand.size()>0){
                                                    for (HomeCategoryBean grandChild:listGrand){
                                                        grandChild.itemType= 18;
                                                        categoryList.add(grandChild);
                                                    }
                                                }
                                            }
                                        }
                                        categoryAdapter.notifyDataSetChanged();
                                    }
                                });
                            }

                            //初始加载种类
                            ((MarketTabView)linearLeft.getChildAt(selectedLeftIndex)).callOnClick();
                        }
                    }
                });

                // The tab is appended in loop order, so its position equals i and matches the
                // label index.
                TabLayout.Tab tab = tab_layout.newTab();
                tab.setCustomView(categoryView);
                tab_layout.addTab(tab);
            }

            //顶部初始选中
            ((HomeCategoryView)tab_layout.getTabAt(selectedTabIndex).getCustomView()).callOnClick();
        }

        //搜索
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/home/HomeSearchProcuctActivity").navigation();
            }
        });
        imageOpen.setOnClickListener(new View.OnClickListener() {//展开
            @Override
            public void onClick(View view) {
                // A rotation of 90 counts as closed: the click turns the arrow to 270 and shows
                // the popup. Any other rotation hides the popup and resets the arrow to 90.
                if (imageOpen.getRotation()==90) {
                    imageOpen.setImageResource(R.mipmap.icon_right_arrow);
                    imageOpen.setRotation(270);
                    relativePopub.setVisibility(View.VISIBLE);
                } else {
                    imageOpen.setImageResource(R.mipmap.icon_right_arrow);
                    imageOpen.setRotation(90);
                    relativePopub.setVisibility(View.GONE);
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_popub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup text toggles the popup the same way the arrow does.
                imageOpen.callOnClick();
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        // The screen makes no presenter calls.
        return null;
    }

    /**
     * 设置自动floudlayout标签
     */
    private void setupAutoLabel() {
        //Config AutoLabelUI

        AutoLabelUISettings autoLabelUISettings = new AutoLabelUISettings.Builder()
                .withTextColor(R.color.km333333)
                .withTextSize(DkUIUtils.dip2px(13))
                .withBackgroundResource(R.drawable.shape_cornor_gray_bg)
                .withShowCross(false)
                .withLabelPadding(DkUIUtils.dip2px(6))
                .withLabelsClickables(true)
                .build();
        autoLabel.setSettings(autoLabelUISettings);

        // Label clicks restyle the old and new labels, close the popup through the arrow toggle,
        // then fire the matching tab view's click so the left column and grid are rebuilt.
        autoLabel.setOnLabelClickListener(new AutoLabelUI.OnLabelClickListener() {
            @Override
            public void onClickLabel(View view) {
                Label label=(Label)view;
                // Reads back the tab index stored by setTag in initData.
                int labeIndex=(int)label.getTag();

                if (selectedTabIndex!=labeIndex){
                    Label labelSelected=autoLabel.getLabel(selectedTabIndex);
                    TextView tvLabel=(TextView) labelSelected.findViewById(R.id.tvLabel);;
                    View linearLayout=labelSelected.findViewById(R.id.llLabel);;
                    linearLayout.setBackgroundResource(R.drawable.shape_cornor_gray_bg);
                    tvLabel.setTextColor(getResources().getColor(R.color.km333333));

                    TextView tvLabelOne=(TextView) label.findViewById(R.id.tvLabel);;
                    View linearLayoutOne=label.findViewById(R.id.llLabel);;
                    linearLayoutOne.setBackgroundResource(R.drawable.shape_stroke_bg_f6902a);
                    tvLabelOne.setTextColor(getResources().getColor(R.color.c_F6902A));

                }
                imageOpen.callOnClick();
                ((HomeCategoryView)tab_layout.getTabAt(labeIndex).getCustomView()).callOnClick();
                tab_layout.getTabAt(labeIndex).select();
            }
        });
    }
}
