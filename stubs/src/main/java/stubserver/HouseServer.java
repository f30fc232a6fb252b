// Stand-in for the club-house backend (the app's REST API): JDK HttpServer, in-memory state seeded from seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.util.stream.Collectors.toList;

/**
 * Answers the app's REST calls from state held only in this object's fields. The seed is read
 * once, and every later change (logins, bookings, orders, uploads) stays in memory, so a restart
 * returns to the seed, unlike the backend, which keeps its data across restarts. Because serve is
 * synchronized, requests run one at a time against that shared state. route answers the login,
 * code, upgrade and photo calls without a token, and every other call needs a Bearer token that
 * user/token handed out.
 */
public class HouseServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final List<String> HOLDS_SEATS = Arrays.asList("APPLIED", "SHARING", "SHARED_APPLIED");
    private static final List<String> BOOKED = Arrays.asList("APPLIED", "SHARING", "SHARED", "SHARED_APPLIED");

    static class Member { int id; String phone, password, preferredName, gender, profilePhoto; long customerNo; boolean temporary; float remainValue; }
    static class Act { int id, startInDays, hours, maxPerPerson, capacity, albumId; String name, poster, content, at, area, startTime, endTime; }
    static class Album { int id; String name, cover; List<String> pictures; }
    static class Prop { int id; String name; }
    static class Dish { String dishId, name, imageUrl, description; int price; List<Prop> properties; }
    static class Category { String categoryName, imageUrl; List<Dish> dishes; }
    static class Room { String boxId, boxName; int minimumPeople, capacity; }
    static class Moment { int id, creatorId; String content; List<String> images, thumbnails; List<Map<String, String>> videos; Set<Integer> likes; }
    static class Order { String orderId, createTime; int memberId, amount; List<Object> dishes = new ArrayList<>(); boolean deleted; }
    static class Reservation { int id, memberId, peopleCount; String arriveTime, area, boxId, status = "ACTIVE"; }

    static class Booking {
        int id, memberId, activityId, peopleCount;
        String status;

        Booking(int id, int memberId, int activityId, int peopleCount, String status) {
            this.id = id; this.memberId = memberId; this.activityId = activityId; this.peopleCount = peopleCount; this.status = status;
        }
    }

    static class Seed {
        List<Member> members; List<Act> activities; List<Booking> bookings; List<Album> albums; List<Category> categories;
        List<Room> rooms; List<Moment> moments; Map<String, List<String>> photos; Map<String, String> upgrade;
        String background, videoThumb;
    }

    static class Err extends RuntimeException {
        final int status;

        Err(int status, String message) { super(message); this.status = status; }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Seed state;
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> spentCodes = new HashSet<>();
    private final Map<String, Member> tokens = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Integer> invites = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Reservation> reservations = new ArrayList<>();
    private int seq = 1000;
    private HttpServer http;
    private ExecutorService pool;
    private String base;

    private HouseServer(Reader seed) {
        state = gson.fromJson(seed, Seed.class);
        for (Act a : state.activities) {
            // Activity times are rebuilt at each start from a day offset against today's date, so
            // seeded activities stay the same distance from the current day on every run. For
            // example, startInDays 2, at "10:00" and hours 3 gives a start two days ahead at
            // 10:00:00 and an end at 13:00:00, unlike the backend, whose activities carry their
            // own fixed dates.
            LocalDateTime t = LocalDate.now().plusDays(a.startInDays).atTime(LocalTime.parse(a.at));
            a.startTime = t.format(TIME);
            a.endTime = t.plusHours(a.hours).format(TIME);
        }
    }

    /** Starts on the seed beside this class. */
    public static HouseServer start(int port) {
        try (InputStream in = HouseServer.class.getResourceAsStream("seed.json")) {
            return start(port, new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts on a seed of the same form as seed.json. */
    public static HouseServer start(int port, Reader seed) {
        HouseServer h = new HouseServer(seed);
        try {
            // Binds only the loopback interface, so only processes on the same machine can reach
            // this stub, unlike the backend, which the app reaches over the network.
            h.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        h.http.createContext("/", h::serve);
        h.http.setExecutor(h.pool = Executors.newCachedThreadPool());
        h.http.start();
        h.base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + h.http.getAddress().getPort() + "/";
        return h;
    }

    public String baseUrl() {
        return base;
    }

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public void stop() {
        http.stop(0);
        pool.shutdown();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8007;
        System.out.println("House backend stand-in at " + start(port).baseUrl());
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String type = "application/json; charset=utf-8";
        int status = 200;
        byte[] out;
        try {
            if (method.equals("GET") && path.startsWith("files/thumbs/")) {
                out = thumbnail(file(path.substring(13)));
                type = "image/png";
            } else if (method.equals("GET") && path.startsWith("files/")) {
                out = file(path.substring(6));
                type = contentType(path);
            } else {
                out = json(map("code", 0, "message", "ok", "data", route(method, path, query(ex.getRequestURI().getRawQuery()), ex)));
            }
        } catch (Err e) {
            status = e.status;
            out = json(map("code", e.status, "message", e.getMessage()));
        } catch (RuntimeException e) {
            status = 400;
            out = json(map("code", 400, "message", "请求错误: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Object route(String method, String path, Map<String, String> q, HttpExchange ex) throws IOException {
        switch (method + " " + path) {
            case "POST user/login/info": {
                Member m = byPhone(q.get("phoneNumber"));
                return map("loginInfo", m == null ? "NOT_REGISTERED" : m.password == null ? "PASSWORD_UNSET" : "PASSWORD_SET");
            }
            case "POST user/code": {
                Member m = byPhone(q.get("phoneNumber"));
                need(m != null, 404, "账号不存在");
                codes.put(m.phone, String.valueOf(10000 + random.nextInt(90000)));
                spentCodes.remove(m.phone);
                // The verification code is only printed to standard output and kept for lastCode
                // in this stub, unlike the backend, which sends it to the phone by SMS.
                System.out.println("SMS code " + m.phone + " = " + codes.get(m.phone));
                return null;
            }
            case "POST user/token": {
                Map<String, String> f = query(body(ex));
                Member m = byPhone(f.get("username"));
                need(m != null, 404, "账号不存在");
                String password = f.get("password");
                if ("CODE".equals(f.get("type"))) {
                    need(codes.containsKey(m.phone), 400, "请先获取验证码");
                    need(!spentCodes.contains(m.phone), 400, "验证码已失效");
                    need(codes.get(m.phone).equals(password), 400, "验证码错误");
                    spentCodes.add(m.phone);
                } else if ("APP".equals(f.get("type"))) {
                    need(m.password != null, 400, "未设置密码");
                    need(m.password.equals(password), 400, "密码错误");
                } else {
                    throw new Err(400, "登录方式错误");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, m);
                return map("token", token);
            }
            case "GET common/upgrade": {
                Map<String, String> u = state.upgrade;
                return map("url", u.get("url").isEmpty() ? "" : url(u.get("url")), "minVer", u.get("minVer"),
                        "maxVer", u.get("maxVer"), "message", u.get("message"));
            }
        }
        if (method.equals("GET") && path.startsWith("resources/photos/")) {
            return state.photos.getOrDefault(path.substring(17), Collections.emptyList()).stream().map(this::photo).collect(toList());
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Member me = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        need(me != null, 401, "登录已失效，请重新登录");
        switch (method + " " + path) {
            case "POST user/password/set":
                me.password = newPassword(query(body(ex)).get("password"));
                return null;
            case "POST user/password/reset": {
                Map<String, String> f = query(body(ex));
                need(me.password != null && me.password.equals(f.get("oldPassword")), 400, "原密码错误");
                me.password = newPassword(f.get("newPassword"));
                return null;
            }
            case "POST customers/photo":
                need(exists(q.get("profilePhoto")), 400, "头像文件不存在");
                me.profilePhoto = q.get("profilePhoto");
                return null;
            case "GET customers/detail":
                return map("id", me.id, "preferredName", me.preferredName, "profilePhoto", url(me.profilePhoto),
                        "phoneNumber", Long.parseLong(me.phone), "customerNo", me.customerNo, "temporary", me.temporary, "gender", me.gender);
            case "GET customers/deposit":
                return map("remainValue", me.remainValue);
            case "POST common/upload":
                return upload(ex, q);
            case "GET resources/background":
                return photo(state.background);
            case "GET config/albums":
                return page(state.albums.stream().map(a -> map("id", a.id, "name", a.name, "cover", url(a.cover))).collect(toList()), q);
            case "GET activities/detail":
                return actJson(activity(num(q, "id")));
            case "GET activities/list": {
                String date = q.get("date");
                boolean exclude = "true".equals(q.get("exclude"));
                String[] ym = date == null || date.isEmpty() ? null : date.split("\\D+");
                String month = ym == null ? null : ym[0] + "-" + String.format("%02d", Integer.parseInt(ym[1]));
                return page(state.activities.stream().filter(a -> month == null || a.startTime.startsWith(month) != exclude)
                        .sorted(Comparator.comparing((Act a) -> a.startTime).reversed()).map(this::actJson).collect(toList()), q);
            }
            case "GET appointments/bookings":
                return page(newest(state.bookings, b -> b.memberId == me.id && !b.status.equals("HIDDEN") && !b.status.equals("CANCELED"))
                        .stream().map(b -> map("id", b.id, "activity", actJson(activity(b.activityId)), "peopleCount", b.peopleCount,
                                "status", b.status)).collect(toList()), q);
            case "POST appointments/book": {
                Act a = activity(num(q, "activityId"));
                int count = num(q, "count");
                need(!status(a).equals("OVER"), 400, "报名已结束");
                need(!status(a).equals("FULL"), 400, "报名已满");
                need(count >= 1 && count <= a.maxPerPerson, 400, "每人最多预约" + a.maxPerPerson + "人");
                need(count <= a.capacity - taken(a), 400, "名额不足");
                need(state.bookings.stream().noneMatch(b -> b.memberId == me.id && b.activityId == a.id && HOLDS_SEATS.contains(b.status)),
                        409, "您已预约该活动");
                state.bookings.add(new Booking(++seq, me.id, a.id, count, "APPLIED"));
                return null;
            }
            case "GET activities/ball": {
                String now = now();
                Act a = state.activities.stream().filter(x -> x.endTime.compareTo(now) >= 0).min(Comparator.comparing(x -> x.startTime)).orElse(null);
                return map("activity", a == null ? null : actJson(a), "activityBooked", a != null && state.bookings.stream()
                                .anyMatch(b -> b.memberId == me.id && b.activityId == a.id && BOOKED.contains(b.status)),
                        "invitedCount", a == null ? 0 : invites.getOrDefault(me.id + ":" + a.id, 0));
            }
            case "DELETE appointments/booking/cancel": {
                Booking b = booking(me, q);
                need(b.status.equals("APPLIED") || b.status.equals("SHARING"), 400, "当前状态不可取消");
                b.status = "CANCELED";
                return null;
            }
            case "POST appointments/booking/share": {
                Booking b = booking(me, q);
                need(b.status.equals("APPLIED") || b.status.equals("SHARING"), 400, "当前状态不可分享");
                b.status = "SHARING";
                return null;
            }
            case "DELETE appointments/booking/delete":
                booking(me, q).status = "HIDDEN";
                return null;
            case "POST rest/customer/visit":
                System.out.println("Visit " + me.id + " " + me.preferredName + " at " + now());
                return null;
            case "DELETE appointments/booking/share/apply": {
                int id = num(q, "bookingId");
                Booking b = state.bookings.stream().filter(x -> x.id == id && x.status.equals("SHARING")).findFirst()
                        .orElseThrow(() -> new Err(400, "该分享已失效"));
                need(b.memberId != me.id, 400, "不能领取自己的分享");
                need(!status(activity(b.activityId)).equals("OVER"), 400, "活动已结束");
                b.status = "SHARED";
                state.bookings.add(new Booking(++seq, me.id, b.activityId, b.peopleCount, "SHARED_APPLIED"));
                invites.merge(b.memberId + ":" + b.activityId, 1, Integer::sum);
                return null;
            }
            case "GET moments":
                return page(newest(state.moments, m -> true).stream().map(m -> momentJson(m, me)).collect(toList()), q);
            case "POST moments": {
                Moment m = gson.fromJson(body(ex), Moment.class);
                need(m != null && m.content != null && !m.content.trim().isEmpty(), 400, "请输入分享内容");
                m.images = m.images == null ? new ArrayList<>() : m.images;
                m.videos = m.videos == null ? new ArrayList<>() : m.videos;
                need(!m.images.isEmpty() || !m.videos.isEmpty(), 400, "请添加图片");
                m.thumbnails = m.thumbnails == null || m.thumbnails.size() != m.images.size() ? m.images : m.thumbnails;
                m.id = ++seq;
                m.creatorId = me.id;
                m.likes = new HashSet<>();
                state.moments.add(m);
                return null;
            }
            case "POST moments/like":
                moment(q).likes.add(me.id);
                return null;
            case "DELETE moments/like":
                moment(q).likes.remove(me.id);
                return null;
            case "GET orders/dishes":
                return state.categories.stream().map(c -> map("category", categoryJson(c),
                        "dishes", c.dishes.stream().map(d -> dishJson(c, d, null)).collect(toList()))).collect(toList());
            case "POST orders/pre_order":
                return preOrder(me, gson.fromJson(body(ex), JsonObject.class));
            case "GET orders/histories":
                return page(newest(orders, o -> o.memberId == me.id && !o.deleted).stream().map(o -> map("orderId", o.orderId,
                        "createTime", o.createTime, "amount", o.amount, "dishes", o.dishes)).collect(toList()), q);
            case "DELETE orders/histories":
                orders.stream().filter(o -> o.memberId == me.id && !o.deleted && o.orderId.equals(q.get("orderId"))).findFirst()
                        .orElseThrow(() -> new Err(404, "订单不存在")).deleted = true;
                return null;
            case "GET appointments/boxes": {
                String t = normTime(q.get("arriveTime"));
                int n = num(q, "peopleCount");
                return state.rooms.stream().map(r -> map("boxId", r.boxId, "boxName", r.boxName, "minimumPeople", r.minimumPeople,
                        "reservable", fits(r, n) && free(r, t))).collect(toList());
            }
            case "POST appointments/reserve":
                return reserve(me, q, null);
            case "POST appointments/reserve/box": {
                Room r = state.rooms.stream().filter(x -> x.boxId.equals(q.get("boxId"))).findFirst().orElseThrow(() -> new Err(404, "包厢不存在"));
                need(fits(r, num(q, "peopleCount")), 400, "人数不符合包厢要求");
                need(free(r, normTime(q.get("arriveTime"))), 409, "该包厢已被预订");
                return reserve(me, q, r);
            }
            case "GET appointments/reservations":
                return page(newest(reservations, r -> r.memberId == me.id && r.status.equals("ACTIVE")).stream().map(r -> map("id", r.id,
                        "arriveTime", r.arriveTime, "peopleCount", r.peopleCount, "area", r.area)).collect(toList()), q);
            case "DELETE appointments/reservation/cancel":
                reservation(me, q).status = "CANCELED";
                return null;
            case "DELETE appointments/reservation/delete":
                reservation(me, q).status = "DELETED";
                return null;
        }
        Matcher pm = Pattern.compile("config/albums/(\\d+)/pictures").matcher(path);
        if (method.equals("GET") && pm.matches()) {
            Album a = state.albums.stream().filter(x -> x.id == Integer.parseInt(pm.group(1))).findFirst().orElseThrow(() -> new Err(404, "相册不存在"));
            List<Object> pictures = new ArrayList<>();
            for (int i = 0; i < a.pictures.size(); i++) {
                pictures.add(map("url", url(a.pictures.get(i)), "thumbnail", url("thumbs/" + a.pictures.get(i))));
            }
            return page(pictures, q);
        }
        throw new Err(404, "接口不存在");
    }

    private Object preOrder(Member me, JsonObject body) {
        JsonArray lines = body != null && body.has("orderDishes") ? body.getAsJsonArray("orderDishes") : new JsonArray();
        need(lines.size() > 0, 400, "购物车为空");
        Order o = new Order();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            String dishId = line.get("dishId").getAsString(), propertyId = line.has("propertyId") ? line.get("propertyId").getAsString() : null;
            int count = line.get("count").getAsInt();
            Category category = null;
            Dish dish = null;
            Prop property = null;
            for (Category c : state.categories) {
                for (Dish d : c.dishes) {
                    if (d.dishId.equals(dishId)) {
                        category = c;
                        dish = d;
                    }
                }
            }
            need(dish != null, 400, "菜品不存在");
            for (Prop p : dish.properties) {
                if (String.valueOf(p.id).equals(propertyId)) property = p;
            }
            need(dish.properties.isEmpty() || property != null, 400, "请选择" + dish.name + "的规格");
            need(count >= 1, 400, "数量错误");
            o.amount += dish.price * count;
            o.dishes.add(map("dish", dishJson(category, dish, property), "count", count));
        }
        need(me.remainValue * 100 >= o.amount, 400, "余额不足");
        me.remainValue -= o.amount / 100f;
        o.orderId = String.valueOf(++seq);
        o.memberId = me.id;
        o.createTime = now();
        orders.add(o);
        return map("orderId", o.orderId);
    }

    private Object reserve(Member me, Map<String, String> q, Room room) {
        Reservation r = new Reservation();
        r.arriveTime = normTime(q.get("arriveTime"));
        r.peopleCount = num(q, "peopleCount");
        need(r.peopleCount >= 1 && r.peopleCount <= 20, 400, "用餐人数为1-20人");
        need(parseTime(r.arriveTime) == null || r.arriveTime.compareTo(now()) > 0, 400, "预约时间已过");
        r.id = ++seq;
        r.memberId = me.id;
        r.area = room == null ? q.get("area") : room.boxName;
        r.boxId = room == null ? null : room.boxId;
        reservations.add(r);
        return null;
    }

    private Object upload(HttpExchange ex, Map<String, String> q) throws IOException {
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        need(bm.find(), 400, "缺少文件");
        boolean video = "VIDEO".equals(q.get("fileType"));
        for (String part : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + bm.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !part.substring(0, h).contains("name=\"file\"")) continue;
            Matcher fm = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(part.substring(0, h));
            String ext = fm.find() && fm.group(1) != null ? fm.group(1).toLowerCase() : video ? ".mp4" : ".jpg";
            byte[] data = part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            need(data.length > 0, 400, "文件为空");
            String key = "up" + (++seq) + ext;
            uploads.put(key, data);
            return map("objectKey", key, "thumbnailObjectKey", video ? state.videoThumb : key);
        }
        throw new Err(400, "缺少文件");
    }

    private Map<String, Object> actJson(Act a) {
        return map("id", a.id, "name", a.name, "poster", url(a.poster), "content", a.content, "startTime", a.startTime,
                "endTime", a.endTime, "maxPerPerson", a.maxPerPerson, "albumId", a.albumId, "status", status(a), "area", a.area);
    }

    private Map<String, Object> momentJson(Moment m, Member me) {
        Member c = state.members.stream().filter(x -> x.id == m.creatorId).findFirst().get();
        String thumbnail = !m.thumbnails.isEmpty() ? m.thumbnails.get(0) : m.videos.isEmpty() ? null : m.videos.get(0).get("thumbnail");
        return map("id", m.id, "content", m.content, "thumbnailsUri", url(thumbnail),
                "creator", map("preferredName", c.preferredName, "profilePhoto", url(c.profilePhoto)),
                "images", m.images.stream().map(this::url).collect(toList()),
                "videos", m.videos.stream().map(v -> map("url", url(v.get("url")), "thumbnail", url(v.get("thumbnail")))).collect(toList()),
                "likeCount", m.likes.size(), "likedIt", m.likes.contains(me.id));
    }

    private Map<String, Object> categoryJson(Category c) {
        return map("categoryName", c.categoryName, "imageUrl", url(c.imageUrl));
    }

    private Map<String, Object> dishJson(Category c, Dish d, Prop property) {
        return map("dishId", d.dishId, "name", d.name, "price", d.price, "imageUrl", url(d.imageUrl), "description", d.description,
                "category", categoryJson(c), "properties", d.properties, "property", property);
    }

    private Map<String, Object> photo(String key) {
        return map("url", url(key), "thumbnail", url("thumbs/" + key));
    }

    /** The picture at half its size, as the backend's thumbnails. */
    private static byte[] thumbnail(byte[] picture) throws IOException {
        BufferedImage in = ImageIO.read(new ByteArrayInputStream(picture));
        BufferedImage out = new BufferedImage(Math.max(1, in.getWidth() / 2), Math.max(1, in.getHeight() / 2), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < out.getHeight(); y++) {
            for (int x = 0; x < out.getWidth(); x++) out.setRGB(x, y, in.getRGB(2 * x, 2 * y));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(out, "png", bytes);
        return bytes.toByteArray();
    }

    private static Map<String, Object> page(List<?> all, Map<String, String> q) {
        int size = Math.max(1, num(q, "size", 15)), page = Math.max(1, num(q, "page", 1));
        int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
        return map("content", new ArrayList<>(all.subList(from, to)), "totalElements", all.size(), "last", to == all.size());
    }

    private String status(Act a) {
        return now().compareTo(a.startTime) >= 0 ? "OVER" : taken(a) >= a.capacity ? "FULL" : "ACCEPTING";
    }

    private int taken(Act a) {
        return state.bookings.stream().filter(b -> b.activityId == a.id && HOLDS_SEATS.contains(b.status)).mapToInt(b -> b.peopleCount).sum();
    }

    private Act activity(int id) {
        return state.activities.stream().filter(a -> a.id == id).findFirst().orElseThrow(() -> new Err(404, "活动不存在"));
    }

    private Booking booking(Member me, Map<String, String> q) {
        int id = num(q, "bookingId");
        return state.bookings.stream().filter(b -> b.id == id && b.memberId == me.id).findFirst().orElseThrow(() -> new Err(404, "预约不存在"));
    }

    private Moment moment(Map<String, String> q) {
        int id = num(q, "momentId");
        return state.moments.stream().filter(m -> m.id == id).findFirst().orElseThrow(() -> new Err(404, "动态不存在"));
    }

    private Reservation reservation(Member me, Map<String, String> q) {
        int id = num(q, "reservationId");
        return reservations.stream().filter(r -> r.id == id && r.memberId == me.id && r.status.equals("ACTIVE")).findFirst()
                .orElseThrow(() -> new Err(404, "预约不存在"));
    }

    private boolean fits(Room r, int people) {
        return r.minimumPeople <= people && people <= r.capacity;
    }

    private boolean free(Room r, String time) {
        return reservations.stream().noneMatch(x -> x.status.equals("ACTIVE") && r.boxId.equals(x.boxId) && x.arriveTime.equals(time));
    }

    private Member byPhone(String phone) {
        return state.members.stream().filter(m -> m.phone.equals(phone)).findFirst().orElse(null);
    }

    private static String newPassword(String password) {
        need(password != null && password.length() >= 6 && password.length() <= 20, 400, "请设置6-20位密码");
        return password;
    }

    private static LocalDateTime parseTime(String t) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                return LocalDateTime.parse(t.trim(), DateTimeFormatter.ofPattern(f));
            } catch (RuntimeException ignored) {
            }
        }
        return null;
    }

    private static String normTime(String t) {
        LocalDateTime time = parseTime(t);
        return time == null ? t : time.format(TIME);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static <T> List<T> newest(List<T> list, Predicate<T> filter) {
        List<T> l = list.stream().filter(filter).collect(toList());
        Collections.reverse(l);
        return l;
    }

    private String url(String key) {
        return key == null ? null : key.contains("://") ? key : base + "files/" + key;
    }

    private boolean exists(String key) {
        return key != null && (uploads.containsKey(key) || !key.contains("/") && HouseServer.class.getResource("files/" + key) != null);
    }

    private byte[] file(String key) throws IOException {
        need(exists(key), 404, "文件不存在");
        if (uploads.containsKey(key)) return uploads.get(key);
        try (InputStream in = HouseServer.class.getResourceAsStream("files/" + key)) {
            return in.readAllBytes();
        }
    }

    private static String contentType(String key) {
        switch (key.substring(key.lastIndexOf('.') + 1).toLowerCase()) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "mp4": return "video/mp4";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String p : raw.split("&")) {
                int i = p.indexOf('=');
                q.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static int num(Map<String, String> q, String key) {
        return Integer.parseInt(q.get(key));
    }

    private static int num(Map<String, String> q, String key, int otherwise) {
        String v = q.get(key);
        return v == null || v.isEmpty() ? otherwise : Integer.parseInt(v);
    }

    private static void need(boolean ok, int status, String message) {
        if (!ok) throw new Err(status, message);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private byte[] json(Object o) {
        return gson.toJson(o).getBytes(StandardCharsets.UTF_8);
    }
}
