/*
 * Shows pictures in ImageViews through the shared ImageLoader singleton. Plain images use the
 * loader's default options. Avatars build their own options and a URL from a face code and a user
 * code. The short avatar overload reads both codes from the signed-in user held by
 * SoftApplication.
 */
package britenex.ydniu.common;

import android.content.Context;
import android.widget.ImageView;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.config.AppStr;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Image loading through the ImageLoader that SoftApplication configures (its default options show
 * empty_photo for an empty URL and on failure).
 */
public class ImageLoadUtils {

    /** Shows the image at url in imageView. */
    public static void loadImage(Context context, ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * A user's avatar: the picture faceImageCode names on the image host (under the user's code);
     * user_un_login when the user has none, while loading and on failure.
     */
    public static void loadAvatar(Context context, ImageView imageView, String faceImageCode, String code) {
        if (faceImageCode == null || faceImageCode.length() == 0) {
            // Cancelling the view's pending load stops an earlier request for this view from later
            // overwriting the placeholder set next.
            ImageLoader.getInstance().cancelDisplayTask(imageView);
            imageView.setImageResource(R.mipmap.user_un_login);
            return;
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.user_un_login)
                .showImageOnFail(R.mipmap.user_un_login).cacheInMemory(true).cacheOnDisk(true).build();
        // The URL is the host's face folder, then code, then faceImageCode plus IMG_SUFFIX. For
        // example, code u1 and face abc end in /face/u1/abc.jpg.
        ImageLoader.getInstance().displayImage("http://img.app.example/face/" + code + "/" + faceImageCode
                + AppStr.IMG_SUFFIX, imageView, options);
    }

    /** The signed-in user's avatar. */
    public static void loadAvatar(Context context, ImageView imageView) {
        // SoftApplication.userInfo must already be set, since its fields are read here without a
        // null check.
        loadAvatar(context, imageView, SoftApplication.userInfo.FaceImageCode, SoftApplication.userInfo.Code);
    }
}
