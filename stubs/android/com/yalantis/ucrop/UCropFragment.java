/*
 * Stand-in for the uCrop library (see UCrop.java): shows the source image with the crop frame, the largest
 * centred area of the requested aspect ratio, and on cropAndSaveImage writes that area to the output Uri.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.util.BitmapLoadUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropFragment extends Fragment {
    public static final String TAG = "UCropFragment";

    private UCropFragmentCallback callback;
    private Bitmap source;

    public static UCropFragment newInstance(Bundle uCrop) {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(uCrop);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        callback = (UCropFragmentCallback) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike uCrop, which samples the image down and applies its EXIF rotation, this decodes
        // the full-size bitmap as it is stored.
        source = decode(requireArguments().getParcelable(UCrop.EXTRA_INPUT_URI));
        // Unlike uCrop, the user cannot move, zoom or rotate the image here, so the frame always
        // sits where cropRect puts it.
        return new CropView(requireContext());
    }

    /** Crops the source to the frame and reports the result through the host's UCropFragmentCallback. */
    public void cropAndSaveImage() {
        // This runs synchronously on the calling thread, whereas uCrop crops in a background task
        // and calls back later. Both callbacks have run by the time this method returns.
        callback.loadingProgress(true);
        Bundle args = requireArguments();
        Uri output = args.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        Intent data = new Intent();
        int resultCode;
        try {
            if (source == null) {
                throw new IOException("Cannot decode " + args.getParcelable(UCrop.EXTRA_INPUT_URI));
            }
            Rect frame = cropRect(source.getWidth(), source.getHeight());
            Bitmap cropped = Bitmap.createBitmap(source, frame.left, frame.top, frame.width(), frame.height());
            Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(
                    args.getString(UCrop.EXTRA_COMPRESSION_FORMAT, Bitmap.CompressFormat.JPEG.name()));
            OutputStream out = requireContext().getContentResolver().openOutputStream(output);
            if (out == null) {
                throw new IOException("Cannot write " + output);
            }
            try {
                cropped.compress(format, args.getInt(UCrop.EXTRA_COMPRESSION_QUALITY, 90), out);
            } finally {
                BitmapLoadUtils.close(out);
            }
            // Only the output Uri is set here, while uCrop's result also carries the crop's aspect
            // ratio, size and offsets.
            data.putExtra(UCrop.EXTRA_OUTPUT_URI, output);
            resultCode = Activity.RESULT_OK;
        } catch (IOException | RuntimeException e) {
            data.putExtra(UCrop.EXTRA_ERROR, e);
            resultCode = UCrop.RESULT_ERROR;
        }
        callback.loadingProgress(false);
        callback.onCropFinish(new UCropResult(resultCode, data));
    }

    private Bitmap decode(Uri uri) {
        InputStream in = null;
        try {
            in = requireContext().getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            BitmapLoadUtils.close(in);
        }
    }

    /** The largest centred rectangle of the requested aspect ratio; without a ratio, the whole image. */
    private Rect cropRect(int width, int height) {
        float x = requireArguments().getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float y = requireArguments().getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        if (x <= 0 || y <= 0) {
            return new Rect(0, 0, width, height);
        }
        int w = width;
        int h = Math.round(width * y / x);
        if (h > height) {
            h = height;
            w = Math.round(height * x / y);
        }
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }

    private class CropView extends View {
        private final Paint framePaint = new Paint();
        private final Paint shadePaint = new Paint();

        CropView(Context context) {
            super(context);
            setBackgroundColor(Color.BLACK);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setColor(Color.WHITE);
            framePaint.setStrokeWidth(4f);
            shadePaint.setColor(0x99000000);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (source == null) {
                return;
            }
            float scale = Math.min(getWidth() / (float) source.getWidth(), getHeight() / (float) source.getHeight());
            float left = (getWidth() - source.getWidth() * scale) / 2;
            float top = (getHeight() - source.getHeight() * scale) / 2;
            RectF image = new RectF(left, top, left + source.getWidth() * scale, top + source.getHeight() * scale);
            canvas.drawBitmap(source, null, image, null);
            Rect crop = cropRect(source.getWidth(), source.getHeight());
            RectF frame = new RectF(left + crop.left * scale, top + crop.top * scale,
                    left + crop.right * scale, top + crop.bottom * scale);
            canvas.drawRect(image.left, image.top, image.right, frame.top, shadePaint);
            canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, shadePaint);
            canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, shadePaint);
            canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, shadePaint);
            canvas.drawRect(frame, framePaint);
        }
    }
}
