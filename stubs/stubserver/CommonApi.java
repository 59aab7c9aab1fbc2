// Stand-in for the app's shop API server (the real one cannot be had): app version, image uploads,
// stored and placeholder images, and the H5 pages under NetConstant.H5_URL (= PRODUCT_DETAIL_URL).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.copy;
import static stubserver.StubServer.htmlPage;
import static stubserver.StubServer.str;

/**
 * Seed section appVersions: UploadBean rows (appType "android" / "ios", marketType, version,
 * updateType 1 none / 2 suggested / 3 forced, content, packageLink).
 */
public class CommonApi {

    static void register(StubServer s) {
        // UploadBean for the app type and market asked for
        s.get("/api/common/version/app", req -> {
            String type = req.param("type", "android");
            for (JsonObject v : s.list("appVersions")) {
                if (type.equalsIgnoreCase(str(v, "appType"))
                        && (!req.has("market") || req.param("market").equals(str(v, "marketType")))) {
                    return copy(v);
                }
            }
            return null;
        });

        // UEditor-style uploads: multipart "upfile"; the answer is the bare UpImageResponse /
        // UserIconBean (no envelope), its url relative to the server root
        Handler upload = req -> {
            JsonObject o = new JsonObject();
            if (!"uploadimage".equals(req.param("action"))) {
                o.addProperty("state", "请求地址出错");
                return Raw.json(o);
            }
            Req.Part file = req.parts.get("upfile");
            if (file == null || file.filename == null || file.bytes.length == 0) {
                o.addProperty("state", "未找到上传数据");
                return Raw.json(o);
            }
            String url = s.storeFile(file.filename, file.contentType, file.bytes);
            o.addProperty("original", file.filename);
            o.addProperty("url", url);
            o.addProperty("size", String.valueOf(file.bytes.length));
            o.addProperty("state", "SUCCESS");
            o.addProperty("type", url.substring(url.lastIndexOf('.')));
            o.addProperty("title", url.substring(url.lastIndexOf('/') + 1));
            return Raw.json(o);
        };
        s.post("/api/ueditor", upload);
        s.post("/api/ueditor/wincell", upload);

        // the bytes of an uploaded file
        s.get("/upload/image/{name}", req -> {
            Raw f = s.file("upload/image/" + req.pathParams.get("name"));
            return f != null ? f : Raw.notFound();
        });

        // placeholder images for seed data: img/NAME.png, one colour per name
        s.get("/img/{name}", req -> {
            String name = req.pathParams.get("name");
            if (!name.endsWith(".png")) return Raw.notFound();
            int h = name.hashCode() * 0x9e3779b1;
            int rgb = 0x303030 | (h ^ h >>> 12) & 0x9f9f9f;
            return new Raw(200, "image/png", StubServer.png(120, 120, rgb));
        });

        // H5: goods page
        s.get("/h5/pro/detail/{id}", req -> {
            JsonObject g = s.find("goods", "id", req.pathParams.get("id"));
            if (g == null) return htmlPage(404, "商品不存在");
            return htmlPage(200, str(g, "title"), str(g, "introduction"),
                    "¥" + HomeApi.money(HomeApi.minPrice(g)) + " 起 / " + str(g, "unit"));
        });

        // H5: material (product data) page
        s.get("/h5/pro/data/{id}", req -> {
            JsonObject m = s.find("materials", "id", req.pathParams.get("id"));
            if (m == null) return htmlPage(404, "产品资料不存在");
            return htmlPage(200, str(m, "title"), str(m, "introduction"), "品牌：" + HomeApi.brandTitle(s, m));
        });

        // H5: logistics of a shipment (seed section shipments, by informId)
        s.get("/h5/my/sendLog/{id}", req -> {
            JsonObject sh = s.find("shipments", "informId", req.pathParams.get("id"));
            if (sh == null) return htmlPage(404, "发货单不存在");
            List<String> lines = new ArrayList<>();
            lines.add("发货单号：" + str(sh, "informSn"));
            lines.add("收货人：" + str(sh, "receiveName") + " " + str(sh, "customerAddress"));
            JsonElement products = sh.get("productList");
            if (products != null && products.isJsonArray()) {
                for (JsonElement e : products.getAsJsonArray()) {
                    JsonObject p = e.getAsJsonObject();
                    lines.add(str(p, "description") + " × " + str(p, "quantity") + " " + str(p, "unit"));
                }
            }
            return htmlPage(200, "物流详情", lines.toArray(new String[0]));
        });

        // H5: common questions (seed section questions; the page calls the app, see UserQaApi)
        s.get("/h5/customer", req -> UserQaApi.customerPage(s));

        // H5: a brand's evaluation (?id= brand id)
        s.get("/h5/evaluation", req -> {
            JsonObject b = s.find("brands", "id", req.param("id"));
            if (b == null) return htmlPage(404, "品牌不存在");
            return htmlPage(200, str(b, "title") + " 评价", str(b, "scoreDesc"));
        });
    }
}
