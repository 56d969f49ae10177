/*
 * Lets the user replace their avatar. A bottom dialog offers the camera or the gallery, the chosen
 * picture goes through the system crop activity, and the cropped bitmap is shrunk, saved over
 * faceImage.jpg on external storage, Base64-encoded and uploaded on a worker thread. All three
 * steps come back through onActivityResult, keyed by request code. The crop step writes to
 * photoFile, so the album or camera branch must set it first. Upload outcomes reach messageHandler
 * as message codes; one of them refreshes the shared user info and reloads the avatar.
 */
package britenex.ydniu.userInfo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.MPermissionUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.User;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class ModifyImage extends BaseActivity {

    /**
     * Set in handleCroppedImage before the upload thread starts; uploadAvatar is its only reader.
     */
    private String imageBase64;//传到服务器的图片Base64字符串

    /**
     * The three request codes are distinct so that onActivityResult can tell the album, camera and
     * crop results apart.
     */
    private static final int ALBUM_REQUEST = 0; //相册
    private static final int CAMERA_REQUEST = 1; //拍照
    private static final int CROP_REQUEST = 2; //裁剪
    /**
     * Both assignments use the same external-storage path that handleCroppedImage later encodes.
     */
    private File photoFile; //需要裁剪的图片
    private static final String FACE_IMAGE_NAME = "faceImage.jpg";//需要裁剪的图片文件名

    @Bind(R.id.image)
    ImageView image;
    /**
     * Written on the upload thread before message code 0 is sent, and read by the handler's
     * default case.
     */
    private String errorMessage="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_modify_image);
        ButterKnife.bind(this);
        ImageLoadUtils.loadAvatar(this,image);
    }

    @OnClick({R.id.top_ll_back,R.id.tvChange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_ll_back:
                this.finish();
                break;
            case R.id.tvChange:
                //修改头像
                showPhotoDialog(this);
                break;
        }
    }

    /**
     * True only for MEDIA_MOUNTED, so a read-only mount counts as not mounted.
     */
    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * The context must be an Activity, because it is cast to Activity below to read the screen
     * size.
     */
    public void showPhotoDialog(final Context context) {

        final Dialog dialog = new Dialog(context, R.style.Dialog);

        dialog.setContentView(R.layout.dialog_modify_image);

        TextView text_photo = (TextView) dialog.findViewById(R.id.text_photo);
        TextView text_albums = (TextView) dialog.findViewById(R.id.text_albums);
        TextView text_cancel = (TextView) dialog.findViewById(R.id.text_cancel);
        // 调用系统相机
        text_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The camera opens only after the camera and storage permissions are granted. The
                // value 1 is the permission request code, not one of the activity request codes.
                MPermissionUtils.requestPermissions(ModifyImage.this, 1, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new MPermissionUtils
                        .OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Without mounted storage the intent names no output file, and the
                        // CAMERA_REQUEST branch then shows a toast instead of cropping.
                        if (isSdCardMounted()) {
                            File photoSDCard = new File(Environment.getExternalStorageDirectory(), FACE_IMAGE_NAME);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoSDCard));
                            } else {
                                String authority = getApplicationInfo().packageName + ".provider";
                                Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), authority, photoSDCard);
                                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                            }
                        }
                        startActivityForResult(intentFromCapture, CAMERA_REQUEST);
                        // The dialog closes only when permission is granted; on denial it stays
                        // open behind the tips.
                        dialog.dismiss();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showPermissionDeniedTips(ModifyImage.this);
                    }
                });

                //动态申请权限
            }
        });
        // 调用系统相册
        text_albums.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, ALBUM_REQUEST);
            }
        });
        // 取消按钮
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();

        // 获取屏幕宽度 宽度是屏幕的百分之90
        DisplayMetrics dm = new DisplayMetrics();

        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a screen 1080 pixels wide gives a dialog 972 pixels wide.
        int width = (int) (dm.widthPixels * 0.9);

        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = width;// 调整后的width
        w.setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);//底部出现
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_CANCELED goes on, not only RESULT_OK.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                // The picked image's Uri comes from data.getData(). photoFile is pointed at
                // faceImage.jpg first, so the crop result has a file to land in.
                case ALBUM_REQUEST:
                    //设置裁剪后图片的保存文件
                    photoFile = new File(Environment.getExternalStorageDirectory() + "/" + FACE_IMAGE_NAME);
                    //裁剪图片
                    cropImage(data.getData());
                    break;
                case CAMERA_REQUEST:
                    if (isSdCardMounted()) {
                        photoFile = new File(Environment.getExternalStorageDirectory() + "/" + FACE_IMAGE_NAME);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            cropImage(getImageUriFromFile(ModifyImage.this, photoFile));
                        } else {
                            cropImage(Uri.fromFile(photoFile));
                        }
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
                    }
                    break;
                // The cropped bitmap arrives inside the result Intent's extras.
                case CROP_REQUEST:
                    handleCroppedImage(data);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 处理裁剪完的图片
     */
    public void handleCroppedImage(Intent data){
        // Null data does nothing. A failed save has already shown its toast, so it simply returns.
        if (data != null) {
            if (!saveCroppedBitmap(data)) //保存裁剪后的图片
                return;
            // This path is built exactly like photoFile, so it reads the file just written by
            // saveCroppedBitmap.
            imageBase64 = encodeFileToBase64(Environment.getExternalStorageDirectory() + "/" + FACE_IMAGE_NAME);
            // The loader belongs to BaseActivity; uploadAvatar dismisses it once User.editImgFace
            // returns.
            loadingDialog.setMessage("正在提交...");
            loadingDialog.show();

            /**
             * 启动子线程实现上传网络
             */
            new Thread(new Runnable() {//开启子线程
                @Override
                public void run() {
                    uploadAvatar();
                }
            }).start();
        }
    }
    /**
     * Base64.DEFAULT wraps the output at 76 characters and ends it with a line break.
     */
    private String encodeFileToBase64(String sPath) {
        byte[] buffer = readFileBytes(sPath);
        return new String(Base64.encode(buffer, Base64.DEFAULT));


    }
    /**
     * Reads up to 1024 bytes per call until read returns -1; a 2500-byte file takes reads of 1024,
     * 1024 and 452. Any exception prints the trace and gives null.
     */
    public  byte[] readFileBytes(String fileName) {
        try {
            FileInputStream fis = new FileInputStream(fileName);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
             byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            return bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 裁剪图片
     */
    public void cropImage(Uri uri) {
        // Asks for a square 200 by 200 crop. Because return-data is true, the bitmap comes back in
        // the result's "data" extra, which saveCroppedBitmap reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        //设置原始图片及其类型
        intent.setDataAndType(uri, "image/*");
        //发送裁剪信号
        intent.putExtra("crop", "true");
        //X方向上的比例
        intent.putExtra("aspectX", 1);
        //Y方向上的比例
        intent.putExtra("aspectY", 1);
        //裁剪区的宽
        intent.putExtra("outputX", 200);
        //裁剪区的高
        intent.putExtra("outputY", 200);
        //在返回的Intent中携带裁剪后的图片
        intent.putExtra("return-data", true);
        //启动裁剪程序
        startActivityForResult(intent, CROP_REQUEST);

    }
    /**
     * 保存裁剪完的图片
     */
    private boolean saveCroppedBitmap(Intent data){
        // Shrinks the returned bitmap to a limit of 100 KB, then writes it as JPEG over photoFile.
        // A missing bundle or bitmap, or a failed write, shows a toast and returns false.
        try{
            Bundle bundle=data.getExtras();
            if(bundle!=null){
                // "data" is the extra that return-data in cropImage asks the crop activity to
                // fill.
                Bitmap photo=bundle.getParcelable("data");
                photo = compressBitmap(photo,100);
                //把裁剪后的图片保存至本地
                FileOutputStream fos = new FileOutputStream(photoFile);
                // The shrunk bitmap is written at quality 100 over the file photoFile names.
                photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                return true;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        Toast.makeText(this, "出现错误，请稍后再试 ！", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Looks up the MediaStore row whose DATA column equals the file's absolute path. Returns a
     * content Uri for that row, inserts a new row if the file exists but is not indexed, or
     * returns null if the file is missing.
     */
    public static Uri getImageUriFromFile(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null)
                cursor.close();
            // The insert returns the Uri of the newly created row.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }
    /**
     * 压缩bitmap，逐步降低JPEG质量直到大小不超过指定值
     * @param image 要压缩的图片
     * @param maxSizeKb 大小上限（KB）
     * @return 压缩后的图片
     */

    private Bitmap compressBitmap(Bitmap image, int maxSizeKb) {

        // Sizes use integer division, so up to 102399 bytes still counts as 100 KB. Example:
        // 150000 bytes at quality 100 is 146 KB, over the limit, so quality drops to 90; if that
        // gives 95000 bytes (92 KB), the loop stops. The result is the final JPEG decoded back
        // into a Bitmap.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        while (baos.toByteArray().length / 1024 > maxSizeKb) {
            quality -= 10;

            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);

    }

    /**
     * 上传图片至服务器
     */
    private void uploadAvatar(){
        try {
            // A blocking network call, so it runs on the worker thread started in
            // handleCroppedImage.
            AppCall appcall = User.editImgFace(imageBase64);
            if (appcall != null) {
                // An empty Error with a null Result sends code 2, which shows the success toast
                // and refreshes the user info. A non-null Result sends code 3, the failure toast.
                if ("".equals(appcall.Error)) {
                    if (appcall.Result == null) {
                        messageHandler.sendEmptyMessage(2);
                        loadingDialog.dismiss();
                    } else {
                        loadingDialog.dismiss();
                        messageHandler.sendEmptyMessage(3);
                    }
                } else {
                    // errorMessage is stored before code 0 is sent, so the handler has the text
                    // when it runs.
                    errorMessage = appcall.Error;
                    loadingDialog.dismiss();
                    messageHandler.sendEmptyMessage(0);
                }
            } else {
                loadingDialog.dismiss();
                messageHandler.sendEmptyMessage(1);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示上传网络信息
     */
    Handler messageHandler = new Handler(){
        // Built with the no-argument constructor on the thread that creates the activity, so these
        // toasts run on the main thread. Code 0, and any code not listed, shows errorMessage.
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                default:{
                    Toast.makeText(ModifyImage.this, errorMessage, Toast.LENGTH_SHORT).show();
                    break;
                }
                case 1:{
                    Toast.makeText(ModifyImage.this, "网络出现错误", Toast.LENGTH_SHORT).show();
                    break;
                }
                case 2:{
                    // The String array is passed as the varargs array itself, which is why
                    // doInBackground can cast params back to String[].
                    new GetUserInfo().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
                    Toast.makeText(ModifyImage.this, "上传头像成功", Toast.LENGTH_SHORT).show();
                    break;
                }
                case 3:{
                    Toast.makeText(ModifyImage.this, "上传头像失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
    };

    /**
     * Raw AsyncTask. The fetch runs off the main thread, and onPostExecute hands the result back
     * to the main thread.
     */
    class GetUserInfo extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchUserInfo((String[])params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onUserInfoLoaded((String) o);
        }

        protected String fetchUserInfo(String... params){
            try {
                AppCall appcall = User.getLoginedUserInfo();
                if (appcall != null) {
                    if ("".equals(appcall.Error)) {
                        // Round-trips Result through Gson JSON to turn it into a UserInfo. This
                        // overwrites the shared SoftApplication.userInfo, which ModifyNickName
                        // also reads.
                        JSONObject json = new JSONObject(new Gson().toJson(appcall.Result));
                        SoftApplication.userInfo = new Gson().fromJson(json.toString(), UserInfo.class);
                        // "10000" is the marker onUserInfoLoaded checks for; every other outcome
                        // returns null.
                        return "10000";
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onUserInfoLoaded(String result){
            super.onPostExecute(result);
            // Only the success marker reloads the avatar, so it shows the newly uploaded image.
            if("10000".equals(result)){
                ImageLoadUtils.loadAvatar(ModifyImage.this,image);
            }
        }
    }
}
