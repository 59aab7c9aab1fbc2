// Stand-in for the app's shop API server (the real one cannot be had): the rest of the home module's
// endpoints (goods brands, the product-data library's categories and products, news, feedback).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.copy;
import static stubserver.StubServer.csv;
import static stubserver.StubServer.newestFirst;
import static stubserver.StubServer.num;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

/**
 * Seed sections: newsCategories (InformationTitleBean), news (MessageDetailBean rows with
 * fileModelList), feedbacks (UserFeedBackDetailBean + userId and materialIds; status 1 pending,
 * 2 processed). Reads HomeApi's brands, categories and materials: a material's subCategoryId is its
 * "type" within its brand.
 */
public class HomeMoreApi {

    static void register(StubServer s) {
        // List<ProductBrandBean>: every brand (the search drawer's brand labels)
        s.get("/api/goods/brand", req -> brands(s));

        // List<ProductBrandBean>: every brand, the first step of the feedback product picker
        s.get("/api/material/all/brand/list", req -> brands(s));

        // List<ProductBrandBean>: the top-level categories, the product-data library's tabs
        s.get("/api/material/category/list", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : s.list("categories")) out.add(idTitle(str(c, "id"), str(c, "title")));
            return out;
        });

        // List<ProductBrandBean>: the sub-categories a brand has materials in (its "types")
        s.get("/api/material/category/sub/list", req -> {
            String brandId = req.required("brandId", "请选择品牌");
            Map<String, JsonObject> out = new LinkedHashMap<>();
            for (JsonObject m : s.list("materials")) {
                String sub = str(m, "subCategoryId");
                if (brandId.equals(str(m, "brandId")) && sub != null && !out.containsKey(sub)) {
                    out.put(sub, idTitle(sub, HomeApi.categoryTitle(s, sub)));
                }
            }
            return new ArrayList<>(out.values());
        });

        // List<ProductBrandBean>: the materials of a brand, within a sub-category if given
        s.get("/api/material/sub/list", req -> {
            String brandId = req.required("brandId", "请选择品牌");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : s.list("materials")) {
                if (!brandId.equals(str(m, "brandId")) || !HomeApi.matches(req, m, "subCategoryId")) continue;
                JsonObject o = idTitle(str(m, "id"), str(m, "title"));
                o.addProperty("logo", str(m, "image"));
                o.addProperty("introduction", str(m, "introduction"));
                rows.add(o);
            }
            return page(rows, req).get("list");
        });

        // List<InformationTitleBean>
        s.get("/api/news/category/list", req -> s.rows("newsCategories").deepCopy());

        // InformationListResponce: the news of a category, newest first
        s.get("/api/news/list", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : s.list("news")) {
                if (!HomeApi.matches(req, n, "categoryId")) continue;
                JsonObject o = new JsonObject();
                o.add("id", n.get("id"));
                o.add("title", n.get("title"));
                o.add("createTime", n.get("createTime"));
                out.add(o);
            }
            out.sort((a, b) -> String.valueOf(str(b, "createTime")).compareTo(String.valueOf(str(a, "createTime"))));
            return page(out, req);
        });

        // MessageDetailBean
        s.get("/api/news/detail/{id}", req -> {
            JsonObject n = s.find("news", "id", req.param("id"));
            if (n == null) throw new Refusal("资讯不存在");
            return copy(n);
        });

        // UserFeedBackBean: the user's processed (status 2) / pending (status 1) feedback, newest first
        s.get("/api/feedback/processed/list", req -> feedbacks(s, req, 2));
        s.get("/api/feedback/dealing/list", req -> feedbacks(s, req, 1));

        // UserFeedBackDetailBean of one of the user's feedbacks
        s.get("/api/feedback/detail", req -> {
            JsonObject f = s.find("feedbacks", "id", req.param("id"));
            if (f == null || !req.userId().equals(str(f, "userId"))) throw new Refusal("反馈不存在");
            return feedback(s, f);
        });

        // a feedback: content (1-400 characters), type 1 content / 2 quality with materialIds,
        // fileJsonArray (the uploaded images as UserIconBean JSON); it starts pending
        s.post("/api/feedback/create", req -> {
            String userId = req.userId();
            String content = req.param("content", "");
            if (content.trim().isEmpty()) throw new Refusal("请输入反馈内容!");
            if (content.length() > 400) throw new Refusal("反馈内容不能超过400个字符!");
            String type = req.param("type", "1");
            List<String> materialIds = csv(req.param("materialIds"));
            if ("2".equals(type) && materialIds.isEmpty()) throw new Refusal("请添加产品名");
            for (String id : materialIds) if (s.find("materials", "id", id) == null) throw new Refusal("产品不存在");
            JsonArray files = new JsonArray();
            String fileJson = req.param("fileJsonArray");
            if (fileJson != null && !fileJson.isEmpty()) files = JsonParser.parseString(fileJson).getAsJsonArray();
            long id = s.nextId("feedbacks", "id");
            JsonObject f = new JsonObject();
            f.addProperty("id", id);
            f.addProperty("userId", userId);
            f.addProperty("number", "FK" + (100000 + id));
            f.addProperty("type", Integer.parseInt(type));
            f.addProperty("status", 1);
            f.addProperty("content", content);
            f.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            JsonArray ids = new JsonArray();
            for (String m : materialIds) ids.add(Long.parseLong(m));
            f.add("materialIds", ids);
            f.add("fileModelList", files);
            s.rows("feedbacks").add(f);
            return new StubServer.Ok(null, "提交成功");
        });
    }

    private static JsonArray brands(StubServer s) {
        JsonArray out = new JsonArray();
        for (JsonObject b : s.list("brands")) out.add(copy(b));
        return out;
    }

    private static JsonObject idTitle(String id, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Long.parseLong(id));
        o.addProperty("title", title);
        return o;
    }

    private static JsonObject feedbacks(StubServer s, Req req, int status) {
        String userId = req.userId();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : s.list("feedbacks")) {
            if (userId.equals(str(f, "userId")) && num(f, "status") == status) out.add(feedback(s, f));
        }
        return page(newestFirst(out, "id"), req);
    }

    /** A feedbacks row with its materialList (MaterialListBean: id, materialId, title, category, brand). */
    private static JsonObject feedback(StubServer s, JsonObject f) {
        JsonObject o = copy(f);
        o.remove("userId");
        o.remove("materialIds");
        JsonArray list = new JsonArray();
        JsonElement ids = f.get("materialIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject m = s.find("materials", "id", id.getAsString());
                if (m == null) continue;
                JsonObject row = new JsonObject();
                row.add("id", m.get("id"));
                row.add("materialId", m.get("id"));
                row.add("feedbackId", f.get("id"));
                row.add("title", m.get("title"));
                row.add("categoryTitle", m.get("categoryTitle"));
                row.addProperty("brandTitle", HomeApi.brandTitle(s, m));
                list.add(row);
            }
        }
        o.add("materialList", list);
        return o;
    }
}
