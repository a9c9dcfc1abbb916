/*
 * Stand-in for the app's backend server (the Moodle-style web-service site behind
 * www.member-site.example). Not the real service: it answers only the calls the app makes, from
 * seed.json and what earlier requests changed. This class holds the accounts, tokens, devices,
 * organisation and settings, and sends each wsfunction to its handler; Chat and Videos hold the
 * messages and the bitesize videos.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Backend {

    /** A refused call, answered in Moodle's error shape {exception, errorcode, message}. */
    static final class WsException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String exception;
        final String errorcode;

        WsException(String exception, String errorcode, String message) {
            super(message);
            this.exception = exception;
            this.errorcode = errorcode;
        }

        Map<String, Object> body() {
            return map("exception", exception, "errorcode", errorcode, "message", getMessage());
        }
    }

    /** The request's parameters (query string and form body) and the https base URL it came to. */
    static final class Params {
        final Map<String, String> values;
        final String base;

        Params(Map<String, String> values, String base) {
            this.values = values;
            this.base = base;
        }

        String opt(String name, String fallback) {
            String value = values.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        String str(String name) {
            String value = opt(name, null);
            if (value == null) {
                throw invalidParameter("Missing required key in single structure: " + name);
            }
            return value;
        }

        long num(String name, long fallback) {
            String value = opt(name, null);
            if (value == null) {
                return fallback;
            }
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                throw invalidParameter(name + " is not an integer");
            }
        }

        long num(String name) {
            str(name);
            return num(name, 0);
        }

        String host() {
            return base.replaceFirst("^https?://", "").replaceFirst(":\\d+$", "");
        }

        /** A path of the stand-in ("/x") made absolute on the host the request came to. */
        String abs(String path) {
            return path != null && path.startsWith("/") ? base + path : path;
        }
    }

    static final class User {
        long id;
        String email;
        String password;
        String firstname;
        String lastname;
        String kind;
        String area;
        long storeId;
        List<Long> channels = new ArrayList<>();
        long selectedChannel;
        int credits;
        int badges;
        boolean locked;
        boolean pushConsent;
        boolean contactConsent;

        String fullname() {
            return firstname + " " + lastname;
        }

        boolean isElite() {
            return "elite".equals(kind);
        }

        boolean isAdm() {
            return "adm".equals(kind);
        }
    }

    static final class Token {
        String value;
        long userId;
        String service;
        String sessionId;
    }

    static final class Device {
        long userId;
        String token;
        String name;
        String version;
        String pushid;
        String uuid;
    }

    static final ObjectMapper JSON = new ObjectMapper();

    private final JsonNode seed;
    private final JsonNode site;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final List<Device> devices = new ArrayList<>();
    /** store id -> [employee type, retailer, store] nodes of the organisation tree. */
    private final Map<Long, JsonNode[]> storePaths = new HashMap<>();
    private final Map<Long, Set<String>> blockedQuizzes = new HashMap<>();
    private final ObjectNode roadblock;
    private Set<String> primaryNavigation;
    private final SecureRandom random = new SecureRandom();
    private final Chat chat;
    private final Videos videos;

    Backend(JsonNode seed) {
        this.seed = seed;
        this.site = seed.get("site");
        for (JsonNode type : seed.get("organisation")) {
            for (JsonNode retailer : type.get("retailers")) {
                for (JsonNode store : retailer.get("stores")) {
                    storePaths.put(store.get("id").asLong(), new JsonNode[]{type, retailer, store});
                }
            }
        }
        for (JsonNode node : seed.get("users")) {
            User user = new User();
            user.id = node.get("id").asLong();
            user.email = node.get("email").asText();
            user.password = node.get("password").asText();
            user.firstname = node.get("firstname").asText();
            user.lastname = node.get("lastname").asText();
            user.kind = node.get("kind").asText();
            user.area = node.path("area").asText("");
            user.storeId = node.get("storeid").asLong();
            node.path("channels").forEach(channel -> user.channels.add(channel.asLong()));
            user.credits = node.path("credits").asInt();
            user.badges = node.path("badges").asInt();
            user.locked = node.path("locked").asBoolean(false);
            user.pushConsent = node.path("pushconsent").asBoolean(false);
            user.contactConsent = node.path("contactconsent").asBoolean(false);
            users.put(user.id, user);
        }
        roadblock = seed.get("roadblock").deepCopy();
        chat = new Chat(this, seed);
        videos = new Videos(seed.get("bitesize"));
    }

    // ---- for tests -------------------------------------------------------------------------

    /**
     * Sets the roadblock answer: blockApp, and the app version the block asks for (kept when
     * null). The app shows the roadblock only when that version is newer than its own.
     */
    public synchronized void setRoadblock(boolean blockApp, String appVersion) {
        roadblock.put("blockApp", blockApp);
        if (appVersion != null) {
            roadblock.put("appVersion", appVersion);
        }
    }

    /** Keeps only these tabs (ids of marketConfig.navigation.primary) in the market config; null keeps all. */
    public synchronized void setPrimaryNavigation(Set<String> ids) {
        primaryNavigation = ids;
    }

    /** The id of the account with this email, or -1. */
    public synchronized long userId(String email) {
        User user = userByEmail(email);
        return user == null ? -1 : user.id;
    }

    // ---- plain scripts -----------------------------------------------------------------------

    synchronized Object roadblock() {
        return roadblock.deepCopy();
    }

    /**
     * login/token.php and login/sone_token.php: checks the password and issues a token for the
     * service, or answers {error, errorcode}.
     */
    synchronized Object login(Params p) {
        User user = userByEmail(p.opt("username", ""));
        if (user == null || !user.password.equals(p.opt("password", ""))) {
            return map("error", site.get("invalidLogin").asText(), "errorcode", "invalidlogin");
        }
        if (user.locked) {
            return map("error", site.get("userLocked").asText(), "errorcode", "userlocked");
        }
        // Each successful login makes a new random token here, while Moodle's login/token.php
        // hands back the user's existing valid token for that service when there is one.
        Token token = new Token();
        token.value = randomHex(16);
        token.userId = user.id;
        token.service = p.opt("service", "");
        tokens.put(token.value, token);
        return map("token", token.value, "theme", site.get("themes").get(user.kind).asText());
    }

    /** login/user_status.php: whether the account behind these credentials is locked. */
    synchronized Object userStatus(Params p) {
        User user = userByEmail(p.opt("username", ""));
        if (user == null || !user.password.equals(p.opt("password", ""))) {
            return map("is_locked", false, "msg", site.get("invalidLogin").asText());
        }
        return map("is_locked", user.locked, "msg", user.locked ? site.get("userLocked").asText() : "");
    }

    /** The multipart part "filedata" (see StubServer.filePart), sent with the token as "token". */
    synchronized Object upload(String token, Map<String, String> part, Params p) {
        return chat.upload(userOf(token), part, p);
    }

    /** Whether the Cookie header holds the web session of a live token. */
    synchronized boolean hasWebSession(String cookies) {
        String sessionId = cookieValue(cookies, site.get("sessionName").asText());
        return sessionId != null && tokenOfSession(sessionId) != null;
    }

    synchronized Chat.Upload download(long itemId) {
        return chat.download(itemId);
    }

    /**
     * The notifications page of the user whose web session (the MoodleSession cookie) came with
     * the request, or null without a live session.
     */
    synchronized String notificationsPage(String cookies) {
        String sessionId = cookieValue(cookies == null ? "" : cookies, site.get("sessionName").asText());
        Token token = sessionId == null ? null : tokenOfSession(sessionId);
        return token == null ? null : chat.notificationsPage(users.get(token.userId));
    }

    // ---- webservice/rest/server.php ----------------------------------------------------------

    /** Answers one wsfunction; a refused call throws WsException. */
    synchronized Object call(String function, Params p, byte[] body) {
        if (function == null) {
            throw invalidParameter("Missing required key in single structure: wsfunction");
        }
        // The sign-up page calls these before any account exists, so they take no token.
        switch (function) {
            case "local_registration_get_organisation_data":
                return seed.get("organisation");
            case "local_registration_check_white_list":
                return checkWhiteList(p);
            case "local_registration_register_user":
                return registerUser(body);
            // The app sends the device's push id as wstoken here.
            case "local_sone_logout":
                return logout(p);
            case "core_user_remove_user_device":
                return removeDevice(p);
            default:
                break;
        }
        // The service a token was issued for is stored but never checked here, so any token can
        // call any function; Moodle refuses a function that is not part of the token's service.
        Token token = tokenOf(p.opt("wstoken", null));
        User user = users.get(token.userId);
        switch (function) {
            case "local_user_get_profile":
                return profile(user, p);
            case "local_sone_get_session":
                return session(token, p);
            case "core_user_add_user_device":
                return addDevice(user, token, p);
            case "local_user_update_channel_preference":
                return updateChannel(user, p);
            case "local_notifications_get_new_content_status":
                return newContent(user);
            case "local_user_get_elite_tier":
                return eliteTier(user);
            case "local_sone_get_market_config":
                return marketConfig(p);
            case "local_sone_get_onboarding_content":
                return onboarding();
            case "local_quiz_block_pop_quiz":
                return blockQuiz(user, p);
            case "webservice_get_groups_for_user":
                return map("status", true, "usertype", site.get("usertypes").get(user.kind).asText());
            case "webservice_get_elites_by_adm":
                return contacts(user, p, false);
            case "local_user_get_message_contacts":
                return contacts(user, p, true);
            case "local_notifications_data_for_messagearea_conversations":
                return chat.conversations(user, p);
            case "core_message_data_for_messagearea_messages":
                return chat.thread(user, p);
            case "core_message_send_instant_messages":
                return chat.send(user, p);
            case "core_message_mark_all_messages_as_read":
                return chat.markMessagesRead(user, p);
            case "core_message_mark_all_notifications_as_read":
                return chat.markNotificationsRead(user, p);
            case "core_message_delete_conversation":
                return chat.deleteConversation(user, p);
            case "local_bitesize_get_filters":
                return videos.filters();
            case "local_bitesize_get_videos":
                return videos.list(user.id, p);
            case "local_bitesize_get_single_video":
                return videos.single(user.id, p);
            case "local_bitesize_like_video":
                return videos.like(user.id, p);
            case "local_bitesize_save_video":
                return videos.save(user.id, p);
            case "local_bitesize_video_viewed":
                return videos.viewed(user.id, p);
            case "local_bitesize_register_event":
                return videos.event(user.id, p);
            default:
                throw new WsException("dml_missing_record_exception", "invalidrecord",
                        "Can't find data record in database table external_functions.");
        }
    }

    // ---- accounts and sessions ---------------------------------------------------------------

    private Map<String, Object> profile(User user, Params p) {
        List<Object> nodes = new ArrayList<>();
        nodes.add(site.get("rootOrganisation"));
        for (JsonNode node : storePaths.get(user.storeId)) {
            nodes.add(map("id", node.get("id").asLong(), "fullname", node.get("fullname").asText()));
        }
        List<Object> channelOptions = new ArrayList<>();
        for (long id : user.channels) {
            channelOptions.add(map("id", id, "channelname", channelName(id)));
        }
        return map("id", user.id, "username", user.email, "email", user.email,
                "firstname", user.firstname, "lastname", user.lastname, "fullname", user.fullname(),
                "imageurl", imageUrl(user, p), "credits", String.valueOf(user.credits),
                "customfields", map("EliteMember", site.get("usertypes").get(user.kind).asText(),
                        "Referencecode", "MS" + user.id, "area", user.area,
                        "pushnotificationconsent", user.pushConsent ? "1" : "0", "TsCs", "1",
                        "Contactconsent", user.contactConsent ? "1" : "0"),
                "organisations", map("nodes", nodes),
                "otm", map("badges_left_to_give", user.badges, "channel_options", channelOptions,
                        "selected_channel_id", user.selectedChannel));
    }

    /**
     * One web session per token. A MoodleSession cookie from the WebView that no other token
     * holds becomes this token's session, so the web pages and the app share it.
     */
    private Map<String, Object> session(Token token, Params p) {
        String sessionName = site.get("sessionName").asText();
        if (token.sessionId == null) {
            String fromCookie = cookieValue(p.opt("cookie", ""), sessionName);
            token.sessionId = fromCookie != null && tokenOfSession(fromCookie) == null ? fromCookie : randomHex(13);
        }
        return map("domain", p.host(), "sessionId", token.sessionId, "sessionName", sessionName);
    }

    /** Records the device; Moodle answers a list of warnings, wrapped once more for the app. */
    private Object addDevice(User user, Token token, Params p) {
        String pushid = p.str("pushid");
        String uuid = p.str("uuid");
        List<Object> warnings = new ArrayList<>();
        for (Device device : devices) {
            if (device.userId == user.id && device.uuid.equals(uuid) && device.pushid.equals(pushid)) {
                device.token = token.value;
                warnings.add(map("item", pushid, "warningcode", "existingkeyforthisuser",
                        "message", "This key is already stored for this user"));
                return Collections.singletonList(warnings);
            }
        }
        devices.removeIf(device -> device.uuid.equals(uuid) || device.pushid.equals(pushid));
        Device device = new Device();
        device.userId = user.id;
        device.token = token.value;
        device.name = p.opt("name", "");
        device.version = p.opt("version", "");
        device.pushid = pushid;
        device.uuid = uuid;
        devices.add(device);
        return Collections.singletonList(warnings);
    }

    /**
     * local_sone_logout: wstoken is the push id registered for the device (or a token), uuid the
     * device id or the WebView's "MoodleSession=..." cookie. Removes the device and ends the
     * tokens that registered it or hold that web session.
     */
    private Object logout(Params p) {
        String key = p.opt("wstoken", "");
        String uuid = p.opt("uuid", "");
        String sessionId = cookieValue(uuid, site.get("sessionName").asText());
        List<Device> gone = new ArrayList<>();
        Set<String> ended = new HashSet<>();
        for (Device device : devices) {
            if (device.pushid.equals(key) || device.uuid.equals(uuid)) {
                gone.add(device);
                ended.add(device.token);
            }
        }
        for (Token token : tokens.values()) {
            if (token.value.equals(key) || (sessionId != null && sessionId.equals(token.sessionId))) {
                ended.add(token.value);
            }
        }
        if (gone.isEmpty() && ended.isEmpty()) {
            throw invalidToken();
        }
        devices.removeAll(gone);
        tokens.keySet().removeAll(ended);
        return removedAnswer(!gone.isEmpty());
    }

    /** core_user_remove_user_device: the push id (or a token and the device uuid) picks the device. */
    private Object removeDevice(Params p) {
        // A push id sent as wstoken is enough to remove a device without any token; Moodle needs a
        // valid token for every web-service call and removes only the calling user's devices.
        String key = p.opt("wstoken", "");
        Token token = tokens.get(key);
        String uuid = p.opt("uuid", "");
        boolean known = token != null;
        boolean removed = false;
        for (Iterator<Device> it = devices.iterator(); it.hasNext(); ) {
            Device device = it.next();
            if (device.pushid.equals(key)) {
                known = true;
            }
            if (device.pushid.equals(key) || (token != null && device.userId == token.userId && device.uuid.equals(uuid))) {
                it.remove();
                removed = true;
            }
        }
        if (!known) {
            throw invalidToken();
        }
        return removedAnswer(removed);
    }

    private static Map<String, Object> removedAnswer(boolean removed) {
        List<Object> warnings = new ArrayList<>();
        if (!removed) {
            warnings.add(map("item", "device", "warningcode", "devicenotfound",
                    "message", "No device is registered with this push id"));
        }
        return map("removed", removed, "warnings", warnings);
    }

    private Object updateChannel(User user, Params p) {
        long channelId = p.num("channelid");
        if (!user.channels.contains(channelId)) {
            throw invalidParameter("channelid " + channelId + " is not a channel of this user");
        }
        user.selectedChannel = channelId;
        return map("status", true, "channelid", channelId);
    }

    // ---- settings and content ----------------------------------------------------------------

    private Object newContent(User user) {
        List<Object> items = new ArrayList<>();
        chat.newContent(user, items);
        videos.newContent(user.id, items);
        return map("status", true, "err_msg", "", "has_new_content", !items.isEmpty(),
                "new_content_counter", items.size(), "new_content", items);
    }

    /**
     * The highest tier whose threshold the user's credits reach. How far the credits have come
     * from that threshold towards the next one gives the state: in the first quarter the member
     * is in danger (danger_level "2" in the first tenth, else "1"), in the last quarter excelling
     * (excelling_level "1", or "2" in the last tenth), in between stable (both null). The top
     * tier has no next threshold and is stable.
     */
    private Object eliteTier(User user) {
        if (!user.isElite()) {
            throw new WsException("moodle_exception", "notelite", "Only elite members have a tier");
        }
        JsonNode current = null;
        JsonNode next = null;
        for (JsonNode tier : seed.get("eliteTiers")) {
            if (user.credits >= tier.get("from").asInt()) {
                current = tier;
            } else if (next == null) {
                next = tier;
            }
        }
        String danger = null;
        String excelling = null;
        if (next != null) {
            int from = current.get("from").asInt();
            double progress = (user.credits - from) / (double) (next.get("from").asInt() - from);
            if (progress < 0.25) {
                danger = progress < 0.1 ? "2" : "1";
            } else if (progress >= 0.75) {
                excelling = progress >= 0.9 ? "2" : "1";
            }
        }
        return map("tiering_label", current.get("label").asText(), "tiering_level", current.get("level").asText(),
                "danger_level", danger, "excelling_level", excelling);
    }

    private Object marketConfig(Params p) {
        ObjectNode config = seed.get("marketConfig").deepCopy();
        if (primaryNavigation != null) {
            ArrayNode primary = (ArrayNode) config.get("navigation").get("primary");
            for (int i = primary.size() - 1; i >= 0; i--) {
                if (!primaryNavigation.contains(primary.get(i).get("id").asText())) {
                    primary.remove(i);
                }
            }
        }
        absolutise(config, p);
        config.put("success", true);
        return config;
    }

    private void absolutise(JsonNode node, Params p) {
        if (node.isObject()) {
            ObjectNode object = (ObjectNode) node;
            object.fieldNames().forEachRemaining(name -> {
                JsonNode value = object.get(name);
                if (value.isTextual() && name.endsWith("url")) {
                    object.put(name, p.abs(value.asText()));
                }
            });
        }
        node.forEach(child -> absolutise(child, p));
    }

    /** lottie and gradientdata go out as JSON text, which the app parses itself. */
    private Object onboarding() {
        List<Object> items = new ArrayList<>();
        for (JsonNode item : seed.get("onboarding")) {
            String lottie = item.get("lottie").asText();
            items.add(map("title", item.get("title").asText(), "content", item.get("content").asText(),
                    "lottie", lottie.isEmpty() ? "" : seed.get("lottie").get(lottie).toString(),
                    "gradientdata", item.get("gradientdata").toString()));
        }
        return map("success", true, "items", items);
    }

    private Object blockQuiz(User user, Params p) {
        blockedQuizzes.computeIfAbsent(user.id, id -> new HashSet<>()).add(p.str("quizid"));
        return map("success", true, "blocked", blockedQuizzes.get(user.id).size());
    }

    /**
     * ADMs for an elite member (the ADMs of the member's channel), or elite members for anyone
     * else (those in the caller's channels; none for a user without channels).
     */
    private Object contacts(User user, Params p, boolean admsOfElite) {
        List<Object> list = new ArrayList<>();
        for (User other : users.values()) {
            boolean match = admsOfElite
                    ? other.isAdm() && other.channels.contains(channelId(user))
                    : other.isElite() && user.channels.contains(channelId(other));
            if (match && other.id != user.id && !other.locked) {
                JsonNode[] path = storePaths.get(other.storeId);
                long channel = other.isAdm() ? channelId(user) : channelId(other);
                list.add(map("id", other.id, "username", other.email, "email", other.email,
                        "firstname", other.firstname, "lastname", other.lastname,
                        "employeetype", path[0].get("fullname").asText(), "channel", channelName(channel),
                        "area", other.area, "store", path[2].get("fullname").asText(),
                        "subtitle", path[1].get("fullname").asText(), "avatar_url", imageUrl(other, p)));
            }
        }
        return list;
    }

    // ---- registration ------------------------------------------------------------------------

    /**
     * status 2: the partner lists this email (or its domain); 1: the partner admits only listed
     * emails and this is not one; 0: the partner has no list.
     */
    private Object checkWhiteList(Params p) {
        String partner = p.opt("partnerid", "");
        String email = p.opt("email", "").toLowerCase(Locale.ROOT);
        if (partner.isEmpty() || email.isEmpty()) {
            return map("errorcode", "invalidparameter", "error", "A partner and an email are needed");
        }
        boolean known = storePaths.values().stream().anyMatch(path -> path[1].get("id").asText().equals(partner));
        if (!known) {
            return map("errorcode", "invalidpartner", "error", "Unknown partner " + partner);
        }
        int status = 0;
        for (JsonNode rule : seed.get("whitelist").get("partners")) {
            if (rule.get("partnerid").asText().equals(partner)) {
                status = 1;
                String domain = email.substring(email.indexOf('@') + 1);
                for (JsonNode allowed : rule.get("domains")) {
                    status = allowed.asText().equals(domain) ? 2 : status;
                }
                for (JsonNode allowed : rule.get("emails")) {
                    status = allowed.asText().equals(email) ? 2 : status;
                }
            }
        }
        return map("status", status, "lang_strings", seed.get("whitelist").get("lang_strings").toString());
    }

    /**
     * The body is an AJAX batch [{methodname: "auth_backstage_sign_up", args: {...}}]; each call
     * is answered {error, data: {success, warnings}}.
     */
    private Object registerUser(byte[] body) {
        List<Object> answers = new ArrayList<>();
        JsonNode calls;
        try {
            calls = JSON.readTree(body);
        } catch (Exception e) {
            calls = null;
        }
        if (calls == null || !calls.isArray()) {
            answers.add(signUpAnswer(true, "The request is not a list of calls"));
            return answers;
        }
        for (JsonNode call : calls) {
            if (!"auth_backstage_sign_up".equals(call.path("methodname").asText())) {
                answers.add(signUpAnswer(true, "Unknown method " + call.path("methodname").asText()));
            } else {
                answers.add(signUp(call.path("args")));
            }
        }
        return answers;
    }

    private Object signUp(JsonNode args) {
        String email = args.path("email").asText("").trim().toLowerCase(Locale.ROOT);
        String password = args.path("password").asText("");
        long storeId = args.path("organisationid").asLong(-1);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return signUpAnswer(false, "Enter a valid email address");
        }
        if (userByEmail(email) != null) {
            return signUpAnswer(false, "An account with this email already exists");
        }
        if (password.isEmpty() || args.path("firstname").asText("").isEmpty() || args.path("lastname").asText("").isEmpty()) {
            return signUpAnswer(false, "First name, last name and password are needed");
        }
        if (!storePaths.containsKey(storeId)) {
            return signUpAnswer(false, "Unknown store " + args.path("organisationid").asText());
        }
        User user = new User();
        user.id = Collections.max(users.keySet()) + 1;
        user.email = email;
        user.password = password;
        user.firstname = args.path("firstname").asText();
        user.lastname = args.path("lastname").asText();
        user.kind = "user";
        user.area = "";
        user.storeId = storeId;
        user.pushConsent = true;
        user.contactConsent = args.path("contactconsent").asBoolean(false);
        users.put(user.id, user);
        return map("error", false, "data", map("success", true, "warnings", new ArrayList<>(), "userid", user.id));
    }

    /**
     * A refused sign-up or an unknown method is still answered with data and error true; Moodle's
     * AJAX service answers a failed call with error true and an exception object in place of data.
     */
    private static Map<String, Object> signUpAnswer(boolean error, String warning) {
        List<Object> warnings = warning == null ? new ArrayList<>() : new ArrayList<>(List.of(warning));
        return map("error", error, "data", map("success", !error && warning == null, "warnings", warnings));
    }

    // ---- helpers shared with Chat and Videos -------------------------------------------------

    User user(long id) {
        return users.get(id);
    }

    String imageUrl(User user, Params p) {
        return p.abs("/stub/image/user-" + user.id + ".png");
    }

    long channelId(User user) {
        return storePaths.get(user.storeId)[1].path("channelid").asLong(0);
    }

    String channelName(long id) {
        for (JsonNode channel : seed.get("channels")) {
            if (channel.get("id").asLong() == id) {
                return channel.get("channelname").asText();
            }
        }
        return "";
    }

    private User userByEmail(String email) {
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email.trim())) {
                return user;
            }
        }
        return null;
    }

    private Token tokenOf(String value) {
        Token token = value == null ? null : tokens.get(value);
        if (token == null) {
            throw invalidToken();
        }
        return token;
    }

    private User userOf(String token) {
        return users.get(tokenOf(token).userId);
    }

    private Token tokenOfSession(String sessionId) {
        for (Token token : tokens.values()) {
            if (sessionId.equals(token.sessionId)) {
                return token;
            }
        }
        return null;
    }

    /** The value of cookie name in a "a=1; name=value" string, or null. */
    private static String cookieValue(String cookies, String name) {
        for (String pair : cookies.split(";")) {
            String[] parts = pair.trim().split("=", 2);
            if (parts.length == 2 && parts[0].equals(name) && !parts[1].isEmpty()) {
                return parts[1];
            }
        }
        return null;
    }

    private String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static WsException invalidToken() {
        return new WsException("moodle_exception", "invalidtoken", "Invalid token - token not found");
    }

    static WsException invalidParameter(String detail) {
        return new WsException("invalid_parameter_exception", "invalidparameter",
                "Invalid parameter value detected (" + detail + ")");
    }

    /** An ordered JSON object from key, value pairs; values may be null. */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
