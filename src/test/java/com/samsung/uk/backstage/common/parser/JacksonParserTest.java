/*
 * Checks that JacksonParser.deserialise maps JSON onto a Video while skipping properties the class
 * does not have, and that it turns malformed input into a ParserException.
 */
package com.samsung.uk.backstage.common.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.samsung.uk.backstage.model.bitesize.Video;

import org.junit.Test;

public class JacksonParserTest {

    private final JacksonParser parser = new JacksonParser();

    @Test
    public void readsKnownFieldsAndIgnoresUnknownOnes() throws Exception {
        // The extra unknown property must not make reading fail; only the title is checked
        // afterwards.
        Video video = parser.deserialise("{\"id\":7,\"title\":\"Fold\",\"unknown\":1}", Video.class);
        assertEquals("Fold", video.getTitle());
    }

    @Test
    public void rejectsMalformedJson() {
        assertThrows(ParserException.class, () -> parser.deserialise("{\"id\":", Video.class));
    }
}
