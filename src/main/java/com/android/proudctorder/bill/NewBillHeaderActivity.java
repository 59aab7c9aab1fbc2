/*
 * Shows the add-invoice-header form, whose two SwitchViews work as a pair of mutually exclusive
 * options. Tapping either one sets switchOneChecked, and updateSwitches redraws both from that one
 * flag. The first switch starts selected.
 */
package com.android.proudctorder.bill;

import android.os.Bundle;
import android.view.View;

import com.android.common.BaseActivity;
import com.android.common.net.BasePresenter;
import com.android.common.widget.SwitchView;
import com.android.common.widget.titlebar.TitleBarBuilder;
import com.android.proudctorder.R;

/*
 * 添加发票抬头
 * */
public class NewBillHeaderActivity extends BaseActivity{

    SwitchView switchOne,switchTwo;
    /**
     * The only state behind the pair: true selects switchOne, false selects switchTwo, so both can
     * never be on together.
     */
    boolean switchOneChecked = true;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_bill_header;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleBarBuilder.with(this).setTitle("发票抬头").build();
        switchOne = findViewById(R.id.switch1);
        switchTwo = findViewById(R.id.switch2);
        switchOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set, not toggled, so tapping the switch that is already on leaves it
                // on.
                switchOneChecked = true;
                updateSwitches();
            }
        });

        switchTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchOneChecked = false;
                updateSwitches();
            }
        });
        // Syncs the views with the default flag before any tap, so switchOne starts on and
        // switchTwo off.
        updateSwitches();

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }


    /**
     * Writes both switches on every call, so each view always ends up matching the flag whatever
     * it showed before.
     */
    public void updateSwitches(){

        if(switchOneChecked){
            switchOne.setChecked(true);
            switchTwo.setChecked(false);
        }else{
            switchOne.setChecked(false);
            switchTwo.setChecked(true);
        }



    }
}
