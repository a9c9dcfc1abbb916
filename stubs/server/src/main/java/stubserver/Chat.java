/*
 * Stand-in for the app's backend server (the Moodle-style web-service site behind
 * www.member-site.example). Not the real service. This part holds the messages between users,
 * the notifications and the uploaded attachments, in memory; conversations, last messages and
 * unread counts are worked out from the stored messages on every call. Backend calls it under
 * its lock.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Backend.map;

/**
 * Keeps user-to-user messages, notifications and uploaded files in two lists and a map, and
 * answers web-service calls with maps built by Backend.map. The constructor seeds the messages and
 * notifications from JSON, turning each "ago" offset into epoch seconds before now. The
 * conversation list and the message thread both start from a copy of the messages sorted newest
 * first by time and then id. They drop the messages the caller cannot see, then group them per
 * other user or page them, so last messages and unread counts come from that same list. Marking
 * read stamps timeread with the current second, and the notifications page marks each notification
 * it shows as read. Deleting a conversation only adds the caller to each message's deletedFor set,
 * and calls that take the caller's own id go through ownId, which throws a WsException when the id
 * names another user.
 */
final class Chat {

    /** A message or notification from one user to another; timeread 0 while unread. */
    static class Item {
        long id;
        long from;
        long to;
        long timeread;
    }

    static final class Message extends Item {
        String text;
        long timecreated;
        /** Users who deleted the conversation holding this message; they no longer see it. */
        final Set<Long> deletedFor = new HashSet<>();

        boolean between(long a, long b) {
            return (from == a && to == b) || (from == b && to == a);
        }

        boolean visibleTo(long userId) {
            return (from == userId || to == userId) && !deletedFor.contains(userId);
        }
    }

    static final class Notification extends Item {
        String section;
        String subject;
        String text;
        long timecreated;
    }

    static final class Upload {
        long itemId;
        long userId;
        String filename;
        String type;
        byte[] data;
    }

    static final long MAX_UPLOAD_BYTES = 50L * 1024 * 1024;

    private final Backend backend;
    private final List<Message> messages = new ArrayList<>();
    private final List<Notification> notifications = new ArrayList<>();
    private final Map<Long, Upload> uploads = new HashMap<>();
    private long nextMessageId = 1;
    private long nextItemId = 1;

    Chat(Backend backend, JsonNode seed) {
        this.backend = backend;
        long now = now();
        for (JsonNode node : seed.get("messages")) {
            Message message = store(node.get("from").asLong(), node.get("to").asLong(), node.get("text").asText(),
                    now - node.get("ago").asLong());
            message.timeread = node.path("read").asBoolean(false) ? message.timecreated : 0;
        }
        for (JsonNode node : seed.get("notifications")) {
            Notification notification = new Notification();
            notification.id = node.get("id").asLong();
            notification.from = node.get("from").asLong();
            notification.to = node.get("to").asLong();
            notification.section = node.get("section").asText();
            notification.subject = node.get("subject").asText();
            notification.text = node.get("text").asText();
            notification.timecreated = now - node.get("ago").asLong();
            notifications.add(notification);
        }
    }

    /** One contact per user this user has visible messages with, newest conversation first. */
    Object conversations(Backend.User user, Backend.Params p) {
        Map<Long, List<Message>> byOther = new LinkedHashMap<>();
        for (Message message : newestFirst()) {
            if (message.visibleTo(user.id)) {
                long other = message.from == user.id ? message.to : message.from;
                byOther.computeIfAbsent(other, id -> new ArrayList<>()).add(message);
            }
        }
        List<Object> contacts = new ArrayList<>();
        for (Map.Entry<Long, List<Message>> entry : byOther.entrySet()) {
            Backend.User other = backend.user(entry.getKey());
            Message last = entry.getValue().get(0);
            long unread = entry.getValue().stream().filter(m -> m.to == user.id && m.timeread == 0).count();
            // The channel is the elite member's of the pair, else the other user's.
            Backend.User channelHolder = user.isElite() && !other.isElite() ? user : other;
            contacts.add(map("userid", other.id, "fullname", other.fullname(),
                    "profileimageurl", backend.imageUrl(other, p), "profileimageurlsmall", backend.imageUrl(other, p),
                    "ismessaging", true, "sentfromcurrentuser", last.from == user.id,
                    "lastmessage", last.text.replaceAll("<[^>]*>", ""), "messageid", last.id,
                    "showonlinestatus", false, "isonline", false, "isread", unread == 0, "unreadcount", unread,
                    "isblocked", false, "adm_group", false,
                    "timecreated_last_message", String.valueOf(last.timecreated),
                    "channel", backend.channelName(backend.channelId(channelHolder))));
        }
        return map("contacts", contacts);
    }

    /** The messages between the two users, newest first when newest=1, paged by limitfrom and limitnum (0: all). */
    Object thread(Backend.User user, Backend.Params p) {
        ownId(user, p, "currentuserid");
        Backend.User other = otherUser(p.num("otheruserid"));
        int from = (int) p.num("limitfrom", 0);
        int count = (int) p.num("limitnum", 0);
        List<Message> pair = new ArrayList<>();
        for (Message message : newestFirst()) {
            if (message.between(user.id, other.id) && message.visibleTo(user.id)) {
                pair.add(message);
            }
        }
        if (p.num("newest", 0) == 0) {
            pair.sort(Comparator.comparingLong((Message m) -> m.timecreated).thenComparingLong(m -> m.id));
        }
        int end = count <= 0 ? pair.size() : Math.min(pair.size(), from + count);
        List<Object> page = new ArrayList<>();
        DateTimeFormatter clock = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault());
        for (Message message : pair.subList(Math.min(from, end), end)) {
            page.add(map("id", message.id, "useridfrom", message.from, "useridto", message.to, "text", message.text,
                    "timecreated", message.timecreated, "timesent", clock.format(Instant.ofEpochSecond(message.timecreated)),
                    "isread", message.timeread != 0, "position", message.from == user.id ? "right" : "left",
                    "displayblocktime", false, "blocktime", ""));
        }
        return map("iscurrentuser", true, "currentuserid", user.id, "otheruserid", other.id,
                "otheruserfullname", other.fullname(), "showonlinestatus", false, "isonline", false,
                "isblocked", false, "messages", page);
    }

    /** messages[i][touserid] and messages[i][text]; each gets {msgid} or {msgid: -1, errormessage}. */
    Object send(Backend.User user, Backend.Params p) {
        List<Object> answers = new ArrayList<>();
        for (int i = 0; p.values.containsKey("messages[" + i + "][touserid]"); i++) {
            long to = p.num("messages[" + i + "][touserid]");
            String text = p.opt("messages[" + i + "][text]", "");
            Backend.User recipient = backend.user(to);
            if (recipient == null || to == user.id || text.trim().isEmpty()) {
                answers.add(map("msgid", -1, "errormessage",
                        text.trim().isEmpty() ? "The message is empty" : "The message recipient cannot be found"));
                continue;
            }
            Message message = store(user.id, to, text, now());
            // Moodle names the id msgid; the app's SendMessageResponse reads messageId.
            answers.add(map("msgid", message.id, "messageId", message.id, "text", message.text,
                    "timecreated", message.timecreated, "useridfrom", user.id, "useridto", to));
        }
        if (answers.isEmpty()) {
            throw Backend.invalidParameter("Missing required key in single structure: messages");
        }
        return answers;
    }

    Object markMessagesRead(Backend.User user, Backend.Params p) {
        return markRead(messages, user, p);
    }

    Object markNotificationsRead(Backend.User user, Backend.Params p) {
        return markRead(notifications, user, p);
    }

    /** Marks what useridfrom (0: anyone) sent to useridto (the caller) as read; answers true. */
    private static boolean markRead(List<? extends Item> items, Backend.User user, Backend.Params p) {
        ownId(user, p, "useridto");
        long from = p.num("useridfrom", 0);
        for (Item item : items) {
            if (item.to == user.id && (from == 0 || item.from == from) && item.timeread == 0) {
                item.timeread = now();
            }
        }
        return true;
    }

    /**
     * The page local/notifications/: the user's notifications, newest first, the unread ones
     * marked "unread". Showing them marks them read.
     */
    String notificationsPage(Backend.User user) {
        List<Notification> mine = new ArrayList<>();
        for (Notification notification : notifications) {
            if (notification.to == user.id) {
                mine.add(notification);
            }
        }
        mine.sort(Comparator.comparingLong((Notification n) -> n.timecreated).reversed());
        DateTimeFormatter date = DateTimeFormatter.ofPattern("d MMM, HH:mm").withZone(ZoneId.systemDefault());
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>Notifications</title></head><body><h1>Notifications</h1><ul>");
        for (Notification notification : mine) {
            html.append("<li class=\"").append(notification.timeread == 0 ? "unread" : "read")
                    .append("\" data-section=\"").append(escape(notification.section)).append("\"><h2>")
                    .append(escape(notification.subject)).append("</h2><p>").append(escape(notification.text))
                    .append("</p><p class=\"from\">").append(escape(backend.user(notification.from).fullname()))
                    .append(", ").append(date.format(Instant.ofEpochSecond(notification.timecreated)))
                    .append("</p></li>");
            notification.timeread = notification.timeread == 0 ? now() : notification.timeread;
        }
        if (mine.isEmpty()) {
            html.append("<li class=\"empty\">You have no notifications</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Hides the conversation from the caller; the other user keeps it. */
    Object deleteConversation(Backend.User user, Backend.Params p) {
        ownId(user, p, "userid");
        Backend.User other = otherUser(p.num("otheruserid"));
        int deleted = 0;
        for (Message message : messages) {
            if (message.between(user.id, other.id) && message.deletedFor.add(user.id)) {
                deleted++;
            }
        }
        List<Object> warnings = new ArrayList<>();
        if (deleted == 0) {
            warnings.add(map("item", "conversation", "itemid", other.id, "warningcode", "noconversation",
                    "message", "There is no conversation to delete"));
        }
        return map("status", deleted > 0, "warnings", warnings);
    }

    /** Unread notifications (typed by their section) and unread messages of the user. */
    void newContent(Backend.User user, List<Object> items) {
        for (Notification notification : notifications) {
            if (notification.to == user.id && notification.timeread == 0) {
                items.add(map("id", notification.id, "type", notification.section));
            }
        }
        for (Message message : messages) {
            if (message.to == user.id && message.timeread == 0 && message.visibleTo(user.id)) {
                items.add(map("id", message.id, "type", "message"));
            }
        }
    }

    Object upload(Backend.User user, Map<String, String> part, Backend.Params p) {
        if (part == null) {
            return map("error", "No file was sent in the part \"filedata\"", "errorcode", "nofile");
        }
        String filename = part.get("filename");
        String type = part.get("type");
        byte[] data = part.get("data").getBytes(StandardCharsets.ISO_8859_1);
        if (data.length >= MAX_UPLOAD_BYTES) {
            return map("error", "The file is larger than the 50 MB limit", "errorcode", "maxbytes");
        }
        Upload upload = new Upload();
        upload.itemId = nextItemId++;
        upload.userId = user.id;
        upload.filename = filename;
        upload.type = type == null ? "application/octet-stream" : type;
        upload.data = data;
        uploads.put(upload.itemId, upload);
        String link = p.abs("/draftfile.php/" + upload.itemId + "/"
                + URLEncoder.encode(filename, StandardCharsets.UTF_8).replace("+", "%20"));
        return map("filename", filename, "link", link, "itemid", upload.itemId, "filesize", data.length,
                "mimetype", upload.type);
    }

    Upload download(long itemId) {
        return uploads.get(itemId);
    }

    private Message store(long from, long to, String text, long time) {
        Message message = new Message();
        message.id = nextMessageId++;
        message.from = from;
        message.to = to;
        message.text = text;
        message.timecreated = time;
        messages.add(message);
        return message;
    }

    private List<Message> newestFirst() {
        List<Message> sorted = new ArrayList<>(messages);
        sorted.sort(Comparator.comparingLong((Message m) -> m.timecreated).thenComparingLong(m -> m.id).reversed());
        return sorted;
    }

    /** The caller may only act for itself. */
    private static void ownId(Backend.User user, Backend.Params p, String name) {
        if (p.num(name) != user.id) {
            throw new Backend.WsException("required_capability_exception", "nopermissions",
                    "Sorry, but you do not currently have permissions to do that (" + name + " is another user)");
        }
    }

    private Backend.User otherUser(long id) {
        Backend.User other = backend.user(id);
        if (other == null) {
            throw new Backend.WsException("dml_missing_record_exception", "invalidrecord",
                    "Can't find data record in database table user.");
        }
        return other;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
