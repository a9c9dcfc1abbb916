/*
 * Supplies the Retrofit converter factory; JacksonConverterFactoryProvider builds it from
 * JacksonParser's mapper.
 */
package com.samsung.uk.backstage.common.parser;

import retrofit2.Converter;

public interface ConverterFactoryProvider {
    Converter.Factory createConverterFactory();
}
