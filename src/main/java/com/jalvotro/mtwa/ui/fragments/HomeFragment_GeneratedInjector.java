/*
 * Declares one void method through which an implementing component receives a HomeFragment.
 */
package com.jalvotro.mtwa.ui.fragments;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
