/*
 * Declares one void method through which an implementing component receives a ComplexFragment.
 */
package com.jalvotro.mtwa.ui.fragments;

public interface ComplexFragment_GeneratedInjector {
  void injectComplexFragment(ComplexFragment complexFragment);
}
