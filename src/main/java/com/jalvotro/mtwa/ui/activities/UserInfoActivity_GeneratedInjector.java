/*
 * One-method interface that accepts a UserInfoActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface UserInfoActivity_GeneratedInjector {
  void injectUserInfoActivity(UserInfoActivity userInfoActivity);
}
