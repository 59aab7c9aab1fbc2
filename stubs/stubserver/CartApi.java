// Stand-in for the app's shop API server (the real one cannot be had): the user's cart (read
// endpoint: the list, valid and failed goods).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.bool;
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
            out.sort((a, b) -> Long.compare(num(b, "id"), num(a, "id")));
            return out;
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
