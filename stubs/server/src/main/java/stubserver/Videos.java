/*
 * Stand-in for the app's backend server (the Moodle-style web-service site behind
 * www.member-site.example). Not the real service. This part holds the bitesize videos of the
 * seed and, in memory, who liked, saved and viewed which, plus the events the players report.
 * Backend calls it under its lock.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubserver.Backend.map;

final class Videos {

    static final class Video {
        JsonNode seed;
        long id;
        List<String> tags = new ArrayList<>();
        long dateStart;
        int likes;
        int views;
    }

    private final List<Video> videos = new ArrayList<>();
    private final List<String> filters = new ArrayList<>();
    private final Map<Long, Set<Long>> liked = new HashMap<>();
    private final Map<Long, Set<Long>> saved = new HashMap<>();
    private final Map<Long, Set<Long>> viewed = new HashMap<>();
    private final List<Object> events = new ArrayList<>();

    Videos(JsonNode bitesize) {
        long now = System.currentTimeMillis() / 1000;
        bitesize.get("filters").forEach(filter -> filters.add(filter.asText()));
        for (JsonNode node : bitesize.get("videos")) {
            Video video = new Video();
            video.seed = node;
            video.id = node.get("id").asLong();
            node.get("tags").forEach(tag -> video.tags.add(tag.asText()));
            video.dateStart = now - node.get("ago").asLong() * 86400;
            video.likes = node.path("likes").asInt();
            video.views = node.path("views").asInt();
            videos.add(video);
        }
        videos.sort((a, b) -> Long.compare(b.dateStart, a.dateStart));
    }

    Object filters() {
        return map("filters", String.join(",", filters));
    }

    /** One page: offset counts pages of limit videos (the app steps it by one per page). */
    Object list(long userId, Backend.Params p) {
        List<Video> selected = select(userId, p);
        int limit = (int) Math.max(1, p.num("limit", 10));
        int from = (int) Math.min(selected.size(), Math.max(0, p.num("offset", 0)) * limit);
        List<Object> page = new ArrayList<>();
        for (Video video : selected.subList(from, Math.min(selected.size(), from + limit))) {
            page.add(json(video, userId, p));
        }
        return map("videos", page, "total", selected.size());
    }

    /** The video with its neighbours in the list that favourite and filter select (null at the ends). */
    Object single(long userId, Backend.Params p) {
        Video video = find(p);
        List<Video> selected = select(userId, p);
        int index = selected.indexOf(video);
        Object prev = index > 0 ? json(selected.get(index - 1), userId, p) : null;
        Object next = index >= 0 && index + 1 < selected.size() ? json(selected.get(index + 1), userId, p) : null;
        return map("prev", prev, "current", json(video, userId, p), "next", next);
    }

    /** Toggles the user's like. */
    Object like(long userId, Backend.Params p) {
        Video video = find(p);
        boolean now = toggle(liked, userId, video.id);
        video.likes += now ? 1 : -1;
        return map("status", true, "liked", now, "likes_counts", video.likes);
    }

    /** Toggles the video in the user's saved list (the favourite filter). */
    Object save(long userId, Backend.Params p) {
        Video video = find(p);
        return map("status", true, "favourite", toggle(saved, userId, video.id));
    }

    Object viewed(long userId, Backend.Params p) {
        Video video = find(p);
        video.views++;
        viewed.computeIfAbsent(userId, id -> new HashSet<>()).add(video.id);
        return map("status", true, "views_count", video.views);
    }

    Object event(long userId, Backend.Params p) {
        events.add(map("userid", userId, "eventtype", p.str("eventtype"), "itemid", p.opt("itemid", "0"),
                "itemtype", p.opt("itemtype", "")));
        return map("status", true, "events", events.size());
    }

    /** New videos this user has not viewed yet. */
    void newContent(long userId, List<Object> items) {
        for (Video video : videos) {
            if (isNew(video, userId)) {
                items.add(map("id", video.id, "type", "bitesize"));
            }
        }
    }

    /** favourite "1" keeps the saved videos; filter keeps those with any of its comma-separated tags. */
    private List<Video> select(long userId, Backend.Params p) {
        boolean favourites = "1".equals(p.opt("favourite", "0"));
        Set<String> wanted = new HashSet<>();
        for (String tag : p.opt("filter", "").split(",")) {
            if (!tag.trim().isEmpty()) {
                wanted.add(tag.trim().toLowerCase(Locale.ROOT));
            }
        }
        List<Video> selected = new ArrayList<>();
        for (Video video : videos) {
            boolean tagged = wanted.isEmpty()
                    || video.tags.stream().anyMatch(tag -> wanted.contains(tag.toLowerCase(Locale.ROOT)));
            if (tagged && (!favourites || has(saved, userId, video.id))) {
                selected.add(video);
            }
        }
        return selected;
    }

    private Video find(Backend.Params p) {
        long id = p.num("videoid");
        for (Video video : videos) {
            if (video.id == id) {
                return video;
            }
        }
        throw new Backend.WsException("dml_missing_record_exception", "invalidrecord",
                "Can't find data record in database table local_bitesize_videos.");
    }

    private Map<String, Object> json(Video video, long userId, Backend.Params p) {
        JsonNode seed = video.seed;
        return map("id", video.id, "title", seed.get("title").asText(), "subtitle", seed.path("subtitle").asText(""),
                "date_start", video.dateStart, "date_end", 0,
                "videourl", p.abs("/media/bitesize/" + video.id + ".mp4"),
                "tags", String.join(",", video.tags), "related_prog_id", seed.path("related_prog_id").asInt(0),
                "zeroframe_image", p.abs("/stub/image/video-" + video.id + ".png"),
                "thumbnail_image", p.abs("/stub/image/video-" + video.id + ".png"),
                "link", p.abs("/local/bitesize/view.php?id=" + video.id),
                "new", isNew(video, userId), "favourite", has(saved, userId, video.id),
                "liked", has(liked, userId, video.id), "likes_counts", video.likes, "views_count", video.views,
                "cta_text", seed.path("cta_text").asText(""), "cta_title", seed.path("cta_title").asText(""),
                "haselitefilter", seed.path("elite").asBoolean(false));
    }

    private boolean isNew(Video video, long userId) {
        return video.seed.path("new").asBoolean(false) && !has(viewed, userId, video.id);
    }

    private static boolean has(Map<Long, Set<Long>> sets, long userId, long videoId) {
        return sets.getOrDefault(userId, Set.of()).contains(videoId);
    }

    /** Adds or removes the video from the user's set; true when it is in the set afterwards. */
    private static boolean toggle(Map<Long, Set<Long>> sets, long userId, long videoId) {
        Set<Long> set = sets.computeIfAbsent(userId, id -> new HashSet<>());
        if (!set.remove(videoId)) {
            set.add(videoId);
            return true;
        }
        return false;
    }
}
