/*
 * Declares one void method through which an implementing component receives a SquareFragment.
 */
package com.jalvotro.mtwa.ui.fragments;

public interface SquareFragment_GeneratedInjector {
  void injectSquareFragment(SquareFragment squareFragment);
}
