// Stand-in for the app's shop API server (the real one cannot be had): what the goods and material
// pages (WebActivity) ask for: the goods detail and the material detail.
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.bool;
import static stubserver.StubServer.copy;
import static stubserver.StubServer.str;

/**
 * Reads the seed sections goods and materials (see HomeApi). A material's "type" (ProductDetailBean
 * type: 2 material, 3 consult-only) defaults to 2.
 */
public class WebApi {

    static void register(StubServer s) {
        // ProductDetailBean of a goods on sale (goodsId)
        s.get("api/goods/detail", req -> {
            JsonObject g = s.find("goods", "id", req.required("goodsId", "商品不存在"));
            if (g == null) throw new Refusal("商品不存在");
            if (!bool(g, "onSale", true)) throw new Refusal("商品已下架");
            JsonObject o = copy(g);
            o.addProperty("brandTitle", HomeApi.brandTitle(s, g));
            o.addProperty("categoryTitle", HomeApi.categoryTitle(s, str(g, "categoryId")));
            return o;
        });

        // ProductDetailBean of a material (id); goodsId is the goods it links to, if any
        s.get("api/material/detail", req -> {
            JsonObject m = s.find("materials", "id", req.required("id", "产品资料不存在"));
            if (m == null) throw new Refusal("产品资料不存在");
            JsonObject o = HomeApi.material(s, m);
            if (!o.has("type")) o.addProperty("type", 2);
            if (o.has("goodsId") && !o.get("goodsId").isJsonNull()) o.addProperty("goodsId", str(m, "goodsId"));
            return o;
        });
    }
}
