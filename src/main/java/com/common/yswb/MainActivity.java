/*
 * Runs the app's main screen: four tab fragments share one frame layout, and a bottom bar of four
 * tab entries chooses which one is visible. A tab click goes to onViewClick. It checks login for
 * tabs 1 to 3, calls switchFragment to hide the current fragment and show the chosen one, and then
 * calls updateTabColors to restyle the bar. initData builds the fragment list, places the first
 * fragment and starts an update check whose reply may show an update dialog. onActivityResult
 * passes the install permission result back to that dialog's download manager.
 */
package com.common.yswb;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseActivity;
import com.android.common.BaseApplication;
import com.android.common.BaseFragment;
import com.android.common.bean.OrdersState;
import com.android.common.bean.UploadBean;
import com.android.common.net.BasePresenter;
import com.android.common.net.BaseResponseBean;
import com.android.common.net.RetrofitHelper;
import com.android.common.utils.AppDownloadManger;
import com.android.common.utils.UserUtils;
import com.android.common.widget.statusbar.statusbar.StatusBarUtils;
import com.android.proudctorder.cart.ShopCartFragmentAdd;
import com.android.proudctorder.order.frg.MyOrderFragment;
import com.common.yswb.dialog.UploadApkDialog;
import com.example.home.fragment.MainHomeFragment;
import com.example.home.fragment.MainMineFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registers the activity with ARouter under this path, so it can be opened by route navigation.
 */
@Route(path = "/app/MainActivity")
public class MainActivity extends BaseActivity{

    @BindView(R.id.vp)
    ViewPager viewPager;

    @BindView(R.id.iv_tab0)
    ImageView ivTab0;
    @BindView(R.id.tv_tab0)
    TextView tvTab0;

    @BindView(R.id.iv_tab1)
    ImageView ivTab1;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;

    @BindView(R.id.iv_tab2)
    ImageView ivTab2;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;

    @BindView(R.id.iv_tab3)
    ImageView ivTab3;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;

    /**
     * Kept as a field so onNewIntent can fire a click on the cart tab entry.
     */
    @BindView(R.id.ll_tab2)
    LinearLayout ll_tab2;
    /**
     * The list index is the tab index used by onViewClick, switchFragment and updateTabColors: 0
     * home, 1 orders, 2 cart, 3 mine. The order of the adds below must stay in step with the tab
     * layout.
     */
    ArrayList<BaseFragment> fragments = new ArrayList<>();
    int selectedTab = 0;
    /**
     * Index of the fragment now shown; switchFragment hides this one first, so it starts at 0 to
     * match the fragment placed by initData.
     */
    int currentIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Stores the status bar height on the application object through setPageIndex.
        BaseApplication.getInstance().setPageIndex(StatusBarUtils
                .getStatusBarHeight(context));
        // Keeps the four fragments from being added a second time if initData runs again on the
        // same instance.
        if (fragments.size() == 0) {
            fragments.add(new MainHomeFragment());
            fragments.add(MyOrderFragment.newInstance(true, OrdersState.QuanBu.toString()));
            fragments.add(new ShopCartFragmentAdd());
            fragments.add(new MainMineFragment());
        }

        // Only fragment 0 is placed here, tagged with its simple class name. The other fragments
        // are added by switchFragment the first time their tab is chosen.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        BaseFragment fragment = fragments.get(0);
        ft.replace(R.id.frame_layout, fragment, fragment.getClass().getSimpleName());
        ft.commit();

        // The dialog must exist before checkAppUpdate runs, because the reply callback configures
        // it and onActivityResult reads its download manager.
        updateDialog = new UploadApkDialog();
        checkAppUpdate();
    }

    /**
     * The label of tab pos gets c_F6902A and its icon gets the selected image; the other three
     * labels get c_CBCBCB and unselected images. Tab 3 also turns the status bar c_F6902A with
     * true, while tabs 0 to 2 set it to white with false. A pos outside 0 to 3 changes nothing.
     */
    public void updateTabColors(int pos) {
        if (pos == 0) {
            setStatusBarColor(R.color.white, false);
            tvTab0.setTextColor(context.getResources().getColor(R.color.c_F6902A));
            tvTab1.setTextColor(context.getResources().getColor(R.color.c_CBCBCB));
            tvTab2.setTextColor(context.getResources().getColor(R.color.c_CBCBCB));
            tvTab3.setTextColor(context.getResources().getColor(R.color.c_CBCBCB));

            ivTab0.setBackgroundResource(R.mipmap.home_selected);
            ivTab1.setBackgroundResource(R.mipmap.order_unselected);
            ivTab2.setBackgroundResource(R.mipmap.shopping_cart_unselected);
            ivTab3.setBackgroundResource(R.mipmap.user_unselected);
        }
        if (pos == 1) {
            setStatusBarColor(R.color.white, false);
            tvTab0.setTextColor(context.getResources().getColor(R.color.c_CBCBCB));
            tvTab1.setTextColor(context.getResources().getColor(R.color.c_F6902A));
            tvTab2.setTextColor(context.getResources().getColor(R.color.c_CBCBCB));
            tvTab3.setTextColor(context.getResources().getColor(R.color.c_CBCBCB));

            ivTab0.setBackgroundResource(R.mipmap.home_unselected);
            ivTab1.setBackgroundResource(R.mipmap.order_selected);
            ivTab2.setBackgroundResource(R.mipmap.shopping_cart_unselected);
            ivTab3.setBackgroundResource(R.mipmap.user_unselected);
        }
        if (pos == 2) {
            setStatusBarColor(R.color.white, false);
            tvTab0.setTextColor(context.getResources().getColor(R.color.c_CBCBCB));
            tvTab1.setTextColor(context.getResources().getColor(R.color.c_CBCBCB));
            tvTab2.setTextColor(context.getResources().getColor(R.color.c_F6902A));
            tvTab3.setTextColor(context.getResources().getColor(R.color.c_CBCBCB));

            ivTab0.setBackgroundResource(R.mipmap.home_unselected);
            ivTab1.setBackgroundResource(R.mipmap.order_unselected);
            ivTab2.setBackgroundResource(R.mipmap.shopping_cart_selected);
            ivTab3.setBackgroundResource(R.mipmap.user_unselected);
        }
        if (pos == 3) {
            setStatusBarColor(R.color.c_F6902A, true);
            tvTab0.setTextColor(context.getResources().getColor(R.color.c_CBCBCB));
            tvTab1.setTextColor(context.getResources().getColor(R.color.c_CBCBCB));
            tvTab2.setTextColor(context.getResources().getColor(R.color.c_CBCBCB));
            tvTab3.setTextColor(context.getResources().getColor(R.color.c_F6902A));

            ivTab0.setBackgroundResource(R.mipmap.home_unselected);
            ivTab1.setBackgroundResource(R.mipmap.order_unselected);
            ivTab2.setBackgroundResource(R.mipmap.shopping_cart_unselected);
            ivTab3.setBackgroundResource(R.mipmap.user_selected);
        }
    }

    /**
     * Hides the current fragment, then either adds the target fragment (tagged with its simple
     * class name) on first use or just shows it. Example: going from home (0) to cart (2) the
     * first time hides home and adds cart; going back later hides cart and shows home. An index
     * outside 0 to 3 throws from fragments.get.
     */
    public void switchFragment(int index) {
        Fragment to = fragments.get(index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!to.isAdded()) {
            transaction.hide(fragments.get(currentIndex)).add(R.id.frame_layout, to,
                    to.getClass().getSimpleName());
        } else {
            transaction.hide(fragments.get(currentIndex)).show(to);
        }
        // Updated before commit so the next switch hides the fragment that is really on screen.
        currentIndex = index;
        // commitAllowingStateLoss lets a switch go through even after the activity state is saved;
        // the switch may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used; checkAppUpdate calls the API service directly.
        return null;
    }

    UploadApkDialog updateDialog;
    /**
     * Set from the last reply: true only when updateType was 3.
     */
    boolean forceUpdate;
    /**
     * Requests update info with type android and market 1. The request runs on an IO thread and
     * the reply is handled on the main thread. A dialog appears only if all of these hold:
     * updateType is 2 or 3, the server version is non-empty, it differs from the built-in version,
     * and the package link is non-empty. Type 3 makes the dialog non-cancelable.
     */
    public void checkAppUpdate() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "android");
        map.put("market", "1");
        RetrofitHelper.getInstance().getApiService().getUpdateAPkInfo(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponseBean<UploadBean>>() {
                   @Override
                   public void accept(BaseResponseBean<UploadBean> uploadBeanBaseResponse) throws Exception {
                       if (uploadBeanBaseResponse != null) {
                           UploadBean uploadBean = uploadBeanBaseResponse.data;
                           if (uploadBean != null) {
                               int updateType = uploadBean.updateType;
                               //2：建议更新  3：强制更新
                               if (updateType == 2 || updateType == 3) {
                                   if (updateType == 3) {
                                       forceUpdate = true;
                                       updateDialog.setCancelable(false);
                                   } else {
                                       forceUpdate = false;
                                       updateDialog.setCancelable(true);
                                   }

                                   String newVersion = uploadBean.version;//服务器版本
                                   if (!TextUtils.isEmpty(newVersion)) {
                                       // Both strings lose every V and v, so a server value of
                                       // V2.0.7 becomes 2.0.7 and matches. The test is plain
                                       // string equality, so any other value, older or newer,
                                       // counts as different.
                                       String ver1 = newVersion.replace("V", "").replace("v", "");
                                       String ver2 = "2.0.7".replace("V", "").replace("v", "");
                                       if (!ver1.equals(ver2)) {//服务器版本和应用版本不一致时，提示升级
                                           String URL = uploadBean.packageLink;
                                           if (URL != null && !TextUtils.isEmpty(URL)) {//下载Url不能为空
                                               // The package link and content text go to the dialog
                                               // before it is shown.
                                               updateDialog.setDownloadInfo(uploadBean.packageLink, uploadBean.content);
                                               updateDialog.setListener(new UploadApkDialog.DownloadStartListener() {
                                                   @Override
                                                   public void onDownloadStart() {
                                                   }
                                               });
                                               updateDialog.showDialog(getSupportFragmentManager());
                                           }
                                       }
                                   }
                               }
                           }
                       }
                   }
               }, new Consumer<Throwable>() {
                   @Override
                   public void accept(Throwable throwable) throws Exception {
                       // A failed check ends quietly, without showing a dialog.
                   }
               }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the unknown-sources setting: the update dialog's download installs if allowed.
        if (requestCode == AppDownloadManger.REQUEST_PERMISSION_TAG && updateDialog.downloadManager != null) {
            updateDialog.downloadManager.checkInstallUnSourceApk(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent carrying tab 2 selects the cart by firing the bar entry's click, so the login
        // check and restyling in onViewClick still apply. Any other value, including a missing
        // extra (which reads as 0), leaves the current tab as it is.
        int tab = intent.getIntExtra("tab", 0);
        if (tab == 2) {
            ll_tab2.callOnClick();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Tab 0 always opens. Tabs 1 to 3 first need UserUtils.isLogin(); without a login the login
     * route opens and neither the fragment nor the bar changes. Clicks with any other id are
     * ignored.
     */
    @OnClick({R.id.ll_tab0, R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3})
    public void onViewClick(View v) {
        int index;
        switch (v.getId()) {
            case R.id.ll_tab0:
                index = 0;
                break;
            case R.id.ll_tab1:
                boolean login = UserUtils.isLogin();
                if (!login) {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                    return;
                } else {
                    index = 1;
                }
                break;
            case R.id.ll_tab2:
                boolean isLogin = UserUtils.isLogin();
                if (!isLogin) {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                    return;
                } else {
                    index = 2;
                }
                break;
            case R.id.ll_tab3:
                boolean loginuserInfoBean = UserUtils.isLogin();
                if (!loginuserInfoBean) {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                    return;
                } else {
                    index = 3;
                }
                break;
            default:
                return;
        }
        // Both calls take the same index, so the visible fragment and the highlighted tab stay
        // matched.
        switchFragment(index);
        updateTabColors(index);
    }

}
