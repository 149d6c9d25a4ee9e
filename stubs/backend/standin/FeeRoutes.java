package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

/**
 * ERP fees and subscriptions. Each student's fees are tenures of fee heads (some optional) and the
 * annual charges; a payment records the heads it paid, and every total, paid and pending amount is
 * computed from the heads and the payments. CCAvenue orders are made here, their keys and outcome
 * come from the gateway stand-in (CCAvenueGateway), a successful outcome gets a receipt, and the
 * reported receipt pays the heads and issues the invoice. Subscription packages are per campus.
 */
class FeeRoutes {

    static final String ANNUAL = "annual charges";
    private static final long DAY = 86400000L;
    private static final long startedAt = System.currentTimeMillis();
    private static final AtomicInteger nextOrder = new AtomicInteger(50001);
    private static final AtomicInteger nextReceipt = new AtomicInteger(8001);
    private static final AtomicInteger nextSubscription = new AtomicInteger(1);
    /** Orders by id: the student, the tenure and the campus they pay for. */
    private static final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    /** Receipts of orders the gateway reported paid, by id. */
    private static final Map<Integer, JsonObject> receipts = new ConcurrentHashMap<>();

    static void register(StandInBackend backend) {
        JsonObject structures = backend.data.getAsJsonObject("fee_structures");
        JsonObject payments = backend.data.getAsJsonObject("fee_payments");
        JsonObject accounts = backend.data.getAsJsonObject("fee_accounts");
        JsonObject packages = backend.data.getAsJsonObject("fee_packages");
        JsonArray subscriptions = backend.list("subscriptions");

        backend.route("POST fees/student/tenures", request -> {
            JsonObject structure = structures.getAsJsonObject(request.get("student_id"));
            if (structure == null) {
                return Routes.message("failed", "No fees for this student");
            }
            Set<Integer> paid = paidHeads(payments, request.get("student_id"));
            JsonArray tenures = new JsonArray();
            for (JsonElement element : structure.getAsJsonArray("tenures")) {
                JsonObject section = element.getAsJsonObject();
                JsonObject tenure = amounts(section, paid, "total_fees", "paid_fees", "pending_fees", "fees_status");
                tenure.add("tenure", section.get("tenure"));
                JsonArray feeses = new JsonArray();
                heads(section).forEach(head -> feeses.add(fee(head, null)));
                tenure.add("feeses", feeses);
                tenures.add(tenure);
            }
            JsonObject annual = amounts(structure.getAsJsonObject("annual"), paid, "total", "paid", "pending", "status");
            annual.add("year", structure.get("year"));
            int due = annual.get("total").getAsInt();
            int paidSum = annual.get("paid").getAsInt();
            for (JsonElement tenure : tenures) {
                due += tenure.getAsJsonObject().get("total_fees").getAsInt();
                paidSum += tenure.getAsJsonObject().get("paid_fees").getAsInt();
            }
            JsonObject data = new JsonObject();
            data.addProperty("total_due", due);
            data.addProperty("total_paid", paidSum);
            data.addProperty("balance", due - paidSum);
            data.add("tenure", structure.get("tenure"));
            data.add("annual_charges", annual);
            data.add("tenures", tenures);
            return Routes.success(data);
        });

        // Heads already paid, and the fixed ones, come as "check"; an optional head still to pay
        // comes as "paid", the state in which the app includes it in the payment.
        Function<StandInBackend.Request, Object> details = request -> {
            JsonObject structure = structures.getAsJsonObject(request.get("student_id"));
            String tenure = request.path.endsWith("annual/charges") ? ANNUAL : request.get("tenure");
            JsonObject section = structure == null ? null : section(structure, tenure);
            if (section == null) {
                return Routes.message("failed", "No such tenure");
            }
            Set<Integer> paid = paidHeads(payments, request.get("student_id"));
            JsonObject data = amounts(section, paid, "total", "paid_fees", "pending_fees", null);
            JsonArray feeses = new JsonArray();
            section.getAsJsonArray("heads").forEach(head -> feeses.add(fee(head.getAsJsonObject(), "check")));
            section.getAsJsonArray("optional").forEach(head -> feeses.add(fee(head.getAsJsonObject(),
                    paid.contains(head.getAsJsonObject().get("id").getAsInt()) ? "check" : "paid")));
            data.add("feeses", feeses);
            return Routes.success(data);
        };
        backend.route("POST fees/student/tenures/details", details);
        backend.route("POST fees/student/annual/charges", details);

        backend.route("POST fees/student/generate-order", request -> {
            JsonObject structure = structures.getAsJsonObject(request.get("student_id"));
            JsonObject account = accounts.getAsJsonObject(String.valueOf(request.get("partner_id")));
            if (structure == null || account == null || section(structure, request.get("type")) == null) {
                return Routes.message("failed", "Cannot make an order");
            }
            String orderId = String.valueOf(nextOrder.getAndIncrement());
            JsonObject order = new JsonObject();
            order.addProperty("student_id", request.get("student_id"));
            order.addProperty("tenure", request.get("type"));
            order.addProperty("partner_id", request.get("partner_id"));
            orders.put(orderId, order);
            JsonObject ccavenue = new JsonObject();
            ccavenue.add("merchant_id", account.get("merchant_id"));
            ccavenue.add("access_code", account.get("access_code"));
            ccavenue.addProperty("order_id", orderId);
            ccavenue.add("fee_commission", account.get("fee_commission"));
            JsonObject data = new JsonObject();
            data.add("ccavenue", ccavenue);
            return Routes.success(data);
        });

        backend.route("POST ccavenue/get-rsa", request -> {
            JsonObject order = orders.get(String.valueOf(request.get("order_id")));
            JsonObject account = order == null ? null : accounts.getAsJsonObject(order.get("partner_id").getAsString());
            if (account == null || !account.get("access_code").getAsString().equals(request.get("access_code"))) {
                return "!ERROR!Invalid order or access code";
            }
            return CCAvenueGateway.publicKey(request.get("order_id"));
        });

        // The page the gateway sends the browser back to; the app reads its text.
        backend.route("GET ccavenue/get-response", request -> {
            JsonObject order = orders.get(String.valueOf(request.get("order_id")));
            String status = request.get("order_status");
            int receiptId = 0;
            if (order != null && "Success".equals(status)) {
                receiptId = nextReceipt.getAndIncrement();
                JsonObject receipt = order.deepCopy();
                receipt.addProperty("amount", request.get("amount"));
                receipts.put(receiptId, receipt);
            }
            JsonObject data = new JsonObject();
            data.addProperty("receipt_id", receiptId);
            data.addProperty("order_id", request.get("order_id"));
            data.addProperty("order_status", status);
            data.addProperty("amount", request.get("amount"));
            JsonObject reply = Routes.message("success", "Transaction " + status);
            reply.add("data", data);
            return "<html><head></head><body>" + reply + "</body></html>";
        });

        Function<StandInBackend.Request, Object> settle = request -> {
            int receiptId = Integer.parseInt(request.get("receipt_id"));
            JsonObject receipt = receipts.get(receiptId);
            if (receipt == null) {
                return new StandInBackend.Reply(404, Routes.message("failed", "No such receipt"));
            }
            if (!receipt.has("payment")) {
                receipt.add("payment", pay(structures, payments, receiptId, receipt, request));
            }
            JsonObject payment = receipt.getAsJsonObject("payment");
            JsonObject account = accounts.getAsJsonObject(receipt.get("partner_id").getAsString());
            JsonObject organization = new JsonObject();
            for (String field : new String[]{"organization_name", "branch_name", "thumb_img"}) {
                organization.add(field, account.get(field));
            }
            JsonObject invoice = new JsonObject();
            invoice.addProperty("paid_fees", payment.get("amount").getAsString());
            invoice.add("tenure", payment.get("tenure"));
            invoice.addProperty("url", invoiceUrl(backend, receiptId));
            JsonObject reply = Routes.message("success", "Payment recorded");
            reply.add("organization", organization);
            reply.add("invoice", invoice);
            return reply;
        };
        backend.route("POST ccavenue/response-status", settle);
        backend.route("POST ccavenue/annual-response-status", settle);

        backend.route("POST fees/student/fees-history", request -> {
            JsonArray list = payments.getAsJsonArray(String.valueOf(request.get("student_id")));
            String month = request.get("month");
            List<JsonObject> found = new ArrayList<>();
            if (list != null) {
                list.forEach(item -> {
                    JsonObject payment = item.getAsJsonObject();
                    if (month == null || month.isEmpty() || payment.get("tenure").getAsString().equalsIgnoreCase(month)) {
                        found.add(payment);
                    }
                });
            }
            found.sort(Comparator.<JsonObject>comparingInt(payment -> payment.get("days_ago").getAsInt())
                    .thenComparingInt(payment -> -payment.get("receipt_id").getAsInt()));
            SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            JsonArray data = new JsonArray();
            for (JsonObject payment : found) {
                JsonObject transaction = new JsonObject();
                transaction.add("id", payment.get("receipt_id"));
                transaction.add("amount", payment.get("amount"));
                transaction.add("payment_mode", payment.get("payment_mode"));
                transaction.addProperty("transaction_date", format.format(new Date(startedAt - payment.get("days_ago").getAsLong() * DAY)));
                transaction.addProperty("url", invoiceUrl(backend, payment.get("receipt_id").getAsInt()));
                data.add(transaction);
            }
            return Routes.success(data);
        });

        backend.route("GET v2/fees/packages", request -> {
            JsonObject landing = packages.getAsJsonObject(String.valueOf(request.get("partner_id")));
            return landing == null ? Routes.message("failed", "No packages for this campus") : Routes.success(landing);
        });

        backend.route("POST v2/fees/subscribe", request -> {
            String partnerId = String.valueOf(request.get("partner_id"));
            JsonObject landing = packages.getAsJsonObject(partnerId);
            String planId = request.get("plan_id");
            if (landing == null || planId == null || !plans(landing).contains(planId)) {
                return Routes.message("failed", "No such plan");
            }
            JsonObject subscription = new JsonObject();
            subscription.addProperty("id", "sub_" + nextSubscription.getAndIncrement());
            subscription.addProperty("plan_id", planId);
            subscription.addProperty("student_id", request.get("student_id"));
            subscription.addProperty("partner_id", partnerId);
            subscription.addProperty("subscription_count", request.get("subscription_count"));
            subscription.addProperty("status", "created");
            synchronized (subscriptions) {
                subscriptions.add(subscription);
            }
            JsonObject data = new JsonObject();
            data.add("id", subscription.get("id"));
            data.add("key_id", accounts.getAsJsonObject(partnerId).get("razorpay_key"));
            return Routes.success(data);
        });

        backend.route("GET v2/fees/subscription/verify/{subscription_id}", request -> {
            JsonObject subscription = Routes.find(subscriptions, "id", request.get("subscription_id"));
            if (subscription == null) {
                return new StandInBackend.Reply(404, Routes.message("failed", "No such subscription"));
            }
            subscription.addProperty("verified", true);
            JsonObject data = new JsonObject();
            data.add("id", subscription.get("id"));
            data.add("status", subscription.get("status"));
            return Routes.success(data);
        });
    }

    /**
     * Pays the receipt's tenure: its heads not yet paid, less the optional heads that the app
     * reports left out ("pending"). The app names a head by its fee type, or for annual charges
     * by its id.
     */
    private static JsonObject pay(JsonObject structures, JsonObject payments, int receiptId, JsonObject receipt, StandInBackend.Request request) {
        String studentId = receipt.get("student_id").getAsString();
        String tenure = receipt.get("tenure").getAsString();
        JsonObject section = section(structures.getAsJsonObject(studentId), tenure);
        Set<Integer> paid = paidHeads(payments, studentId);
        List<String> categories = request.all("fees_category[]");
        List<String> statuses = request.all("fees_status[]");
        JsonArray heads = new JsonArray();
        int amount = 0;
        for (JsonElement element : section.getAsJsonArray("heads")) {
            JsonObject head = element.getAsJsonObject();
            if (!paid.contains(head.get("id").getAsInt())) {
                heads.add(head.get("id"));
                amount += head.get("fees").getAsInt();
            }
        }
        for (JsonElement element : section.getAsJsonArray("optional")) {
            JsonObject head = element.getAsJsonObject();
            int at = categories.indexOf(head.get("fee_type").getAsString());
            if (at < 0) {
                at = categories.indexOf(head.get("id").getAsString());
            }
            if (!paid.contains(head.get("id").getAsInt()) && at >= 0 && at < statuses.size() && !"pending".equals(statuses.get(at))) {
                heads.add(head.get("id"));
                amount += head.get("fees").getAsInt();
            }
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("receipt_id", receiptId);
        payment.addProperty("tenure", tenure);
        payment.add("heads", heads);
        payment.addProperty("amount", amount);
        payment.addProperty("payment_mode", "CCAvenue");
        payment.addProperty("days_ago", 0);
        synchronized (payments) {
            if (!payments.has(studentId)) {
                payments.add(studentId, new JsonArray());
            }
            payments.getAsJsonArray(studentId).add(payment);
        }
        return payment;
    }

    private static JsonObject section(JsonObject structure, String tenure) {
        if (ANNUAL.equals(tenure)) {
            return structure.getAsJsonObject("annual");
        }
        for (JsonElement element : structure.getAsJsonArray("tenures")) {
            if (element.getAsJsonObject().get("tenure").getAsString().equals(tenure)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> heads(JsonObject section) {
        List<JsonObject> heads = new ArrayList<>();
        section.getAsJsonArray("heads").forEach(head -> heads.add(head.getAsJsonObject()));
        section.getAsJsonArray("optional").forEach(head -> heads.add(head.getAsJsonObject()));
        return heads;
    }

    private static Set<Integer> paidHeads(JsonObject payments, String studentId) {
        Set<Integer> paid = new HashSet<>();
        JsonArray list = payments.getAsJsonArray(String.valueOf(studentId));
        if (list != null) {
            synchronized (payments) {
                list.forEach(payment -> payment.getAsJsonObject().getAsJsonArray("heads").forEach(id -> paid.add(id.getAsInt())));
            }
        }
        return paid;
    }

    /** The section's total, paid and pending amounts (and status) under the given names. */
    private static JsonObject amounts(JsonObject section, Set<Integer> paid, String total, String paidName, String pending, String status) {
        int sum = 0;
        int paidSum = 0;
        for (JsonObject head : heads(section)) {
            sum += head.get("fees").getAsInt();
            paidSum += paid.contains(head.get("id").getAsInt()) ? head.get("fees").getAsInt() : 0;
        }
        JsonObject amounts = new JsonObject();
        amounts.addProperty(total, sum);
        amounts.addProperty(paidName, paidSum);
        amounts.addProperty(pending, sum - paidSum);
        if (status != null) {
            amounts.addProperty(status, paidSum >= sum ? "paid" : paidSum > 0 ? "partial" : "unpaid");
        }
        return amounts;
    }

    private static JsonObject fee(JsonObject head, String status) {
        JsonObject fee = new JsonObject();
        fee.add("id", head.get("id"));
        fee.add("fee_type", head.get("fee_type"));
        fee.addProperty("fees", head.get("fees").getAsString());
        if (status != null) {
            fee.addProperty("status", status);
        }
        return fee;
    }

    private static Set<String> plans(JsonObject landing) {
        Set<String> plans = new HashSet<>();
        landing.getAsJsonArray("subscription_package").forEach(plan -> plans.add(plan.getAsJsonObject().get("plan_id").getAsString()));
        if (landing.get("event").getAsBoolean()) {
            plans.add(landing.getAsJsonObject("event_detail").get("plan_id").getAsString());
        }
        return plans;
    }

    private static String invoiceUrl(StandInBackend backend, int receiptId) {
        return backend.baseUrl() + "files/invoices/" + receiptId + ".pdf";
    }

}
