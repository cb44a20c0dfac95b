/*
 * One-method interface that accepts an ImageCropActivity instance for member injection.
 */
package com.jalvotro.mtwa.ui.activities;

public interface ImageCropActivity_GeneratedInjector {
  void injectImageCropActivity(ImageCropActivity imageCropActivity);
}
