/*
 * One-method interface that accepts an AvatarCropActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface AvatarCropActivity_GeneratedInjector {
  void injectAvatarCropActivity(AvatarCropActivity avatarCropActivity);
}
