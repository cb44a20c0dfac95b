/*
 * One-method interface that accepts a VipActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface VipActivity_GeneratedInjector {
  void injectVipActivity(VipActivity vipActivity);
}
