/*
 * Product search screen: text typed into the search field is sent to ProductSearchPresenter, and
 * results come back through onSearchResultsLoaded, which fills the list and records the term in a
 * comma-joined history stored with DkSPUtils under the key home_search_history. Four tabs either
 * choose the sort order (default, sale count, or price with a direction that flips on each press)
 * or open a right-hand drawer where a brand, a category and a price range are picked. Drawer
 * choices are held as pending selections and take effect only when the confirm button copies them
 * into the filter fields that every search sends. Brand and category labels are filled by
 * onFilterOptionsLoaded after initData asks the presenter for them.
 */
package com.example.home.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.common.BaseActivity;
import com.android.common.bean.ProductBrandBean;
import com.android.common.bean.ProductCategoryBean;
import com.android.common.bean.ProductMessageBean;
import com.android.common.dialog.NormalAlertDialog;
import com.android.common.net.BasePresenter;
import com.android.common.utils.DkSPUtils;
import com.android.common.utils.DkUIUtils;
import com.dpizarro.autolabel.library.AutoLabelUI;
import com.dpizarro.autolabel.library.AutoLabelUISettings;
import com.dpizarro.autolabel.library.Label;
import com.example.home.R;
import com.example.home.R2;
import com.example.home.adapter.HomeSearchAdapter;
import com.example.home.presenter.ProductSearchPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/HomeSearchProcuctActivity")
public class HomeSearchProcuctActivity extends BaseActivity implements ProductSearchPresenter.ProductSearchListener {

    @BindView(R2.id.drawer_layout)
    DrawerLayout drawerLayout ;
    @BindView(R2.id.linear_search)
    LinearLayout linearSearch ;
    @BindView(R2.id.tv_search)
    EditText tvSearch ;
    @BindView(R2.id.tv_cancel)
    TextView tv_cancel ;
    @BindView(R2.id.iv_search)
    ImageView ivSearch ;

    @BindView(R2.id.tv_tab01)
    TextView tvTab01 ;
    @BindView(R2.id.tv_tab02)
    TextView tvTab02 ;
    @BindView(R2.id.tv_tab03)
    TextView tvTab03 ;
    @BindView(R2.id.tv_tab04)
    TextView tvTab04 ;
    @BindView(R2.id.iv_price)
    ImageView iv_price ;

    @BindView(R2.id.tv_bottom01)
    TextView tvBottom01 ;
    @BindView(R2.id.tv_bottom02)
    TextView tvBottom02 ;
    @BindView(R2.id.tv_bottom03)
    TextView tvBottom03 ;
    @BindView(R2.id.tv_bottom04)
    TextView tvBottom04 ;

    @BindView(R2.id.recycler)
    RecyclerView recycler ;
    @BindView(R2.id.relative_empty)
    RelativeLayout relative_empty ;
    @BindView(R2.id.tv_brand_tab)
    AutoLabelUI tvBrandTab ;
    @BindView(R2.id.autoChooseLabel)
    AutoLabelUI autoChooseLabel ;
    @BindView(R2.id.autoLableHistory)
    AutoLabelUI autoLableHistory ;
    @BindView(R2.id.tv_reset)
    TextView tv_reset ;
    @BindView(R2.id.tv_sure)
    TextView tv_sure ;
    @BindView(R2.id.edit_price_left)
    EditText editPriceLeft ;
    @BindView(R2.id.edit_price_right)
    EditText editPriceRight ;
    @BindView(R2.id.iv_delete)
    ImageView iv_delete ;
    @BindView(R2.id.relative_history)
    RelativeLayout relative_history ;
    @BindView(R2.id.relative_search)
    RelativeLayout relativeSearch ;
    @BindView(R2.id.linear_tab1)
    RelativeLayout linearTab1 ;
    @BindView(R2.id.linear_tab2)
    RelativeLayout linearTab2 ;
    @BindView(R2.id.linear_tab3)
    RelativeLayout linearTab3 ;
    @BindView(R2.id.linear_tab4)
    RelativeLayout linearTab4 ;

    private ProductSearchPresenter presenter ;
    List<ProductCategoryBean> categories ;
    private List<ProductBrandBean> brands ;
    private List<ProductMessageBean> products ;
    private HomeSearchAdapter searchAdapter ;
    /**
     * Index 0 to 3 into tabIndicators of the tab whose underline is currently visible; it starts
     * at 0, the default-sort tab.
     */
    private int currentTab = 0 ;
    /**
     * Underline views in tab order, filled in initData, so currentTab can hide the old one
     * directly.
     */
    private View tabIndicators[] = new View[4] ;
    private NormalAlertDialog clearHistoryDialog ;
    /**
     * Raw text last seen by the text watcher; tab and confirm searches send this value.
     */
    private String keyword ;

    /**
     * Filters sent with every search; brandId, categoryId and the prices change only when tv_sure
     * is pressed, and sortType only through the tab clicks.
     */
    private String sortType ;
    private String brandId ;
    private String categoryId ;
    private String minPrice ;
    private String maxPrice ;
    /**
     * -1 means no category label is highlighted; any other value is the label's tag, which is also
     * its position in categories.
     */
    private int selectedCategoryIndex = -1 ;
    private int selectedBrandIndex = -1 ;
    /**
     * Ids of the labels last tapped in the drawer, pending until tv_sure copies them into brandId
     * and categoryId.
     */
    private String selectedCategoryId, selectedBrandId ;
    /**
     * Value sent with the next search; the price tab flips it after each search it starts.
     */
    private boolean priceAscending = false ;
    /**
     * Last history read from storage, split on commas; null after the clear-history dialog.
     */
    private String[] searchHistory ;

    /**
     * Gives the brand, category and history label groups the same look and installs their tap
     * handlers, then loads the stored history and hides the history panel when it is empty. It
     * runs first in initData, before any brand or category labels exist, so the handlers depend on
     * onFilterOptionsLoaded having tagged each label with its index.
     */
    private void initLabelSettings() {
        //品牌分类标签设置
        AutoLabelUISettings autoLabelBrandSettings =
                new AutoLabelUISettings.Builder()
                        .withTextColor(R.color.km333333)
                        .withTextSize(DkUIUtils.dip2px(13))
                        .withBackgroundResource(R.drawable.home_search_tab_bg)
                        .withShowCross(false)
                        .withLabelPadding(DkUIUtils.dip2px(6))
                        .withLabelsClickables(true)
                        .build();
        tvBrandTab.setSettings(autoLabelBrandSettings);
        tvBrandTab.setOnLabelClickListener(new AutoLabelUI.OnLabelClickListener() {
            @Override
            public void onClickLabel(View labelView) {
                Label label = (Label) labelView;
                // The tag is the index set in onFilterOptionsLoaded, so it matches the label's
                // position in brands.
                int labelIndex = (Integer) label.getTag() ;
                // Tapping the already highlighted label skips the restyling, but the id below is
                // still recorded.
                if (selectedBrandIndex != labelIndex) {
                    //重置
                    if (selectedBrandIndex == -1) {
                        selectedBrandIndex = labelIndex ;
                    }else{
                        // The previous choice is put back to the default background and text
                        // colour before the new one is highlighted.
                        Label preLabel = tvBrandTab.getLabel(selectedBrandIndex);
                        TextView labelText = (TextView) preLabel.findViewById(R.id.tvLabel);
                        View linearRoot = preLabel.findViewById(R.id.llLabel);
                        linearRoot.setBackgroundResource(R.drawable.home_search_tab_bg);
                        labelText.setTextColor(getResources().getColor(R.color.km333333));
                    }
                    //选中
                    TextView labelText = (TextView) label.findViewById(R.id.tvLabel);
                    View linearRoot = label.findViewById(R.id.llLabel);
                    linearRoot.setBackgroundResource(R.drawable.shape_stroke_bg_f6902a);
                    labelText.setTextColor(getResources().getColor(R.color.c_F6902A));
                    selectedBrandIndex = (Integer) label.getTag() ;
                }
                // Example: tapping label 2 and then label 0 restores label 2, highlights label 0,
                // sets selectedBrandIndex to 0 and records the id of brands.get(0); brandId itself
                // changes only on tv_sure.
                selectedBrandId = "" + brands.get(labelIndex).id ;
            }
        });
        //产品分类标签设置
        AutoLabelUISettings autoLabelChooseSettings =
                new AutoLabelUISettings.Builder()
                .withTextColor(R.color.km333333)
                .withTextSize(DkUIUtils.dip2px(13))
                .withBackgroundResource(R.drawable.home_search_tab_bg)
                .withShowCross(false)
                .withLabelPadding(DkUIUtils.dip2px(6))
                .withLabelsClickables(true)
                .build();
        autoChooseLabel.setSettings(autoLabelChooseSettings);
        autoChooseLabel.setOnLabelClickListener(new AutoLabelUI.OnLabelClickListener() {
            @Override
            public void onClickLabel(View labelView) {
                Label label = (Label) labelView;
                int labelIndex = (Integer) label.getTag() ;
                // Same single-choice scheme as the brand labels, applied to categories and
                // selectedCategoryIndex.
                if (selectedCategoryIndex != labelIndex) {
                    //重置
                    if (selectedCategoryIndex == -1) {
                        selectedCategoryIndex = labelIndex ;
                    }else{
                        Label preLabel = autoChooseLabel.getLabel(selectedCategoryIndex);
                        TextView labelText = (TextView) preLabel.findViewById(R.id.tvLabel);
                        View linearRoot = preLabel.findViewById(R.id.llLabel);
                        linearRoot.setBackgroundResource(R.drawable.home_search_tab_bg);
                        labelText.setTextColor(getResources().getColor(R.color.km333333));
                    }
                   //选中
                    TextView labelText = (TextView) label.findViewById(R.id.tvLabel);
                    View linearRoot = label.findViewById(R.id.llLabel);
                    linearRoot.setBackgroundResource(R.drawable.shape_stroke_bg_f6902a);
                    labelText.setTextColor(getResources().getColor(R.color.c_F6902A));
                    selectedCategoryIndex = (Integer) label.getTag() ;
                }
                // Recorded on every tap, including a repeat tap; it becomes categoryId only on
                // tv_sure.
                selectedCategoryId = "" + categories.get(labelIndex).id ;
            }
        });
        //搜索历史标签设置
        autoLableHistory.getParent().requestDisallowInterceptTouchEvent(true);
        AutoLabelUISettings autoLabelHistorySettings =
                new AutoLabelUISettings.Builder()
                .withTextColor(R.color.km333333)
                .withTextSize(DkUIUtils.dip2px(13))
                .withBackgroundResource(R.drawable.home_search_tab_bg)
                .withShowCross(false)
                .withLabelPadding(DkUIUtils.dip2px(6))
                .withLabelsClickables(true)
                .build();
        autoLableHistory.setSettings(autoLabelHistorySettings);
        autoLableHistory.setOnLabelClickListener(new AutoLabelUI.OnLabelClickListener() {
            @Override
            public void onClickLabel(View labelView) {
                // Putting the label text into the field fires the text watcher, so tapping a
                // history entry starts a search; moving the cursor to the end lets the user keep
                // typing after it.
                TextView textView = (TextView) labelView.findViewById(R.id.tvLabel);
                String text = textView.getText().toString() ;
                tvSearch.setText(text);
                tvSearch.setSelection(text.length());
            }
        });
        // History is loaded here, before the panel's visibility is decided from it.
        loadSearchHistory() ;
        if (searchHistory == null || searchHistory.length == 0) {
            relative_history.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        transparentStatusBar() ;
        return R.layout.activity_home_search_product ;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initLabelSettings() ;

        // Locked closed, the drawer cannot be swiped open; the filter tab shows it through
        // openDrawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        products = new ArrayList<>() ;
        brands = new ArrayList<>() ;
        categories = new ArrayList<>() ;
        // The adapter is given the same products list, so the later clear and addAll calls
        // followed by notifyDataSetChanged refresh what is shown.
        searchAdapter = new HomeSearchAdapter(this, products) ;
        recycler.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(this));
        recycler.setAdapter(searchAdapter);
        recycler.setVisibility(View.GONE);

        // The order matches the tab index, so tabIndicators[currentTab] is always the visible
        // underline.
        tabIndicators[0] = tvBottom01 ;
        tabIndicators[1] = tvBottom02 ;
        tabIndicators[2] = tvBottom03 ;
        tabIndicators[3] = tvBottom04 ;

        // The sort and filter bar stays hidden until onSearchResultsLoaded receives results for
        // non-empty text.
        linearSearch.setVisibility(View.GONE);
        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // keyword keeps the text as typed, while the query built from the watcher has its
                // spaces stripped.
                String text = s.toString() ;
                keyword = text ;
                // Non-empty text searches at once with the confirmed filters; clearing the field
                // instead returns to the history view and empties the results.
                if (!TextUtils.isEmpty(text)) {
                    presenter.searchProducts(text.replaceAll(" ", ""), brandId, categoryId, sortType,
                            priceAscending, minPrice, maxPrice);
                }else{
                    relative_empty.setVisibility(View.GONE);
                    // The history panel comes back only when entries exist.
                    if (searchHistory != null && searchHistory.length > 0)
                        relative_history.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.GONE);
                    linearSearch.setVisibility(View.GONE);
                    products.clear();
                    searchAdapter.notifyDataSetChanged();
                }
            }
        });
        // The watcher above calls presenter, so it is created here before the user can type;
        // loadBrandsAndCategories leads to onFilterOptionsLoaded, which builds the drawer labels.
        presenter = new ProductSearchPresenter(this, this) ;
        presenter.loadBrandsAndCategories() ;
    }

    @OnClick({R2.id.linear_tab1, R2.id.linear_tab2, R2.id.linear_tab3, R2.id.linear_tab4, R2.id.tv_sure, R2.id.tv_reset,
            R2.id.tv_cancel, R2.id.iv_delete })
    public void onViewClicked(View view) {
        // The first three tabs move the underline and rerun the search with the current filters;
        // the fourth only opens the drawer; tv_sure, tv_reset, tv_cancel and iv_delete act on the
        // drawer, the screen and the history.
        int id = view.getId() ;
        if (id == R.id.linear_tab1) {
            // A null sortType is the default order.
            sortType = null ;
            if (currentTab != 0) {
                // The old underline is hidden before the new one is shown, so exactly one remains
                // visible.
                tabIndicators[currentTab].setVisibility(View.INVISIBLE);
                tvBottom01.setVisibility(View.VISIBLE);
                currentTab = 0 ;
            }
            presenter.searchProducts(keyword, brandId, categoryId, sortType, priceAscending, minPrice, maxPrice);
        }else if (id == R.id.linear_tab2) {
            sortType = "saleCount" ;
            if (currentTab != 1) {
                tabIndicators[currentTab].setVisibility(View.INVISIBLE);
                tvBottom02.setVisibility(View.VISIBLE);
                currentTab = 1 ;
            }
            presenter.searchProducts(keyword, brandId, categoryId, sortType, priceAscending, minPrice, maxPrice);
        }else if (id == R.id.linear_tab3) {
            // Price order uses the flag as it stands and then flips it: the first press sends
            // false, shows icon_up and sets true; the next sends true, shows icon_down and sets
            // false.
            sortType = "price" ;
            if (currentTab != 2) {
                tabIndicators[currentTab].setVisibility(View.INVISIBLE);
                tvBottom03.setVisibility(View.VISIBLE);
                currentTab = 2 ;
            }
            presenter.searchProducts(keyword, brandId, categoryId, sortType, priceAscending, minPrice, maxPrice);
            iv_price.setBackgroundResource(priceAscending ? R.mipmap.icon_down : R.mipmap.icon_up);
            priceAscending = !priceAscending ;
        }else if (id == R.id.linear_tab4) {
            // Choosing the filter tab clears sortType without searching, so the next search, from
            // confirm or typing, uses the default order.
            sortType = null ;
            if (currentTab != 3) {
                tabIndicators[currentTab].setVisibility(View.INVISIBLE);
                tvBottom04.setVisibility(View.VISIBLE);
                currentTab = 3 ;
            }
            drawerLayout.openDrawer(Gravity.RIGHT);
        }else if (id == R.id.tv_sure) {
            // Confirm copies the pending drawer choices into the active filters; the price texts
            // are taken as typed, so an untouched field gives an empty string.
            brandId = selectedBrandId ;
            categoryId = selectedCategoryId ;
            minPrice = editPriceLeft.getText().toString() ;
            maxPrice = editPriceRight.getText().toString() ;
            drawerLayout.closeDrawer(Gravity.RIGHT);
            presenter.searchProducts(keyword, brandId, categoryId, sortType, priceAscending, minPrice, maxPrice);
        }else if (id == R.id.tv_reset) {
            // Reset restores the label styles and clears the pending choices and price fields
            // only; brandId and categoryId keep their confirmed values until tv_sure is pressed
            // again, and no search is run.
            if (selectedCategoryIndex != -1) {
                Label preLabel = autoChooseLabel.getLabel(selectedCategoryIndex);
                TextView labelText = (TextView) preLabel.findViewById(R.id.tvLabel);
                View linearRoot = preLabel.findViewById(R.id.llLabel);
                linearRoot.setBackgroundResource(R.drawable.home_search_tab_bg);
                labelText.setTextColor(getResources().getColor(R.color.km333333));
                selectedCategoryIndex = -1;
                selectedCategoryId = null ;
            }
            if (selectedBrandIndex != -1) {
                Label preLabel = tvBrandTab.getLabel(selectedBrandIndex);
                TextView labelText = (TextView) preLabel.findViewById(R.id.tvLabel);
                View linearRoot = preLabel.findViewById(R.id.llLabel);
                linearRoot.setBackgroundResource(R.drawable.home_search_tab_bg);
                labelText.setTextColor(getResources().getColor(R.color.km333333));
                selectedBrandIndex = -1;
                selectedBrandId = null ;
            }
            editPriceLeft.setText("");
            editPriceRight.setText("");
        }else if (id == R.id.tv_cancel) {
            finish() ;
        }else if (id == R.id.iv_delete){
            // The dialog is built on first use and reused on later presses.
            if (clearHistoryDialog == null) {
                clearHistoryDialog = NormalAlertDialog.newInstance("确定清除历史记录吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears both the stored value and the entries in memory, so the next
                        // search starts a fresh history.
                        DkSPUtils.saveString("home_search_history", null);
                        searchHistory = null;
                        autoLableHistory.removeAllViews();
                        autoLableHistory.setVisibility(View.GONE);
                        relative_history.setVisibility(View.GONE);
                    }
                });
            }
            clearHistoryDialog.showDialog(getSupportFragmentManager());
        }
    }

    @Override
    public void onSearchResultsLoaded(List<ProductMessageBean> list) {
        // Results that arrive after the field has been cleared are ignored, so they cannot replace
        // the history view the text watcher restored.
        if (TextUtils.isEmpty(tvSearch.getText().toString())) {
            return ;
        }
        linearSearch.setVisibility(View.VISIBLE);
        relative_history.setVisibility(View.GONE);
        recycler.setVisibility(View.VISIBLE);
        relative_empty.setVisibility(View.GONE);
        products.clear();
        // History is written and then re-read only for a non-null result, so the labels include
        // the new term.
        if (list != null) {
            products.addAll(list) ;
            searchAdapter.notifyDataSetChanged();
            saveSearchHistory() ;
            loadSearchHistory() ;
        }
        // With no products, the empty view replaces the list, while the sort and filter bar stays
        // visible so the user can change them.
        if (products.size() == 0) {
            relative_empty.setVisibility(View.VISIBLE);
            linearSearch.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFilterOptionsLoaded(List<ProductBrandBean> brands, List<ProductCategoryBean> categories) {
        // An empty brand or category list leaves the existing labels untouched; otherwise the
        // labels are rebuilt and each label i is tagged with i for the tap handlers.
        if (brands.size() > 0) {
            this.brands.clear();
            this.brands.addAll(brands);
            tvBrandTab.removeAllViews();
            for (int i = 0; i < this.brands.size(); i++) {
                tvBrandTab.addLabel(this.brands.get(i).title);
                Label label = tvBrandTab.getLabel(i);
                label.setTag(Integer.valueOf(i));
                LinearLayout linearRoot = (LinearLayout) label.findViewById(R.id.llLabel);
                linearRoot.setPadding(DkUIUtils.dip2px(10), DkUIUtils.dip2px(5), DkUIUtils.dip2px(10), DkUIUtils.dip2px(5));
            }
        }
        if (categories.size() > 0) {
            this.categories.clear();
            this.categories.addAll(categories);
            autoChooseLabel.removeAllViews();
            for (int i = 0; i < this.categories.size(); i++) {
                autoChooseLabel.addLabel(this.categories.get(i).title);
                Label label = autoChooseLabel.getLabel(i);
                label.setTag(Integer.valueOf(i));
                LinearLayout linearRoot = (LinearLayout) label.findViewById(R.id.llLabel);
                linearRoot.setPadding(DkUIUtils.dip2px(10), DkUIUtils.dip2px(5), DkUIUtils.dip2px(10), DkUIUtils.dip2px(5));
            }
        }
    }

    @Override
    public void onSearchFailed(String message) {
    }

    @Override
    public BasePresenter getPresenter() {
        return null ;
    }

    /**
     * Reads the stored string and splits it on commas; when nothing is stored, searchHistory keeps
     * whatever array it already held. The history labels are then rebuilt in stored order, with
     * the oldest entry first.
     */
    public void loadSearchHistory() {
        String historyRecords = DkSPUtils.getString("home_search_history", null) ;
        if (!TextUtils.isEmpty(historyRecords)) {
            searchHistory = historyRecords.split(",") ;
        }
        if (searchHistory != null && searchHistory.length > 0) {
            autoLableHistory.removeAllViews() ;
            autoLableHistory.setVisibility(View.VISIBLE);
            for (int i = 0; i < searchHistory.length; i++) {
                autoLableHistory.addLabel(searchHistory[i]);
                Label label = autoLableHistory.getLabel(i) ;
                LinearLayout linearRoot = (LinearLayout) label.findViewById(R.id.llLabel);
                linearRoot.setPadding(DkUIUtils.dip2px(10), DkUIUtils.dip2px(5), DkUIUtils.dip2px(10), DkUIUtils.dip2px(5));
            }
        }
    }

    /**
     * Records the current field text with its spaces removed. Example: with history "sh,sho",
     * saving "shoe" finds no entry that contains it, drops both entries because "shoe" starts with
     * them, and stores "shoe". With history "shoes", saving "sho" finds "shoes" contains it, so
     * nothing is written.
     */
    public void saveSearchHistory() {
        String historyRecords = DkSPUtils.getString("home_search_history", null) ;
        String text = tvSearch.getText().toString() ;
        if (!TextUtils.isEmpty(text)) {
            String saveValue = text.replaceAll(" ", "") ;
            boolean needSave = true ;
            StringBuilder kept = new StringBuilder() ;
            if (searchHistory != null && searchHistory.length > 0) {
                for (int i = 0; i < searchHistory.length; i++) {
                    // Because contains also covers equals, any stored entry that includes the new
                    // term blocks saving it.
                    if (searchHistory[i].equals(saveValue) || searchHistory[i].contains(saveValue)) {
                        needSave = false ;
                    }
                    // Entries that the new term begins with, such as fragments saved while typing,
                    // are dropped when the new term is saved.
                    if (!saveValue.startsWith(searchHistory[i])) {
                        if (kept.length() > 0) {
                            kept.append(",") ;
                        }
                        kept.append(searchHistory[i]) ;
                    }
                }
                historyRecords = kept.toString() ;
            }
            // The pruned list is written only together with a new term; when needSave is false,
            // storage is left unchanged.
            if (needSave)  {
                if (!TextUtils.isEmpty(historyRecords)) {
                    // The new term goes after the kept entries, so the newest entry is last.
                    saveValue = historyRecords + ","  + saveValue ;
                }
                DkSPUtils.saveString("home_search_history", saveValue);
            }
        }
    }

}
