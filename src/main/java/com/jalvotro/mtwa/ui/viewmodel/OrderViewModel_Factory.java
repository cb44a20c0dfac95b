/*
 * Builds OrderViewModel instances for Dagger from an OrderRepository provider and a PayRepository
 * provider. get() resolves both, order first and pay second, and hands them to newInstance, which
 * calls the constructor with the same argument order. Each call produces a new view model.
 */
package com.jalvotro.mtwa.ui.viewmodel;

import com.jalvotro.mtwa.repository.OrderRepository;
import com.jalvotro.mtwa.repository.PayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderViewModel_Factory implements Factory<OrderViewModel> {
  // The provider is resolved on every get(), so sharing of the order repository follows that
  // provider's scoping.
  private final Provider<OrderRepository> orderRepositoryProvider;

  // The pay provider is resolved after the order provider and fills the constructor's second
  // argument.
  private final Provider<PayRepository> payRepositoryProvider;

  public OrderViewModel_Factory(Provider<OrderRepository> orderRepositoryProvider,
      Provider<PayRepository> payRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.payRepositoryProvider = payRepositoryProvider;
  }

  @Override
  public OrderViewModel get() {
    return newInstance(orderRepositoryProvider.get(), payRepositoryProvider.get());
  }

  // The static create wraps both providers and leaves them unresolved.
  public static OrderViewModel_Factory create(Provider<OrderRepository> orderRepositoryProvider,
      Provider<PayRepository> payRepositoryProvider) {
    return new OrderViewModel_Factory(orderRepositoryProvider, payRepositoryProvider);
  }

  // newInstance lets a caller with ready repositories skip providers. Swapping the arguments would
  // not compile, because the types differ.
  public static OrderViewModel newInstance(OrderRepository orderRepository,
      PayRepository payRepository) {
    return new OrderViewModel(orderRepository, payRepository);
  }
}
