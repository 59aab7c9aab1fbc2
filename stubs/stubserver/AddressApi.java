// Stand-in for the app's shop API server (the real one cannot be had): the user's delivery addresses
// (list, default, detail, add, change, delete).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.contains;
import static stubserver.StubServer.copy;
import static stubserver.StubServer.num;
import static stubserver.StubServer.str;

/**
 * Seed section addresses: AddressListBean rows (id, name, phone, province, city, district, address,
 * zip, isDefault 1 default / 2 not) plus userId. A user has at most one default address; the first
 * address of a user is the default.
 */
public class AddressApi {

    static void register(StubServer s) {
        // List<AddressListBean>: default first, then newest; keyword matches name, phone or address
        s.get("/api/u/address/list", req -> {
            String keyword = req.param("keyword");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : s.mine("addresses", req.userId())) {
                if (contains(str(a, "name"), keyword) || contains(str(a, "phone"), keyword)
                        || contains(str(a, "province") + str(a, "city") + str(a, "district") + str(a, "address"), keyword)) {
                    out.add(row(a));
                }
            }
            out.sort((a, b) -> num(a, "isDefault") != num(b, "isDefault")
                    ? Long.compare(num(a, "isDefault"), num(b, "isDefault")) : Long.compare(num(b, "id"), num(a, "id")));
            return out;
        });

        // AddressBean: the default address, or null when the user has none
        s.get("/api/u/address/getDefault", req -> {
            for (JsonObject a : s.mine("addresses", req.userId())) if (num(a, "isDefault") == 1) return row(a);
            return null;
        });

        // UpdateAddressBean
        s.get("/api/u/address/detail/{id}", req -> row(address(s, req)));

        s.post("/api/u/address/create", req -> {
            JsonObject a = new JsonObject();
            a.addProperty("id", s.nextId("addresses", "id"));
            a.addProperty("userId", req.userId());
            boolean first = s.mine("addresses", req.userId()).isEmpty();
            fill(s, a, req, first);
            s.rows("addresses").add(a);
            return new StubServer.Ok(null, "添加成功");
        });

        s.post("/api/u/address/update", req -> {
            fill(s, address(s, req), req, false);
            return new StubServer.Ok(null, "保存成功");
        });

        s.post("/api/u/address/delete/{id}", req -> {
            s.rows("addresses").remove(address(s, req));
            return new StubServer.Ok(null, "删除成功");
        });
    }

    private static JsonObject row(JsonObject a) {
        JsonObject o = copy(a);
        o.remove("userId");
        return o;
    }

    /** The user's address of the request's id, or a refusal. */
    private static JsonObject address(StubServer s, Req req) {
        JsonObject a = s.find("addresses", "id", req.param("id"));
        if (a == null || !req.userId().equals(str(a, "userId"))) throw new Refusal("地址不存在");
        return a;
    }

    /** Sets the fields from the form; a new default address takes the flag from the others. */
    private static void fill(StubServer s, JsonObject a, Req req, boolean first) {
        a.addProperty("name", req.required("name", "请输入收货人姓名"));
        a.addProperty("phone", req.required("phone", "请输入手机号码"));
        a.addProperty("province", req.required("province", "请选择所在地区"));
        a.addProperty("city", req.param("city", ""));
        a.addProperty("district", req.param("district", ""));
        a.addProperty("address", req.required("address", "请输入详细地址"));
        a.addProperty("zip", req.param("zip", ""));
        boolean isDefault = first || "1".equals(req.param("isDefault"));
        if (isDefault) {
            for (JsonObject other : s.mine("addresses", str(a, "userId"))) other.addProperty("isDefault", 2);
        }
        a.addProperty("isDefault", isDefault ? 1 : 2);
    }
}
