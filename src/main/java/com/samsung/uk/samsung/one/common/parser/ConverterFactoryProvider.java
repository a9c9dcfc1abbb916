/*
 * Supplies the Retrofit converter that maps request and response bodies.
 */
package com.samsung.uk.samsung.one.common.parser;

import retrofit2.Converter;

public interface ConverterFactoryProvider {

    Converter.Factory createConverterFactory();
}
