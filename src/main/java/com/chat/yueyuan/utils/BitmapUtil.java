/*
 * Renders a view into a bitmap and stores bitmaps as PNG images in shared storage. view2Bitmap
 * paints the view's background, or white if it has none, and then the view itself onto an
 * ARGB_8888 bitmap. saveBitmap2Album asks generateUri for a target Uri, streams the PNG into it,
 * broadcasts a media scan, recycles the bitmap and shows a toast. On Android 10 and above,
 * generateUri inserts a MediaStore row. On older versions it points at a file under the app's
 * external cache directory.
 */
package com.chat.yueyuan.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.hjq.toast.Toaster;

import java.io.File;
import java.io.OutputStream;

public class BitmapUtil {

    public static Bitmap view2Bitmap(View view) {
        if (view == null) {
            return null;
        }

        // createBitmap rejects a zero width or height, so the view must already be laid out when
        // this is called.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        // The background is drawn first so the view's content lands on top of it.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            // Without a background, the white fill keeps areas the view leaves empty from staying
            // transparent.
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 保存图片到公共目录，
     *
     * @param bmp bitmap对象
     * @return path
     */
    public static String saveBitmap2Album(Context mContext, Bitmap bmp) {
        //保存到相册后的文件名
        String fileName = "image_" + System.currentTimeMillis() + ".png";
        Uri uri = generateUri(mContext, fileName, "image/png");
        OutputStream os = null;
        try {
            os = mContext.getContentResolver().openOutputStream(uri);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.flush();
            os.close();
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // The bitmap is recycled only after a successful write, so callers must not draw or
            // save it again afterwards.
            bmp.recycle();
            Toaster.show("保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to open, write or close the stream makes the method return null instead
            // of a path.
            return null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception ignored) {
                }
            }
        }

        // On Android 10 and above this is the path part of a content Uri, not a filesystem path.
        return uri.getPath();
    }

    /**
     * @param filename 文件名称
     * @param mimeType mimeType,例如image/jpeg
     */
    public static Uri generateUri(Context mContext, String filename, String mimeType) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            // The mime type picks the folder: image types go to Pictures, video types to Movies,
            // and anything else gets no relative path.
            if (mimeType.contains("image")) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            } else if (mimeType.contains("video")) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
            }
            return mContext.getContentResolver().insert(uri, values);
        } else {
            // mkdir creates only the last directory level; the external cache directory itself is
            // expected to exist.
            String savePath = mContext.getExternalCacheDir().getAbsolutePath() + File.separator + Environment.DIRECTORY_PICTURES;
            File path = new File(savePath);
            if (!path.exists()) {
                path.mkdir();
            }
            return Uri.fromFile(new File(path, filename));
        }
    }


}
