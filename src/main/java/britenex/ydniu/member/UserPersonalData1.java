/*
 * Shows the signed-in user's avatar, nickname and mobile number from SoftApplication.userInfo,
 * reloading them on every resume, and routes taps on the profile rows to other screens. It also
 * contains an avatar flow: a bottom dialog offers camera or gallery, each result goes through the
 * system crop activity, and the cropped bitmap is written to faceImage.jpg in external storage,
 * Base64-encoded and uploaded on a worker thread. The upload reports its outcome to a Handler by
 * message code, and on code 2 a GetUserInfo task reloads the user and the avatar. The fields
 * imageFile, encodedImage and errorMessage carry state between these steps, so each step relies on
 * the one before having set them.
 */
package britenex.ydniu.member;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.async.EditNickNameAsync;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.MPermissionUtils;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.User;
import britenex.ydniu.userInfo.ModifyImage;
import britenex.ydniu.userInfo.ModifyNickName;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 用户个人资料
 */
public class UserPersonalData1 extends BaseActivity {

    @Bind(R.id.top_back_text)
    TextView topBackText;
    @Bind(R.id.user_photo_image)
    RoundedImageView userPhotoImage;
    @Bind(R.id.tv_nickName)
    TextView tvNickName;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    /**
     * The three request codes tell the camera, gallery and crop results apart in onActivityResult,
     * so they must stay distinct.
     */
    private static final int pickRequestCode = 0;
    private static final int cameraRequestCode = 1;

    /**
     * 裁剪图片的请求码
     */
    private static final int cropRequestCode = 2;
    /**
     * The camera output, the crop result and the upload source all use this one path in the
     * storage root, so each new avatar overwrites the previous file.
     */
    private static final String faceImageFileName = "faceImage.jpg";
    /**
     * 头像文件
     */
    private File imageFile;
    /**
     * 服务器返回的错误信息
     */
    private String errorMessage = "";
    /**
     * Base64编码后的头像
     */
    private String encodedImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_personal_data1);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rereading on every resume means any change to SoftApplication.userInfo made while
        // another screen was in front is shown on return.
        refreshUserInfo();
    }

    /**
     * 刷新用户数据
     */
    private void refreshUserInfo(){
        topBackText.setText("个人资料");
        ImageLoadUtils.loadAvatar(this,userPhotoImage,
                SoftApplication.userInfo.FaceImageCode,SoftApplication.userInfo.Code);
        tvNickName.setText(SoftApplication.userInfo.Name);
        tvNickName.setTextColor(Color.parseColor("#B0B0B0"));
        tvNumber.setText(SoftApplication.userInfo.Mobile);
    }

    @OnClick({R.id.top_ll_back, R.id.ll_photo_image, R.id.ll_bindNickName,R.id.layout_phoneNum
            ,R.id.ll_password})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back://返回
                finish();
                break;
            case R.id.ll_photo_image://设置头像
                startActivity(new Intent(UserPersonalData1.this,ModifyImage.class));
                break;
            case R.id.ll_bindNickName://设置昵称
                startActivity(new Intent(UserPersonalData1.this,ModifyNickName.class));
                break;
            case R.id.layout_phoneNum:{//设置手机号码
                // The bind screen opens only when no mobile number is stored; with a number
                // present the tap does nothing and leaves the method through the return.
                if(SoftApplication.userInfo.Mobile==null
                        ||"".equals(SoftApplication.userInfo.Mobile)){
                    startActivity(new Intent(UserPersonalData1.this,BindPhone.class));
                }else {
                    return;
                }
            }
                break;
            case R.id.ll_password:
                startActivity(new Intent(this,ModifyPwd1.class));
                break;
            default:
                break;
        }
    }

    /**
     * 调用编辑接口修改
     */
    private void saveNickName(String info) {
        // Passes the current name and the new value to EditNickNameAsync, and when its listener
        // reports data, refreshUserInfo reads SoftApplication.userInfo again.
        new EditNickNameAsync(UserPersonalData1.this, SoftApplication.userInfo.Name,
                info, new OnGetDataListener() {
            @Override
            public void onGetData(Object result) {
                refreshUserInfo();
            }
        });
    }

    /**
     * 判断SD卡是否可用
     */
    public static boolean isExternalStorageMounted() {
        // Only the exact MEDIA_MOUNTED state counts as usable; any other state, including a
        // read-only mount, returns false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 显示选择照片拍照和相册弹出框
     */
    public void showPhotoDialog(Context mContext) {

        final Dialog dialog = new Dialog(mContext, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_modify_image);
        TextView tv_photo = (TextView) dialog.findViewById(R.id.text_photo);
        TextView tv_albums = (TextView) dialog.findViewById(R.id.text_albums);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.text_cancel);
        // 拍照
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The capture intent starts only from the granted callback, after camera and
                // storage permissions are confirmed under request code 1; if permission is denied,
                // the dialog stays open and a tip is shown.
                MPermissionUtils.requestPermissions(UserPersonalData1.this, 1, new
                        String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (isExternalStorageMounted()) {
                            File out = new File(Environment.getExternalStorageDirectory(), faceImageFileName);
                            Uri uri;
                            // From Android N on, file URIs may not be handed to other apps, so a
                            // FileProvider content URI is used with the authority package name
                            // plus ".provider"; for package "app.pkg" that gives
                            // "app.pkg.provider", which must match the provider declared for the
                            // app.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                uri = Uri.fromFile(out);
                            } else {
                                String authority
                                        = getApplicationInfo().packageName + ".provider";
                                uri = FileProvider.getUriForFile(getApplicationContext(), authority, out);
                            }
                            // Without mounted storage no EXTRA_OUTPUT is set and the camera picks
                            // its own target.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        }
                        startActivityForResult(intent, cameraRequestCode);
                        dialog.dismiss();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showPermissionDeniedTips(UserPersonalData1.this);
                    }
                });
            }
        });
        // 从相册中去获取
        tv_albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The picked image is cropped straight from the URI the gallery returns and is
                // never copied to the shared file first.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, pickRequestCode);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(d); // 获取尺寸
        // With a 1080 px wide screen the dialog becomes 972 px wide, and it is anchored to the
        // bottom edge.
        int width = (int) (d.widthPixels * 0.9); // 宽度设置为屏幕的0.9
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = width; // 宽度设置为屏幕的0.9
        window.setAttributes(p);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * 通过匹配requestCode处理相册、拍照和裁剪的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than a cancel is handled, not only RESULT_OK, and super is called in
        // every case.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case pickRequestCode:
                    // imageFile is pointed at the shared path here, because saveCroppedBitmap
                    // later writes the crop result to whatever imageFile holds.
                    imageFile = new File(Environment.getExternalStorageDirectory() + "/" + faceImageFileName);
                    cropImage(data.getData());
                    break;
                case cameraRequestCode:
                    if (isExternalStorageMounted()) {
                        imageFile = new File(Environment.getExternalStorageDirectory() + "/" + faceImageFileName);
                        // On N and later the crop activity gets a MediaStore content URI from
                        // getImageContentUri, matching the content URI used for the camera output.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            cropImage(getImageContentUri(UserPersonalData1.this, imageFile));
                        } else {
                            cropImage(Uri.fromFile(imageFile));
                        }
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG)
                                .show();
                    }

                    break;
                case cropRequestCode:
                    handleCropResult(data);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取裁剪的头像
     */
    public void handleCropResult(Intent data) {
        // 裁剪完成，获取bitmap
        if (data != null) {
            // A false return means the crop bitmap could not be saved, and the user has already
            // been shown a toast.
            if (!saveCroppedBitmap(data))
                return;
            // This reads back the file saveCroppedBitmap has just written, so the upload sends the
            // cropped image.
            encodedImage = encodeFileToBase64(Environment.getExternalStorageDirectory() + "/" + faceImageFileName);
            loadingDialog.setMessage("正在提交...");
            loadingDialog.show();
            // The network upload runs off the main thread, and its outcome comes back through
            // handler messages.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    uploadAvatar();
                }

            }).start();
        }
    }

    /**
     * 转Base64
     */
    private String encodeFileToBase64(String filePath) {
        byte[] buffers = readFileBytes(filePath);
        return new String(Base64.encode(buffers, Base64.DEFAULT));
    }

    /**
     * Reads the whole file into memory in 1 KB chunks; on any exception it prints the trace and
     * returns null.
     */
    public byte[] readFileBytes(String filePath) {
        try {
            FileInputStream in = new FileInputStream(filePath);
            ByteArrayOutputStream s = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length = -1;
            while ((length = in.read(buffer)) != -1) {
                s.write(buffer, 0, length);
            }
            s.close();
            in.close();
            return s.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 调用系统裁剪头像
     */
    public void cropImage(Uri uri) {
        // With a 1:1 aspect and a 200 by 200 output, and return-data set, the crop activity
        // returns the small bitmap in the "data" extra instead of writing a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, cropRequestCode);
    }

    /**
     * 保存裁剪的头像
     */
    private boolean saveCroppedBitmap(Intent data) {
        try {
            Bundle extras = data.getExtras();
            if (extras != null) {
                // This bitmap exists only because cropImage asked for return-data.
                Bitmap bitmap = extras.getParcelable("data");
                // The bitmap is first brought to about 100 KB of JPEG and decoded again, then
                // written to imageFile as JPEG at quality 100.
                bitmap = compressBitmap(bitmap, 100);
                FileOutputStream outputStream = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(this, "出现错误，请稍后再试 ！", Toast.LENGTH_SHORT).show();
        return false;
    }

    //7.0 版本uri 从媒体库查询
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null)
                cursor.close();
            // With no matching row, an existing file is registered by inserting a new row with
            // just its path, and the inserted URI is returned; a missing file gives null.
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
     * 压缩bitmap
     */
    private Bitmap compressBitmap(Bitmap bitmap, int sizeKb) {
        // Starts at JPEG quality 100 and lowers it by 10 per pass until the size in whole KB,
        // using integer division, is no more than sizeKb. With sizeKb 100, 103423 bytes stops the
        // loop because 103423 / 1024 = 100, while 103424 bytes goes on to quality 90. The final
        // bytes are then decoded back into a new Bitmap.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        while (baos.toByteArray().length / 1024 > sizeKb) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * 上传头像到服务器
     */
    private void uploadAvatar() {

        // Outcome codes: empty Error with null Result sends 2, empty Error with non-null Result
        // sends 3, any other Error is stored in errorMessage and sends 0, and a null reply sends
        // 1. An exception is only printed and sends nothing.
        AppCall appCall;
        try {
            appCall = User.editImgFace(encodedImage);
            if (appCall != null) {
                if ("".equals(appCall.Error)) {

                    if (appCall.Result == null) {
                        handler.sendEmptyMessage(2);
                        loadingDialog.dismiss();
                    } else {
                        loadingDialog.dismiss();
                        handler.sendEmptyMessage(3);
                    }
                } else {
                    // 这里直接传返回的错误信息
                    errorMessage = appCall.Error;
                    loadingDialog.dismiss();
                    handler.sendEmptyMessage(0);

                }
            } else {
                loadingDialog.dismiss();
                handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The Handler has no explicit Looper, so it uses the Looper of the thread that creates the
     * activity and shows its toasts there. Code 0 has no case and falls to default, which is why
     * errorMessage is set before 0 is sent.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 网络出错
                    Toast.makeText(UserPersonalData1.this, "网络出现错误", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    // 上传头像成功
                    new GetUserInfo().executeOnExecutor(Executors.newCachedThreadPool(), "");
                    Toast.makeText(UserPersonalData1.this, "上传头像成功", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    // 上传头像失败
                    Toast.makeText(UserPersonalData1.this, "上传头像失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(UserPersonalData1.this, errorMessage, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * Reloads the logged-in user off the main thread and then refreshes the avatar view on the
     * main thread.
     */
    class GetUserInfo extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            return fetchUserInfo(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onUserInfoLoaded(result);
        }

        protected String fetchUserInfo(String... params) {
            try {
                AppCall appCall = User.getLoginedUserInfo();
                if (null != appCall && "".equals(appCall.Error)) {
                    // appCall.Result is serialized to JSON and parsed again as UserInfo, which
                    // converts it to that type and replaces the global user object.
                    JSONObject jso = new JSONObject(new Gson().toJson(appCall.Result));
                    SoftApplication.userInfo = new Gson().fromJson(jso.toString(), UserInfo.class);
                    // "10000" is only a success marker checked in onUserInfoLoaded. A null return means
                    // the fetch or parse failed and userInfo is left unchanged.
                    return "10000";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        protected void onUserInfoLoaded(String result) {
            super.onPostExecute(result);
            if ("10000".equals(result)) {
                // The avatar address is built by appending the refreshed FaceImageCode to a fixed
                // base address, so the view shows the newly uploaded face.
                ImageLoadUtils.loadImage(UserPersonalData1.this,userPhotoImage,
                        "http://img.app.example?talk/"+SoftApplication.userInfo.FaceImageCode);
             }
        }
    }

}
