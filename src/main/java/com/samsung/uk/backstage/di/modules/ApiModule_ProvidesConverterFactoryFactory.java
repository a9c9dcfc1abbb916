/*
 * Dagger factory for the ConverterFactoryProvider binding; having no dependencies it is a
 * stateless singleton returned by create, while each get calls ApiModule's provider method anew
 * and so yields a new provider wrapping a new JacksonParser.
 */
package com.samsung.uk.backstage.di.modules;

import com.samsung.uk.backstage.common.parser.ConverterFactoryProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvidesConverterFactoryFactory implements Factory<ConverterFactoryProvider> {
  private static final ApiModule_ProvidesConverterFactoryFactory INSTANCE = new ApiModule_ProvidesConverterFactoryFactory();

  @Override
  public ConverterFactoryProvider get() {
    return providesConverterFactory();
  }

  public static ApiModule_ProvidesConverterFactoryFactory create() {
    return INSTANCE;
  }

  public static ConverterFactoryProvider providesConverterFactory() {
    return Preconditions.checkNotNull(ApiModule.providesConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
