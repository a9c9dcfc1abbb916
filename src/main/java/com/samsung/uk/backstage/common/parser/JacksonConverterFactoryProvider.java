/*
 * Adapts JacksonParser to ConverterFactoryProvider, so Retrofit converts bodies with the same
 * configured ObjectMapper. Each call creates a new factory, but all of them share that mapper.
 */
package com.samsung.uk.backstage.common.parser;

import retrofit2.Converter;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class JacksonConverterFactoryProvider implements ConverterFactoryProvider {

    private final JacksonParser mJacksonParser;

    public JacksonConverterFactoryProvider(JacksonParser jacksonParser) {
        mJacksonParser = jacksonParser;
    }

    @Override
    public Converter.Factory createConverterFactory() {
        return JacksonConverterFactory.create(mJacksonParser.getObjectMapper());
    }
}
