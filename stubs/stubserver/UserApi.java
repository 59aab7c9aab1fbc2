// Stand-in for the app's shop API server (the real one cannot be had): the user module's endpoints
// for bids, the brand library, contracts and their shipments, project inquiries and the profile.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static stubserver.StubServer.bool;
import static stubserver.StubServer.copy;
import static stubserver.StubServer.newestFirst;
import static stubserver.StubServer.num;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

/**
 * Seed sections: bids (BidProjectBean + userId; bidTime in ms as text, images a JSON text of
 * [{url}]), brandScores (brandId, title, score, total: the brand detail's score rows), contracts
 * (HtConstractDetailBean + userId and items [{title, contractCount, deliveryCount}]), shipments
 * (HtConstractFhDetailBean + contractId or orderId: the contract or production order shipped;
 * invoiceStatus 1 not invoiced / 2 invoiced / 3 posted / 4 cancelled, isRequest once the invoice
 * was asked for), enquiries (InquiryDetailBean + userId). The brand library's category tree is the
 * goods category tree (HomeApi's categories); a category's brands are the brands of its goods.
 */
public class UserApi {

    static final String[] USER_KEYS = {"avatar", "companyName", "birthday", "gender", "nickName", "phone", "email",
            "address", "contactAddress"};

    static void register(StubServer s) {
        // NormalBidBean: the user's bids, newest first
        s.get("/api/u/bid/list", req -> page(newestFirst(mine(s, "bids", req), "id"), req));

        s.get("/api/u/bid/detail", req -> copy(own(s, "bids", req.param("id"), req, "投标项目不存在")));

        // a bid: five text fields (bidTime yyyy-MM-dd, kept in ms) and the uploaded images
        s.post("/api/u/bid/create", req -> {
            JsonObject b = new JsonObject();
            long id = s.nextId("bids", "id");
            b.addProperty("id", id);
            b.addProperty("userId", req.userId());
            b.addProperty("bidSn", "TB" + (100000 + id));
            b.addProperty("bidTime", String.valueOf(day(req.required("bidTime", "内容不能为空"))));
            for (String k : new String[]{"projectName", "bidBrand", "subjectPrice", "callCompany"}) {
                b.addProperty(k, req.required(k, "内容不能为空"));
            }
            b.addProperty("images", req.param("images", "[]"));
            b.addProperty("createTime", now());
            s.rows("bids").add(b);
            return new StubServer.Ok(null, "提交成功");
        });

        // List<NewProductBean>: three levels of the category tree as id / title / childList
        s.get("/api/material/category/tree", req -> tree(s.rows("categories"), 3));

        // List<ProductBrandBean>: the brands with goods in the category (or below it)
        s.get("/api/material/brand/list", req -> {
            String categoryId = req.param("categoryId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : s.list("brands")) {
                if (!StubServer.contains(str(b, "title"), req.param("keyword"))) continue;
                for (JsonObject g : s.list("goods")) {
                    if (str(b, "id").equals(str(g, "brandId")) && (categoryId == null
                            || HomeApi.inCategories(s, str(g, "categoryId"), Arrays.asList(categoryId)))) {
                        out.add(copy(b));
                        break;
                    }
                }
            }
            return out;
        });

        // ProductBrandBean with its score rows
        s.get("/api/material/brand/detail", req -> {
            JsonObject b = s.find("brands", "id", req.param("id"));
            if (b == null) throw new Refusal("品牌不存在");
            JsonObject o = copy(b);
            JsonArray scores = new JsonArray();
            for (JsonObject sc : s.list("brandScores")) if (str(b, "id").equals(str(sc, "brandId"))) scores.add(copy(sc));
            o.add("scoreList", scores);
            return o;
        });

        // HTConstractResponseBean: the user's contracts (cards: title, paid / total, items)
        s.get("/api/u/contract/list", req -> page(newestFirst(mine(s, "contracts", req), "signTime"), req));

        s.get("/api/u/contract/detail", req -> copy(own(s, "contracts", req.param("id"), req, "合同不存在")));

        // List<HtConstractFhDetailBean>: the shipments of a contract or a production order of the user
        s.get("/api/u/prod/ship/list", req -> {
            String id = req.required("id", "参数错误");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sh : mine(s, "shipments", req)) {
                if (id.equals(str(sh, "contractId")) || id.equals(str(sh, "orderId"))) out.add(sh);
            }
            return out;
        });

        // asks for the invoice of a shipment not invoiced yet; the next read shows it requested
        s.post("/api/u/inform/request", req -> {
            JsonObject sh = own(s, "shipments", req.param("informId"), req, "发货单不存在", "informId");
            if (num(sh, "invoiceStatus") != 1) throw new Refusal("该发货单已开票");
            if (bool(sh, "isRequest", false)) throw new Refusal("已索要过发票");
            sh.addProperty("isRequest", true);
            return new StubServer.Ok(null, "索要成功");
        });

        // ListInquiryData: the user's inquiries, newest first, with their product names
        s.get("/api/u/enquiry/user/list", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : newestFirst(mine(s, "enquiries", req), "id")) {
                JsonObject o = copy(e);
                o.add("productTitleList", o.remove("productList"));
                out.add(o);
            }
            return page(out, req);
        });

        s.get("/api/u/enquiry/user/detail/{id}", req -> copy(own(s, "enquiries", req.param("id"), req, "咨询不存在")));

        // an inquiry: project, contact and the product rows (productJson: [{name, model, num, price, remark}])
        s.post("/api/u/enquiry/publish", req -> {
            JsonObject e = new JsonObject();
            long id = s.nextId("enquiries", "id");
            e.addProperty("id", id);
            e.addProperty("userId", req.userId());
            e.addProperty("enquirySn", "XJ" + (100000 + id));
            e.addProperty("status", 0);
            for (String k : new String[]{"projectName", "projectAddress", "companyName", "contactName", "contactMobile",
                    "contactAddress", "area"}) {
                e.addProperty(k, req.required(k, "信息请填写完整"));
            }
            for (String k : new String[]{"contactEmail", "contactPhone", "contactQq"}) e.addProperty(k, req.param(k, ""));
            JsonArray products = new JsonArray();
            for (JsonElement p : JsonParser.parseString(req.param("productJson", "[]")).getAsJsonArray()) {
                JsonObject in = p.getAsJsonObject();
                if (str(in, "name") == null || str(in, "name").isEmpty()) throw new Refusal("信息请填写完整");
                JsonObject row = new JsonObject();
                row.add("name", in.get("name"));
                row.add("model", in.get("model"));
                row.addProperty("num", (int) number(str(in, "num")));
                row.addProperty("price", number(str(in, "price")));
                row.add("remark", in.get("remark"));
                products.add(row);
            }
            if (products.size() == 0) throw new Refusal("请添加产品");
            e.add("productList", products);
            e.addProperty("createTime", now());
            s.rows("enquiries").add(e);
            return new StubServer.Ok(null, "提交成功");
        });

        // one profile field per call (the key names it); avatar comes as the upload's JSON {url, ...}
        s.post("/api/u/user/update", req -> {
            JsonObject user = req.requireUser();
            for (String k : USER_KEYS) {
                if (!req.has(k)) continue;
                String v = req.param(k).trim();
                if (v.isEmpty()) throw new Refusal("修改内容不能为空");
                if (k.equals("avatar")) v = str(JsonParser.parseString(v).getAsJsonObject(), "url");
                user.addProperty(k, v);
                return new StubServer.Ok(null, "修改成功");
            }
            throw new Refusal("修改内容不能为空");
        });
    }

    /** The user's rows of a section (copies, without userId). */
    static List<JsonObject> mine(StubServer s, String section, Req req) {
        String userId = req.userId();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.list(section)) {
            if (!userId.equals(str(o, "userId"))) continue;
            JsonObject row = copy(o);
            row.remove("userId");
            out.add(row);
        }
        return out;
    }

    /** The row of the section with this id that belongs to the user; refuses with message otherwise. */
    static JsonObject own(StubServer s, String section, String id, Req req, String message) {
        return own(s, section, id, req, message, "id");
    }

    static JsonObject own(StubServer s, String section, String id, Req req, String message, String key) {
        JsonObject o = s.find(section, key, id);
        if (o == null || !req.userId().equals(str(o, "userId"))) throw new Refusal(message);
        return o;
    }

    /** Category nodes as NewProductBean levels (id, title, childList), depth levels deep. */
    private static JsonArray tree(JsonArray nodes, int depth) {
        JsonArray out = new JsonArray();
        for (JsonElement e : nodes) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            o.add("title", c.get("title"));
            JsonElement children = c.get("children");
            if (depth > 1) o.add("childList", children != null && children.isJsonArray() ? tree(children.getAsJsonArray(), depth - 1) : new JsonArray());
            out.add(o);
        }
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** "yyyy-MM-dd" as ms at the start of that day. */
    private static long day(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text.trim()).getTime();
        } catch (ParseException e) {
            throw new Refusal("日期格式不正确");
        }
    }

    private static double number(String text) {
        try {
            return text == null || text.trim().isEmpty() ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new Refusal("数量或单价格式不正确");
        }
    }
}
