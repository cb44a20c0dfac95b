/*
 * Stand-in for the uCrop library (see UCrop.java): how UCropFragment reports to its host activity.
 */
package com.yalantis.ucrop;

public interface UCropFragmentCallback {
    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);
}
