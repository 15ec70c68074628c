/*
 * Lets a subclass offer a take-photo or album choice. showImageDialog asks for the camera
 * permission when needed, and the permission result or the picker result comes back through
 * onRequestPermissionsResult and onActivityResult. onActivityResult copies the image into a new
 * cache file, and upload sends that file through Api.uploadFile. On success the subclass gets the
 * server's FileBean and the local path in onUploadCompleted.
 */
package com.melsalin.wholesale.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melsalin.wholesale.api.Api;
import com.melsalin.wholesale.api.ResultCallback;
import com.melsalin.wholesale.bean.FileBean;
import com.melsalin.wholesale.utils.UploadPhotoUtil;

import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A screen that takes or picks one photo, saves it to the cache folder, uploads it and reports the
 * result to onUploadCompleted.
 */
public class BasePhotoActivity extends BaseActivity {

    /**
     * The same code marks both the camera permission request and the camera intent, so each
     * callback checks it.
     */
    private static final int REQUEST_CAPTURE = 101;
    private static final int REQUEST_GALLERY = 102;

    /**
     * Shows the take-photo / album popup at the bottom of container.
     */
    public void showImageDialog(ViewGroup container) {
        UploadPhotoUtil.showUploadImageDialog(this, container, new UploadPhotoUtil.UploadEvent() {
            @Override
            public void onCapture() {
                // The manifest declares CAMERA, so the camera may only be asked once it is granted.
                if (ContextCompat.checkSelfPermission(BasePhotoActivity.this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    capture();
                } else {
                    // The answer arrives in onRequestPermissionsResult, which opens the camera
                    // only if the permission was granted.
                    ActivityCompat.requestPermissions(BasePhotoActivity.this,
                            new String[]{Manifest.permission.CAMERA}, REQUEST_CAPTURE);
                }
            }

            @Override
            public void onGallery() {
                // GET_CONTENT returns a content Uri, which onActivityResult reads through the
                // ContentResolver.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_GALLERY);
            }
        });
    }

    private void capture() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If the permission is refused, or the result array is empty, nothing happens and no
        // message is shown.
        if (requestCode == REQUEST_CAPTURE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            capture();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, missing data or an unrelated request code ends here, so no file is
        // written and nothing is uploaded.
        if (resultCode != RESULT_OK || data == null
                || (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY)) {
            return;
        }
        // The millisecond timestamp gives each pick its own file name, so an earlier copy is not
        // overwritten.
        File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (requestCode == REQUEST_CAPTURE) {
                // Without an output file the camera returns a small bitmap in "data".
                Bitmap bitmap = data.getParcelableExtra("data");
                if (bitmap == null) {
                    return;
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                if (data.getData() == null) {
                    return;
                }
                // Copies the picked content byte for byte, so the file keeps whatever format the
                // source had, even though its name ends in .jpg.
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while opening, reading or writing shows this message, and the upload
            // is skipped.
            Toast.makeText(this, "读取图片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Runs only after the stream is closed, so the file is complete before uploadFile reads
        // it.
        upload(file.getAbsolutePath());
    }

    private void upload(String path) {
        Api.uploadFile(path, new ResultCallback<FileBean>(this) {
            @Override
            public void onSuccess(FileBean fileBean) {
                super.onSuccess(fileBean);
                // Runs on the main thread, because ResultCallback delivers there; a failed upload
                // only reaches the default onFailure message.
                onUploadCompleted(null, fileBean, path);
            }
        });
    }

    /**
     * Called after a successful upload. result is always null here (no TakePhoto library); path is
     * the local copy of the image.
     */
    public void onUploadCompleted(TResult result, FileBean fileBean, String path) {
    }
}
