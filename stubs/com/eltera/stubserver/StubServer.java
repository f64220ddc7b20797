/*
 * Stands in for the app's backend (the JSON API under /front/api/ and its file server), which
 * can't be had: a plain in-memory server on the JDK's HttpServer, seeded at start from seed.json
 * with what the app never writes itself (departments, hospitals, ads, the current version and
 * its APK, a few approved doctors).
 */
package com.eltera.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 后端替身：POST /front/api/... 的 JSON 接口，POST /front/api/system/attach/upload 的上传，
 * GET /files/... 的文件，以及 POST /admin/expert_status 的专家审核。
 */
public class StubServer {
    public static final String DEFAULT_SEED = "stubs/com/eltera/stubserver/seed.json";
    private static final String API = "/front/api";
    private static final long CODE_VALID_MS = 5 * 60 * 1000;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("uuuu-MM-dd").withResolverStyle(ResolverStyle.STRICT);

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    //seed
    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    private JsonObject version;
    private JsonArray departments;
    private JsonArray hospitals;
    private JsonArray ads;
    private final List<String[]> knowledge = new ArrayList<>();//{requestTxt, answerTxt}

    //state
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<Integer, Application> applications = new HashMap<>();
    private final List<Friend> friends = new ArrayList<>();
    private final List<Note> notes = new ArrayList<>();
    private final List<Question> questions = new ArrayList<>();
    private final List<Answer> answers = new ArrayList<>();
    private final List<Map<String, String>> complaints = new ArrayList<>();
    private final List<Map<String, String>> suggestions = new ArrayList<>();
    private int nextUid = 1;
    private int nextId = 1;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seed = args.length > 1 ? args[1] : DEFAULT_SEED;
        StubServer server = new StubServer(port, seed);
        System.out.println("StubServer listening on port " + server.getPort() + " (seed " + seed + ")");
    }

    /**
     * Starts a server on the port (0 = a free one) seeded from DEFAULT_SEED.
     */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, DEFAULT_SEED);
    }

    public StubServer(int port, String seedPath) throws IOException {
        seed(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject());
        registerEndpoints();
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext(API + "/", this::handleApi);
        http.createContext("/files/", this::handleFile);
        http.createContext("/admin/expert_status", this::handleAdmin);
        http.setExecutor(executor);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    ///seed

    private void seed(JsonObject s) {
        for (JsonElement e : s.getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject();
            byte[] data = f.has("base64") ? Base64.getDecoder().decode(f.get("base64").getAsString())
                    : f.get("text").getAsString().getBytes(StandardCharsets.UTF_8);
            files.put(f.get("path").getAsString(), new StoredFile(f.get("type").getAsString(), data));
        }
        version = s.getAsJsonObject("version");
        departments = s.getAsJsonArray("departments");
        hospitals = s.getAsJsonArray("hospitals");
        ads = s.getAsJsonArray("ads");
        if (s.has("knowledge")) {
            for (JsonElement e : s.getAsJsonArray("knowledge")) {
                knowledge.add(new String[]{e.getAsJsonObject().get("requestTxt").getAsString(), e.getAsJsonObject().get("answerTxt").getAsString()});
            }
        }
        for (JsonElement e : s.getAsJsonArray("doctors")) {
            JsonObject d = e.getAsJsonObject();
            User u = newUser(d.get("mobile").getAsString());
            u.nickName = d.get("nickName").getAsString();
            u.gender = d.get("gender").getAsString();
            u.birthday = d.get("birthday").getAsString();
            u.age = ageOf(u.birthday);
            u.avator = d.get("avator").getAsString();
            u.realName = d.get("realName").getAsString();
            u.userRealValidStatus = 1;
            u.lon = d.get("lon").getAsDouble();
            u.lat = d.get("lat").getAsDouble();
            u.posTime = now();
            Application a = new Application();
            a.realName = u.realName;
            a.majorIll = d.get("majorIll").getAsString();
            a.certificateNum = d.get("certificateNum").getAsString();
            a.hospital = d.get("hospital").getAsString();
            a.jobTitle = d.get("jobTitle").getAsString();
            a.office = d.get("office").getAsString();
            a.depId = depIdOf(a.office);
            a.otherPhoto.add(u.avator);
            applications.put(u.uid, a);
            setExpertStatus(u, a, 3);
        }
    }

    ///http

    private interface Endpoint {
        Reply call(Req r);
    }

    /** Parsed JSON request: head and body of MergeNetAskUtil, the token's owner, the origin for URLs. */
    private class Req {
        JsonObject head;
        JsonObject body;
        String base;
        Integer owner;

        String str(String key) {
            return text(body, key);
        }

        int self() {
            if (owner == null || !String.valueOf(owner).equals(str("uid").trim())) {
                throw new Fail("无权操作");
            }
            return owner;
        }
    }

    private static class Reply {
        final String code;
        final String msg;
        final JsonElement body;

        Reply(String code, String msg, JsonElement body) {
            this.code = code;
            this.msg = msg;
            this.body = body;
        }
    }

    private static class Fail extends RuntimeException {
        final String code;

        Fail(String msg) {
            this("001", msg);
        }

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static Reply ok(String msg, JsonElement body) {
        return new Reply("000", msg, body);
    }

    private void handleApi(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(API.length());
        byte[] raw = readAll(ex.getRequestBody());
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "localhost:" + getPort());
        Reply reply;
        try {
            if (path.equals("/system/attach/upload")) {
                reply = upload(ex.getRequestHeaders().getFirst("Content-Type"), raw, base);
            } else {
                Endpoint endpoint = endpoints.get(path);
                if (endpoint == null) throw new Fail("404", "接口不存在");
                Req r = new Req();
                r.base = base;
                try {
                    JsonObject json = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
                    r.head = json.has("head") && json.get("head").isJsonObject() ? json.getAsJsonObject("head") : new JsonObject();
                    r.body = json.has("body") && json.get("body").isJsonObject() ? json.getAsJsonObject("body") : new JsonObject();
                } catch (RuntimeException e) {
                    throw new Fail("请求格式错误");
                }
                synchronized (this) {
                    r.owner = tokens.get(text(r.head, "tid"));
                    if (!isOpen(path) && r.owner == null) throw new Fail("100", "请先登录");
                    reply = endpoint.call(r);
                }
            }
        } catch (Fail f) {
            reply = new Reply(f.code, f.getMessage(), null);
        }
        sendJson(ex, reply);
    }

    private static boolean isOpen(String path) {
        return path.equals("/sms/smssend") || path.equals("/user/userlogin") || path.equals("/user/register")
                || path.equals("/version/reqversion") || path.equals("/ad/reqadv") || path.equals("/dep/request");
    }

    private void sendJson(HttpExchange ex, Reply reply) throws IOException {
        JsonObject head = new JsonObject();
        head.addProperty("resp_code", reply.code);
        head.addProperty("resp_msg", reply.msg);
        JsonObject out = new JsonObject();
        out.add("head", head);
        if (reply.body != null) out.add("body", reply.body);
        send(ex, 200, "application/json;charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            return is.readAllBytes();
        }
    }

    private void handleFile(HttpExchange ex) throws IOException {
        StoredFile f = files.get(ex.getRequestURI().getPath().substring("/files/".length()));
        if (f == null || !ex.getRequestMethod().equals("GET")) {
            send(ex, 404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, f.type, f.data);
        }
    }

    /**
     * POST /admin/expert_status {"uid":"3","status":"3"}: 2 rejects, 3 approves the user's application.
     */
    private void handleAdmin(HttpExchange ex) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        Reply reply;
        try {
            JsonObject json;
            try {
                json = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail("请求格式错误");
            }
            int status = intOf(text(json, "status"), 0);
            if (status != 2 && status != 3) throw new Fail("status 只能是 2（审核失败）或 3（审核成功）");
            synchronized (this) {
                User u = user(text(json, "uid"));
                Application a = applications.get(u.uid);
                if (a == null) throw new Fail("尚未申请");
                setExpertStatus(u, a, status);
            }
            reply = ok("审核状态已更新", null);
        } catch (Fail f) {
            reply = new Reply(f.code, f.getMessage(), null);
        }
        sendJson(ex, reply);
    }

    private void registerEndpoints() {
        //account
        endpoints.put("/sms/smssend", this::smsSend);
        endpoints.put("/user/userlogin", this::login);
        endpoints.put("/user/register", this::register);
        //profile
        endpoints.put("/user/user_profile", r -> ok("获取成功", profile(user(r.str("uid")), r)));
        endpoints.put("/user/user_profile_eid", this::profileByImId);
        endpoints.put("/user/update_profile", this::updateProfile);
        endpoints.put("/user/certification", this::certification);
        endpoints.put("/user/update_pos", this::updatePos);
        //friends, notes, complaints, suggestions
        endpoints.put("/user/friend/find", this::friendFind);
        endpoints.put("/user/friend/add", this::friendAdd);
        endpoints.put("/user/friend/delete", this::friendDelete);
        endpoints.put("/user/note/find", this::noteFind);
        endpoints.put("/user/note/add", this::noteAdd);
        endpoints.put("/user/note/delete", this::noteDelete);
        endpoints.put("/user/complain/request", this::complain);
        endpoints.put("/user/suggest/request", this::suggest);
        //questions
        endpoints.put("/question/request", this::ask);
        endpoints.put("/question/user_find", this::userFind);
        endpoints.put("/question/exert_find", this::expertFind);
        endpoints.put("/question/answser_list", this::answerList);
        endpoints.put("/question/answser", this::answer);
        endpoints.put("/question/question_info", this::questionInfo);
        //search
        endpoints.put("/search/valid", r -> search(r, true));
        endpoints.put("/search/novalid", r -> search(r, false));
        //doctors, hospitals
        endpoints.put("/doctor/find/bytype", this::doctorsByType);
        endpoints.put("/dep/request", r -> ok("获取成功", departments));
        endpoints.put("/hospital/find/nearby", this::hospitalsNearby);
        endpoints.put("/doctor/find/nearby", this::doctorsNearby);
        endpoints.put("/user/expert_profile", this::expertProfile);
        //expert application
        endpoints.put("/user/expert/request", this::expertRequest);
        endpoints.put("/user/expert/request_status", this::expertRequestStatus);
        //misc
        endpoints.put("/ad/reqadv", this::ad);
        endpoints.put("/version/reqversion", this::version);
    }

    ///account

    private Reply smsSend(Req r) {
        String phone = r.str("phone").trim();
        checkPhone(phone);
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(phone, new Code(code, System.currentTimeMillis()));
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("phone", phone);
        return ok("验证码已发送", body);
    }

    private Reply login(Req r) {
        String phone = r.str("phone").trim();
        checkPhone(phone);
        useCode(phone, r.str("code").trim());
        User u = userByMobile(phone);
        if (u == null) u = newUser(phone);
        return ok("登录成功", profile(u, newToken(u), r.base));
    }

    private Reply register(Req r) {
        String phone = r.str("phone").trim();
        checkPhone(phone);
        if (userByMobile(phone) != null) throw new Fail("该手机号已注册");
        useCode(phone, r.str("code").trim());
        User u = newUser(phone);
        if (!r.str("nickname").trim().isEmpty()) u.nickName = r.str("nickname").trim();
        u.gender = r.str("sex");
        u.birthday = r.str("birthday");
        u.age = ageOf(u.birthday);
        u.avator = rel(r.str("avator"));
        return ok("注册成功", profile(u, newToken(u), r.base));
    }

    private void checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
    }

    private void useCode(String phone, String code) {
        Code c = codes.get(phone);
        if (c == null || System.currentTimeMillis() - c.time > CODE_VALID_MS || !c.code.equals(code)) {
            throw new Fail("验证码错误或已过期");
        }
        codes.remove(phone);
    }

    private User newUser(String mobile) {
        User u = new User();
        u.uid = nextUid++;
        u.mobile = mobile;
        u.userName = mobile;
        u.nickName = mobile;
        u.createTime = now();
        users.put(u.uid, u);
        return u;
    }

    private String newToken(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        String token = hex(b);
        tokens.put(token, u.uid);
        return token;
    }

    ///profile

    private JsonObject profile(User u, Req r) {
        return profile(u, Integer.valueOf(u.uid).equals(r.owner) ? text(r.head, "tid") : "", r.base);
    }

    private JsonObject profile(User u, String token, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("token", token);
        o.addProperty("userName", u.userName);
        o.addProperty("mobile", u.mobile);
        o.addProperty("nickName", u.nickName);
        o.addProperty("avator", abs(base, u.avator));
        o.addProperty("age", u.age);
        o.addProperty("gender", u.gender);
        o.addProperty("homeId", u.homeId);
        o.addProperty("birthday", u.birthday);
        o.addProperty("jobPostion", u.jobPostion);
        o.addProperty("education", u.education);
        o.addProperty("email", u.email);
        o.addProperty("wechart", u.wechart);
        o.addProperty("address", u.address);
        o.addProperty("userType", u.userType);
        o.addProperty("userStatus", u.userStatus);
        o.addProperty("createTime", u.createTime);
        o.addProperty("userRealValidStatus", u.userRealValidStatus);
        o.addProperty("officeId", u.officeId);
        return o;
    }

    private Reply profileByImId(Req r) {
        String easemobId = r.str("easemobId").trim();
        for (User u : users.values()) {
            if (md5(String.valueOf(u.uid)).equals(easemobId)) return ok("获取成功", profile(u, r));
        }
        throw new Fail("用户不存在");
    }

    private Reply updateProfile(Req r) {
        User u = users.get(r.self());
        String value = r.str("filed_value");
        switch (r.str("field_name")) {
            case "avator": u.avator = rel(value); break;
            case "nick_name": u.nickName = value; break;
            case "age": u.age = value; break;
            case "gender": u.gender = value; break;
            case "birthday": u.birthday = value; break;
            case "home_id": u.homeId = value; break;
            case "job_postion": u.jobPostion = value; break;
            case "education": u.education = value; break;
            case "mobile":
                checkPhone(value.trim());
                User other = userByMobile(value.trim());
                if (other != null && other != u) throw new Fail("该手机号已被使用");
                u.mobile = value.trim();
                break;
            case "email": u.email = value; break;
            case "wechart": u.wechart = value; break;
            case "address": u.address = value; break;
            default: throw new Fail("不支持修改该项");
        }
        return ok("修改成功", null);
    }

    private Reply certification(Req r) {
        User u = users.get(r.self());
        String realname = r.str("realname").trim();
        if (realname.isEmpty()) throw new Fail("请填写真实姓名");
        if (r.str("frontimage").isEmpty() || r.str("backimage").isEmpty()) throw new Fail("请上传身份证正反面照片");
        u.realName = realname;
        u.idcard = r.str("idcard");
        u.frontImage = rel(r.str("frontimage"));
        u.backImage = rel(r.str("backimage"));
        u.userRealValidStatus = 1;
        return ok("实名认证成功", null);
    }

    private Reply updatePos(Req r) {
        User u = users.get(r.self());
        try {
            u.lon = Double.parseDouble(r.str("lon").trim());
            u.lat = Double.parseDouble(r.str("lat").trim());
        } catch (NumberFormatException e) {
            throw new Fail("缺少位置信息");
        }
        u.posTime = now();
        return ok("位置已更新", null);
    }

    ///friends

    private Reply friendFind(Req r) {
        int uid = r.self();
        List<JsonElement> items = new ArrayList<>();
        for (Friend f : friends) {
            if (f.uid != uid) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", f.id);
            o.addProperty("realName", f.realName);
            o.addProperty("mobile", f.mobile);
            o.addProperty("relation", f.relation);
            o.addProperty("avator", abs(r.base, f.photo));
            o.addProperty("sex", f.sex);
            items.add(o);
        }
        return page(r, items);
    }

    private Reply friendAdd(Req r) {
        Friend f = new Friend();
        f.uid = r.self();
        f.realName = r.str("realname").trim();
        f.mobile = r.str("mobile").trim();
        f.relation = r.str("type").trim();
        f.sex = r.str("sex");
        f.photo = rel(r.str("photo"));
        if (f.realName.isEmpty()) throw new Fail("姓名不能为空");
        if (!f.mobile.replaceAll("[ ()-]", "").matches("\\+?\\d{3,20}")) throw new Fail("手机号格式不正确");
        if (f.relation.isEmpty()) throw new Fail("关系不能为空");
        f.id = String.valueOf(nextId++);
        friends.add(f);
        return ok("添加成功", null);
    }

    private Reply friendDelete(Req r) {
        int uid = r.self();
        String id = r.str("id").trim();
        if (!friends.removeIf(f -> f.uid == uid && f.id.equals(id))) throw new Fail("该亲友不存在");
        return ok("删除成功", null);
    }

    ///notes

    private Reply noteFind(Req r) {
        int uid = user(r.str("uid")).uid;
        List<JsonElement> items = new ArrayList<>();
        for (int i = notes.size() - 1; i >= 0; i--) {
            Note n = notes.get(i);
            if (n.uid != uid) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", n.id);
            o.addProperty("hospital", n.hospital);
            o.addProperty("hospitalOffice", n.office);
            o.addProperty("diseaseName", n.diseaseName);
            o.addProperty("drugs", n.drug);
            o.addProperty("diseaseTime", n.diseaseDate);
            o.addProperty("diseaseNote", n.diseaseNote);
            o.add("attach", absList(r.base, n.images));
            items.add(o);
        }
        return page(r, items);
    }

    private Reply noteAdd(Req r) {
        Note n = new Note();
        n.uid = r.self();
        n.diseaseNote = r.str("diseasenote").trim();
        n.diseaseName = r.str("diseasename").trim();
        n.diseaseDate = r.str("diseasedate").trim();
        n.hospital = r.str("hospital").trim();
        n.office = r.str("office").trim();
        n.drug = r.str("drug").trim();
        if (n.diseaseNote.isEmpty() || n.diseaseName.isEmpty() || n.diseaseDate.isEmpty()
                || n.hospital.isEmpty() || n.office.isEmpty() || n.drug.isEmpty()) {
            throw new Fail("请填写完整的病历信息");
        }
        n.images = relList(r.str("images"));
        n.id = String.valueOf(nextId++);
        n.createTime = now();
        notes.add(n);
        return ok("添加成功", null);
    }

    private Reply noteDelete(Req r) {
        int uid = r.self();
        String id = r.str("id").trim();
        if (!notes.removeIf(n -> n.uid == uid && n.id.equals(id))) throw new Fail("该记录不存在");
        return ok("删除成功", null);
    }

    ///complaints, suggestions

    private Reply complain(Req r) {
        int uid = r.self();
        String type = r.str("complainType").trim();
        String target = r.str("complainUid").trim();
        if (type.equals("2")) {
            if (!applications.containsKey(user(target).uid)) throw new Fail("投诉的专家不存在");
        } else if (type.equals("3")) {
            if (hospital(target) == null) throw new Fail("投诉的医院不存在");
        } else if (!type.equals("1")) {
            throw new Fail("投诉类型不正确");
        }
        if (r.str("compainTxt").trim().isEmpty()) throw new Fail("请填写投诉内容");
        Map<String, String> c = new LinkedHashMap<>();
        c.put("uid", String.valueOf(uid));
        c.put("complainType", type);
        c.put("complainUid", target);
        c.put("complainImg", String.join(",", relList(r.str("complainImg"))));
        c.put("uinfo", r.str("uinfo"));
        c.put("compainTxt", r.str("compainTxt"));
        c.put("time", now());
        complaints.add(c);
        return ok("投诉已提交，我们会尽快处理", null);
    }

    private Reply suggest(Req r) {
        int uid = r.self();
        if (r.str("sugtxt").trim().isEmpty()) throw new Fail("请填写反馈内容");
        Map<String, String> s = new LinkedHashMap<>();
        s.put("uid", String.valueOf(uid));
        s.put("uinfo", r.str("uinfo"));
        s.put("sugtxt", r.str("sugtxt"));
        s.put("time", now());
        suggestions.add(s);
        return ok("感谢您的反馈", null);
    }

    ///questions

    private Reply ask(Req r) {
        Question q = new Question();
        q.askerUid = r.self();
        q.requestTxt = r.str("requesttxt").trim();
        if (q.requestTxt.isEmpty()) throw new Fail("请填写问题内容");
        q.id = String.valueOf(nextId++);
        q.requestTime = now();
        questions.add(q);
        return ok("提问成功", null);
    }

    private Reply userFind(Req r) {
        int uid = r.self();
        List<JsonElement> items = new ArrayList<>();
        for (int i = questions.size() - 1; i >= 0; i--) {
            Question q = questions.get(i);
            if (q.askerUid != uid) continue;
            boolean answered = answers.stream().anyMatch(a -> a.questionId.equals(q.id));
            items.add(questionRow(q, answered));
        }
        return page(r, items);
    }

    private Reply expertFind(Req r) {
        int uid = r.self();
        requireExpert(uid);
        List<JsonElement> items = new ArrayList<>();
        for (int i = questions.size() - 1; i >= 0; i--) {
            Question q = questions.get(i);
            if (q.askerUid == uid) continue;
            boolean answered = answers.stream().anyMatch(a -> a.questionId.equals(q.id) && a.expertUid == uid);
            items.add(questionRow(q, answered));
        }
        return page(r, items);
    }

    private JsonObject questionRow(Question q, boolean answered) {
        JsonObject o = new JsonObject();
        o.addProperty("id", q.id);
        o.addProperty("requestTxt", q.requestTxt);
        o.addProperty("requestTime", q.requestTime);
        o.addProperty("answerStatus", answered ? 1 : 0);
        return o;
    }

    private Reply answerList(Req r) {
        int uid = r.self();
        Question q = question(r.str("requestid"));
        boolean fromDoctor = r.str("from").equals("doctor");
        if (!fromDoctor && q.askerUid != uid) throw new Fail("无权查看该问题");
        List<JsonElement> items = new ArrayList<>();
        for (Answer a : answers) {
            if (!a.questionId.equals(q.id) || (fromDoctor && a.expertUid != uid)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("answserTxt", a.answserTxt);
            o.addProperty("expertUid", String.valueOf(a.expertUid));
            o.addProperty("answserTime", a.answserTime);
            o.add("expert", expertBrief(a.expertUid, r.base));
            JsonObject request = new JsonObject();
            request.addProperty("requestTxt", q.requestTxt);
            o.add("request", request);
            items.add(o);
        }
        return page(r, items);
    }

    private Reply answer(Req r) {
        int uid = r.self();
        requireExpert(uid);
        Question q = question(r.str("requestid"));
        if (q.askerUid == uid) throw new Fail("不能回答自己的问题");
        String txt = r.str("answsertxt").trim();
        if (txt.isEmpty()) throw new Fail("请填写回答内容");
        Answer a = new Answer();
        a.id = String.valueOf(nextId++);
        a.questionId = q.id;
        a.expertUid = uid;
        a.answserTxt = txt;
        a.answserTime = now();
        answers.add(a);
        return ok("回复成功", null);
    }

    private Reply questionInfo(Req r) {
        Question q = question(r.str("qid"));
        JsonArray list = new JsonArray();
        for (Answer a : answers) {
            if (!a.questionId.equals(q.id)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("answserTxt", a.answserTxt);
            o.add("expert", expertBrief(a.expertUid, r.base));
            list.add(o);
        }
        JsonObject body = new JsonObject();
        body.addProperty("requestTxt", q.requestTxt);
        body.add("answer", list);
        return ok("获取成功", body);
    }

    private Question question(String id) {
        for (Question q : questions) {
            if (q.id.equals(id.trim())) return q;
        }
        throw new Fail("问题不存在");
    }

    private void requireExpert(int uid) {
        Application a = applications.get(uid);
        if (a == null || a.status != 3) throw new Fail("您还不是认证专家");
    }

    private boolean isExpert(int uid) {
        Application a = applications.get(uid);
        return a != null && a.status == 3;
    }

    ///search

    private Reply search(Req r, boolean valid) {
        String keyword = r.str("keyword").trim().toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) throw new Fail("请输入搜索内容");
        List<Object[]> hits = new ArrayList<>();//{score, time, JsonObject}
        for (Answer a : answers) {
            if (isExpert(a.expertUid) != valid) continue;
            Question q = question(a.questionId);
            int score = (a.answserTxt.toLowerCase(Locale.ROOT).contains(keyword) ? 1 : 0)
                    + (q.requestTxt.toLowerCase(Locale.ROOT).contains(keyword) ? 1 : 0);
            if (score == 0) continue;
            JsonObject o = new JsonObject();
            if (valid) {
                o.addProperty("expertUid", String.valueOf(a.expertUid));
                o.addProperty("anowserStatus", 1);
                o.addProperty("answserTxt", a.answserTxt);
                o.addProperty("answserTime", a.answserTime);
                o.add("expert", expertBrief(a.expertUid, r.base));
            } else {
                o.addProperty("answerTxt", a.answserTxt);
            }
            hits.add(new Object[]{score, a.answserTime, o});
        }
        if (!valid) {
            for (String[] k : knowledge) {
                int score = (k[1].toLowerCase(Locale.ROOT).contains(keyword) ? 1 : 0)
                        + (k[0].toLowerCase(Locale.ROOT).contains(keyword) ? 1 : 0);
                if (score == 0) continue;
                JsonObject o = new JsonObject();
                o.addProperty("answerTxt", k[1]);
                hits.add(new Object[]{score, "", o});
            }
        }
        hits.sort(Comparator.comparing((Object[] h) -> (Integer) h[0]).thenComparing(h -> (String) h[1]).reversed());
        List<JsonElement> items = new ArrayList<>();
        for (Object[] h : hits) items.add((JsonElement) h[2]);
        return page(r, items);
    }

    ///doctors, hospitals

    private Reply doctorsByType(Req r) {
        String office = r.str("office").trim();
        List<JsonElement> items = new ArrayList<>();
        for (User u : users.values()) {
            Application a = applications.get(u.uid);
            if (a == null || a.status != 3 || (!office.isEmpty() && !office.equals(u.officeId))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("uid", String.valueOf(u.uid));
            o.addProperty("realName", a.realName);
            o.addProperty("majorIll", a.majorIll);
            o.addProperty("avator", expertAvatar(u, a, r.base));
            items.add(o);
        }
        return page(r, items);
    }

    private Reply hospitalsNearby(Req r) {
        Double lon = number(text(r.head, "longitude"));
        Double lat = number(text(r.head, "latitude"));
        List<Object[]> found = new ArrayList<>();//{distance, JsonObject}
        for (JsonElement e : hospitals) {
            JsonObject h = e.getAsJsonObject();
            double d = lon == null || lat == null ? 0 : distance(lon, lat, h.get("lon").getAsDouble(), h.get("lat").getAsDouble());
            JsonObject o = new JsonObject();
            o.addProperty("id", text(h, "id"));
            o.addProperty("hospitalName", text(h, "hospitalName"));
            o.addProperty("hospitalCover", abs(r.base, text(h, "hospitalCover")));
            o.addProperty("hospitalTelphone", text(h, "hospitalTelphone"));
            o.addProperty("hospitalAddress", text(h, "hospitalAddress"));
            o.addProperty("distance", lon == null || lat == null ? "" : formatDistance(d));
            o.addProperty("hospitalDesc", text(h, "hospitalDesc"));
            o.addProperty("hospitalSn", text(h, "hospitalSn"));
            for (String key : new String[]{"authPhoto", "scenePhoto", "devicePhoto", "honorPhoto"}) {
                List<String> paths = new ArrayList<>();
                for (JsonElement p : h.getAsJsonArray(key)) paths.add(p.getAsString());
                o.add(key, absList(r.base, paths));
            }
            found.add(new Object[]{d, o});
        }
        return page(r, byDistance(found));
    }

    private Reply doctorsNearby(Req r) {
        Double lon = number(text(r.head, "longitude"));
        Double lat = number(text(r.head, "latitude"));
        List<Object[]> found = new ArrayList<>();
        for (User u : users.values()) {
            Application a = applications.get(u.uid);
            if (a == null || a.status != 3 || u.lon == null) continue;
            double d = lon == null || lat == null ? 0 : distance(lon, lat, u.lon, u.lat);
            JsonObject o = new JsonObject();
            o.addProperty("uid", String.valueOf(u.uid));
            o.addProperty("realName", a.realName);
            o.addProperty("majorIll", a.majorIll);
            o.addProperty("distance", lon == null || lat == null ? "" : formatDistance(d));
            o.addProperty("avator", expertAvatar(u, a, r.base));
            found.add(new Object[]{d, o});
        }
        return page(r, byDistance(found));
    }

    private static List<JsonElement> byDistance(List<Object[]> found) {
        found.sort(Comparator.comparing(f -> (Double) f[0]));
        List<JsonElement> items = new ArrayList<>();
        for (Object[] f : found) items.add((JsonElement) f[1]);
        return items;
    }

    private JsonObject hospital(String id) {
        for (JsonElement e : hospitals) {
            if (text(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private Reply expertProfile(Req r) {
        User u = user(r.str("uid"));
        Application a = applications.get(u.uid);
        if (a == null) throw new Fail("该用户尚未申请专家认证");
        User me = users.get(r.owner);
        JsonObject o = new JsonObject();
        o.addProperty("realName", a.realName);
        o.addProperty("majorIll", a.majorIll);
        o.addProperty("certificateNum", a.certificateNum);
        o.addProperty("hospital", a.hospital);
        o.addProperty("jobTitle", a.jobTitle);
        o.addProperty("avator", expertAvatar(u, a, r.base));
        o.addProperty("distance", me == null || me.lon == null || u.lon == null ? "" : formatDistance(distance(me.lon, me.lat, u.lon, u.lat)));
        o.add("authPhotoList", absList(r.base, a.authPhoto));
        o.add("employeePhotoList", absList(r.base, a.employeePhoto));
        o.add("honorPhotoList", absList(r.base, a.honorPhoto));
        o.add("idCardPhotoList", absList(r.base, a.idCardPhoto));
        o.add("otherPhotoList", absList(r.base, a.otherPhoto));
        return ok("获取成功", o);
    }

    /** {realName, majorIll, avator} of an expert, never null. */
    private JsonObject expertBrief(int uid, String base) {
        User u = users.get(uid);
        Application a = applications.get(uid);
        JsonObject o = new JsonObject();
        o.addProperty("realName", a != null ? a.realName : u.nickName);
        o.addProperty("majorIll", a != null ? a.majorIll : "");
        o.addProperty("avator", a != null ? expertAvatar(u, a, base) : abs(base, u.avator));
        return o;
    }

    private String expertAvatar(User u, Application a, String base) {
        if (!u.avator.isEmpty()) return abs(base, u.avator);
        return a.otherPhoto.isEmpty() ? "" : abs(base, a.otherPhoto.get(0));
    }

    ///expert application

    private Reply expertRequest(Req r) {
        int uid = r.self();
        Application old = applications.get(uid);
        if (old != null && old.status == 1) throw new Fail("您的申请正在审核中");
        if (old != null && old.status == 3) throw new Fail("您已通过专家认证");
        Application a = new Application();
        a.realName = r.str("realName").trim();
        a.certificateNum = r.str("certificateNum").trim();
        a.hospital = r.str("hospital").trim();
        a.jobTitle = r.str("jobTitle").trim();
        a.majorIll = r.str("majorIll").trim();
        a.office = r.str("office").trim();
        if (a.realName.isEmpty() || a.certificateNum.isEmpty() || a.hospital.isEmpty()
                || a.jobTitle.isEmpty() || a.majorIll.isEmpty() || a.office.isEmpty()) {
            throw new Fail("请填写完整的申请信息");
        }
        a.depId = depIdOf(a.office);
        if (a.depId == null) throw new Fail("科室不存在");
        a.authPhoto = relList(r.str("authPhoto"));
        a.employeePhoto = relList(r.str("employeePhoto"));
        a.honorPhoto = relList(r.str("honorPhoto"));
        a.idCardPhoto = relList(r.str("idCardPhoto"));
        a.otherPhoto = relList(r.str("otherPhoto"));
        a.status = 1;
        applications.put(uid, a);
        return ok("申请已提交，请等待审核", null);
    }

    private Reply expertRequestStatus(Req r) {
        Application a = applications.get(r.self());
        if (a == null) throw new Fail("尚未申请");
        JsonObject body = new JsonObject();
        body.addProperty("status", a.status);
        return ok("获取成功", body);
    }

    /** 2 = rejected, 3 = approved (userType 2 with the application's department). */
    private void setExpertStatus(User u, Application a, int status) {
        a.status = status;
        u.userType = status == 3 ? 2 : 1;
        u.officeId = status == 3 ? a.depId : "";
    }

    private String depIdOf(String depName) {
        for (JsonElement e : departments) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("childs")) {
                if (text(c.getAsJsonObject(), "depName").equals(depName)) return text(c.getAsJsonObject(), "depId");
            }
        }
        return null;
    }

    ///misc

    private Reply ad(Req r) {
        int place = intOf(r.str("place"), -1);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : ads) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("place").getAsInt() != place || !a.get("isActive").getAsBoolean()) continue;
            JsonObject o = a.deepCopy();
            o.addProperty("resPath", abs(r.base, text(a, "resPath")));
            o.addProperty("href", abs(r.base, text(a, "href")));
            found.add(o);
        }
        found.sort(Comparator.comparing(o -> intOf(text(o, "displayOrder"), 0)));
        return page(r, new ArrayList<>(found));
    }

    private Reply version(Req r) {
        String ver = r.str("ver").isEmpty() ? text(r.head, "ver") : r.str("ver");
        if (compareVersions(text(version, "versionName"), ver) <= 0) return ok("已是最新版本", null);
        JsonObject body = new JsonObject();
        body.addProperty("title", text(version, "title"));
        body.addProperty("versionDesc", text(version, "versionDesc"));
        body.addProperty("url", abs(r.base, text(version, "apk")));
        body.addProperty("versionCode", text(version, "versionCode"));
        body.addProperty("forceUpdate", version.get("forceUpdate").getAsBoolean());
        return ok("发现新版本", body);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? intOf(x[i], 0) : 0, i < y.length ? intOf(y[i], 0) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    ///upload

    private Reply upload(String contentType, byte[] raw, String base) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) throw new Fail("上传格式错误");
        String boundary = contentType.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        String type = "";
        String fileName = null;
        String fileType = null;
        byte[] fileData = null;
        int pos = indexOf(raw, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, delimiter, start);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(raw, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = param(headers, "name");
            if ("type".equals(name)) {
                type = new String(content, StandardCharsets.UTF_8).trim();
            } else if ("file".equals(name)) {
                fileName = param(headers, "filename");
                fileData = content;
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) fileType = line.substring(13).trim();
                }
            }
            pos = next;
        }
        if (fileData == null || fileData.length == 0) throw new Fail("没有收到文件");
        String ext = fileName != null && fileName.lastIndexOf('.') > 0 ? fileName.substring(fileName.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".jpg";
        if (!ext.matches("\\.[a-z0-9]{1,5}")) ext = ".jpg";
        if (fileType == null || fileType.isEmpty()) fileType = ext.equals(".png") ? "image/png" : "image/jpeg";
        byte[] b = new byte[8];
        random.nextBytes(b);
        String path = "upload/" + (type.matches("\\d{1,2}") ? type : "0") + "/" + System.currentTimeMillis() + "_" + hex(b) + ext;
        files.put(path, new StoredFile(fileType, fileData));
        JsonObject body = new JsonObject();
        body.addProperty("fileurl", abs(base, path));
        body.addProperty("filepath", path);
        return ok("上传成功", body);
    }

    private static String param(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    ///helpers

    /** 1-based pages of pageno/pagesize; an empty first page has no body, a page past the end is []. */
    private static Reply page(Req r, List<JsonElement> items) {
        int no = Math.max(intOf(r.str("pageno"), 1), 1);
        int size = Math.max(intOf(r.str("pagesize"), 20), 1);
        if (items.isEmpty() && no == 1) return ok("暂无数据", null);
        JsonArray arr = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(no * size, items.size()); i++) arr.add(items.get(i));
        return ok("获取成功", arr);
    }

    private User user(String uid) {
        User u = users.get(intOf(uid.trim(), -1));
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    private User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) return u;
        }
        return null;
    }

    /** A JSON string field, "" when missing or null. */
    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int intOf(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A stored path (relative to /files/) from what the app sends: a filepath or an absolute URL of ours. */
    private static String rel(String value) {
        String v = value.trim();
        if (v.matches("(?i)https?://[^/]+/files/.+")) return v.substring(v.indexOf("/files/") + "/files/".length());
        return v;
    }

    private static List<String> relList(String joined) {
        List<String> list = new ArrayList<>();
        for (String s : joined.split(",")) {
            if (!s.trim().isEmpty()) list.add(rel(s));
        }
        return list;
    }

    /** The absolute URL of a stored path, as reached through the Host the request came by. */
    private static String abs(String base, String path) {
        if (path.isEmpty() || path.matches("(?i)https?://.*")) return path;
        return base + "/files/" + path;
    }

    private static JsonArray absList(String base, List<String> paths) {
        JsonArray arr = new JsonArray();
        for (String p : paths) arr.add(abs(base, p));
        return arr;
    }

    /** Haversine distance in metres. */
    private static double distance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static String formatDistance(double metres) {
        return metres < 1000 ? Math.round(metres) + "m" : String.format(Locale.ROOT, "%.1fkm", metres / 1000);
    }

    private static String ageOf(String birthday) {
        try {
            return String.valueOf(Period.between(LocalDate.parse(birthday.trim(), DAY), LocalDate.now()).getYears());
        } catch (DateTimeParseException e) {
            return "";
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    ///records

    private static class StoredFile {
        final String type;
        final byte[] data;

        StoredFile(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    private static class Code {
        final String code;
        final long time;

        Code(String code, long time) {
            this.code = code;
            this.time = time;
        }
    }

    private static class User {
        int uid;
        String userName = "", mobile = "", nickName = "", avator = "", age = "", gender = "", homeId = "",
                birthday = "", jobPostion = "", education = "", email = "", wechart = "", address = "",
                createTime = "", officeId = "";
        int userType = 1, userStatus = 1, userRealValidStatus = 0;
        String realName = "", idcard = "", frontImage = "", backImage = "", posTime = "";
        Double lon, lat;
    }

    private static class Application {
        String realName = "", majorIll = "", certificateNum = "", hospital = "", jobTitle = "", office = "", depId = "";
        List<String> authPhoto = new ArrayList<>(), employeePhoto = new ArrayList<>(), honorPhoto = new ArrayList<>(),
                idCardPhoto = new ArrayList<>(), otherPhoto = new ArrayList<>();
        int status;//1 待审核 2 审核失败 3 审核成功
    }

    private static class Friend {
        String id, realName, mobile, relation, sex, photo;
        int uid;
    }

    private static class Note {
        String id, diseaseNote, diseaseName, diseaseDate, hospital, office, drug, createTime;
        List<String> images;
        int uid;
    }

    private static class Question {
        String id, requestTxt, requestTime;
        int askerUid;
    }

    private static class Answer {
        String id, questionId, answserTxt, answserTime;
        int expertUid;
    }
}
