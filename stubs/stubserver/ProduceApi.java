// Stand-in for the app's shop API server (the real one cannot be had): the customer's sales orders
// (销售订单), their returns (退货) and refund tickets (退票).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.contains;
import static stubserver.StubServer.copy;
import static stubserver.StubServer.dbl;
import static stubserver.StubServer.newestFirst;
import static stubserver.StubServer.num;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

/**
 * Seed sections: prodOrders (ProduceOrderDetailBean rows plus id and userId; status 1 订单确认,
 * 2 物料准备, 3 排期生产, 4 领料生产, 5 质检入库, 6 生产入库, 7 仓库发货, 8 已完成, 9 已收货) and
 * prodRefunds (returns of a sales order: id, userId, prodId, refundSn, status, createTime, refundTime,
 * orderList). Totals are worked out from the lines. Refund tickets are invoices rows with "refund"
 * true (see BillApi).
 */
public class ProduceApi {

    static void register(StubServer s) {
        // ProduceOrderListBean: the user's sales orders, newest first, by the list's tab (0 / absent
        // all, 1 订单确认 = status 1-2, 3 排期生产 = 3-6, 7 仓库发货 = 7, 8 已完成 = 8-9) and keyword
        // (order or contract number, customer, project, goods)
        s.get("/api/u/prod/list", req -> {
            String tab = req.param("status", "0");
            String keyword = req.param("keyword");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.mine("prodOrders", req.userId())) {
                long st = num(o, "status");
                if (tab.equals("1") && st > 2 || tab.equals("3") && (st < 3 || st > 6)
                        || tab.equals("7") && st != 7 || tab.equals("8") && st < 8) continue;
                if (!(contains(str(o, "prodSn"), keyword) || contains(str(o, "contractSn"), keyword)
                        || contains(str(o, "customerName"), keyword) || contains(str(o, "projectName"), keyword)
                        || hasLine(o, keyword))) continue;
                out.add(withTotals(o));
            }
            return page(newestFirst(out, "createTime"), req);
        });

        // ProduceOrderListBean: the user's returns (退货 tab), newest first, by keyword (return or
        // order number, customer, project, goods)
        s.get("/api/u/prod/refund/page", req -> {
            String keyword = req.param("keyword");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : s.mine("prodRefunds", req.userId())) {
                JsonObject o = s.find("prodOrders", "id", str(r, "prodId"));
                if (!(contains(str(r, "refundSn"), keyword) || contains(str(o, "prodSn"), keyword)
                        || contains(str(o, "customerName"), keyword) || contains(str(o, "projectName"), keyword)
                        || hasLine(r, keyword))) continue;
                JsonObject row = withTotals(r);
                row.add("prodSn", o.get("prodSn"));
                out.add(row);
            }
            return page(newestFirst(out, "createTime"), req);
        });

        // ProduceOrderDetailBean of one of the user's sales orders
        s.get("/api/u/prod/detail", req -> withTotals(order(s, req, req.param("id"))));

        // List<RefundBean>: the returns of one of the user's sales orders (id)
        s.get("/api/u/prod/refund/list", req -> {
            String prodId = str(order(s, req, req.param("id")), "id");
            JsonArray out = new JsonArray();
            for (JsonObject r : s.mine("prodRefunds", req.userId())) {
                if (!prodId.equals(str(r, "prodId"))) continue;
                JsonObject row = withTotals(r);
                // RefundBean's line number is a double: the lines go without the material number
                for (JsonElement line : row.getAsJsonArray("orderList")) line.getAsJsonObject().remove("number");
                out.add(row);
            }
            return out;
        });

        // ProdeceRefundBean2: one of the user's returns (id) with its sales order's header fields
        s.get("/api/u/prod/refund/detail", req -> {
            JsonObject r = s.find("prodRefunds", "id", req.param("id"));
            if (r == null || !req.userId().equals(str(r, "userId"))) throw new Refusal("退货单不存在");
            JsonObject o = s.find("prodOrders", "id", str(r, "prodId"));
            JsonObject row = withTotals(r);
            for (String key : new String[]{"guaranteeId", "name", "customerName", "projectName", "projectAddress",
                    "contractSn", "signReturn", "orderTime", "receiveTime"}) {
                row.add(key, o.get(key));
            }
            return row;
        });

        // List<ProduceDetailTPBean>: the refund tickets of one of the user's sales orders (tradeId)
        s.get("/api/u/prod/invoice/refund/list", req -> {
            String prodId = str(order(s, req, req.param("tradeId")), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject inv : s.mine("invoices", req.userId())) {
                if (StubServer.bool(inv, "refund", false) && prodId.equals(str(inv, "tradeId"))) {
                    out.add(BillApi.invoice(s, inv));
                }
            }
            return newestFirst(out, "createTime");
        });
    }

    /** One of the user's sales orders by id; refuses when there is none. */
    static JsonObject order(StubServer s, Req req, String id) {
        JsonObject o = s.find("prodOrders", "id", id);
        if (o == null || !req.userId().equals(str(o, "userId"))) throw new Refusal("订单不存在");
        return o;
    }

    /** A copy of a row without userId, with totalPrice and totalQuantity summed from its orderList. */
    static JsonObject withTotals(JsonObject row) {
        JsonObject o = copy(row);
        o.remove("userId");
        addTotals(o, lines(row), "totalQuantity");
        return o;
    }

    /** Sets totalPrice (sum of quantity x price) and the summed quantity under quantityKey. */
    static void addTotals(JsonObject o, JsonArray lines, String quantityKey) {
        double price = 0, quantity = 0;
        for (JsonElement e : lines) {
            price += dbl(e.getAsJsonObject(), "quantity") * dbl(e.getAsJsonObject(), "price");
            quantity += dbl(e.getAsJsonObject(), "quantity");
        }
        o.addProperty("totalPrice", BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP));
        o.addProperty(quantityKey, BigDecimal.valueOf(quantity).stripTrailingZeros().toPlainString());
    }

    static JsonArray lines(JsonObject row) {
        JsonElement e = row == null ? null : row.get("orderList");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static boolean hasLine(JsonObject row, String keyword) {
        for (JsonElement e : lines(row)) {
            if (contains(str(e.getAsJsonObject(), "number"), keyword)
                    || contains(str(e.getAsJsonObject(), "description"), keyword)) return true;
        }
        return false;
    }
}
