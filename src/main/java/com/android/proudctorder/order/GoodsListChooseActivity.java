/*
 * Screen listing goods for selection: it sets a title, places a GoodsChooseFragment in fl_content,
 * and attaches a click listener with an empty body to the commit button.
 */
package com.android.proudctorder.order;

import android.os.Bundle;
import android.view.View;

import com.android.common.BaseActivity;
import com.android.common.net.BasePresenter;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.R;

/**
 * 商品列表
 */

public class GoodsListChooseActivity extends BaseActivity {
	@Override
	protected int getLayoutId() {
		return R.layout.activity_refreash;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		TitleBarBuilder.with(this).setTitle("商品列表").build();

		GoodsChooseFragment goodsChooseFragment = new GoodsChooseFragment();
		// replace swaps out whatever fragment is in fl_content, so running initData again leaves
		// one GoodsChooseFragment there, not two.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, goodsChooseFragment, null).commit();
		findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}
}
