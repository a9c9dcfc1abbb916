/*
 * Jackson-backed Parser that configures one ObjectMapper in its constructor and uses it for every
 * serialise and deserialise call. It wraps failures in ParserException. The same mapper is handed
 * to the Retrofit converter, so direct parsing and network parsing behave alike.
 */
package com.samsung.uk.samsung.one.common.parser;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class JacksonParser implements Parser {

    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    private final ObjectMapper mObjectMapper;

    public JacksonParser() {
        mObjectMapper = new ObjectMapper();
        // A JSON null for an int field fails instead of becoming 0.
        mObjectMapper.enable(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES);
        // A value such as 1.5 for an int field fails instead of being truncated to 1.
        mObjectMapper.disable(DeserializationFeature.ACCEPT_FLOAT_AS_INT);
        mObjectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        // Dates are written as text in DATE_TIME_FORMAT, with no zone offset, instead of as epoch
        // numbers.
        mObjectMapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
        mObjectMapper.setDateFormat(new SimpleDateFormat(DATE_TIME_FORMAT, Locale.UK));
    }

    @Override
    public String serialise(Object object) throws ParserException {
        try {
            return mObjectMapper.writeValueAsString(object);
        } catch (Exception e) {
            throw new ParserException("Error in serialisation", e);
        }
    }

    @Override
    public <T> T deserialise(String content, Class<T> objectClass) throws ParserException {
        try {
            return mObjectMapper.readValue(content, objectClass);
        } catch (Exception e) {
            throw new ParserException("Error in deserialisation", e);
        }
    }

    @Override
    public <T> T deserialise(String content, final Type valueType) throws ParserException {
        try {
            return mObjectMapper.readValue(content, new TypeReference<T>() {

                @Override
                public Type getType() {
                    return valueType;
                }
            });
        } catch (IOException e) {
            throw new ParserException("Error in deserialisation", e);
        }
    }

    /**
     * Package access lets JacksonConverterFactoryProvider reuse this exact configured mapper.
     */
    protected ObjectMapper getObjectMapper() {
        return mObjectMapper;
    }
}
