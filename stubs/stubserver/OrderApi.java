// Stand-in for the app's shop API server (the real one cannot be had): the user's orders (counts,
// list, detail, pay, cancel, receive, recycle, delete), checkout (settlement, trade create), refunds
// (apply, detail, withdraw, return logistics) and the courier list.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubserver.StubServer.contains;
import static stubserver.StubServer.copy;
import static stubserver.StubServer.csv;
import static stubserver.StubServer.dbl;
import static stubserver.StubServer.newestFirst;
import static stubserver.StubServer.num;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

/**
 * Seed section orders: OrderListBean.ListBean rows plus userId (the owner). Order status: 0 unpaid,
 * 1 unshipped, 2 / 3 shipped, 4 completed, -1 cancelled, -2 closed. Item refundStatus: 0 none,
 * 1 / 2 / 5 refund in progress, 3 refunded, 4 refund closed, -2 refused. A deleted order is kept
 * with recycled true and no longer listed. Refunds live in section refunds (OrderRefundDetailBean
 * rows plus userId); a refund's refundStatus and its item's move together: 1 waiting for the shop,
 * 2 approved (goods to send back), 5 sent back, 4 withdrawn, 3 refunded, -2 refused. Section
 * expressCompanies: LogisCompanyBean rows. Payments: trade/pay only prepares a payment; the order
 * stays unpaid until the payment service reports it paid ({@link #paid}).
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
                row.remove("payingType");
                out.add(row);
            }
            return page(newestFirst(out, "createTime"), req);
        });

        // OrderDetailBean of one of the user's orders
        s.get("/api/u/order/detail", req -> {
            JsonObject o = copy(order(s, req));
            o.remove("userId");
            o.remove("payingType");
            o.add("freightPrice", o.get("freightAmount"));
            if (!o.has("tradeMemo")) o.addProperty("tradeMemo", "");
            return o;
        });

        // OrderPayBean for an unpaid order: payType 1 WeChat (the SDK's PayReq fields), else Alipay
        // (the order string PayTask takes)
        s.post("/api/u/trade/pay", req -> {
            JsonObject order = order(s, req);
            if (num(order, "status") != 0) throw new Refusal("订单已支付或已关闭");
            String payType = req.param("payType", "1");
            order.addProperty("payingType", payType.equals("1") ? 1 : 3);
            JsonObject o = new JsonObject();
            String nonce = Long.toHexString(System.nanoTime());
            if (payType.equals("1")) {
                o.addProperty("appId", "YOUR_WX_APP_ID");
                o.addProperty("partnerId", "1900000109");
                o.addProperty("prepayId", "wx" + str(order, "tradeSn"));
                o.addProperty("packageValue", "Sign=WXPay");
                o.addProperty("nonceStr", nonce);
                o.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                // This sign is only a hash of prepayId and nonce. WeChat Pay checks a signature
                // made with the merchant key over appid, partnerid, prepayid, package, noncestr
                // and timestamp.
                o.addProperty("sign", Integer.toHexString((str(o, "prepayId") + nonce).hashCode()).toUpperCase());
            } else {
                // This order string carries no app_id, method or sign. The order string that
                // PayTask hands to Alipay is one that Alipay's server has signed.
                o.addProperty("body", "out_trade_no=" + str(order, "tradeSn") + "&total_amount="
                        + dbl(order, "payAmount") + "&subject=" + str(order, "tradeSn") + "&nonce=" + nonce);
            }
            return o;
        });

        s.post("/api/u/order/cancel", req -> {
            JsonObject order = order(s, req);
            if (num(order, "status") != 0) throw new Refusal("订单当前状态不能取消");
            order.addProperty("status", -1);
            order.addProperty("payStatus", 4);
            order.addProperty("cancelReason", req.param("cancelReason"));
            return new StubServer.Ok(null, "订单已取消");
        });

        s.post("api/u/order/receive", req -> {
            JsonObject order = order(s, req);
            long status = num(order, "status");
            if (status != 2 && status != 3) throw new Refusal("订单当前状态不能确认收货");
            if (refunding(order)) throw new Refusal("订单中有退款中的商品，请耐心等待");
            order.addProperty("status", 4);
            order.addProperty("signedTime", System.currentTimeMillis());
            return new StubServer.Ok(null, "已确认收货");
        });

        // into the recycle bin: the order leaves the lists; deleting removes it for good
        s.post("/api/u/order/put/recycle", req -> {
            finished(order(s, req)).addProperty("recycled", true);
            return new StubServer.Ok(null, "删除成功");
        });
        s.post("api/u/order/delete", req -> {
            JsonObject order = finished(order(s, req));
            s.rows("orders").remove(order);
            return new StubServer.Ok(null, "删除成功");
        });

        // List<LogisCompanyBean>
        s.get("/api/u/order/express/list", req -> s.rows("expressCompanies"));

        s.post("/api/u/order/refund/create", req -> {
            String userId = req.userId();
            JsonObject order = orderOfItem(s, userId, req.param("orderId"));
            JsonObject item = item(order, req.param("orderId"));
            int number = req.intParam("goodsNumber", 0);
            if (number < 1 || number > num(item, "goodsAmount")) throw new Refusal("退款数量不正确");
            applyRefund(s, userId, order, item, number, req);
            return new StubServer.Ok(null, "退款申请已提交");
        });

        s.post("/api/u/order/refund/whole/create", req -> {
            String userId = req.userId();
            JsonObject order = order(s, req);
            int n = 0;
            for (JsonObject item : items(order)) {
                if (canRefund(item)) {
                    applyRefund(s, userId, order, item, (int) num(item, "goodsAmount"), req);
                    n++;
                }
            }
            if (n == 0) throw new Refusal("没有可退款的商品");
            return new StubServer.Ok(null, "退款申请已提交");
        });

        // OrderRefundDetailBean: the latest refund of one item (orderId)
        s.get("api/u/order/refund/detail", req -> {
            JsonObject found = null;
            for (JsonObject r : s.list("refunds")) {
                if (req.userId().equals(str(r, "userId")) && str(r, "orderId").equals(req.param("orderId"))
                        && (found == null || num(r, "refundId") > num(found, "refundId"))) found = r;
            }
            if (found == null) throw new Refusal("退款记录不存在");
            JsonObject o = copy(found);
            o.remove("userId");
            if (!o.has("goodsNumber")) o.add("goodsNumber", o.get("goodsQuantity"));
            return o;
        });

        // withdraw one refund (refundId) or those of a whole order (tradeId)
        s.post("api/u/order/refund/cancel", req -> {
            JsonObject r = refund(s, req);
            if (!withdrawable(r)) throw new Refusal("当前退款状态不能撤销");
            withdraw(s, r);
            return new StubServer.Ok(null, "已撤销退款申请");
        });
        s.post("api/u/order/refund/whole/cancel", req -> {
            JsonObject order = order(s, req);
            int n = 0;
            for (JsonObject r : s.list("refunds")) {
                if (str(order, "tradeId").equals(str(r, "tradeId")) && withdrawable(r)) {
                    withdraw(s, r);
                    n++;
                }
            }
            if (n == 0) throw new Refusal("没有可撤销的退款申请");
            return new StubServer.Ok(null, "已撤销退款申请");
        });

        // the return parcel of an approved refund
        s.post("/api/u/order/refund/express", req -> {
            JsonObject r = refund(s, req);
            if (num(r, "refundStatus") != 2) throw new Refusal("当前退款状态不能填写物流");
            String code = req.required("expressCompanyCode", "请选择物流公司");
            String no = req.required("deliveryNo", "请输入物流单号");
            JsonObject company = new JsonObject();
            company.addProperty("expressCompanyCode", code);
            company.addProperty("expressCompanyName", req.param("expressCompanyName"));
            r.addProperty("deliveryCompany", company.toString());
            r.addProperty("deliveryNo", no);
            r.addProperty("expressTime", String.valueOf(System.currentTimeMillis()));
            setRefundStatus(s, r, 5);
            return new StubServer.Ok(null, "提交成功");
        });

        // SettleCartBean for cart lines (cartIds) or one goods bought now (goodsInfo[0].*)
        s.post("/api/u/trade/settlement/cart", req -> settlement(lines(s, req, true)));
        s.post("/api/u/trade/settlement/buy", req -> settlement(lines(s, req, false)));

        // TradeCreatBean: an unpaid order from cart lines (type 2, which leave the cart) or a buy-now
        // goods (type 3), sent to one of the user's addresses
        s.post("/api/u/trade/create", req -> {
            String userId = req.userId();
            boolean fromCart = "2".equals(req.param("type"));
            List<JsonObject> lines = lines(s, req, fromCart);
            JsonObject address = s.find("addresses", "id", req.param("addressId"));
            if (address == null || !userId.equals(str(address, "userId"))) throw new Refusal("请选择收货地址");
            long tradeId = s.nextId("orders", "tradeId");
            String tradeSn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + tradeId;
            JsonArray items = new JsonArray();
            double total = 0;
            int quantity = 0;
            for (JsonObject line : lines) {
                JsonObject item = settled(line);
                item.addProperty("orderId", tradeId * 10 + items.size() + 1);
                items.add(item);
                total += dbl(item, "goodsPrice") * num(item, "goodsAmount");
                quantity += num(item, "goodsAmount");
                if (fromCart) s.rows("carts").remove(line.get("cart"));
            }
            JsonObject order = new JsonObject();
            order.addProperty("tradeId", tradeId);
            order.addProperty("userId", userId);
            order.addProperty("tradeSn", tradeSn);
            order.addProperty("status", 0);
            order.addProperty("payStatus", -1);
            order.addProperty("tradeFrom", req.intParam("tradeFrom", 3));
            order.addProperty("totalAmount", total);
            order.addProperty("payAmount", total);
            order.addProperty("discountAmount", 0);
            order.addProperty("freightAmount", 0);
            order.addProperty("totalQuantity", quantity);
            order.addProperty("createTime", System.currentTimeMillis());
            order.addProperty("payTime", 0);
            order.addProperty("tradeMemo", req.param("remark", ""));
            for (String k : new String[]{"name", "phone", "province", "city", "district", "address"}) {
                order.add("receiver" + Character.toUpperCase(k.charAt(0)) + k.substring(1), address.get(k));
            }
            order.add("itemList", items);
            s.rows("orders").add(order);
            JsonObject o = new JsonObject();
            o.addProperty("tradeId", String.valueOf(tradeId));
            o.addProperty("tradeSn", tradeSn);
            o.addProperty("price", String.valueOf(total));
            return o;
        });
    }

    /**
     * Test hook: the payment service (WeChat Pay / Alipay) reports the order paid, as its
     * notification to the shop server does; the order then waits for shipment.
     */
    public static void paid(StubServer s, String tradeId) {
        synchronized (s) {
            JsonObject order = s.find("orders", "tradeId", tradeId);
            order.addProperty("status", 1);
            order.addProperty("payStatus", 2);
            order.addProperty("payTime", System.currentTimeMillis());
            order.addProperty("payType", num(order, "payingType") == 0 ? 1 : num(order, "payingType"));
        }
    }

    /** The user's order of the request's tradeId (not a deleted one), or a refusal. */
    static JsonObject order(StubServer s, Req req) {
        for (JsonObject o : orders(s, req.userId())) if (str(o, "tradeId").equals(req.param("tradeId"))) return o;
        throw new Refusal("订单不存在");
    }

    /** The user's order holding the item (sub-order) orderId, or a refusal. */
    static JsonObject orderOfItem(StubServer s, String userId, String orderId) {
        for (JsonObject o : orders(s, userId)) if (item(o, orderId) != null) return o;
        throw new Refusal("订单不存在");
    }

    static JsonObject item(JsonObject order, String orderId) {
        for (JsonObject item : items(order)) if (str(item, "orderId").equals(orderId)) return item;
        return null;
    }

    /** Only completed, cancelled or closed orders can be deleted. */
    private static JsonObject finished(JsonObject order) {
        long status = num(order, "status");
        if (status != 4 && status != -1 && status != -2) throw new Refusal("该订单当前不能删除");
        return order;
    }

    /** No refund of the item is under way or done (a withdrawn or refused one may be applied again). */
    private static boolean canRefund(JsonObject item) {
        long r = num(item, "refundStatus");
        return r == 0 || r == 4 || r == -2;
    }

    private static void applyRefund(StubServer s, String userId, JsonObject order, JsonObject item, int number, Req req) {
        long status = num(order, "status");
        if (status < 1 || status > 4) throw new Refusal("该订单当前不能申请退款");
        if (!canRefund(item)) throw new Refusal("该商品已申请退款");
        String reason = req.required("refundReason", "请选择退款原因");
        long now = System.currentTimeMillis();
        JsonObject r = new JsonObject();
        r.addProperty("refundId", s.nextId("refunds", "refundId"));
        r.addProperty("userId", userId);
        r.add("orderId", item.get("orderId"));
        r.add("tradeId", order.get("tradeId"));
        r.add("tradeSn", order.get("tradeSn"));
        r.addProperty("refundSn", "TK" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + num(r, "refundId"));
        r.addProperty("refundType", req.intParam("refundType", 1));
        r.addProperty("goodsStatus", req.intParam("goodsStatus", 1));
        r.addProperty("refundPrice", dbl(item, "goodsPrice") * number);
        r.addProperty("refundReason", reason);
        r.addProperty("remark", req.param("remark", ""));
        r.addProperty("refundImage", req.param("refundImage", "[]"));
        for (String k : new String[]{"goodsTitle", "goodsThumb", "goodsPrice", "skuAttributesName", "brandTitle", "categoryTitle"}) {
            r.add(k, item.get(k));
        }
        r.addProperty("goodsQuantity", number);
        r.addProperty("goodsNumber", number);
        r.addProperty("createTime", now);
        s.rows("refunds").add(r);
        item.add("refundId", r.get("refundId"));
        item.addProperty("refundTime", now);
        setRefundStatus(s, r, 1);
    }

    /** The user's refund of the request's refundId, or a refusal. */
    private static JsonObject refund(StubServer s, Req req) {
        JsonObject r = s.find("refunds", "refundId", req.param("refundId"));
        if (r == null || !req.userId().equals(str(r, "userId"))) throw new Refusal("退款记录不存在");
        return r;
    }

    private static boolean withdrawable(JsonObject r) {
        long st = num(r, "refundStatus");
        return st == 1 || st == 2 || st == -2;
    }

    private static void withdraw(StubServer s, JsonObject r) {
        r.addProperty("cancelTime", String.valueOf(System.currentTimeMillis()));
        setRefundStatus(s, r, 4);
    }

    /** Sets the refund's status and its order item's. */
    private static void setRefundStatus(StubServer s, JsonObject r, int status) {
        r.addProperty("refundStatus", status);
        JsonObject order = s.find("orders", "tradeId", str(r, "tradeId"));
        JsonObject item = order == null ? null : item(order, str(r, "orderId"));
        if (item != null) item.addProperty("refundStatus", status);
    }

    /**
     * The goods being bought, each {goods, sku, quantity, cart}: the user's cart lines of cartIds, or
     * goodsInfo[0]; refused when nothing is chosen, a goods is off the shelf, below its minimum
     * quantity or above its stock.
     */
    private static List<JsonObject> lines(StubServer s, Req req, boolean fromCart) {
        List<JsonObject> out = new ArrayList<>();
        if (fromCart) {
            for (String id : csv(req.param("cartIds"))) {
                JsonObject cart = s.find("carts", "id", id);
                if (cart == null || !req.userId().equals(str(cart, "userId"))) throw new Refusal("购物车商品不存在");
                out.add(line(s, str(cart, "goodsId"), str(cart, "skuId"), num(cart, "quantity"), cart));
            }
        } else if (req.has("goodsInfo[0].goodsId")) {
            out.add(line(s, req.param("goodsInfo[0].goodsId"), req.param("goodsInfo[0].skuId"),
                    req.intParam("goodsInfo[0].goodAmount", 0), null));
        }
        if (out.isEmpty()) throw new Refusal("请选择商品");
        return out;
    }

    private static JsonObject line(StubServer s, String goodsId, String skuId, long quantity, JsonObject cart) {
        JsonObject g = s.find("goods", "id", goodsId);
        JsonObject sku = HomeApi.sku(g, skuId);
        if (g == null || sku == null || !StubServer.bool(g, "onSale", true)) throw new Refusal("商品已失效");
        if (quantity < Math.max(1, dbl(g, "purchaseQuantity"))) throw new Refusal("该商品最低起订量为" + str(g, "purchaseQuantity") + str(g, "unit"));
        if (quantity > num(sku, "inventory")) throw new Refusal(str(g, "title") + "库存不足");
        JsonObject o = new JsonObject();
        o.add("goods", g);
        o.add("sku", sku);
        o.addProperty("quantity", quantity);
        if (cart != null) o.add("cart", cart);
        o.addProperty("brandTitle", HomeApi.brandTitle(s, g));
        o.addProperty("categoryTitle", HomeApi.categoryTitle(s, str(g, "categoryId")));
        return o;
    }

    /** An order item (OrderListBean.ListBean.ItemListBean, without orderId) for a line. */
    private static JsonObject settled(JsonObject line) {
        JsonObject g = line.getAsJsonObject("goods"), sku = line.getAsJsonObject("sku");
        StringBuilder spec = new StringBuilder();
        for (JsonElement e : CartApi.options(g, sku)) {
            if (spec.length() > 0) spec.append("；");
            spec.append("【").append(str(e.getAsJsonObject(), "spec")).append("】：").append(str(e.getAsJsonObject(), "specOpt"));
        }
        JsonObject item = new JsonObject();
        item.add("goodsId", g.get("id"));
        item.add("skuId", sku.get("skuId"));
        item.add("goodsTitle", g.get("title"));
        item.add("goodsThumb", sku.has("image") ? sku.get("image") : g.get("goodsImage"));
        item.add("goodsAmount", line.get("quantity"));
        item.add("goodsPrice", sku.get("price"));
        item.addProperty("refundId", 0);
        item.addProperty("refundStatus", 0);
        item.addProperty("refundTime", 0);
        item.addProperty("skuAttributesName", spec.toString());
        item.add("categoryTitle", line.get("categoryTitle"));
        item.add("brandTitle", line.get("brandTitle"));
        return item;
    }

    private static JsonObject settlement(List<JsonObject> lines) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        double total = 0;
        for (JsonObject line : lines) {
            JsonObject item = settled(line);
            JsonObject row = new JsonObject();
            row.add("goodsQuantity", item.get("goodsAmount"));
            row.add("goodsPrice", item.get("goodsPrice"));
            row.add("goodsTitle", item.get("goodsTitle"));
            row.add("spec", line.getAsJsonObject("sku").get("spec"));
            row.add("goodsBrandTitle", item.get("brandTitle"));
            row.add("goodsThumb", item.get("goodsThumb"));
            row.add("goodsCategoryTitle", item.get("categoryTitle"));
            list.add(row);
            total += dbl(item, "goodsPrice") * num(item, "goodsAmount");
        }
        o.addProperty("totalPrice", total);
        o.addProperty("freightPrice", 0);
        o.add("itemList", list);
        return o;
    }

    /** The orders of a user (deleted ones left out). */
    static List<JsonObject> orders(StubServer s, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.list("orders")) {
            if (userId.equals(str(o, "userId")) && !StubServer.bool(o, "recycled", false)) out.add(o);
        }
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
