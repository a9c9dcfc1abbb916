/*
 * Lets a test act as the other person in a conversation from outside the app. The constructor logs
 * in once and keeps the returned token, and send uses that token to post an instant message. Both
 * go through get, which issues a plain GET and parses the JSON reply.
 */
package com.samsung.uk.backstage.messaging;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The other person of a conversation, on their own device: logs in at the stand-in server and
 * sends messages there, as their app would.
 */
public final class OtherUser {

    private static final String SERVER = "https://www.member-site.example/";
    private final String token;

    public OtherUser(String email, String password) {
        // The reply must hold a "token" field, or Jackson's get returns null and asText throws.
        token = get("login/sone_token.php?username=" + encode(email) + "&password=" + encode(password)
                + "&service=app").get("token").asText();
    }

    /**
     * The JSON answer is parsed and dropped, so only a connection failure makes send throw.
     */
    public void send(long toUserId, String text) {
        get("webservice/rest/server.php?moodlewsrestformat=json&wsfunction=core_message_send_instant_messages"
                + "&wstoken=" + token + "&messages[0][touserid]=" + toUserId + "&messages[0][text]=" + encode(text));
    }

    private static JsonNode get(String path) {
        try (InputStream in = new URL(SERVER + path).openStream()) {
            return new ObjectMapper().readTree(in);
        } catch (IOException e) {
            // Rethrown unchecked, so the constructor and send need no throws clause.
            throw new UncheckedIOException(e);
        }
    }

    private static String encode(String value) {
        // Makes a value fit a query string: spaces become "+" and reserved characters become
        // percent escapes. The token is appended without it.
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
