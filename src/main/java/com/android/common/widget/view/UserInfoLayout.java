/*
 * Builds a settings-style row by inflating item_userinfo into this RelativeLayout and then
 * applying the UserInfoLayout XML attributes once, in the constructor. Those attributes set a left
 * icon, a title with an optional pixel size, two right-hand texts, an extra image and a switch,
 * along with their visibility and enabled state. Nothing is re-applied later, so runtime changes
 * go through the child views that the getters return.
 */
package com.android.common.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.android.common.R;

//公共控件用户管理
public class UserInfoLayout extends RelativeLayout {

    /**
     * Child views are looked up once after inflation and are null only if the layout lacks the
     * matching ids.
     */
    private ImageView ivItem,ivRight;
    private TextView tvItem;
    private TextView tvRight;
    private TextView tvRight2;
    private Switch switchButton;
    /**
     * Attribute values are held here between reading the TypedArray and pushing them into the
     * child views after recycle.
     */
    private Drawable icon;
    private String title;
    private String text;
    private String text2;
    private boolean tvVisible;
    private ImageView ivImage;
    private boolean ivVisible;
    private boolean switchChecked;
    private boolean switchVisible;
    private boolean switchEnabled;
    /**
     * Title size in pixels; 0 means the attribute was absent, and the layout's own text size is
     * kept.
     */
    private int titleSize;


    public UserInfoLayout(Context context) {
        this(context, null);
    }

    /**
     * Every step runs inside one try block, so a missing view or attribute is printed and leaves
     * the row partly set up rather than failing inflation of the parent.
     */
    public UserInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // attachToRoot is true, so the inflated children become direct children of this layout
            // and findViewById below can find them.
            LayoutInflater.from(context).inflate(R.layout.item_userinfo, this, true);
            ivItem = findViewById(R.id.userinfo_iv_item);
            ivRight = findViewById(R.id.userinfo_iv_right);
            tvItem = findViewById(R.id.userinfo_tv_item);
            tvRight = findViewById(R.id.userinfo_tv_right);
            tvRight2 = findViewById(R.id.userinfo_tv_right2);
            switchButton = findViewById(R.id.userinfo_switch);
            ivImage = findViewById(R.id.userinfo_image);
            // Tints the extra image light grey whatever drawable the layout gives it.
            ivImage.setColorFilter(Color.LTGRAY);
            TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.UserInfoLayout);
            if (tArray != null) {
                icon = tArray.getDrawable(R.styleable.UserInfoLayout_userinfo_iv);
                title = tArray.getString(R.styleable.UserInfoLayout_userinfo_Title);
                // Dimension attributes come back already converted to pixels, for example 16sp at
                // density 2 gives 32.
                titleSize = tArray.getDimensionPixelSize(R.styleable.UserInfoLayout_userinfo_Title_size, 0);
                text = tArray.getString(R.styleable.UserInfoLayout_userinfo_text);
                text2 = tArray.getString(R.styleable.UserInfoLayout_userinfo_text2);
                tvVisible = tArray.getBoolean(R.styleable.UserInfoLayout_userinfo_tv_visible, false);
                // The second right text is removed from layout when hidden, while the extra image
                // and the switch below use INVISIBLE and so keep their space.
                if (tvVisible) {
                    tvRight2.setVisibility(VISIBLE);
                } else {
                    tvRight2.setVisibility(GONE);
                }
                ivVisible = tArray.getBoolean(R.styleable.UserInfoLayout_userinfo_iv_visible, false);
                if (ivVisible) {
                    ivImage.setVisibility(VISIBLE);
                } else {
                    ivImage.setVisibility(INVISIBLE);
                }
                // Unlike the other flags, the left icon and the switch default to shown, and the
                // switch defaults to enabled, when the attribute is omitted.
                Boolean ivLeftVisible = tArray.getBoolean(R.styleable.UserInfoLayout_userinfo_iv_left_visible,true);
                if (ivLeftVisible) {
                    ivItem.setVisibility(VISIBLE);
                } else {
                    ivItem.setVisibility(GONE);
                }
                switchChecked = tArray.getBoolean(R.styleable.UserInfoLayout_userinfo_switch, false);
                switchVisible = tArray.getBoolean(R.styleable.UserInfoLayout_userinfo_switch_visible, true);
                switchEnabled = tArray.getBoolean(R.styleable.UserInfoLayout_userinfo_switch_enabled, true);
                if (switchVisible) {
                    switchButton.setVisibility(VISIBLE);
                } else {
                    switchButton.setVisibility(INVISIBLE);
                }
                if (switchEnabled) {
                    switchButton.setEnabled(true);
                } else {
                    switchButton.setEnabled(false);
                }
            }
            // The array is released before the values are applied, which is why they were copied
            // into fields first.
            tArray.recycle();
            ivItem.setImageDrawable(icon);
            tvItem.setText(title);
            if(titleSize>0) {
                // The size is applied in pixels because getDimensionPixelSize already scaled it;
                // using sp here would scale it a second time.
                tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            }
            tvRight.setText(text);
            tvRight2.setText(text2);
            switchButton.setChecked(switchChecked);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Getters expose the live child views so callers can change text, images or listeners after
     * construction.
     */
    public ImageView getIv() {
        return ivItem;
    }

    public ImageView getIv_right() {
        return ivRight;
    }

    public TextView getTv() {
        return tvItem;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public TextView getTvRight2() {
        return tvRight2;
    }

    public Switch getaSwitch() {
        return switchButton;
    }

}
