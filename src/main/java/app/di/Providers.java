/*
 * Holds five static Provider references, set when Providers is first initialized, in declaration
 * order: primary, secondary, lazy, default, then tertiary. Four pass a supplier to a hooks.Hooks
 * init method, while defaultProvider comes from CreateRoomActivityInjector.defaultProvider(). Each
 * supplier returns a service kept in its own holder class. By Java class-initialization rules,
 * that service is created only when its supplier's get() first touches the holder.
 */
package app.di;

import impl.CreateRoomActivityInjector;

import core.Provider;

public abstract class Providers {
  static final Provider primaryProvider = hooks.Hooks.initPrimary(new PrimaryProviderSupplier());
  static final Provider secondaryProvider = hooks.Hooks.initSecondary(new SecondaryProviderSupplier());
  static final Provider lazyProvider = hooks.Hooks.initLazy(new QuaternaryProviderSupplier());
  static final Provider defaultProvider = CreateRoomActivityInjector.defaultProvider();
  static final Provider tertiaryProvider = hooks.Hooks.initTertiary(new TertiaryProviderSupplier());

  public static Provider getCurrentProvider() {
    // Passes the lazyProvider field through Hooks.applyLazy rather than returning it directly.
    return hooks.Hooks.applyLazy(lazyProvider);
  }

  static final class PrimaryProviderSupplier implements suppliers.ProviderSupplier {
    @Override
    public Provider get() {
      return PrimaryHolder.service;
    }
  }

  static abstract class PrimaryHolder {
    static final Provider service = new impl.PrimaryProvider();
  }

  static final class SecondaryProviderSupplier implements suppliers.ProviderSupplier {
    @Override
    public Provider get() {
      return SecondaryHolder.service;
    }
  }

  static abstract class SecondaryHolder {
    static final Provider service = new impl.SecondaryProvider();
  }

  static final class TertiaryProviderSupplier implements suppliers.ProviderSupplier {
    @Override
    public Provider get() {
      return TertiaryHolder.service;
    }
  }

  static abstract class TertiaryHolder {
    static final Provider service = new impl.TertiaryProvider();
  }

  static final class QuaternaryProviderSupplier implements suppliers.ProviderSupplier {
    @Override
    public Provider get() {
      return QuaternaryHolder.service;
    }
  }

  static abstract class QuaternaryHolder {
    static final Provider service = new impl.QuaternaryProvider();
  }
}
