// Stand-in for the app's shop API server (the real one cannot be had): the customer's invoices,
// invoice headers, parcel tracking and the refunds / after-sale list.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.bool;
import static stubserver.StubServer.contains;
import static stubserver.StubServer.copy;
import static stubserver.StubServer.newestFirst;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

/**
 * Seed sections: invoices (id, userId, tradeId = a prodOrders id, status 1 未开票, 2 已开票, 3 已邮寄,
 * 4 已取消, 5 部分开票, invoiceSn, createTime, postingTime, express fields, productList; "refund" true
 * makes it a refund ticket 退票, listed with its sales order only), invoiceHeaders (BillHeaderBean.ListBean
 * plus userId), expresses (a parcel's traces by expressCode and deliveryNo, newest first) and refunds
 * (RefundListBean.ListBean rows plus userId). An invoice takes its order and customer fields from its
 * sales order and its totals from its lines.
 */
public class BillApi {

    static void register(StubServer s) {
        // BillBean: the user's invoices (no refund tickets), newest first, by status (0 / absent all)
        // and keyword (invoice or order number, customer, project)
        s.get("/api/u/invoice/list", req -> {
            String status = req.param("status", "0");
            String keyword = req.param("keyword");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject inv : s.mine("invoices", req.userId())) {
                if (bool(inv, "refund", false) || !status.equals("0") && !status.equals(str(inv, "status"))) continue;
                JsonObject row = invoice(s, inv);
                if (!(contains(str(row, "invoiceSn"), keyword) || contains(str(row, "prodSn"), keyword)
                        || contains(str(row, "customerName"), keyword) || contains(str(row, "projectName"), keyword))) continue;
                out.add(row);
            }
            return page(newestFirst(out, "createTime"), req);
        });

        // BillDetailBean: one of the user's invoices or refund tickets
        s.get("/api/u/invoice/detail", req -> {
            JsonObject inv = s.find("invoices", "id", req.param("id"));
            if (inv == null || !req.userId().equals(str(inv, "userId"))) throw new Refusal("发票不存在");
            return invoice(s, inv);
        });

        // BillHeaderBean: the user's invoice headers, the default first
        s.get("/api/u/invoice/billing", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : s.mine("invoiceHeaders", req.userId())) {
                JsonObject row = copy(h);
                row.remove("userId");
                out.add(row);
            }
            out.sort((a, b) -> Boolean.compare(bool(b, "isDefault", false), bool(a, "isDefault", false)));
            return page(out, req);
        });

        // LogisBean: the traces of a parcel (deliveryNo, and expressCode when given)
        s.get("/api/u/order/express", req -> {
            String no = req.param("deliveryNo");
            JsonObject o = new JsonObject();
            o.addProperty("nu", no);
            for (JsonObject e : s.list("expresses")) {
                if (no != null && no.equals(str(e, "deliveryNo"))
                        && (!req.has("expressCode") || req.param("expressCode").equals(str(e, "expressCode")))) {
                    o.addProperty("message", "ok");
                    o.add("com", e.get("com"));
                    o.add("state", e.get("state"));
                    o.add("data", e.get("traces").deepCopy());
                    return o;
                }
            }
            o.addProperty("message", "暂无物流信息");
            o.add("data", new JsonArray());
            return o;
        });

        // RefundListBean: the user's refunds / after-sale, newest first, by keyword (refund or
        // order number, goods)
        s.get("/api/u/order/refund/pageList", req -> {
            String keyword = req.param("keyword");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : s.mine("refunds", req.userId())) {
                if (!(contains(str(r, "refundSn"), keyword) || contains(str(r, "tradeSn"), keyword)
                        || contains(str(r, "goodsTitle"), keyword))) continue;
                JsonObject row = copy(r);
                row.remove("userId");
                out.add(row);
            }
            return page(newestFirst(out, "createTime"), req);
        });
    }

    /**
     * An invoices row as BillDetailBean / BillBean.ListBean / ProduceDetailTPBean: with its sales
     * order's prodSn, customer, project, contract and area, and quantity and totalPrice from its lines.
     */
    static JsonObject invoice(StubServer s, JsonObject inv) {
        JsonObject o = copy(inv);
        o.remove("userId");
        JsonObject order = s.find("prodOrders", "id", str(inv, "tradeId"));
        o.add("prodSn", order.get("prodSn"));
        o.add("customerName", order.get("customerName"));
        o.add("projectName", order.get("projectName"));
        o.add("contractSn", order.get("contractSn"));
        o.add("areaTitle", order.get("projectAddress"));
        ProduceApi.addTotals(o, inv.getAsJsonArray("productList"), "quantity");
        return o;
    }
}
