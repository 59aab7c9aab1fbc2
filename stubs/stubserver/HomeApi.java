// Stand-in for the app's shop API server (the real one cannot be had): the start, Home tab and Mine
// tab endpoints (banners, notices, materials, goods categories and list, posters, the user's info).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.bool;
import static stubserver.StubServer.contains;
import static stubserver.StubServer.copy;
import static stubserver.StubServer.csv;
import static stubserver.StubServer.dbl;
import static stubserver.StubServer.num;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

/**
 * Seed sections: banners, notices, materials, categories (the goods category tree, as
 * HomeCategoryBean / ProductCategoryBean read it), brands, goods (with specList / skuList as
 * ProductDetailBean reads them; onSale false takes a goods off the shelf), posters, users.
 */
public class HomeApi {

    static void register(StubServer s) {
        // BannerData rows, valid ones by rank
        s.get("/api/banner/home/banner", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : s.list("banners")) if (bool(b, "isValid", true)) out.add(b);
            out.sort(Comparator.comparingLong(b -> num(b, "rank")));
            return out;
        });

        // HomeReportBean: valid notices, newest first, paged by pageIndex / pageSize
        s.get("/api/content/home/notice", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : s.list("notices")) if (bool(n, "isValid", true)) out.add(n);
            out.sort((a, b) -> String.valueOf(str(b, "createTime")).compareTo(String.valueOf(str(a, "createTime"))));
            return page(out, req);
        });

        // ProductListBean: materials filtered by keyword, isRecommend, categoryId, subCategoryId, brandId
        s.get("/api/material/list", req -> {
            String keyword = req.param("keyword");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : s.list("materials")) {
                if (!matches(req, m, "categoryId") || !matches(req, m, "subCategoryId") || !matches(req, m, "brandId")) continue;
                if (req.has("isRecommend") && bool(m, "isRecommend", false) != "1".equals(req.param("isRecommend"))) continue;
                JsonObject row = material(s, m);
                if (!(contains(str(row, "title"), keyword) || contains(str(row, "introduction"), keyword)
                        || contains(str(row, "brandTitle"), keyword) || contains(str(row, "categoryTitle"), keyword))) continue;
                out.add(row);
            }
            return page(out, req);
        });

        // List<HomeCategoryBean> / List<ProductCategoryBean>: the category tree
        s.get("/api/goods/category", req -> s.rows("categories").deepCopy());

        // MaterialProductResponce: goods on sale filtered by keyword, categoryIds (a category or its
        // parent), brandIds, minPrice / maxPrice; sorted by orderBy saleCount | price and isDesc
        s.get("/api/goods/list", req -> {
            String keyword = req.param("keyword");
            List<String> categoryIds = csv(req.param("categoryIds"));
            List<String> brandIds = csv(req.param("brandIds"));
            Double min = price(req.param("minPrice"));
            Double max = price(req.param("maxPrice"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : s.list("goods")) {
                if (!bool(g, "onSale", true)) continue;
                if (!categoryIds.isEmpty() && !inCategories(s, str(g, "categoryId"), categoryIds)) continue;
                if (!brandIds.isEmpty() && !brandIds.contains(str(g, "brandId"))) continue;
                double p = minPrice(g);
                if (min != null && p < min || max != null && p > max) continue;
                if (!(contains(str(g, "title"), keyword) || contains(str(g, "introduction"), keyword)
                        || contains(brandTitle(s, g), keyword) || contains(categoryTitle(s, str(g, "categoryId")), keyword))) continue;
                out.add(g);
            }
            String orderBy = req.param("orderBy");
            boolean desc = "true".equals(req.param("isDesc"));
            Comparator<JsonObject> order = null;
            if ("saleCount".equals(orderBy)) order = Comparator.comparingLong(g -> num(g, "saleCount"));
            if ("price".equals(orderBy)) order = Comparator.comparingDouble(HomeApi::minPrice);
            if (order != null) out.sort(desc ? order.reversed() : order);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : out) rows.add(goodsRow(s, g));
            return page(rows, req);
        });

        // List<HomePictureBean>: posters for the client asked for
        s.get("/api/content/poster", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.list("posters")) if (matches(req, p, "client")) out.add(p);
            return out;
        });

        // UserInfoBean of the logged-in user
        s.get("/api/u/getInfo", req -> userInfo(req.requireUser()));
    }

    /** A users row as UserInfoBean, without the password. */
    static JsonObject userInfo(JsonObject user) {
        JsonObject o = copy(user);
        o.remove("password");
        return o;
    }

    /** True when the param is absent or equals the row's field. */
    static boolean matches(Req req, JsonObject row, String key) {
        return !req.has(key) || req.param(key).equals(str(row, key));
    }

    /** A materials row as ProductListBean.ListBean (brandTitle from brands). */
    static JsonObject material(StubServer s, JsonObject m) {
        JsonObject o = copy(m);
        o.addProperty("brandTitle", brandTitle(s, m));
        return o;
    }

    /** A goods row as ProductMessageBean (price: the lowest SKU price, as text). */
    static JsonObject goodsRow(StubServer s, JsonObject g) {
        JsonObject o = new JsonObject();
        o.add("id", g.get("id"));
        o.add("title", g.get("title"));
        o.add("saleCount", g.get("saleCount"));
        o.add("introduction", g.get("introduction"));
        o.add("goodsImage", g.get("goodsImage"));
        o.add("type", g.get("type"));
        o.addProperty("price", money(minPrice(g)));
        o.add("unit", g.get("unit"));
        o.add("currencyType", g.get("currencyType"));
        return o;
    }

    /** The lowest price of a goods' SKUs (0 without SKUs). */
    static double minPrice(JsonObject g) {
        double min = Double.MAX_VALUE;
        JsonElement skus = g.get("skuList");
        if (skus != null && skus.isJsonArray()) {
            for (JsonElement e : skus.getAsJsonArray()) min = Math.min(min, dbl(e.getAsJsonObject(), "price"));
        }
        return min == Double.MAX_VALUE ? 0 : min;
    }

    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The SKU of a goods by skuId, or null. */
    static JsonObject sku(JsonObject g, String skuId) {
        JsonElement skus = g == null ? null : g.get("skuList");
        if (skus != null && skus.isJsonArray()) {
            for (JsonElement e : skus.getAsJsonArray()) {
                if (String.valueOf(skuId).equals(str(e.getAsJsonObject(), "skuId"))) return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String brandTitle(StubServer s, JsonObject row) {
        return str(s.find("brands", "id", str(row, "brandId")), "title");
    }

    /** The title of a category anywhere in the tree, or null. */
    static String categoryTitle(StubServer s, String id) {
        JsonObject c = category(s.rows("categories"), id);
        return str(c, "title");
    }

    /** True when the category or one of its ancestors is among ids. */
    static boolean inCategories(StubServer s, String categoryId, List<String> ids) {
        List<String> path = new ArrayList<>();
        return categoryPath(s.rows("categories"), categoryId, path) && path.stream().anyMatch(ids::contains);
    }

    private static JsonObject category(JsonArray nodes, String id) {
        for (JsonElement e : nodes) {
            JsonObject c = e.getAsJsonObject();
            if (String.valueOf(id).equals(str(c, "id"))) return c;
            JsonElement children = c.get("children");
            if (children != null && children.isJsonArray()) {
                JsonObject found = category(children.getAsJsonArray(), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean categoryPath(JsonArray nodes, String id, List<String> path) {
        for (JsonElement e : nodes) {
            JsonObject c = e.getAsJsonObject();
            path.add(str(c, "id"));
            if (String.valueOf(id).equals(str(c, "id"))) return true;
            JsonElement children = c.get("children");
            if (children != null && children.isJsonArray() && categoryPath(children.getAsJsonArray(), id, path)) return true;
            path.remove(path.size() - 1);
        }
        return false;
    }

    private static Double price(String text) {
        try {
            return text == null || text.trim().isEmpty() ? null : Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
