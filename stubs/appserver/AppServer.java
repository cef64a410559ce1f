// Stand-in for the app's server (https://www.app-service.example/api/), which can't be had here:
// keeps users, tokens, codes, verifications and loans in memory and answers ../shared/API.md.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.*;

/** Serves {@code /api/<action>} (JSON) and {@code /page/<name>} (HTML) on 127.0.0.1. */
public class AppServer {
    static final String SALT = "YOUR_SIGN_SALT", LATE_RULE = "逾期后每天按借款金额的1%收取滞纳金";
    static final int CREDIT = 2000, DAYS = 14;
    static final int[] LADDER = {100, 200, 500, 1000, 1500, 2000};
    static final List<String> OPEN = Arrays.asList("home/index", "home/reg_send_sms", "home/register", "home/login");
    static final List<String> OTHERS = Arrays.asList("operator", "alipay", "taobao");
    static final Map<String, String> PAGES = new TreeMap<>();
    static {
        PAGES.put("fee", "费用说明");
        PAGES.put("contract", "借款合同");
        PAGES.put("secret", "保密协议");
        PAGES.put("privacy", "隐私政策");
    }

    /** A verification: status none, waiting, yes, no or never; date of the apply (= of the decision). */
    static class Check { String status = "none", reason = "", date = ""; int bad; }

    static class User {
        String mobile, password, token, idName = "", idNumber = "", card = "", contact;
        Check identity = new Check(), bank = new Check();
        Map<String, String> others = new HashMap<>();
    }

    static class Loan {
        int id, amount;
        User user;
        LocalDate addtime, due;
        boolean repaid;
        List<String> records = new ArrayList<>();
    }

    /** A request: text fields, names of the present file parts, Host header, caller. */
    static class Req {
        Map<String, String> f = new HashMap<>();
        Set<String> files = new HashSet<>();
        String host;
        User me;
        String get(String k) { String v = f.get(k); return v == null ? "" : v.trim(); }
    }

    /** A reply; thrown for anything but success. */
    @SuppressWarnings("serial")
    static class Reply extends RuntimeException {
        final String code;
        final Object data;
        Reply(String code, String msg, Object data) { super(msg); this.code = code; this.data = data; }
    }

    private final HttpServer server;
    private final int version;
    private final Map<String, java.util.function.Function<Req, Reply>> actions = new HashMap<>();
    private final Map<String, User> users = new HashMap<>(), tokens = new HashMap<>(); // tokens: all ever issued
    private final Map<String, String> codes = new HashMap<>(), sent = new HashMap<>();
    private final List<Loan> loans = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextLoanId = 1;
    private boolean paid;

    public AppServer(int port, int version) throws IOException {
        this.version = version;
        actions.put("home/index", this::index);
        actions.put("home/reg_send_sms", this::sendSms);
        actions.put("home/register", this::register);
        actions.put("home/login", this::login);
        actions.put("user/get_info", this::info);
        actions.put("user/update_password", this::updatePassword);
        actions.put("verify/identity_info", this::identityInfo);
        actions.put("verify/identity_apply", this::identityApply);
        actions.put("verify/bankcard_init", r -> ok(json("id_number", r.me.idNumber, "id_name", r.me.idName)));
        actions.put("verify/bankcard_apply", this::bankcardApply);
        actions.put("verify/bankcard_info", this::bankcardInfo);
        actions.put("verify/index", this::verifyIndex);
        actions.put("verify/apply", this::verifyApply);
        actions.put("verify/emergency_apply", this::emergencyApply);
        actions.put("borrow/apply_init", this::applyInit);
        actions.put("borrow/fee", r -> ok(fees(amount(r))));
        actions.put("borrow/apply", this::borrow);
        actions.put("borrow/list", this::list);
        actions.put("borrow/detail", r -> detail(loan(r)));
        actions.put("borrow/renew", this::renew);
        actions.put("borrow/repay_init", r -> repayInit(unpaid(r)));
        actions.put("borrow/repay", this::repay);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/api/", this::api);
        server.createContext("/page/", this::page);
        server.start();
    }

    public int getPort() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    /** The SMS code last "sent" to that number (kept after use), or null. */
    public synchronized String lastSms(String mobile) { return sent.get(mobile); }

    /** The payment stand-in: repayment and renewal fail "支付未完成" unless set paid. */
    public synchronized void setPaid(boolean paid) { this.paid = paid; }

    // ---- HTTP ----

    private void api(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req();
            r.host = ex.getRequestHeaders().getFirst("Host");
            if (r.host == null) r.host = "127.0.0.1:" + getPort();
            parseQuery(ex.getRequestURI().getRawQuery(), r.f);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) multipart(body.toByteArray(), type, r);
            reply = handle(ex.getRequestURI().getPath().substring(5), r);
        } catch (Reply e) {
            reply = e;
        } catch (Exception e) {
            reply = fail("服务器错误: " + e);
        }
        send(ex, "application/json", json("code", reply.code, "msg", reply.getMessage(), "data", reply.data).toString());
    }

    private synchronized Reply handle(String action, Req r) {
        String sign = r.f.remove("_sign");
        StringBuilder s = new StringBuilder();
        for (String v : new TreeMap<>(r.f).values()) s.append(v);
        if (sign == null || !sign.equals(md5(s + SALT))) throw fail("签名错误");
        if (!actions.containsKey(action)) throw fail("未知接口");
        if (!OPEN.contains(action)) {
            String t = r.f.get("_token");
            if ((r.me = tokens.get(t)) == null) throw new Reply("not_logged", "请先登录", new JSONObject());
            if (!t.equals(r.me.token)) throw new Reply("logged_expired", "登录已过期，请重新登录", new JSONObject());
        }
        return actions.get(action).apply(r);
    }

    private void page(HttpExchange ex) throws IOException {
        String t = PAGES.get(ex.getRequestURI().getPath().substring(6));
        if (t == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        } else send(ex, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t
                + "</title></head><body><h1>" + t + "</h1><p>" + t + "（示例）。</p></body></html>");
    }

    private static void send(HttpExchange ex, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(b); }
    }

    private static void parseQuery(String q, Map<String, String> f) throws IOException {
        for (String pair : q == null ? new String[0] : q.split("&")) {
            int i = pair.indexOf('=');
            if (!pair.isEmpty()) f.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static String attr(String headers, String name) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    /** Text parts go to r.f (as UTF-8), names of file parts with a filename and content to r.files. */
    private static void multipart(byte[] body, String type, Req r) {
        Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)").matcher(type);
        if (!m.find()) return;
        String s = new String(body, StandardCharsets.ISO_8859_1), b = "--" + m.group(1);
        for (int i = s.indexOf(b), next; i >= 0 && !s.startsWith("--", i + b.length()); i = next) {
            if ((next = s.indexOf(b, i + b.length())) < 0) break;
            String part = s.substring(i + b.length(), next).replaceAll("^\r\n|\r\n\\z", "");
            int h = part.indexOf("\r\n\r\n");
            String name = h < 0 ? null : attr(part.substring(0, h), "name");
            if (name == null) continue;
            String file = attr(part.substring(0, h), "filename"), content = part.substring(h + 4);
            if (file == null) r.f.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            else if (!file.isEmpty() && !content.isEmpty()) r.files.add(name);
        }
    }

    // ---- helpers ----

    static JSONObject json(Object... kv) { return put(new JSONObject(), kv); }

    static JSONObject put(JSONObject o, Object... kv) {
        try {
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
            return o;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static Reply ok(Object data) { return new Reply("success", "成功", data); }

    static Reply done() { return ok(new JSONObject()); }

    static Reply fail(String msg) { return new Reply("fail", msg, new JSONObject()); }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String today() { return LocalDate.now().toString(); }

    static String money(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static String money(int v) { return money(new BigDecimal(v)); }

    static BigDecimal rate(int amount, String rate) { return new BigDecimal(amount).multiply(new BigDecimal(rate)); }

    /** Own rates: interest 0.05% a day for DAYS days, manage fee 5% (deducted on transfer). */
    static BigDecimal interest(int amount) { return rate(amount, "0.0005").multiply(new BigDecimal(DAYS)); }

    static JSONObject fees(int amount) {
        BigDecimal manage = rate(amount, "0.05");
        return json("borrow_amount", String.valueOf(amount), "borrow_days", DAYS, "interest_fee", money(interest(amount)),
                "manage_fee", money(manage), "transferred_amount", money(new BigDecimal(amount).subtract(manage)));
    }

    static void mobile(String m) { if (!m.matches("1[3-9]\\d{9}")) throw fail("手机号码格式不正确"); }

    /** Records a decision: good gives yes; a bad one no, a second bad one never. */
    static void decide(Check c, boolean good, String reason) {
        c.date = today();
        c.status = good ? "yes" : ++c.bad >= 2 ? "never" : "no";
        c.reason = good ? "" : reason;
    }

    /** GB 11643: 17 digits and a check character. */
    static boolean idNumberOk(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    static boolean luhnOk(String n) {
        if (!n.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = (n.charAt(n.length() - 1 - i) - '0') * (i % 2 + 1);
            sum += d > 9 ? d - 9 : d;
        }
        return sum % 10 == 0;
    }

    private String newToken(User u) {
        u.token = md5(u.mobile + random.nextLong() + System.nanoTime());
        tokens.put(u.token, u);
        return u.token;
    }

    private Loan unpaidLoan(User u) {
        for (Loan l : loans) if (l.user == u && !l.repaid) return l;
        return null;
    }

    private int creditLeft(User u) {
        Loan l = unpaidLoan(u); // at most one
        return l == null ? CREDIT : Math.max(0, CREDIT - l.amount);
    }

    private static String vStatus(User u) {
        String a = u.identity.status, b = u.bank.status;
        if (a.equals("yes") && b.equals("yes")) return "yes";
        if (a.equals("waiting") || b.equals("waiting")) return "waiting";
        return a.matches("no|never") || b.matches("no|never") ? "" : "none";
    }

    /** The request's amount: a positive whole number within the credit left. */
    private int amount(Req r) {
        BigDecimal a;
        try {
            a = new BigDecimal(r.get("amount"));
        } catch (NumberFormatException e) {
            throw fail("借款金额不正确");
        }
        if (a.signum() <= 0 || a.stripTrailingZeros().scale() > 0) throw fail("借款金额不正确");
        if (a.compareTo(new BigDecimal(creditLeft(r.me))) > 0) throw fail("借款金额超出可用额度");
        return a.intValue();
    }

    /** The caller's own loan named by id. */
    private Loan loan(Req r) {
        for (Loan l : loans) if (l.user == r.me && String.valueOf(l.id).equals(r.get("id"))) return l;
        throw fail("借款不存在");
    }

    private Loan unpaid(Req r) {
        Loan l = loan(r);
        if (l.repaid) throw fail("借款已还清");
        return l;
    }

    private static int overdue(Loan l) {
        return l.repaid ? 0 : (int) Math.max(0, ChronoUnit.DAYS.between(l.due, LocalDate.now()));
    }

    private static BigDecimal lateFee(Loan l) { return rate(l.amount, "0.01").multiply(new BigDecimal(overdue(l))); }

    private static BigDecimal total(Loan l) { return new BigDecimal(l.amount).add(interest(l.amount)).add(lateFee(l)); }

    private static String last4(String card) { return card.substring(Math.max(0, card.length() - 4)); }

    // ---- actions ----

    private Reply index(Req r) {
        String base = "http://" + r.host;
        JSONObject urls = new JSONObject();
        for (String name : PAGES.keySet()) put(urls, name, base + "/page/" + name);
        return ok(json("version", version, "download_url", base + "/download/app.apk",
                "update_msg", "发现新版本，请更新", "tel", "4008001234", "urls", urls));
    }

    private Reply sendSms(Req r) {
        String m = r.get("mobile"), code = String.format("%06d", random.nextInt(1000000));
        mobile(m);
        if (users.containsKey(m)) throw fail("该手机号已注册");
        codes.put(m, code);
        sent.put(m, code);
        System.out.println("[SMS] " + m + ": " + code);
        return done();
    }

    private Reply register(Req r) {
        String m = r.get("mobile"), password = r.f.get("password");
        mobile(m);
        if (users.containsKey(m)) throw fail("该手机号已注册");
        if (password == null || password.isEmpty()) throw fail("请输入密码");
        if (!r.get("smscode").equals(codes.get(m))) throw fail("验证码错误");
        codes.remove(m);
        User u = new User();
        u.mobile = m;
        u.password = password;
        users.put(m, u);
        return ok(json("token", newToken(u)));
    }

    private Reply login(Req r) {
        User u = users.get(r.get("mobile"));
        if (u == null || !u.password.equals(r.f.get("password"))) throw fail("手机号或密码错误");
        return ok(json("token", newToken(u)));
    }

    private Reply info(Req r) {
        User u = r.me;
        return ok(json("mobile", u.mobile, "name", u.identity.status.equals("yes") ? u.idName : "",
                "credit_limit", String.valueOf(CREDIT), "can_borrow_amount", String.valueOf(creditLeft(u)),
                "v_status", vStatus(u), "is_apply_borrow", unpaidLoan(u) == null ? "yes" : "no"));
    }

    private Reply updatePassword(Req r) {
        String p = r.f.get("new_password");
        if (!r.me.password.equals(r.f.get("old_password"))) throw fail("旧密码错误");
        if (p == null || p.isEmpty()) throw fail("请输入新密码");
        r.me.password = p;
        return done();
    }

    private Reply identityInfo(Req r) {
        Check c = r.me.identity;
        return ok(json("id_number", r.me.idNumber, "id_name", r.me.idName, "addtime", c.date, "endtime", c.date,
                "expiredtime", c.date.isEmpty() ? "" : LocalDate.parse(c.date).plusYears(20).toString(),
                "status", c.status, "fail_reason", c.reason));
    }

    private Reply identityApply(Req r) {
        Check c = r.me.identity;
        if (c.status.equals("yes")) throw fail("已完成实名认证");
        if (c.status.equals("never")) throw fail("实名认证未通过");
        if (r.get("id_name").isEmpty()) throw fail("请输入名字");
        if (!r.files.contains("idcard_front_photo")) throw fail("请上传身份证正面照片");
        if (!r.files.contains("idcard_back_photo")) throw fail("请上传身份证反面照片");
        if (!r.files.contains("living_photo")) throw fail("请上传手持身份证照片");
        r.me.idName = r.get("id_name");
        r.me.idNumber = r.get("id_number").toUpperCase();
        decide(c, idNumberOk(r.me.idNumber), "身份证号码校验失败");
        return new Reply("success", "提交成功", new JSONObject());
    }

    private Reply bankcardApply(Req r) {
        Check c = r.me.bank;
        if (c.status.equals("yes")) throw fail("已完成银行卡认证");
        if (c.status.equals("never")) throw fail("银行卡认证未通过");
        mobile(r.get("mobile"));
        String card = r.get("bank_card_no").replaceAll("\\s", "");
        if (luhnOk(card)) r.me.card = card;
        decide(c, luhnOk(card), "银行卡号校验失败");
        return done();
    }

    private Reply bankcardInfo(Req r) {
        User u = r.me;
        return ok(json("bankname", u.card.isEmpty() ? "" : "借记卡", "realname", u.idName,
                "bankcard", u.card.isEmpty() ? "" : "**** **** **** " + last4(u.card),
                "addtime", u.bank.date, "fail_reason", u.bank.reason, "status", u.bank.status));
    }

    private Reply verifyIndex(Req r) {
        JSONObject o = json("identity", r.me.identity.status, "bankcard", r.me.bank.status);
        for (String t : OTHERS) put(o, t, r.me.others.getOrDefault(t, "none"));
        return ok(o);
    }

    private Reply verifyApply(Req r) {
        String t = r.get("type");
        if (!OTHERS.contains(t)) throw fail("未知的认证类型");
        if ("yes".equals(r.me.others.get(t))) throw fail("已完成认证");
        r.me.others.put(t, "waiting"); // the outside services that would decide are not rebuilt
        return done();
    }

    private Reply emergencyApply(Req r) {
        String name = r.get("name"), m = r.get("mobile");
        if (name.isEmpty()) throw fail("请输入紧急联系人姓名");
        mobile(m);
        r.me.contact = name + " " + m;
        return done();
    }

    private Reply applyInit(Req r) {
        User u = r.me;
        int left = creditLeft(u);
        if (!vStatus(u).equals("yes")) throw fail("请先完成认证");
        if (left == 0) throw fail("额度已用完");
        JSONArray list = new JSONArray();
        for (int a : LADDER) if (a <= left) list.put(String.valueOf(a));
        return ok(put(fees(Math.min(LADDER[0], left)), "bankcard_name", "借记卡 尾号" + last4(u.card),
                "formula", "到账金额 = 借款金额 − 管理费；到期还款 = 借款金额 + 利息",
                "v_emergency_status", u.contact == null ? "no" : "yes", "borrow_amount_list", list));
    }

    private Reply borrow(Req r) {
        if (!vStatus(r.me).equals("yes")) throw fail("请先完成认证");
        if (r.me.contact == null) throw fail("请先填写紧急联系人");
        if (unpaidLoan(r.me) != null) throw fail("您有未还清的借款");
        Loan l = new Loan();
        l.amount = amount(r);
        l.id = nextLoanId++;
        l.user = r.me;
        l.addtime = LocalDate.now();
        l.due = l.addtime.plusDays(DAYS);
        l.records.add(today() + " 借款 " + money(l.amount) + " 元");
        loans.add(l);
        return done();
    }

    private static String status(Loan l) { return l.repaid ? "已还款" : "待还款"; }

    private Reply list(Req r) {
        JSONArray list = new JSONArray();
        for (int i = loans.size() - 1; i >= 0; i--) {
            Loan l = loans.get(i);
            if (l.user == r.me) list.put(json("id", l.id, "amount", money(l.amount), "status", status(l),
                    "addtime", l.addtime.toString()));
        }
        return ok(json("list", list));
    }

    private Reply detail(Loan l) {
        return ok(json("amount", money(l.amount), "days", DAYS, "fee", money(interest(l.amount).add(rate(l.amount, "0.05"))),
                "status", status(l), "addtime", l.addtime.toString(), "repay_date", l.due.toString(),
                "overdue_days", overdue(l), "late_fee_rule", LATE_RULE, "records", new JSONArray(l.records)));
    }

    private Reply renew(Req r) {
        Loan l = unpaid(r);
        if (!paid) throw fail("支付未完成");
        l.due = l.due.plusDays(DAYS);
        l.records.add(today() + " 续借 " + DAYS + " 天");
        return done();
    }

    private Reply repayInit(Loan l) {
        return ok(json("total", money(total(l)), "principal", money(l.amount), "fee", money(interest(l.amount)),
                "late_fee", money(lateFee(l)), "late_fee_rule", LATE_RULE));
    }

    private Reply repay(Req r) {
        if (!"alipay".equals(r.get("pay_type"))) throw fail("请选择支付方式");
        Loan l = unpaid(r);
        if (!paid) throw fail("支付未完成");
        l.records.add(today() + " 还款 " + money(total(l)) + " 元");
        l.repaid = true;
        return done();
    }
}
