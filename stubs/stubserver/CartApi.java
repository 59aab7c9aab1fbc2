// Stand-in for the app's shop API server (the real one cannot be had): the user's cart (the list of
// valid and failed goods, add, change a quantity, delete).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.bool;
import static stubserver.StubServer.newestFirst;
import static stubserver.StubServer.num;
import static stubserver.StubServer.str;

/**
 * Seed section carts: {id, userId, goodsId, skuId, quantity}; the rest of a cart line comes from
 * the goods and its SKU. A line is failed (status 1) when its goods is gone or off the shelf
 * (onSale false), or its SKU is gone or out of stock.
 */
public class CartApi {

    static void register(StubServer s) {
        // List<ShopCartBean>: the user's cart, newest first
        s.get("/api/u/cart/list", req -> {
            String userId = req.userId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.list("carts")) if (userId.equals(str(c, "userId"))) out.add(line(s, c));
            return newestFirst(out, "id");
        });

        // add a goods SKU to the user's cart (skuId, goodsId, quantity): at least the goods' minimum
        // quantity, at most its stock counting what the cart already holds of that SKU
        s.post("api/u/cart/push", req -> {
            String userId = req.userId();
            JsonObject g = s.find("goods", "id", req.required("goodsId", "商品不存在"));
            if (g == null || !bool(g, "onSale", true)) throw new Refusal("商品已下架");
            JsonObject sku = HomeApi.sku(g, req.required("skuId", "请选择规格"));
            if (sku == null) throw new Refusal("请选择规格");
            int quantity = req.intParam("quantity", 0);
            double min = StubServer.dbl(g, "purchaseQuantity");
            if (quantity <= 0 || quantity < min) {
                throw new Refusal("该商品最低起订量为" + Math.max(min, 1) + str(g, "unit"));
            }
            JsonObject line = null;
            for (JsonObject c : s.list("carts")) {
                if (userId.equals(str(c, "userId")) && str(sku, "skuId").equals(str(c, "skuId"))) line = c;
            }
            long held = line == null ? 0 : num(line, "quantity");
            if (held + quantity > num(sku, "inventory")) throw new Refusal("库存不足");
            if (line == null) {
                line = new JsonObject();
                line.addProperty("id", s.nextId("carts", "id"));
                line.addProperty("userId", userId);
                line.add("goodsId", g.get("id"));
                line.add("skuId", sku.get("skuId"));
                s.rows("carts").add(line);
            }
            line.addProperty("quantity", held + quantity);
            return new StubServer.Ok(null, "加入购物车成功");
        });

        // a cart line's quantity (amount, cartId): at least the goods' minimum, at most its stock
        s.post("/api/u/cart/changeAmount", req -> {
            JsonObject line = s.find("carts", "id", req.param("cartId"));
            if (line == null || !req.userId().equals(str(line, "userId"))) throw new Refusal("购物车商品不存在");
            JsonObject g = s.find("goods", "id", str(line, "goodsId"));
            JsonObject sku = HomeApi.sku(g, str(line, "skuId"));
            int amount = req.intParam("amount", 0);
            double min = Math.max(1, StubServer.dbl(g, "purchaseQuantity"));
            if (amount < min) throw new Refusal("该商品最低起订量为" + str(g, "purchaseQuantity") + str(g, "unit"));
            if (sku == null || amount > num(sku, "inventory")) throw new Refusal("库存不足");
            line.addProperty("quantity", amount);
            return null;
        });

        // removes the user's cart lines of cartIds ("1,2,")
        s.post("/api/u/cart/deleteBatch", req -> {
            List<String> ids = StubServer.csv(req.param("cartIds"));
            if (ids.isEmpty()) throw new Refusal("请选择商品");
            for (JsonObject c : s.list("carts")) {
                if (req.userId().equals(str(c, "userId")) && ids.contains(str(c, "id"))) s.rows("carts").remove(c);
            }
            return new StubServer.Ok(null, "删除成功");
        });
    }

    /** A carts row as ShopCartBean. */
    static JsonObject line(StubServer s, JsonObject c) {
        JsonObject g = s.find("goods", "id", str(c, "goodsId"));
        JsonObject sku = HomeApi.sku(g, str(c, "skuId"));
        boolean failed = g == null || !bool(g, "onSale", true) || sku == null || num(sku, "inventory") <= 0;
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.add("skuId", c.get("skuId"));
        o.add("goodsId", c.get("goodsId"));
        o.add("quantity", c.get("quantity"));
        o.addProperty("status", failed ? 1 : 0);
        if (g != null) {
            o.add("goodsName", g.get("title"));
            o.addProperty("goodsBrand", HomeApi.brandTitle(s, g));
            o.addProperty("goodsCategory", HomeApi.categoryTitle(s, str(g, "categoryId")));
            o.add("purchaseQuantity", g.get("purchaseQuantity"));
            o.add("unit", g.get("unit"));
            o.add("currencyType", g.get("currencyType"));
            o.add("skuImage", g.get("goodsImage"));
        }
        if (sku != null) {
            o.add("price", sku.get("price"));
            o.add("skuInfo", sku.get("spec"));
            if (sku.get("image") != null) o.add("skuImage", sku.get("image"));
            o.add("optList", options(g, sku));
        }
        return o;
    }

    /** The SKU's spec options as ShopCartBean.OptListBean rows {spec, specOpt, specId, specOptId}. */
    static JsonArray options(JsonObject g, JsonObject sku) {
        JsonArray out = new JsonArray();
        JsonElement ids = sku.get("specOptionIds");
        JsonElement specs = g.get("specList");
        if (ids == null || !ids.isJsonArray() || specs == null || !specs.isJsonArray()) return out;
        for (JsonElement id : ids.getAsJsonArray()) {
            for (JsonElement se : specs.getAsJsonArray()) {
                JsonObject spec = se.getAsJsonObject();
                for (JsonElement ve : spec.getAsJsonArray("specValueList")) {
                    JsonObject value = ve.getAsJsonObject();
                    if (id.getAsString().equals(str(value, "specValueId"))) {
                        JsonObject opt = new JsonObject();
                        opt.addProperty("spec", str(spec, "specName"));
                        opt.addProperty("specOpt", str(value, "specValueName"));
                        opt.add("specId", spec.get("specId"));
                        opt.add("specOptId", value.get("specValueId"));
                        out.add(opt);
                    }
                }
            }
        }
        return out;
    }
}
