/*
 * Robolectric tests for leave messages and the customer-service answers. The message screen holds
 * two tab fragments, index 0 for handled messages and index 1 for those waiting; tests wait until
 * a tab's text shows the expected message before asserting. A new message goes through
 * UserLeaveAddActivity with an image and is checked both in the stub server's leaveMessages and in
 * the waiting tab of a reopened screen. The customer-service test opens its screen without logging
 * in.
 */
package com.android.user;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.user.activity.CustomerDetailActivity;
import com.android.user.activity.CustomerInfoActivity;
import com.android.user.activity.UseLeaveMessageDetailActivity;
import com.android.user.activity.UserLeaveAddActivity;
import com.android.user.activity.UserLeaveMessageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** USER-14..16: my leave messages, a new message, the customer-service answers. */
public class UserLeaveMessageTest extends UserTestBase {

    /** USER-14: 我的留言 → 已处理 / 待处理 tabs → an answered message with the service's reply. */
    @Test
    public void leaveMessagesByStateWithReply() throws Exception {
        login();
        UserLeaveMessageActivity messages = open(ARouter.getInstance().build("/user/UserLeaveMessageActivity"));
        List<Fragment> tabs = messages.getSupportFragmentManager().getFragments();
        // Both tabs must have loaded before their text is read.
        waitFor(() -> texts(tabs.get(1).getView()).contains("发票抬头可以修改吗？")
                && texts(tabs.get(0).getView()).contains("客服已回复"));
        // The answered message is the first line of the handled tab and its 客服已回复 marker the last
        // line.
        assertTrue(texts(tabs.get(0).getView()).startsWith("订单1003什么时候到货？\n"));
        assertTrue(texts(tabs.get(0).getView()).endsWith("客服已回复\n"));
        // Only answered messages carry the marker, so the waiting tab must not show it.
        assertFalse(texts(tabs.get(1).getView()).contains("客服已回复"));

        // The first row of the handled tab opens that message's detail with the reply.
        tap(laidOut(tabs.get(0).getView().<RecyclerView>findViewById(R.id.recycler)).getChildAt(0));
        UseLeaveMessageDetailActivity detail = next();
        String screen = screenWhen(detail, "已发货，预计两天内送达。");
        assertTrue(screen, screen.contains("留言详情") && screen.contains("在线客服"));
    }

    /** USER-15: 新增 → a message with an image → it waits under 待处理. */
    @Test
    public void leaveMessageWithImage() throws Exception {
        login();
        UserLeaveMessageActivity messages = open(ARouter.getInstance().build("/user/UserLeaveMessageActivity"));
        tap(messages.findViewById(R.id.tv_add));
        UserLeaveAddActivity form = next();
        tap(form.findViewById(R.id.tv_submit));
        // An empty message is refused with a toast and the form stays open.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit_content)).setText("请问可以开专票吗？");
        tap(((LinearLayout) form.findViewById(R.id.ll_show_bitmap)).getChildAt(0));
        pickImage(form);
        tap(form.findViewById(R.id.tv_submit));
        waitFor(form::isFinishing);
        assertTrue(ShadowToast.showedToast("留言成功"));

        JsonObject sent = StubServer.current().find("leaveMessages", "content", "请问可以开专票吗？");
        // The new message is stored with status 2 and then appears in the second tab, the waiting
        // one.
        assertEquals(2, StubServer.num(sent, "status"));
        assertTrue(StubServer.str(sent, "images").contains("upload/image/1"));
        UserLeaveMessageActivity again = open(ARouter.getInstance().build("/user/UserLeaveMessageActivity"));
        Fragment waiting = again.getSupportFragmentManager().getFragments().get(1);
        // startsWith means the new message is listed first in the waiting tab.
        waitFor(() -> texts(waiting.getView()).startsWith("请问可以开专票吗？"));
    }

    /** USER-16: 客服中心 → a question → its solution. */
    @Test
    public void customerServiceAnswer() throws Exception {
        CustomerInfoActivity questions = open(ARouter.getInstance().build("/user/CustomerInfoActivity"));
        screenWhen(questions, "退货流程是怎样的？");
        // A different question is tapped than the one waited for, so the detail must follow the
        // tap.
        tapText(questions.findViewById(R.id.linear_root), "如何申请发票？");
        CustomerDetailActivity detail = next();
        String screen = screenWhen(detail, "在我的发票中选择订单，填写抬头后提交即可。");
        // The detail shows its 解决方案 label on the line above the question title.
        assertTrue(screen, screen.contains("解决方案\n如何申请发票？"));
    }
}
