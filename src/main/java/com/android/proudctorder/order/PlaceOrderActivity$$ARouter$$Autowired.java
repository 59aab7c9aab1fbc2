/*
 * Copies intent extras into the `@Autowired` fields of a `PlaceOrderActivity` when ARouter injects
 * it. `inject` casts the target and reads each field from the extra with the same key. The boolean
 * and double fields keep their current value as the default when the extra is absent, and the
 * string fields become whatever `getStringExtra` returns.
 */
package com.android.proudctorder.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PlaceOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws `ClassCastException` if ARouter passes any other type of target.
    PlaceOrderActivity substitute = (PlaceOrderActivity)target;
    substitute.cartData = substitute.getIntent().getStringExtra("cartData");
    substitute.isCart = substitute.getIntent().getBooleanExtra("isCart", substitute.isCart);
    substitute.goodsId = substitute.getIntent().getStringExtra("goodsId");
    substitute.skuId = substitute.getIntent().getStringExtra("skuId");
    substitute.goodAmount = substitute.getIntent().getStringExtra("goodAmount");
    substitute.price = substitute.getIntent().getDoubleExtra("price", substitute.price);
    substitute.productDetailBeanStr = substitute.getIntent().getStringExtra("productDetailBeanStr");
    substitute.goodsImage = substitute.getIntent().getStringExtra("goodsImage");
  }
}
