/*
 * Gives Retrofit a Jackson converter built on JacksonParser's own mapper, so network bodies use
 * the same feature and date settings.
 */
package com.samsung.uk.samsung.one.common.parser;

import retrofit2.Converter;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class JacksonConverterFactoryProvider implements ConverterFactoryProvider {
    private final JacksonParser mJacksonParser;

    public JacksonConverterFactoryProvider(JacksonParser jacksonParser) {
        mJacksonParser = jacksonParser;
    }

    @Override
    public Converter.Factory createConverterFactory() {
        // Shares the mapper instance rather than copying its settings.
        return JacksonConverterFactory.create(mJacksonParser.getObjectMapper());
    }
}
