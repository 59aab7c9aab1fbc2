/*
 * Supplies ViewPager pages from a list of BannerData, building one ImageView per entry in
 * instantiateItem and removing it again in destroyItem. Each page's picture comes from the "file"
 * field of the entry's JSON image string, resolved through DkUIUtils and loaded by GlideUtils with
 * the banner mipmap as fallback resource. Tapping a page routes to the detail screen with the
 * entry's domainId.
 */
package com.android.common.widget.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.R;
import com.android.common.bean.BannerData;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.GlideUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerPagerAdapter extends PagerAdapter {

    private Context context;
    private List<BannerData> banners;

    public BannerPagerAdapter(Context context, List<BannerData> banners) {
        this.context = context;
        this.banners = banners;
    }

    /**
     * 滑动切换的时候销毁当前的组件
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView that instantiateItem added and returned, so removing it
        // undoes that add.
        container.removeView((View) object);

    }

    /**
     * 获得当前界面数
     */
    @Override
    public int getCount() {
        // A null list yields zero pages, so ViewPager never calls instantiateItem.
        if (banners != null) {
            return banners.size();
        } else
            return 0;
    }

    /**
     * 判断是否由对象生成界面
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as its key object.
        return view == object;
    }

    /**
     * 是当ViewPager切换到当前进程的时候，自动生成的ImageView
     *
     * @param position  进行滑动的时候，会生成前一个、和后一个，供滑动使用
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BannerData banner = banners.get(position);
        ImageView img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        // Stays empty when image is empty or not valid JSON, and the empty value is still passed
        // to DkUIUtils.getImageUrl.
        String imageUrl = "";
        if (!TextUtils.isEmpty(banner.image)) {
            try {
                JSONObject image = new JSONObject(banner.image);
                // optString returns "" when "file" is absent; for example {"file":"a.png"} yields
                // "a.png".
                imageUrl = image.optString("file");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        GlideUtils.loadImage(context, DkUIUtils.getImageUrl(imageUrl),
                img, R.mipmap.banner);
        // The page must be in the container before it is returned, or ViewPager has nothing to
        // show.
        container.addView(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries with an empty domainId do not navigate when tapped.
                if (!TextUtils.isEmpty(banner.domainId))
                    ARouter.getInstance().build("/home/InfoMationDetailActivity").withString("id", "" + banner.domainId).navigation();
            }
        });
        return img;
    }
}
