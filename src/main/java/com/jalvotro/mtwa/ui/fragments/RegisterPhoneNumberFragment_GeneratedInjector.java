/*
 * Declares one void method through which an implementing component receives a
 * RegisterPhoneNumberFragment.
 */
package com.jalvotro.mtwa.ui.fragments;

public interface RegisterPhoneNumberFragment_GeneratedInjector {
  void injectRegisterPhoneNumberFragment(RegisterPhoneNumberFragment registerPhoneNumberFragment);
}
