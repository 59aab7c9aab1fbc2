/*
 * Drives the address screens end to end against the stub server. Each test logs in, opens the
 * address manager by its route and acts through visible texts. It then checks both the server's
 * stored rows and what the screens show. manager waits until the seeded address appears, so every
 * test starts from a loaded list.
 */
package com.android.proudctorder.address;

import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.proudctorder.R;
import com.android.proudctorder.order.OrderTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AddressTest extends OrderTestBase {

    /** ORDER-16: 地址管理 from the Mine tab: add an address made default; the list shows it first with 默认. */
    @Test
    public void addDefaultAddress() throws Exception {
        login();
        ActivityController<AddressManagerActivity> list = manager();
        tap(list.get(), "新增收货地址");
        AddressEditActivity edit = next();
        // Saving the empty form first shows that validation stops at the recipient name before any
        // request is sent.
        tap(edit, "保存");
        toast("请输入收货人姓名");
        fillAddress(edit);
        tap(edit, "设为默认地址");
        tap(edit, "保存");
        toast("添加成功");
        // The new address, id 2, holds isDefault 1, while the seeded id 1 now reads 2, so the
        // server keeps a single default.
        assertEquals(1, address("2").get("isDefault").getAsInt());
        assertEquals(2, address("1").get("isDefault").getAsInt());

        String s = screen(back(list), "李工");
        // Index comparison on the screen text: the new name and its 默认 tag both come before the
        // seeded name, so the default is listed first.
        assertTrue(s.indexOf("李工") < s.indexOf("张业主") && s.indexOf("默认") < s.indexOf("张业主"));
    }

    /** Editing an address loads it and saves the change; 删除地址 removes it after asking. */
    @Test
    public void editAndDeleteAddress() throws Exception {
        login();
        ActivityController<AddressManagerActivity> list = manager();
        tap(list.get(), "编辑");
        AddressEditActivity edit = next();
        screen(edit, "世纪大道100号");
        ((EditText) edit.findViewById(R.id.et_address)).setText("世纪大道200号");
        tap(edit, "保存");
        toast("保存成功");
        assertEquals("世纪大道200号", address("1").get("address").getAsString());

        // The reloaded list shows province, city and district joined with the edited street.
        screen(back(list), "上海市上海市浦东新区世纪大道200号");
        tap(list.get(), "编辑");
        AddressEditActivity again = next();
        screen(again, "世纪大道200号");
        tap(again, "删除地址");
        // The delete request waits for the tipDialog confirmation.
        tap(dialog(again, "tipDialog"), "确定");
        toast("删除成功");
        assertNull(address("1"));
    }

    /** The area picker: after another province is picked, the district tab no longer lists the last city's districts. */
    @Test
    public void areaPickerFollowsProvince() throws Exception {
        login();
        tap(manager().get(), "新增收货地址");
        AddressEditActivity edit = next();
        tap(edit.findViewById(R.id.tv_area));
        View area = supportDialog(edit, "base_bottom_dialog");
        tap(area, "浙江省");
        tap(area, "杭州市");
        // Going back to the province tab and picking another province must reset the lower tabs.
        tap(area.findViewById(R.id.tv_province));
        tap(area, "上海市");
        tap(area.findViewById(R.id.tv_street));
        // The previous city's district would appear here only if its list had been kept.
        assertFalse(texts(layout(area)).contains("西湖区"));
    }

    private static ActivityController<AddressManagerActivity> manager() throws Exception {
        // Navigation uses the ARouter route as the app does; nextController then builds the screen
        // it started.
        ARouter.getInstance().build("/address_manager/").navigation();
        ActivityController<AddressManagerActivity> list = nextController();
        screen(list.get(), "张业主");
        return list;
    }

    private static JsonObject address(String id) {
        // One row of the server's addresses table by id, or null after deletion.
        return server.find("addresses", "id", id);
    }
}
