// Part of the portal stand-in (see PortalServer): the operator portal's API endpoints.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static portal.PortalServer.arr;
import static portal.PortalServer.fail;
import static portal.PortalServer.str;

/** The portal's endpoints, computed from the live state; also turns the seed into that state. */
final class Endpoints {
    static final Pattern TODAY = Pattern.compile("today([+-]\\d+)?(.*)");
    final PortalServer p;
    final JsonObject st;

    Endpoints(PortalServer p) {
        this.p = p;
        st = p.state;
        seed();
        p.route("POST", "subscriber/login", false, this::login);
        p.route("POST", "subscriber/otp", false, this::otp);
        p.route("POST", "subscriber/signup", false, r -> setPassword(r, true));
        p.route("POST", "subscriber/forgot-password", false, r -> setPassword(r, false));
        p.route("GET", "subscriber/profile", true, this::profile);
        p.route("POST", "subscriber/change-password", true, this::changePassword);
        p.route("GET", "support/faq", true, r -> st.get("faq"));
        p.route("POST", "support/feedback", true, this::feedback);
        p.route("GET", "support/terms", true, r -> st.get("terms"));
        p.route("GET", "support/about-us", true, r -> list(obj("profile", st.get("about_us"))));
        p.route("GET", "support/contact-us", true, r -> st.get("contact_us"));
        p.route("GET", "support/banners", true, this::banners);
        p.route("GET", "complaint/category", true, this::categories);
        p.route("GET", "complaint/sub-category", true, r -> category(r.need("category_id")).get("sub_categories"));
        p.route("POST", "complaint/create", true, this::createComplaint);
        p.route("GET", "complaint/history", true, this::complaints);
        p.route("POST", "complaint/reply", true, this::reply);
        p.route("GET", "account/active-base-plan", true, r -> subscriptions(r, true));
        p.route("GET", "account/subscriptions", true, r -> subscriptions(r, false));
        p.route("GET", "account/renewals", true, this::renewals);
        p.route("GET", "account/addons", true, this::addons);
        p.route("GET", "account/base-plans", true, this::basePlans);
        p.route("POST", "account/recharge-periods", true, this::rechargePeriods);
        p.route("POST", "account/change-base-plan", true, this::changeBasePlan);
        p.route("POST", "account/remove-bouquet", true, this::removeBouquet);
        p.route("GET", "bouquet/channels", true, this::channels);
        p.route("GET", "payment/history", true, this::payments);
        p.route("GET", "/logo/{n}.png", false, r -> PortalServer.png(Integer.parseInt(r.p("n"))));
        p.route("GET", "/banner/{n}.png", false, r -> PortalServer.png(Integer.parseInt(r.p("n")) + 3));
        p.route("GET", "/pay", false, this::payPage);
        p.route("POST", "/pay", false, this::payPage);
    }

    // ---- seed ----

    void seed() {
        dates(st);
        JsonArray payments = arr(st, "payments");
        for (JsonElement e : arr(st, "subscribers")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject rule = s.remove("payment_rule").getAsJsonObject();
            JsonArray accounts = s.getAsJsonArray("accounts");
            JsonObject op = s.getAsJsonObject("sublocation_details");
            double amount = rule.get("amount").getAsDouble(), tax = round(amount * taxPercent() / 100);
            for (int n = 1; n <= rule.get("count").getAsInt(); n++) {
                JsonObject a = accounts.get(n % accounts.size()).getAsJsonObject();
                String id = str(s, "id") + String.format("%03d", n);
                JsonObject row = new JsonObject();
                row.addProperty("id", id);
                row.addProperty("subs_tran_id", "ST" + id);
                row.addProperty("reciept_no", "RCP" + id);
                row.addProperty("account_id", str(a, "id"));
                row.addProperty("subscriber_id", str(s, "id"));
                row.addProperty("operator_id", op.get("operator_id").getAsInt());
                row.addProperty("type", n % 2 + 1);
                row.addProperty("type_lbl", n % 2 == 0 ? "Online Payment" : "Cash Payment");
                row.addProperty("payment_mode_lbl", n % 2 == 0 ? "Online" : "Cash");
                row.addProperty("remark", n % 3 == 0 ? "" : "Monthly recharge");
                row.addProperty("amount", amount);
                row.addProperty("tax", tax);
                row.addProperty("total_amount", round(amount + tax));
                row.addProperty("created_at", LocalDate.now().minusDays(7L * n) + " 11:00:00");
                row.addProperty("smartcardno_lbl", str(a, "smartcardno"));
                row.addProperty("customer_lbl", str(s, "name"));
                row.addProperty("customerid_lbl", str(s, "customer_id"));
                row.addProperty("operator_lbl", str(op, "operator_lbl"));
                row.addProperty("operator_code_lbl", str(op, "operator_code_lbl"));
                payments.add(row);
            }
        }
    }

    /** Seed strings "today", "today+N", "today-N" (optionally followed by a time) become dates. */
    static JsonElement dates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(dates(en.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, dates(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = TODAY.matcher(e.getAsString());
            if (m.matches()) {
                long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", ""));
                return new JsonPrimitive(LocalDate.now().plusDays(days) + m.group(2));
            }
        }
        return e;
    }

    // ---- subscriber ----

    JsonObject findSubscriber(String mobileOrCustomerId) {
        if (mobileOrCustomerId == null) return null;
        for (JsonElement e : arr(st, "subscribers")) {
            JsonObject s = e.getAsJsonObject();
            String v = mobileOrCustomerId.trim();
            if (v.equalsIgnoreCase(str(s, "customer_id")) || v.equals(str(s, "mobile_no"))) return s;
        }
        return null;
    }

    Object login(PortalServer.Req r) {
        JsonObject form = r.json.has("login_form") ? r.json.getAsJsonObject("login_form") : new JsonObject();
        String user = str(form, "username"), password = str(form, "password");
        if (user == null || password == null || user.trim().isEmpty() || password.isEmpty())
            throw fail(422, "Username and password cannot be blank.");
        JsonObject s = findSubscriber(user);
        if (s == null || !password.equals(str(s, "password"))) throw fail(422, "Incorrect username or password.");
        String token = p.randomToken();
        p.tokens.put(token, str(s, "customer_id"));
        JsonObject d = obj("access_token", new JsonPrimitive(token));
        d.addProperty("subscriber_id", str(s, "id"));
        d.addProperty("username", str(s, "customer_id"));
        d.add("email", s.get("email"));
        return d;
    }

    /** The subscriber named by customer_detail whose accounts include the STB in account_detail. */
    JsonObject subscriberWithStb(PortalServer.Req r) {
        String who = r.need("customer_detail"), stb = r.need("account_detail");
        JsonObject s = findSubscriber(who);
        if (s == null) throw fail(404, "No subscriber found with mobile number or customer id " + who + ".");
        for (JsonElement a : s.getAsJsonArray("accounts"))
            if (stb.equalsIgnoreCase(str(a.getAsJsonObject(), "stbno"))) return s;
        throw fail(422, "STB number " + stb + " is not registered to this subscriber.");
    }

    Object otp(PortalServer.Req r) {
        JsonObject s = subscriberWithStb(r);
        // The reply says the code went to the subscriber's mobile, but this stub sends nothing; it
        // prints the code to standard output and keeps it in otps and issuedOtps, where
        // setPassword reads it back.
        String otp = String.valueOf(100000 + p.random.nextInt(900000)), mobile = str(s, "mobile_no");
        p.otps.put(str(s, "customer_id"), otp);
        p.issuedOtps.put(str(s, "customer_id"), otp);
        System.out.println("OTP for " + str(s, "customer_id") + ": " + otp);
        return message("OTP sent to your registered mobile number ending with " + mobile.substring(mobile.length() - 4) + ".");
    }

    Object setPassword(PortalServer.Req r, boolean signup) {
        JsonObject s = subscriberWithStb(r);
        if (signup && s.has("password"))
            throw fail(422, "This subscriber is already registered. Please log in or reset the password.");
        if (!signup && !s.has("password")) throw fail(422, "This subscriber is not registered yet. Please sign up.");
        String expected = p.otps.get(str(s, "customer_id"));
        if (expected == null || !expected.equals(r.need("otp"))) throw fail(422, "Invalid or expired OTP.");
        String password = checkedPassword(r);
        s.addProperty("password", password);
        p.otps.remove(str(s, "customer_id"));
        return message(signup ? "Registration successful. You can now log in." : "Password reset successfully. You can now log in.");
    }

    static String checkedPassword(PortalServer.Req r) {
        String password = r.p("password");
        if (password == null || password.length() < 6)
            throw fieldFail("password", "Password should contain at least 6 characters.");
        String confirm = r.p("confirm_password");
        if (confirm != null && !confirm.equals(password))
            throw fieldFail("password", "Password and confirm password do not match.");
        return password;
    }

    Object profile(PortalServer.Req r) {
        String id = r.p("subscriber_id");
        if (id != null && !id.equals(str(r.sub, "id"))) throw fail(403, "You are not allowed to view this profile.");
        JsonObject profile = new JsonObject();
        for (String k : new String[]{"name", "email", "formno", "customer_id", "mobile_no", "gender", "dob",
                "billing_address", "sublocation_details"}) profile.add(k, r.sub.get(k));
        JsonObject d = obj("profile", profile);
        d.add("accounts", r.sub.get("accounts"));
        return d;
    }

    Object changePassword(PortalServer.Req r) {
        String old = r.p("old_password");
        if (old == null || old.isEmpty()) throw fieldFail("old_password", "Old password cannot be blank.");
        if (!old.equals(str(r.sub, "password"))) throw fieldFail("old_password", "Old password is incorrect.");
        r.sub.addProperty("password", checkedPassword(r));
        return message("Password changed successfully.");
    }

    // ---- support ----

    Object feedback(PortalServer.Req r) {
        String reply = r.need("reply");
        int rating = r.p("rating") == null ? -1 : Integer.parseInt(r.p("rating"));
        if (rating < 0 || rating > 10) throw fail(422, "Rating must be between 0 and 10.");
        JsonObject f = obj("subscriber_id", new JsonPrimitive(str(r.sub, "id")));
        f.addProperty("reply", reply);
        f.addProperty("devicetype", r.p("devicetype"));
        f.addProperty("rating", rating);
        f.addProperty("created_at", PortalServer.now());
        arr(st, "feedback").add(f);
        return message("Thank you for your feedback.");
    }

    Object banners(PortalServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(st, "banners")) out.add(obj("image_url", new JsonPrimitive(p.root() + e.getAsString())));
        return out;
    }

    // ---- complaints ----

    Object categories(PortalServer.Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(st, "complaint_categories")) {
            JsonObject c = obj("id", e.getAsJsonObject().get("id"));
            c.add("name", e.getAsJsonObject().get("name"));
            out.add(c);
        }
        return out;
    }

    JsonObject category(String id) {
        JsonObject c = byId(arr(st, "complaint_categories"), id);
        if (c == null) throw fail(404, "Complaint category " + id + " not found.");
        return c;
    }

    Object createComplaint(PortalServer.Req r) {
        JsonObject account = account(r, r.need("account_id"));
        String remark = r.need("opening_remark"), cat = r.p("category_id"), subCat = r.p("subcategory_id");
        if (cat != null && subCat != null && byId(category(cat).getAsJsonArray("sub_categories"), subCat) == null)
            throw fail(422, "Complaint sub-category " + subCat + " not found.");
        JsonArray all = arr(st, "complaints");
        int id = 1;
        for (JsonElement e : all) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        JsonObject c = obj("id", new JsonPrimitive(id));
        c.addProperty("subscriber_id", str(r.sub, "id"));
        c.addProperty("account_id", str(account, "id"));
        c.addProperty("category_id", cat == null ? null : Integer.valueOf(cat));
        c.addProperty("subcategory_id", subCat == null ? null : Integer.valueOf(subCat));
        c.addProperty("ticketno", String.format("TKT%06d", id));
        c.addProperty("created_at", PortalServer.now());
        c.addProperty("opening_remark", remark);
        c.addProperty("status", 1);
        c.add("reply_lbl", new JsonArray());
        all.add(c);
        return message("Complaint registered. Your ticket number is " + str(c, "ticketno") + ".");
    }

    Object complaints(PortalServer.Req r) {
        JsonArray out = new JsonArray();
        JsonArray all = arr(st, "complaints");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (!str(r.sub, "id").equals(str(c, "subscriber_id"))) continue;
            JsonObject row = c.deepCopy();
            row.add("name_lbl", r.sub.get("name"));
            out.add(row);
        }
        return out;
    }

    Object reply(PortalServer.Req r) {
        String id = r.need("complaint_id"), text = r.need("description");
        JsonObject c = byId(arr(st, "complaints"), id);
        if (c == null || !str(r.sub, "id").equals(str(c, "subscriber_id"))) throw fail(404, "Complaint " + id + " not found.");
        JsonObject reply = obj("description", new JsonPrimitive(text));
        reply.addProperty("repliedon", PortalServer.now());
        reply.add("repliedby", r.sub.get("name"));
        arr(c, "reply_lbl").add(reply);
        return message("Your reply has been added to ticket " + str(c, "ticketno") + ".");
    }

    // ---- accounts, bouquets, plans ----

    JsonObject account(PortalServer.Req r, String id) {
        JsonObject a = byId(r.sub.getAsJsonArray("accounts"), id);
        if (a == null) throw fail(404, "Account " + id + " not found.");
        return a;
    }

    JsonObject bouquet(String id) {
        JsonObject b = byId(arr(st, "bouquets"), id);
        if (b == null) throw fail(404, "Bouquet " + id + " not found.");
        return b;
    }

    List<JsonObject> subsOf(String accountId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(st, "subscriptions"))
            if (accountId.equals(str(e.getAsJsonObject(), "account_id"))) out.add(e.getAsJsonObject());
        return out;
    }

    static boolean active(JsonObject sub) {
        return str(sub, "deactivation_date").compareTo(LocalDate.now().toString()) >= 0;
    }

    /** The account's current base subscription: the Base row ending last. */
    JsonObject baseOf(String accountId) {
        JsonObject base = null;
        for (JsonObject s : subsOf(accountId))
            if ("Base".equals(str(bouquet(str(s, "bouque_id")), "type_lbl"))
                    && (base == null || str(s, "deactivation_date").compareTo(str(base, "deactivation_date")) > 0)) base = s;
        return base;
    }

    JsonObject subRow(JsonObject s) {
        JsonObject b = bouquet(str(s, "bouque_id"));
        JsonObject o = obj("id", s.get("id"));
        o.add("account_id", s.get("account_id"));
        for (String k : new String[]{"name", "boxtype_lbl", "type_lbl"}) o.add(k, b.get(k));
        o.addProperty("status", active(s) ? 1 : -2);
        o.addProperty("status_lbl", active(s) ? "ACTIVE" : "EXPIRED");
        o.add("activation_date", s.get("activation_date"));
        o.add("deactivation_date", s.get("deactivation_date"));
        double mrp = b.get("mrp").getAsDouble();
        o.add("amount_charged", obj("amount", new JsonPrimitive(String.format("%.2f", mrp + round(mrp * taxPercent() / 100)))));
        return o;
    }

    Object subscriptions(PortalServer.Req r, boolean baseOnly) {
        String accountId = str(account(r, r.need("account_id")), "id");
        JsonArray out = new JsonArray();
        if (baseOnly) {
            JsonObject base = baseOf(accountId);
            if (base != null) out.add(subRow(base));
        } else {
            for (JsonObject s : subsOf(accountId)) out.add(subRow(s));
        }
        return out;
    }

    static JsonObject planItem(JsonObject b) {
        JsonObject o = obj("id", b.get("id"));
        for (String k : new String[]{"name", "boxtype_lbl", "type_lbl"}) o.add(k, b.get(k));
        return o;
    }

    Object renewals(PortalServer.Req r) {
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject s : subsOf(str(account(r, r.need("account_id")), "id"))) {
            if (seen.contains(str(s, "bouque_id"))) continue;
            seen.add(str(s, "bouque_id"));
            out.add(planItem(bouquet(str(s, "bouque_id"))));
        }
        return out;
    }

    Object addons(PortalServer.Req r) {
        JsonObject a = account(r, r.need("account_id"));
        List<String> activeIds = new ArrayList<>();
        for (JsonObject s : subsOf(str(a, "id"))) if (active(s)) activeIds.add(str(s, "bouque_id"));
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(st, "bouquets")) {
            JsonObject b = e.getAsJsonObject();
            if ("Add-on".equals(str(b, "type_lbl")) && str(a, "brand_id").equals(str(b, "brand_id"))
                    && !activeIds.contains(str(b, "id"))) out.add(planItem(b));
        }
        return out;
    }

    Object basePlans(PortalServer.Req r) {
        JsonObject base = baseOf(str(account(r, r.need("account_id")), "id"));
        String brand = r.need("brand_id");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(st, "bouquets")) {
            JsonObject b = e.getAsJsonObject();
            if ("Base".equals(str(b, "type_lbl")) && brand.equals(str(b, "brand_id"))
                    && (base == null || !str(b, "id").equals(str(base, "bouque_id")))) out.add(planItem(b));
        }
        return out;
    }

    Object rechargePeriods(PortalServer.Req r) {
        account(r, r.need("account_id"));
        List<JsonObject> bouquets = new ArrayList<>();
        for (String id : r.need("bouque_ids").split("-")) if (!id.trim().isEmpty()) bouquets.add(bouquet(id.trim()));
        double mrp = 0, ncf = 0;
        for (JsonObject b : bouquets) {
            if ("NCF".equals(str(b, "type_lbl"))) ncf += b.get("mrp").getAsDouble();
            else mrp += b.get("mrp").getAsDouble();
        }
        JsonArray rp = new JsonArray();
        for (JsonElement e : arr(st, "recharge_periods")) {
            JsonObject period = e.getAsJsonObject();
            int months = period.get("months").getAsInt();
            double price = round(mrp * months), ncfPrice = round(ncf * months);
            double tax = round(price * taxPercent() / 100), ncfTax = round(ncfPrice * taxPercent() / 100);
            JsonObject o = obj("id", period.get("id"));
            o.add("name", period.get("name"));
            o.addProperty("mrp_amount", round(price + ncfPrice + tax + ncfTax));
            o.addProperty("mrp_price", price);
            o.addProperty("ncf_mrp_price", ncfPrice);
            o.addProperty("mrp_tax", tax);
            o.addProperty("ncf_mrp_tax", ncfTax);
            rp.add(o);
        }
        return obj("rp0", rp);
    }

    Object changeBasePlan(PortalServer.Req r) {
        JsonObject a = account(r, r.need("account_id"));
        JsonObject b = bouquet(r.need("bouque_id"));
        String period = r.need("rperiod_id");
        if (byId(arr(st, "recharge_periods"), period) == null) throw fail(404, "Recharge period " + period + " not found.");
        if (!"Base".equals(str(b, "type_lbl")) || !str(a, "brand_id").equals(str(b, "brand_id")))
            throw fail(422, str(b, "name") + " is not a base plan for this account.");
        JsonObject base = baseOf(str(a, "id"));
        if (base != null && str(b, "id").equals(str(base, "bouque_id")))
            throw fail(422, str(b, "name") + " is already the base plan of this account.");
        JsonObject q = obj("account_id", a.get("id"));
        q.add("bouque_id", b.get("id"));
        q.addProperty("rperiod_id", period);
        q.addProperty("action", r.p("action"));
        q.addProperty("remark", r.p("remark"));
        q.addProperty("status", "Pending");
        q.addProperty("created_at", PortalServer.now());
        arr(st, "base_plan_requests").add(q);
        return message("Your request to change the base plan to " + str(b, "name") + " has been submitted.");
    }

    Object removeBouquet(PortalServer.Req r) {
        List<String> accounts = r.all("account_ids"), ids = r.all("subs_tran_ids");
        r.need("remark");
        if (ids.isEmpty() || ids.size() != accounts.size()) throw fail(422, "Select the bouquets to remove.");
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            String accountId = str(account(r, accounts.get(i)), "id");
            JsonObject row = null;
            for (JsonObject s : subsOf(accountId)) if (ids.get(i).equals(str(s, "id"))) row = s;
            if (row == null) throw fail(404, "Subscription " + ids.get(i) + " not found on account " + accountId + ".");
            JsonObject b = bouquet(str(row, "bouque_id"));
            if (active(row) || Arrays.asList("Base", "NCF").contains(str(b, "type_lbl")))
                throw fail(422, str(b, "name") + " cannot be removed: only expired add-ons can be removed.");
            rows.add(row);
        }
        for (JsonObject row : rows) arr(st, "subscriptions").remove(row);
        return message(rows.size() + " bouquet(s) removed.");
    }

    Object channels(PortalServer.Req r) {
        JsonObject b = bouquet(r.need("bouque_id"));
        JsonArray groups = new JsonArray();
        for (JsonElement g : arr(st, "genres")) {
            JsonArray list = new JsonArray();
            for (JsonElement id : b.getAsJsonArray("channels")) {
                JsonObject c = byId(arr(st, "channels"), id.getAsString());
                if (c == null || !Objects.equals(str(c, "genre_id"), str(g.getAsJsonObject(), "genre_id"))) continue;
                JsonObject item = obj("name", c.get("name"));
                item.addProperty("logo_url", p.root() + "logo/" + str(c, "id") + ".png");
                list.add(item);
            }
            if (list.size() == 0) continue;
            JsonObject group = g.getAsJsonObject().deepCopy();
            group.add("channel_list", list);
            groups.add(group);
        }
        JsonObject d = obj("name", b.get("name"));
        d.add("channels", groups);
        return d;
    }

    Object payments(PortalServer.Req r) {
        String sub = r.need("subscriber_id");
        if (!sub.equals(str(r.sub, "id"))) throw fail(403, "You are not allowed to view these payments.");
        int page = Math.max(1, r.p("page") == null ? 1 : Integer.parseInt(r.p("page")));
        int per = Math.max(1, r.p("per_page") == null ? 20 : Integer.parseInt(r.p("per_page")));
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : arr(st, "payments")) if (sub.equals(str(e.getAsJsonObject(), "subscriber_id"))) rows.add(e);
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(rows.size(), page * per); i++) out.add(rows.get(i));
        PortalServer.Raw raw = p.envelope(true, 200, out);
        raw.headers.put("X-Pagination-Total-Count", String.valueOf(rows.size()));
        return raw;
    }

    Object payPage(PortalServer.Req r) {
        // No payment is taken here: the page only lists every received parameter, HTML-escaped,
        // back as a table.
        StringBuilder b = new StringBuilder("<h2>Payment</h2><p>Payment request received.</p><table>");
        for (Map.Entry<String, List<String>> e : r.params.entrySet())
            b.append("<tr><td>").append(PortalServer.esc(e.getKey())).append("</td><td>")
                    .append(PortalServer.esc(String.join(", ", e.getValue()))).append("</td></tr>");
        return PortalServer.page(b.append("</table>").toString());
    }

    // ---- helpers ----

    double taxPercent() {
        return st.get("tax_percent").getAsDouble();
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static JsonObject byId(JsonArray a, String id) {
        for (JsonElement e : a) if (String.valueOf(id).trim().equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    static JsonObject obj(String k, JsonElement v) {
        JsonObject o = new JsonObject();
        o.add(k, v);
        return o;
    }

    static JsonArray list(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    static JsonObject message(String text) {
        return obj("message", new JsonPrimitive(text));
    }

    static PortalServer.Fail fieldFail(String field, String text) {
        return new PortalServer.Fail(422, obj("message", obj(field, list(new JsonPrimitive(text)))));
    }
}
