package com.android.common.bean.bus;

import com.android.common.bean.AddressListBean;

/**
 * EventBus event carrying the address picked in the address list.
 */
public class AddressSelectBus {

    /**
     * A new instance holds null until the poster sets this field.
     */
    public AddressListBean addressListBean;
}
