/*
 * Converts objects to and from text; JacksonParser implements it and reports failures as
 * ParserException.
 */
package com.samsung.uk.backstage.common.parser;

import java.lang.reflect.Type;

public interface Parser {
    String serialise(Object object) throws ParserException;

    <T> T deserialise(String data, Class<T> type) throws ParserException;

    <T> T deserialise(String data, Type responseType) throws ParserException;
}
