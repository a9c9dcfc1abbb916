package com.samsung.uk.samsung.one.common.parser;

import java.lang.reflect.Type;

/**
 * Serialises/deserialises data from specific formats. And deserialises format to target object.
 * Formats used would depend on implementation.
 */
public interface Parser {

    /**
     * Serialise data object to target format.
     * @param object              java object to be converted
     * @return string             formatted data
     * @throws ParserException    if serialisation error occurs.
     */
    String serialise(Object object) throws ParserException;

    /**
     * Deserialise data object from target format.
     * @param data                data to be converted from
     * @param objectClass         java object class to be converted to
     * @param <T>                 java object to be converted to
     * @return T                  java object instance
     * @throws ParserException    if deserialisation error occurs.
     */
    <T> T deserialise(String data, Class<T> objectClass) throws ParserException;

    /**
     * Deserialise data object from target format.
     * @param data                data to be converted from
     * @param valueType           Java Type of the generic object to be converted to
     * @param <T>                 java object to be converted to
     * @return T                  java object instance
     * @throws ParserException    if deserialisation error occurs.
     */
    <T> T deserialise(String data, Type valueType) throws ParserException;
}
