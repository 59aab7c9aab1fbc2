/*
 * Fills each item_address row from an address entry, joining province, city, district and street
 * into one line, and passes taps on the row's edit view to an optional listener as an adapter
 * position.
 */
package com.android.proudctorder.address.adapter;

import android.content.Context;
import android.view.View;

import com.android.common.bean.AddressListBean;
import com.android.proudctorder.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddressListAdapter extends BaseQuickAdapter<AddressListBean,BaseViewHolder> {
    Context context ;

    public AddressListAdapter(Context context, List<AddressListBean> data) {
        super(R.layout.item_address, data);
        this.context = context ;
    }

    EditClickListener editListener ;
    public void setEditClickListener(EditClickListener listener){
        editListener = listener ;
    }
    @Override
    protected void convert(final BaseViewHolder helper, AddressListBean item) {

        helper.setText(R.id.tv_name,item.name);
        helper.setText(R.id.tv_phone,item.phone+"") ;
        helper.setText(R.id.tv_address,item.province+item.city+item.district+item.address);
        // The second argument of setGone is the visible flag, so the default label shows only when
        // isDefault is 1 and is removed from the layout otherwise.
        helper.setGone(R.id.tv_isdefault,item.isDefault==1);

        helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editListener!=null){
                    // The position is read at click time, so it matches the row's current place;
                    // with no listener set the tap does nothing.
                    editListener.onEditClick(helper.getAdapterPosition());
                }
            }
        });
    }

    public interface  EditClickListener{
        void onEditClick(int position);
    }
}
