/*
 * Lists information items as rows of title and creation time, and opens the detail screen through
 * ARouter when a row is tapped. Unlike the other adapters, it owns its list. setItems replaces the
 * contents with a copy of the given beans and refreshes the whole view, so the caller's list can
 * change later without affecting the rows.
 */
package com.example.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.bean.InformationListDetailBean;
import com.example.home.R;
import com.example.home.R2;

import java.util.ArrayList;
import java.util.List;

public class InformationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Starts empty, so the list shows nothing until setItems is called.
     */
    private List<InformationListDetailBean> items = new ArrayList<>();

    public InformationListAdapter(Context context) {
        this.context = context;
    }

    /**
     * setItems(null) or an empty list leaves zero items, and a list of three beans yields three
     * rows. notifyDataSetChanged runs in every case, so clearing the list also redraws it.
     */
    public void setItems(List<InformationListDetailBean> beans) {
        if (items.size() != 0) {
            items.clear();
        }
        if (beans != null && beans.size() != 0) {
            items.addAll(beans);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_information_list, parent, false);
        return new InformationListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InformationListHolder informationListHolder = (InformationListHolder) holder;
        final InformationListDetailBean info = items.get(position);
        CharSequence sequence = info.getCreateTime();
        informationListHolder.tvTime.setText(sequence);
        informationListHolder.tvTitle.setText(info.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is turned into a string with "" + getId(), so id 7 is sent as "7" under
                // the key id.
                ARouter.getInstance().build("/home/InfoMationDetailActivity")
                        .withString("id", "" + info.getId())
                        .navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    class InformationListHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_time)
        TextView tvTime;

        InformationListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
