/*
 * One-method interface that accepts a PhotoPickerActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface PhotoPickerActivity_GeneratedInjector {
  void injectPhotoPickerActivity(PhotoPickerActivity photoPickerActivity);
}
