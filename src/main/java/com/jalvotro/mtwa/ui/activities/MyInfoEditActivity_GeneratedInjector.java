/*
 * One-method interface that accepts a MyInfoEditActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface MyInfoEditActivity_GeneratedInjector {
  void injectMyInfoEditActivity(MyInfoEditActivity myInfoEditActivity);
}
