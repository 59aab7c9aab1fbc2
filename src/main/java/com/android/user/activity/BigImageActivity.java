/*
 * Full-screen image gallery opened through the router path. initData reads a list of image paths
 * and a start index from the launching intent and fills a ViewPager whose adapter inflates one
 * page per path. It keeps a "current/total" counter in step with page changes. Each page loads its
 * image as a bitmap through Glide, resizes it before display, and closes the activity when tapped,
 * as does a tap on the root layout.
 */
package com.android.user.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.common.BaseActivity;
import com.android.common.net.BasePresenter;
import com.android.common.utils.DkUIUtils;
import com.android.common.utils.ImageUtils;
import com.android.user.R;
import com.android.user.R2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/BigImageActivity")
public class BigImageActivity extends BaseActivity {

  @BindView(R2.id.picture_viewpager)
  ViewPager pictureViewpager;
  @BindView(R2.id.tv_index)
  TextView tvIndex;
  @BindView(R2.id.rootView)
  RelativeLayout rootView;
  List<String> pictures;
  ImagePagerAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_big_image;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // The "picture" extra must be present; its items are copied into pictures, which the adapter
    // reads for both its page count and its image URLs.
    ArrayList<String> picture = getIntent().getStringArrayListExtra("picture");
    int index = getIntent().getIntExtra("index", 0);
    pictures = new ArrayList<>();
    pictures.addAll(picture);
    // The label is one-based: index 0 with three pictures reads "1/3".
    tvIndex.setText(index + 1 + "/" + pictures.size());
    adapter = new ImagePagerAdapter();
    pictureViewpager.setAdapter(adapter);
    // Asks the pager to keep every other page alive, so with five pictures four off-screen pages
    // stay loaded and are not reloaded when swiped back to.
    pictureViewpager.setOffscreenPageLimit(pictures.size() - 1);
    // Negative start indexes are raised to 0 for the pager.
    pictureViewpager.setCurrentItem(index < 0 ? 0 : index);
    rootView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        finish();
      }
    });
    pictureViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Same one-based label as in initData, refreshed on each page selection.
        tvIndex.setText(position + 1 + "/" + pictures.size());
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override
  public BasePresenter getPresenter() {
    return null;
  }

  @Override
  public void setStatusBarWhite() {
    // Replaces the base setting with a black status bar.
    setStatusBarColor(R.color.black, false);
  }

  class ImagePagerAdapter extends PagerAdapter {


    @Override
    public int getCount() {
      return pictures.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      // Each page is keyed by its own root view, which instantiateItem returns.
      return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // Inflated without a parent because the view is attached to the container explicitly further
      // down.
      final View view = LayoutInflater.from(BigImageActivity.this).inflate(R.layout.big_image_item_view, null);
      final ImageView imageView = (ImageView) view.findViewById(R.id.image);
      Glide.with(context).asBitmap()
              .load(DkUIUtils.getImageUrl(pictures.get(position)))
              .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                  // The loaded bitmap is passed through ImageUtils.zoomBitmap with 720 and 1080
                  // before it is shown.
                  Bitmap bitmap = ImageUtils.zoomBitmap(resource, 720, 1080);
                  imageView.setImageBitmap(bitmap);
                }
              });
      // The pager only displays views added to the container, so this must happen before the view
      // is returned.
      container.addView(view);
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          finish();
        }
      });
      return view;
    }
  }
}
