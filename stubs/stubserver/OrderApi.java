// Stand-in for the app's shop API server (the real one cannot be had): the user's orders (read
// endpoints: counts by status, the paged list by status and keyword).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.contains;
import static stubserver.StubServer.copy;
import static stubserver.StubServer.num;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

/**
 * Seed section orders: OrderListBean.ListBean rows plus userId (the owner). Order status: 0 unpaid,
 * 1 unshipped, 2 / 3 shipped, 4 completed, -1 cancelled, -2 closed. Item refundStatus: 0 none,
 * 1 / 2 / 5 refund in progress, 3 refunded, 4 refund closed, -2 refused.
 */
public class OrderApi {

    static void register(StubServer s) {
        // OrderContBean: the user's orders counted by status
        s.get("/api/u/order/count", req -> {
            JsonObject o = new JsonObject();
            int unpaid = 0, unship = 0, shipped = 0, succeeded = 0, refund = 0;
            for (JsonObject order : orders(s, req.userId())) {
                long status = num(order, "status");
                if (status == 0) unpaid++;
                if (status == 1) unship++;
                if (status == 2 || status == 3) shipped++;
                if (status == 4) succeeded++;
                if (refunding(order)) refund++;
            }
            o.addProperty("unpaidCount", unpaid);
            o.addProperty("unshipCount", unship);
            o.addProperty("shippedCount", shipped);
            o.addProperty("succeededCount", succeeded);
            o.addProperty("refundCount", refund);
            return o;
        });

        // OrderListBean: the user's orders, newest first, by the list's status (0 / absent all,
        // 1 unpaid, 2 unshipped, 3 shipped, 4 completed) and keyword (order number or goods title)
        s.get("/api/u/order/list", req -> {
            String status = req.param("status", "0");
            String keyword = req.param("keyword");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject order : orders(s, req.userId())) {
                long st = num(order, "status");
                if (status.equals("1") && st != 0 || status.equals("2") && st != 1
                        || status.equals("3") && st != 2 && st != 3 || status.equals("4") && st != 4) continue;
                if (!contains(str(order, "tradeSn"), keyword) && !hasItem(order, keyword)) continue;
                JsonObject row = copy(order);
                row.remove("userId");
                out.add(row);
            }
            out.sort((a, b) -> Long.compare(num(b, "createTime"), num(a, "createTime")));
            return page(out, req);
        });
    }

    /** The orders of a user. */
    static List<JsonObject> orders(StubServer s, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.list("orders")) if (userId.equals(str(o, "userId"))) out.add(o);
        return out;
    }

    /** True when an item of the order has a refund in progress (refundStatus 1, 2 or 5). */
    static boolean refunding(JsonObject order) {
        for (JsonObject item : items(order)) {
            long r = num(item, "refundStatus");
            if (r == 1 || r == 2 || r == 5) return true;
        }
        return false;
    }

    static List<JsonObject> items(JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement list = order.get("itemList");
        if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }

    private static boolean hasItem(JsonObject order, String keyword) {
        for (JsonObject item : items(order)) if (contains(str(item, "goodsTitle"), keyword)) return true;
        return false;
    }
}
