/*
 * One-method interface that accepts a MyInfoActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface MyInfoActivity_GeneratedInjector {
  void injectMyInfoActivity(MyInfoActivity myInfoActivity);
}
