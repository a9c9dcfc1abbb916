/*
 * Wraps one configured Jackson ObjectMapper behind Parser, turning conversion failures into
 * ParserException with the cause attached. getObjectMapper hands the same instance to
 * JacksonConverterFactoryProvider. Its settings therefore also govern Retrofit responses and the
 * custom deserializers run through it.
 */
package com.samsung.uk.backstage.common.parser;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class JacksonParser implements Parser {

    //Two digit hour 24hr clock
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * All configuration happens in the constructor before the mapper is shared, which is what lets
     * one instance serve concurrent reads.
     */
    private final ObjectMapper mObjectMapper;

    /**
     * With these settings, {"count":null} into an int field throws, 1.5 into an int fails instead
     * of becoming 1, and extra JSON fields are skipped.
     */
    public JacksonParser() {
        mObjectMapper = new ObjectMapper();

        // Throw exception on primitive type being assigned a null value in deserialisation
        mObjectMapper.enable(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES);

        //Reject floating-point values for integer fields
        mObjectMapper.disable(DeserializationFeature.ACCEPT_FLOAT_AS_INT);

        // Ignore unknown properties in the JSON
        mObjectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

        // Format date as ISO
        mObjectMapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);

        // Date format with UK locale
        mObjectMapper.setDateFormat(new SimpleDateFormat(DATE_TIME_FORMAT, Locale.UK));
    }

    @Override
    public String serialise(Object object) throws ParserException {
        try {
            return mObjectMapper.writeValueAsString(object);
        } catch (Exception exception) {
            throw new ParserException("Error in serialisation", exception);
        }
    }

    /**
     * Catching Exception wraps runtime failures too, so callers see only ParserException.
     */
    @Override
    public <T> T deserialise(String json, Class<T> clazz) throws ParserException {
        try {
            return mObjectMapper.readValue(json, clazz);
        } catch (Exception exception) {
            throw new ParserException("Error in deserialisation", exception);
        }
    }

    /**
     * The anonymous TypeReference reports the runtime type, so a parameterized type such as a List
     * of a model class is honoured. Only IOException is wrapped here; runtime exceptions propagate
     * unchanged. T is unchecked and is inferred from the caller.
     */
    @Override
    public <T> T deserialise(String json, Type type) throws ParserException {
        try {
            return mObjectMapper.readValue(json, new TypeReference<T>() {
                @Override
                public Type getType() {
                    return type;
                }
            });
        } catch (IOException exception) {
            throw new ParserException("Error in deserialisation", exception);
        }
    }

    /**
     * Protected, so it is reachable within this package, which is how
     * JacksonConverterFactoryProvider reads it.
     */
    protected ObjectMapper getObjectMapper() {
        return mObjectMapper;
    }


}
