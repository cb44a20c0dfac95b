/*
 * Builds LoginViewModel instances for Dagger from two providers. get() resolves the
 * LoginRepository provider first and then the AccountRepository provider, and passes both to
 * newInstance in the order the constructor expects. Each get() call therefore constructs a new
 * view model with freshly requested dependencies.
 */
package com.jalvotro.mtwa.ui.viewmodel;

import com.jalvotro.mtwa.repository.AccountRepository;
import com.jalvotro.mtwa.repository.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  // This provider is consulted on every get() call, and the provider's own scoping decides whether
  // repositories are shared.
  private final Provider<LoginRepository> loginRepositoryProvider;

  // The second provider is resolved right after the login repository, in the same argument order
  // as the constructor.
  private final Provider<AccountRepository> accountRepositoryProvider;

  public LoginViewModel_Factory(Provider<LoginRepository> loginRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(loginRepositoryProvider.get(), accountRepositoryProvider.get());
  }

  // The static create stores both providers without resolving either one.
  public static LoginViewModel_Factory create(Provider<LoginRepository> loginRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new LoginViewModel_Factory(loginRepositoryProvider, accountRepositoryProvider);
  }

  // newInstance takes already resolved repositories, so the provider lookup can be bypassed. The
  // argument order must match the LoginViewModel constructor.
  public static LoginViewModel newInstance(LoginRepository loginRepository,
      AccountRepository accountRepository) {
    return new LoginViewModel(loginRepository, accountRepository);
  }
}
