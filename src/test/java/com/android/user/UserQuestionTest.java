/*
 * Robolectric tests for questions and answers: the public knowledge list, the user's own
 * questions, a question's detail, asking and editing a question, and the FAQ web page.
 * UserQuestionAnswerActivity serves both lists, chosen by the isQuestion extra; with true it holds
 * three tab fragments, index 0 passed, 1 waiting and 2 rejected. Asking or editing goes through
 * UserAddQuestionActivity; the result is checked in the stub server's questions, where auditStatus
 * 0 goes with the waiting tab. The FAQ test calls the page's JavaScript bridge by reflection and
 * checks the activity each call starts.
 */
package com.android.user;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.constant.NetConstant;
import com.android.user.activity.QuestionAnswerDetailActivity;
import com.android.user.activity.UserAddQuestionActivity;
import com.android.user.activity.UserLeaveQAActivity;
import com.android.user.activity.UserQuestionAnswerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** USER-10..13: the Q&A lists, a question's detail, asking or editing a question, the FAQ page. */
public class UserQuestionTest extends UserTestBase {

    /** USER-10: Home's 知识问答 lists the public Q&A; Mine's 我的问答 lists my questions passed / waiting / rejected. */
    @Test
    public void questionListsByEntry() throws Exception {
        login();
        // isQuestion false gives the public knowledge list, a single list with no state tabs.
        UserQuestionAnswerActivity knowledge = open(ARouter.getInstance().build("/user/UserQuestionAnswerActivity").withBoolean("isQuestion", false));
        String screen = screenWhen(knowledge, "BV线和RVV线有什么区别？");
        // A row shows question, time and answer count on consecutive lines.
        assertTrue(screen, screen.contains("知识问答") && screen.contains("PPR管热熔连接的温度是多少？\n2024-03-01 10:00:00\n2个回答"));

        UserQuestionAnswerActivity mine = open(ARouter.getInstance().build("/user/UserQuestionAnswerActivity").withBoolean("isQuestion", true));
        // Waiting for the 已拒绝 tab title ensures the tab fragments exist before they are read.
        screenWhen(mine, "已拒绝");
        List<Fragment> tabs = mine.getSupportFragmentManager().getFragments();
        // Each tab loads its own rows, so all three are waited for together.
        waitFor(() -> texts(tabs.get(2).getView()).contains("哪里有便宜的管材？")
                && texts(tabs.get(1).getView()).contains("电缆载流量如何计算？")
                && texts(tabs.get(0).getView()).contains("1个回答"));
        // The whole text of the passed tab is compared, so the tab must hold exactly this one row.
        assertEquals("BV线和RVV线有什么区别？\n2024-04-01 10:00:00\n1个回答\n", texts(tabs.get(0).getView()));
        // A waiting question shows no answer count, only question and time.
        assertEquals("电缆载流量如何计算？\n2024-04-20 10:00:00\n", texts(tabs.get(1).getView()));
    }

    /** USER-11: a Q&A row → the question with its answers; a rejected one of mine shows why and opens the edit form. */
    @Test
    public void questionDetailAndEditWhenRejected() throws Exception {
        login();
        UserQuestionAnswerActivity knowledge = open(ARouter.getInstance().build("/user/UserQuestionAnswerActivity").withBoolean("isQuestion", false));
        // The knowledge list lives in the screen's first fragment; its three seeded questions must
        // load before a row is tapped.
        RecyclerView rows = knowledge.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        tapText(laidOut(rows), "PPR管热熔连接的温度是多少？");
        QuestionAnswerDetailActivity detail = next();
        String screen = screenWhen(detail, "李工");
        // An answer shows answerer, time and content on consecutive lines.
        assertTrue(screen, screen.contains("2个回答") && screen.contains("在线客服\n2024-03-01 14:00:00\n热熔温度一般为260℃左右。"));

        UserQuestionAnswerActivity mine = open(ARouter.getInstance().build("/user/UserQuestionAnswerActivity").withBoolean("isQuestion", true));
        // The rejected tab, index 2, holds one seeded question.
        RecyclerView rejected = mine.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.recyclerView);
        waitFor(() -> rejected.getAdapter().getItemCount() == 1);
        tap(laidOut(rejected).getChildAt(0));
        QuestionAnswerDetailActivity mineDetail = next();
        screenWhen(mineDetail, "拒绝理由：与产品知识无关");
        // The rejected question has one stored image.
        assertEquals(1, ((LinearLayout) mineDetail.findViewById(R.id.ll_show_bitmap)).getChildCount());
        tapText(mineDetail.getWindow().getDecorView(), "编辑");
        UserAddQuestionActivity form = next();
        assertEquals("哪里有便宜的管材？", ((EditText) form.findViewById(R.id.edit_content)).getText().toString());
        // The form comes back filled with the stored content, and its image row holds two views,
        // one more than the detail showed.
        assertEquals(2, ((LinearLayout) form.findViewById(R.id.ll_show_bitmap)).getChildCount());
    }

    /** USER-12: a question with an image goes to review and shows under 待审核. */
    @Test
    public void askQuestionWithImage() throws Exception {
        login();
        UserAddQuestionActivity form = open(ARouter.getInstance().build("/user/UserAddQuestionActivity"));
        tap(form.findViewById(R.id.tv_submit));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit_content)).setText("PPR管能埋地敷设吗？");
        // The counter counts the characters typed: the 11 characters of this question against a
        // limit of 200 give 11/200.
        assertTrue(texts(form.getWindow().getDecorView()).contains("11/200"));
        tap(((LinearLayout) form.findViewById(R.id.ll_show_bitmap)).getChildAt(0));
        pickImage(form);
        tap(form.findViewById(R.id.tv_submit));
        waitFor(form::isFinishing);
        assertTrue(ShadowToast.showedToast("提交成功，请等待审核"));

        JsonObject asked = StubServer.current().find("questions", "questionContent", "PPR管能埋地敷设吗？");
        // A new question is stored with auditStatus 0 and then shows in tab 1, the waiting one.
        assertEquals(0, StubServer.num(asked, "auditStatus"));
        assertTrue(asked.get("questionFileModelList").toString().contains("upload/image/1"));
        UserQuestionAnswerActivity mine = open(ARouter.getInstance().build("/user/UserQuestionAnswerActivity").withBoolean("isQuestion", true));
        Fragment waiting = mine.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> texts(waiting.getView()).contains("PPR管能埋地敷设吗？"));
    }

    /** Editing a rejected question keeps its stored image and sends it back to review. */
    @Test
    public void editedRejectedQuestionGoesBackToReview() throws Exception {
        login();
        UserQuestionAnswerActivity mine = open(ARouter.getInstance().build("/user/UserQuestionAnswerActivity").withBoolean("isQuestion", true));
        RecyclerView rejected = mine.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.recyclerView);
        waitFor(() -> rejected.getAdapter().getItemCount() == 1);
        tap(laidOut(rejected).getChildAt(0));
        QuestionAnswerDetailActivity detail = next();
        screenWhen(detail, "拒绝理由：与产品知识无关");
        tapText(detail.getWindow().getDecorView(), "编辑");
        UserAddQuestionActivity form = next();
        ((EditText) form.findViewById(R.id.edit_content)).setText("PPR管和PE管怎么选？");
        tap(form.findViewById(R.id.tv_submit));
        waitFor(form::isFinishing);

        // Editing rejected question 5 updates that record rather than adding a new one.
        JsonObject q = StubServer.current().find("questions", "id", "5");
        assertEquals("PPR管和PE管怎么选？", StubServer.str(q, "questionContent"));
        // The edit resets auditStatus to 0, so the question goes back to review.
        assertEquals(0, StubServer.num(q, "auditStatus"));
        // The image stored before the edit stays attached even though no new image was picked.
        assertTrue(q.get("questionFileModelList").toString().contains("img/question_5.png"));
    }

    /** USER-13: Mine's 常见问题 loads the H5 page; its two bridge calls open a knowledge detail and the ask form. */
    @Test
    public void faqPageBridgeCalls() throws Exception {
        UserLeaveQAActivity faq = open(ARouter.getInstance().build("/user/UserLeaveQAActivity")
                .withString("url", NetConstant.H5_URL + "customer").withString("title", "常见问题"));
        assertTrue(texts(faq.getWindow().getDecorView()).contains("常见问题"));
        WebView page = faq.findViewById(R.id.webview);
        assertEquals(server.baseUrl() + "h5/customer", shadowOf(page).getLastLoadedUrl());
        // The page exposes its bridge under the name _dsbridge.
        Object bridge = shadowOf(page).getJavascriptInterface("_dsbridge");
        // The bridge's class is not known to the test, so its call method is found by reflection
        // and made accessible.
        java.lang.reflect.Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);

        // The argument is JSON whose data field is a question id; 2 must open that question's
        // detail.
        call.invoke(bridge, "goToKnowledgeDetail", "{\"data\":2}");
        QuestionAnswerDetailActivity detail = next();
        screenWhen(detail, "铜球阀可以用于燃气管道吗？");
        // A null data field must still open the ask form.
        call.invoke(bridge, "askQuestion", "{\"data\":null}");
        assertTrue(next() instanceof UserAddQuestionActivity);
    }
}
