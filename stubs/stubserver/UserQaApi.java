// Stand-in for the app's shop API server (the real one cannot be had): the user module's questions
// and answers, leave messages, customer-service answers and the common-questions H5 page.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.copy;
import static stubserver.StubServer.escape;
import static stubserver.StubServer.newestFirst;
import static stubserver.StubServer.num;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

/**
 * Seed sections: questions (QuestionAnswerBean + answers [{nickName, avatar, answerContent,
 * answerImages, createTime}]; auditStatus 1 passed / 0 waiting / 2 rejected with remark; userId the
 * asker; passed questions are the public knowledge Q&A), leaveMessages (UserLevelMessageBean +
 * userId; status 1 answered / 2 waiting; images and replyImages JSON texts of [{url}]),
 * customerAnswers (CustomerBean: id, question, answer HTML).
 */
public class UserQaApi {

    static void register(StubServer s) {
        // BaseListBean<QuestionAnswerBean>: passed questions, most answered first
        s.get("/api/question/hot", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : s.list("questions")) if (num(q, "auditStatus") == 1) out.add(question(q));
            out.sort((a, b) -> Long.compare(num(b, "answerCount"), num(a, "answerCount")));
            return page(out, req);
        });

        // the user's own questions by review state
        s.get("/api/question/u/pass", req -> page(myQuestions(s, req, 1), req));
        s.get("/api/question/u/waiting", req -> page(myQuestions(s, req, 0), req));
        s.get("/api/question/u/reject", req -> page(myQuestions(s, req, 2), req));

        s.get("/api/question/u/detail/{id}", req -> {
            JsonObject q = s.find("questions", "id", req.param("id"));
            if (q == null || !req.userId().equals(str(q, "userId"))) throw new Refusal("问题不存在");
            return question(q);
        });

        // a public question: passed ones only
        s.get("/api/question/detail/{id}", req -> {
            JsonObject q = s.find("questions", "id", req.param("id"));
            if (q == null || num(q, "auditStatus") != 1) throw new Refusal("问题不存在");
            return question(q);
        });

        // a new question waits for review
        s.post("/api/question/ask", req -> {
            String userId = req.userId();
            JsonObject q = new JsonObject();
            q.addProperty("id", s.nextId("questions", "id"));
            q.addProperty("userId", userId);
            write(q, req);
            q.add("answers", new JsonArray());
            s.rows("questions").add(q);
            return new StubServer.Ok(null, "提交成功，请等待审核");
        });

        // a rejected question, changed, goes back to review
        s.post("/api/question/ask/update", req -> {
            JsonObject q = s.find("questions", "id", req.param("questionId"));
            if (q == null || !req.userId().equals(str(q, "userId"))) throw new Refusal("问题不存在");
            if (num(q, "auditStatus") != 2) throw new Refusal("只有被拒绝的问题可以修改");
            write(q, req);
            q.remove("remark");
            return new StubServer.Ok(null, "修改成功，请等待审核");
        });

        // UserLevelData: the user's messages, newest first, by status (1 answered, 2 waiting)
        s.get("/api/u/leave/list", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : newestFirst(UserApi.mine(s, "leaveMessages", req), "createTime")) {
                if ((!req.has("status") || req.param("status").equals(str(m, "status")))
                        && StubServer.contains(str(m, "content"), req.param("keyword"))) out.add(m);
            }
            return page(out, req);
        });

        s.get("/api/u/leave/detail/{id}", req -> copy(UserApi.own(s, "leaveMessages", req.param("id"), req, "留言不存在")));

        // a message waits for the service's reply
        s.post("/api/u/leave/create", req -> {
            JsonObject m = new JsonObject();
            m.addProperty("id", s.nextId("leaveMessages", "id"));
            m.addProperty("userId", req.userId());
            m.addProperty("content", req.required("content", "内容不能为空"));
            m.addProperty("images", req.param("images", "[]"));
            m.addProperty("status", 2);
            m.addProperty("createTime", System.currentTimeMillis());
            s.rows("leaveMessages").add(m);
            return new StubServer.Ok(null, "留言成功");
        });

        // List<CustomerBean>: the service's questions (the list shows the question only)
        s.get("/api/content/question/answer", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.list("customerAnswers")) out.add(copy(c));
            return out;
        });

        s.get("/api/content/detail/{id}", req -> {
            JsonObject c = s.find("customerAnswers", "id", req.param("id"));
            if (c == null) throw new Refusal("内容不存在");
            return copy(c);
        });
    }

    /** The common-questions page (H5_URL "customer"): its buttons call the app through the DSBridge. */
    static Raw customerPage(StubServer s) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>常见问题</title><script>"
                + "function app(m,a){window._dsbridge&&_dsbridge.call(m,JSON.stringify({data:a}));}"
                + "</script></head><body><h1>常见问题</h1>");
        for (JsonObject q : s.list("questions")) {
            if (num(q, "auditStatus") != 1) continue;
            b.append("<p><a href=\"javascript:app('goToKnowledgeDetail',").append(num(q, "id")).append(")\">")
                    .append(escape(str(q, "questionContent"))).append("</a></p>");
        }
        return Raw.html(200, b.append("<p><button onclick=\"app('askQuestion',null)\">我要提问</button></p></body></html>").toString());
    }

    private static List<JsonObject> myQuestions(StubServer s, Req req, int auditStatus) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : s.list("questions")) {
            if (req.userId().equals(str(q, "userId")) && num(q, "auditStatus") == auditStatus) out.add(question(q));
        }
        out.sort((a, b) -> String.valueOf(str(b, "createTime")).compareTo(String.valueOf(str(a, "createTime"))));
        return out;
    }

    /** A questions row as QuestionAnswerBean: answers as userAnswerResponses, with answerCount. */
    private static JsonObject question(JsonObject q) {
        JsonObject o = copy(q);
        JsonElement answers = o.remove("answers");
        JsonArray list = answers != null && answers.isJsonArray() ? answers.getAsJsonArray() : new JsonArray();
        o.add("userAnswerResponses", list);
        o.addProperty("answerCount", list.size());
        return o;
    }

    /** Content and images (fileJsonArray: the uploads' JSON) of an asked or changed question. */
    private static void write(JsonObject q, Req req) {
        q.addProperty("questionContent", req.required("questionContent", "内容不能为空"));
        q.add("questionFileModelList", JsonParser.parseString(req.param("fileJsonArray", "[]")));
        q.addProperty("auditStatus", 0);
        q.addProperty("createTime", UserApi.now());
    }
}
