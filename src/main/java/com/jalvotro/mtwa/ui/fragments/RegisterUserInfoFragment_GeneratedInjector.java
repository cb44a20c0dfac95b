/*
 * Declares one void method through which an implementing component receives a
 * RegisterUserInfoFragment.
 */
package com.jalvotro.mtwa.ui.fragments;

public interface RegisterUserInfoFragment_GeneratedInjector {
  void injectRegisterUserInfoFragment(RegisterUserInfoFragment registerUserInfoFragment);
}
