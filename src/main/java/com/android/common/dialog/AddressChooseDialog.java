/*
 * Bottom dialog that lets the user pick a province, then a city, then a district from a
 * three-level list parsed from a raw JSON resource, and reports the three names when it closes.
 * One RecyclerView shows currentList, and the shared field type (0 province, 1 city, 2 district)
 * decides both which name a row shows and what tapping it does. Tapping a row loads the next level
 * into currentList and caches it in cityList or streetList, so the header labels can switch back
 * to that level. Picking a district fills the last label and dismisses, and onDismiss passes the
 * label texts to the listener.
 */
package com.android.common.dialog;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.common.BaseApplication;
import com.android.common.R;
import com.android.common.basedialog.BaseBottomDialog;
import com.android.common.bean.ProvinceData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区地址选择dialog
 */
public class AddressChooseDialog extends BaseBottomDialog {
    private TextView provinceView, cityView, streetView;
    private ImageView deleteView;
    private RecyclerView recyclerView;

    private AddressChooseAdapter adapter;
    /**
     * currentList is what the adapter shows; cityList and streetList keep the last opened city and
     * district lists for the header labels.
     */
    private List<ProvinceData> provinceList, cityList, streetList, currentList;
    private OnAddressChooseListener listener;
    /**
     * Current level, 0, 1 or 2; read by the adapter on every bind and every row click.
     */
    private int type = 0;

    @Override
    public void bindView(View view) {
        provinceView = (TextView) view.findViewById(R.id.tv_province);
        cityView = (TextView) view.findViewById(R.id.tv_city);
        streetView = (TextView) view.findViewById(R.id.tv_street);
        deleteView = (ImageView) view.findViewById(R.id.iv_delete);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);

        // initViews uses every view found above, so it must run after them.
        initViews();
    }

    private void initViews() {
        cityList = new ArrayList<>();
        streetList = new ArrayList<>();
        currentList = new ArrayList<>();
        provinceList = new ArrayList<>();
        type = 0;

        // The whole JSON text is parsed again each time the dialog view is built.
        String string = readRawResource(R.raw.new_address_juhe_3_level);

        if (provinceList.size() == 0) {
            Gson gson = new Gson();
            List<ProvinceData> list = gson.fromJson(string, new TypeToken<List<ProvinceData>>() {}.getType());
            provinceList.addAll(list);
        }

        // currentList is a separate list, so clearing it for another level leaves provinceList
        // intact.
        currentList.addAll(provinceList);

        adapter = new AddressChooseAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Labels start empty, and onDismiss reports whatever text they hold, so closing early
        // reports empty strings for unpicked levels.
        provinceView.setText("");
        cityView.setText("");
        streetView.setText("");

        // Returns to the province level but keeps the city and district labels and caches until
        // another province is picked.
        provinceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentList.clear();
                currentList.addAll(provinceList);
                type = 0;
                adapter.notifyDataSetChanged();
            }
        });

        // Shows the cached cities of the last picked province; the list is empty before any
        // province is picked.
        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentList.clear();
                type = 1;
                currentList.addAll(cityList);
                adapter.notifyDataSetChanged();
            }
        });

        streetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentList.clear();
                type = 2;
                currentList.addAll(streetList);
                adapter.notifyDataSetChanged();
            }
        });

        // dismiss still runs onDismiss, so the listener gets the labels as they stand.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 0;
                dismiss();
            }
        });
    }

    /**
     * Reads the raw resource line by line and joins the lines with no separator, which keeps JSON
     * intact but drops line breaks. On an IOException it logs and returns the text read so far.
     */
    public String readRawResource(int rawId) {
        InputStream inputStream = BaseApplication.getInstance().getResources().openRawResource(rawId);
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuilder text = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
                inputStreamReader.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return text.toString();
    }

    public void setOnAddressChooseListener(OnAddressChooseListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_address_choose;
    }

    /**
     * Rows read the dialog's type and currentList at bind and click time, so the adapter holds no
     * data of its own.
     */
    class AddressChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_address_choose, parent, false);
            return new AddressChooseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The name shown depends on the level: province, city or district field of the same
            // bean type.
            ProvinceData data = currentList.get(position);
            AddressChooseViewHolder mHolder = (AddressChooseViewHolder) holder;
            if (type == 0) mHolder.tvContent.setText(data.province);
            else if (type == 1)
                mHolder.tvContent.setText(data.city);
            else if (type == 2) mHolder.tvContent.setText(data.district);

            // The click reads type when tapped, not when bound; each branch calls
            // notifyDataSetChanged, so every row is rebound at the new level.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 0) {// 点击选的是省份，省市需要记录当前省份objetct的市区，并替换当前显示的列表
                        //当前是省份，点击条目，需要切换到市区列表，同时更新省份显示为当前点击的省份名称
                        type = 1;
                        provinceView.setText(data.province);
                        cityView.setText("");
                        streetView.setText("");
                        List<ProvinceData> citys = data.citys;
                        currentList.clear();

                        // A province with no citys shows an empty list instead of failing.
                        if (citys != null) {
                            currentList.addAll(citys);
                        }

                        // Cache the cities for the city label, and drop any districts left from a
                        // previously picked city.
                        cityList.clear();
                        cityList.addAll(currentList);
                        streetList.clear();
                        adapter.notifyDataSetChanged();
                    } else if (type == 1) {// 点击选的是城市，城市需要记录当前省市objetct的街道，并替换当前显示的列表
                        //当前是市，点击条目，需要切换到街道列表，同时更新市显示为当前点击的市/区名称
                        cityView.setText(data.city);
                        streetView.setText("");
                        type = 2;
                        List<ProvinceData> districts = data.districts;
                        currentList.clear();

                        if (districts != null) {
                            currentList.addAll(districts);
                        }
                        // Cache the districts so the district label can reopen them.
                        streetList.clear();
                        streetList.addAll(currentList);
                        adapter.notifyDataSetChanged();
                    } else if (type == 2) {// 点击选的是街道，更新街道显示，并消失弹窗
                        streetView.setText(data.district);
                        type = 0;
                        // Put the list back at the province level before closing.
                        currentList.clear();
                        currentList.addAll(provinceList);
                        adapter.notifyDataSetChanged();
                        // dismiss triggers onDismiss, which reports all three labels.
                        dismiss();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return currentList.size();
        }

        /**
         * The tvContent field is filled by the generated binding class when ButterKnife.bind runs.
         */
        class AddressChooseViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_content)
            TextView tvContent;

            public AddressChooseViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // With no listener set, the choice is simply dropped.
        if (listener != null)
            listener.onAddressChosen(provinceView.getText().toString(), cityView.getText().toString(), streetView.getText().toString());
    }

    public interface OnAddressChooseListener {
        void onAddressChosen(String province, String city, String street);
    }
}
