/*
 * Declares one void method through which an implementing component receives a MyFragment.
 */
package com.jalvotro.mtwa.ui.fragments;

public interface MyFragment_GeneratedInjector {
  void injectMyFragment(MyFragment myFragment);
}
