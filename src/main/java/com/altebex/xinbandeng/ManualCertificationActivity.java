/*
 * Collects a user's name, ID number and three photos (ID front, ID back and hand-held ID), then
 * submits them as a signed upload. Tapping a photo slot sets the shared fileCropUri to that slot's
 * file. It then either asks for camera and storage permission with the slot's code or launches the
 * camera; the permission callback reuses that code to launch the same capture. The camera result
 * starts a crop into the same file, and the crop result shows the bitmap and records its path in
 * one, two or picPath. Submission runs on a worker thread that validates inputs in order, builds
 * and signs the parameters, and posts the outcome to mHandler, which shows toasts and navigates on
 * the main thread.
 */
package com.altebex.xinbandeng;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.altebex.xinbandeng.entity.LocalStorage;
import com.altebex.xinbandeng.entity.MD5;
import com.altebex.xinbandeng.utils.HttpView;
import com.altebex.xinbandeng.utils.PhotoUtils;
import com.altebex.xinbandeng.utils.ToastUtils;
import com.altebex.xinbandeng.utils.UploadFile_image;
import com.altebex.xinbandeng.utils.call;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：认证页面
 */
public class ManualCertificationActivity extends BaseaActivity {
    /**
     * Request code for the camera capture of the hand-held ID photo. It shares the value 3 with
     * CAMERA_PERMISSIONS_REQUEST_CODE, that slot's permission request code, but the two travel
     * through different callbacks (onActivityResult and onRequestPermissionsResult), so they do
     * not clash.
     */
    private static final int CODE_CAMERA_REQUEST = 3;
    /**
     * Capture code for the ID front slot, also used as that slot's permission request code; its
     * crop comes back as CODE_RESULT_REQUEST1.
     */
    private static final int CODE_CAMERA_REQUEST1 = 1;
    /**
     * Capture code for the ID back slot, also its permission request code; its crop comes back as
     * CODE_RESULT_REQUEST2.
     */
    private static final int CODE_CAMERA_REQUEST2 = 2;
    /**
     * Destination of the current crop, set from fileCropUri when a capture returns and read again
     * when the crop returns, so it must keep its value between those two results.
     */
    private Uri cropImageUri;
    /**
     * Crop request codes are 4 for the hand-held slot, 14 for the front and 24 for the back; they
     * differ from the capture codes 1 to 3, so one switch in onActivityResult can route both
     * stages.
     */
    private static final int CODE_RESULT_REQUEST = 4;
    private static final int CODE_RESULT_REQUEST1 = 14;
    private static final int CODE_RESULT_REQUEST2 = 24;
    // 裁剪后图片的宽(X)和高(Y)
    private static final int OUTPUT_X = 880;
    private static final int OUTPUT_Y = 480;

    @BindView(R.id.manual_zm)
    ImageView manualZm;
    @BindView(R.id.manual_fm)
    ImageView manualFm;
    @BindView(R.id.manual_sc)
    ImageView manualSc;
    @BindView(R.id.manual_dh)
    LinearLayout manualDh;
    @BindView(R.id.manual_sq)
    Button manualSq;
    @BindView(R.id.manual_tel)
    TextView manualTel;
    @BindView(R.id.manual_name)
    EditText manualName;
    @BindView(R.id.manual_hm)
    EditText manualHm;
    @BindView(R.id.zaixian_kefu)
    LinearLayout zaixianKefu;
    /**
     * Uri handed to the camera, either a file Uri or, on Android 7.0 and later, a FileProvider
     * content Uri; the crop step reads the captured photo from it.
     */
    Uri imageUri;
    /**
     * File of the slot tapped most recently (one.jpg, two.jpg or three.jpg under /TCM on external
     * storage); the permission callback and both result stages read it, so only one capture can be
     * in progress at a time.
     */
    private File fileCropUri;
    /**
     * The submit path checks that these path strings are non-empty. Each is set only when its
     * photo has been taken and cropped on this screen, so a file left from an earlier visit is
     * not uploaded.
     */
    private String one = "";
    private String two = "";
    private String picPath = "";
    @BindView(R.id.sm_t)
    TextView smT;
    /**
     * Created in onCreate on the main thread, so messages posted from the submit worker thread are
     * handled on the main thread, where the toasts and startActivity calls are made.
     */
    public static Handler mHandler;
    /**
     * The hand-held slot's permission request code; the front and back slots ask with
     * CODE_CAMERA_REQUEST1 and CODE_CAMERA_REQUEST2, so a grant launches the capture for the slot
     * that asked.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_certification);
        ButterKnife.bind(this);
        // The caller's authenticating_id extra is shown in smT; without that extra getStringExtra
        // returns null and the text view shows nothing.
        String authenticatingId = getIntent().getStringExtra("authenticating_id");
        smT.setText(authenticatingId);
        // The number stored under tel_mobile is only displayed here; the upload signs with
        // phone_token instead.
        String tel_t = (String) LocalStorage.get("tel_mobile");
        manualTel.setText(tel_t);
        manualSc.setImageResource(R.mipmap.shou);

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // what 2 carries the server reply from uploadFile as JSON text; 404 shows a
                // network failure, 888 shows msg.obj as text, and 5 to 9 are the submit validation
                // failures, one per missing field.
                switch (msg.what) {
                    case 2:
                        JSONObject json;
                        try {
                            json = new JSONObject(String.valueOf(msg.obj));
                            String code = json.getString("code");
                            String message = json.getString("msg");

                            // Every branch toasts msg; any code value not listed here is ignored.
                            if (code.equals("success")) {
                                // A missing data object throws here, so a success reply without
                                // data shows no toast and does not navigate; the catch below only
                                // logs.
                                json.getJSONObject("data");
                                ToastUtils.showShort(ManualCertificationActivity.this, message);
                                Intent intent = new Intent(ManualCertificationActivity.this, AuthenticatingActivity.class);
                                // AuthenticatingActivity receives authenticating_id "1"; finish()
                                // is not called, so this screen stays on the back stack.
                                intent.putExtra("authenticating_id", "1");
                                startActivity(intent);
                            } else if (code.equals("logged_expired")) {
                                ToastUtils.showShort(ManualCertificationActivity.this, message);
                                // The rejected phone_token is removed before EnterActivity opens,
                                // so it is not sent with a later request.
                                LocalStorage.removeItem("phone_token");
                                Intent intent = new Intent(ManualCertificationActivity.this, EnterActivity.class);
                                startActivity(intent);
                            } else if (code.equals("fail")) {
                                ToastUtils.showShort(ManualCertificationActivity.this, message);
                            } else if (code.equals("not_logged")) {
                                ToastUtils.showShort(ManualCertificationActivity.this, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 404:
                        ToastUtils.showShort(ManualCertificationActivity.this, "请求失败,网络异常");
                        break;
                    case 888:
                        String data = (String) msg.obj;
                        ToastUtils.showShort(ManualCertificationActivity.this, data);
                        break;
                    case 5:
                        ToastUtils.showShort(ManualCertificationActivity.this, "请输入名字");
                        break;
                    case 6:
                        ToastUtils.showShort(ManualCertificationActivity.this, "请输入身份证号");
                        break;
                    case 7:
                        ToastUtils.showShort(ManualCertificationActivity.this, "请上传身份证正面照片");
                        break;
                    case 8:
                        ToastUtils.showShort(ManualCertificationActivity.this, "请上传身份证反面照片");
                        break;
                    case 9:
                        ToastUtils.showShort(ManualCertificationActivity.this, "请上传手持身份证照片");
                        break;
                }
            }
        };
        //页面停留开始时间
        StatService.onResume(this);
        //页面停留结束时间
        StatService.onPause(this);
        StatService.onPageStart(this, "21");
        StatService.onPageEnd(this, "21");
    }

    /**
     * Closes this screen with finish(), returning to the previous activity on the back stack.
     */
    public void goback(View view) {
        finish();
    }


    /**
     * Milliseconds since the epoch as a decimal string; it is sent as _time and is one of the
     * signed values.
     */
    public String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Handles the three photo slots, the phone entry and the submit button; zaixian_kefu goes to
     * the overload without arguments below.
     */
    @OnClick({R.id.manual_zm, R.id.manual_fm, R.id.manual_sc
            , R.id.manual_dh, R.id.manual_sq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.manual_zm:
                /** 拍照*/
                fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/TCM/one.jpg");
                // fileCropUri is set before the permission check so that, if a prompt is needed,
                // onRequestPermissionsResult captures into this slot's file.
                int checkCameraPermissionFront = ContextCompat.checkSelfPermission(ManualCertificationActivity.this, Manifest.permission.CAMERA);
                int checkStoragePermissionFront = ContextCompat.checkSelfPermission(ManualCertificationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                // CAMERA and READ_EXTERNAL_STORAGE must both be granted; if either is missing,
                // both are requested with this slot's capture code CODE_CAMERA_REQUEST1.
                if (checkCameraPermissionFront != PackageManager.PERMISSION_GRANTED || checkStoragePermissionFront != PackageManager.PERMISSION_GRANTED) {
                    // The toast only notes an earlier refusal of the camera; the request below is
                    // still made.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(ManualCertificationActivity.this, Manifest.permission.CAMERA)) {
                        ToastUtils.showShort(ManualCertificationActivity.this, "您已经拒绝过一次");
                    }
                    ActivityCompat.requestPermissions(ManualCertificationActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CODE_CAMERA_REQUEST1);
                } else {//有权限直接调用系统相机拍照
                    // The camera is not started without mounted external storage, because the
                    // target file lives there.
                    if (hasSdcard()) {
                        imageUri = Uri.fromFile(fileCropUri);
                        //通过FileProvider创建一个content类型的Uri
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                            imageUri = FileProvider.getUriForFile(ManualCertificationActivity.this, "com.altebex.xinbandeng.fileprovider", fileCropUri);
                        // From Android 7.0 a file Uri handed to another app throws
                        // FileUriExposedException, hence the FileProvider Uri; its authority
                        // string must match the provider's declared authority.
                        PhotoUtils.takePicture(ManualCertificationActivity.this, imageUri, CODE_CAMERA_REQUEST1);
                    } else {
                        ToastUtils.showShort(this, "设备没有SD卡！");
                    }
                }
                break;


            case R.id.manual_fm:
                /** 拍照*/
                fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/TCM/two.jpg");
                // Same flow as the front slot, with two.jpg and CODE_CAMERA_REQUEST2 as both the
                // permission and the capture code.
                int checkCameraPermissionBack = ContextCompat.checkSelfPermission(ManualCertificationActivity.this, Manifest.permission.CAMERA);
                int checkStoragePermissionBack = ContextCompat.checkSelfPermission(ManualCertificationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (checkCameraPermissionBack != PackageManager.PERMISSION_GRANTED || checkStoragePermissionBack != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(ManualCertificationActivity.this, Manifest.permission.CAMERA)) {
                        ToastUtils.showShort(ManualCertificationActivity.this, "您已经拒绝过一次");
                    }
                    ActivityCompat.requestPermissions(ManualCertificationActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CODE_CAMERA_REQUEST2);
                } else {//有权限直接调用系统相机拍照
                    if (hasSdcard()) {
                        imageUri = Uri.fromFile(fileCropUri);
                        //通过FileProvider创建一个content类型的Uri
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                            imageUri = FileProvider.getUriForFile(ManualCertificationActivity.this, "com.altebex.xinbandeng.fileprovider", fileCropUri);
                        PhotoUtils.takePicture(ManualCertificationActivity.this, imageUri, CODE_CAMERA_REQUEST2);
                    } else {
                        ToastUtils.showShort(this, "设备没有SD卡！");
                    }
                }

                break;

            case R.id.manual_sc:
                /** 拍照*/
                fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/TCM/three.jpg");
                // Same flow for the hand-held photo with three.jpg; the permission request uses
                // CAMERA_PERMISSIONS_REQUEST_CODE and the capture uses CODE_CAMERA_REQUEST, both
                // 3.
                int checkCameraPermissionHeld = ContextCompat.checkSelfPermission(ManualCertificationActivity.this, Manifest.permission.CAMERA);
                int checkStoragePermissionHeld = ContextCompat.checkSelfPermission(ManualCertificationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (checkCameraPermissionHeld != PackageManager.PERMISSION_GRANTED || checkStoragePermissionHeld != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(ManualCertificationActivity.this, Manifest.permission.CAMERA)) {
                        ToastUtils.showShort(ManualCertificationActivity.this, "您已经拒绝过一次");
                    }
                    ActivityCompat.requestPermissions(ManualCertificationActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
                } else {//有权限直接调用系统相机拍照
                    if (hasSdcard()) {
                        imageUri = Uri.fromFile(fileCropUri);
                        //通过FileProvider创建一个content类型的Uri
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                            imageUri = FileProvider.getUriForFile(ManualCertificationActivity.this, "com.altebex.xinbandeng.fileprovider", fileCropUri);
                        PhotoUtils.takePicture(ManualCertificationActivity.this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        ToastUtils.showShort(this, "设备没有SD卡！");
                    }
                }

                break;
            case R.id.manual_dh:
                // Delegates to call.call() with this activity passed to the constructor.
                call caller = new call(this);//获取电话类
                caller.call();
                break;
            case R.id.manual_sq:
                // The checks and the upload run off the main thread; results and validation
                // failures reach the user only through mHandler messages.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        UploadFile_image upload = new UploadFile_image();
                        // The timestamp is taken once, so the _time sent and the _time signed are
                        // the same value.
                        String timestamp = getTime();
                        String phone_t = (String) LocalStorage.get("phone_token");
                        String id_name = manualName.getText().toString();//姓名
                        // The checks run in a fixed order and stop at the first failure: name (5),
                        // ID number (6), front (7), back (8), hand-held (9). Only emptiness is
                        // tested, so text of only spaces passes.
                        if (id_name != null && !"".equals(id_name)) {
                            String id_number = manualHm.getText().toString();//身份证号
                            if (id_number != null && !"".equals(id_number)) {
                                if (one != null && !"".equals(one)) {
                                    if (two != null && !"".equals(two)) {
                                        if (picPath != null && !"".equals(picPath)) {
                                            Map<String, String> Parameters = new HashMap<String, String>();
                                            Parameters.put("id_name", id_name);
                                            Parameters.put("id_number", id_number);
                                            // _version and _client_type are fixed values; these
                                            // six entries form the signed set, while the photos
                                            // travel separately in pathlist.
                                            Parameters.put("_version", "v1");
                                            Parameters.put("_client_type", "Android");
                                            Parameters.put("_token", phone_t);
                                            Parameters.put("_time", timestamp);

                                            // The concatenation below follows the key order of the
                                            // map that sortMapByKey returns, not HashMap's
                                            // unspecified order.
                                            Parameters = HttpView.sortMapByKey(Parameters);
                                            // shuxing holds the single parameter map, so the outer
                                            // loop runs once.
                                            List<Map<String, String>> shuxing = new ArrayList<>();
                                            shuxing.add(Parameters);
                                            String listStr = "";
                                            for (Map<String, String> map : shuxing) {
                                                Set<String> set = map.keySet();
                                                Iterator<String> iterator = set.iterator();
                                                while (iterator.hasNext()) {
                                                    String spkey = iterator.next();
                                                    // Only the values are joined, with no keys or
                                                    // separators; for example, values "Android" then
                                                    // "v1" build "Androidv1".
                                                    listStr += map.get(spkey);
                                                }
                                            }

                                            // The MD5 of the joined values plus a fixed suffix
                                            // becomes _sign; it is added after hashing, so it is
                                            // not part of its own input.
                                            String sign = MD5.getMD5((listStr + "YOUR_SIGN_SALT").getBytes());
                                            Parameters.put("_sign", sign);
                                            // Maps each form field name to the local path of its
                                            // cropped file.
                                            Map<String, String> pathlist = new HashMap<String, String>();
                                            pathlist.put("idcard_front_photo", ManualCertificationActivity.this.one);
                                            pathlist.put("idcard_back_photo", ManualCertificationActivity.this.two);
                                            pathlist.put("living_photo", ManualCertificationActivity.this.picPath);
                                            // The versionCode_pmu value goes through
                                            // getStrFromUniCode before being passed as
                                            // uploadFile's last argument; a null value would throw
                                            // there.
                                            String userAgent = (String) LocalStorage.get("versionCode_pmu");
                                            String encodedUserAgent = getStrFromUniCode(userAgent);
                                            // The reply is posted to mHandler with what 2, which
                                            // matches the handler's JSON case.
                                            upload.uploadFile(HttpView.baseUrl + "verify/identity_apply?", Parameters, pathlist, mHandler, 2, encodedUserAgent);
                                        } else {
                                            mHandler.sendEmptyMessage(9);
                                        }
                                    } else {
                                        mHandler.sendEmptyMessage(8);
                                    }
                                } else {
                                    mHandler.sendEmptyMessage(7);
                                }
                            } else {
                                mHandler.sendEmptyMessage(6);
                            }
                        } else {
                            mHandler.sendEmptyMessage(5);
                        }
                    }
                }).start();
                break;
        }
    }

    /**
     * Copies characters 0 to 255 as they are and replaces every other character with its UTF-8
     * bytes written as %XX in uppercase hex; for example 中 (U+4E2D) becomes %E4%B8%AD. Those bytes
     * are all 0x80 or above, so each gets two hex digits. A null s throws NullPointerException.
     */
    String getStrFromUniCode(String s) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); ++i) {
            char c = s.charAt(i);
            if (c < 0 || c > 255) {
                byte[] b;
                try {
                    b = String.valueOf(c).getBytes("utf-8");
                } catch (Exception ex) {
                    System.out.println(ex);
                    // If encoding fails, the character is dropped, because an empty array appends
                    // nothing.
                    b = new byte[0];
                }
                for (int j = 0; j < b.length; ++j) {
                    int k = b[j];
                    // Java bytes are signed, so -28 becomes 228 here and is written as E4.
                    if (k < 0) k += 256;
                    sb.append("%" + Integer.toHexString(k).toUpperCase());
                }
            } else
                sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Returns true only for MEDIA_MOUNTED; a read-only mount counts as no card.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture starts no crop, and a cancelled crop shows and keeps no photo.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Capture results (codes 1, 2 and 3) start a crop; crop results (codes 14, 24 and 4) show
        // the image and store the path.
        switch (requestCode) {
            case CODE_CAMERA_REQUEST1://返回-启动拍照
                //获取拍照的照片Uri
                cropImageUri = Uri.fromFile(fileCropUri);
                // The crop reads the capture through imageUri and writes to a file Uri of the same
                // file, so the cropped image replaces the captured one.
                PhotoUtils.cropImageUri(ManualCertificationActivity.this, imageUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST1);
                break;
            case CODE_CAMERA_REQUEST2://返回-启动拍照
                //获取拍照的照片Uri
                cropImageUri = Uri.fromFile(fileCropUri);
                PhotoUtils.cropImageUri(ManualCertificationActivity.this, imageUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST2);
                break;

            case CODE_CAMERA_REQUEST://返回-启动拍照
                //获取拍照的照片Uri
                cropImageUri = Uri.fromFile(fileCropUri);
                PhotoUtils.cropImageUri(ManualCertificationActivity.this, imageUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                break;


            case CODE_RESULT_REQUEST1:
                // If decoding fails, the slot keeps its previous image and path.
                Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, ManualCertificationActivity.this);
                if (bitmap != null) {
                    manualZm.setImageBitmap(bitmap);
                    // getPath on the file Uri gives the absolute path ending in /TCM/one.jpg,
                    // which is uploaded as idcard_front_photo.
                    one = cropImageUri.getPath();
                }
                break;
            case CODE_RESULT_REQUEST2:
                Bitmap bitmap1 = PhotoUtils.getBitmapFromUri(cropImageUri, ManualCertificationActivity.this);
                if (bitmap1 != null) {
                    manualFm.setImageBitmap(bitmap1);
                    two = cropImageUri.getPath();
                }
                break;

            case CODE_RESULT_REQUEST:
                Bitmap bitmap2 = PhotoUtils.getBitmapFromUri(cropImageUri, ManualCertificationActivity.this);
                if (bitmap2 != null) {
                    manualSc.setImageBitmap(bitmap2);
                    picPath = cropImageUri.getPath();
                }
                break;
        }
    }

    /**
     * 再次申请权限回调
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // All three slot codes share one branch, since fileCropUri already names the file of the
        // slot that asked.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CODE_CAMERA_REQUEST1:
            case CODE_CAMERA_REQUEST2:
            case CAMERA_PERMISSIONS_REQUEST_CODE://Camera
                // Only grantResults[0] is tested, which is the CAMERA entry of the two permissions
                // requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //Camera is permission granted
                    if (hasSdcard()) {
                        imageUri = Uri.fromFile(fileCropUri);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                            imageUri = FileProvider.getUriForFile(ManualCertificationActivity.this, "com.altebex.xinbandeng.fileprovider", fileCropUri);
                        // The permission request code is the capture code of the slot that asked,
                        // whose file is the one set in fileCropUri.
                        PhotoUtils.takePicture(ManualCertificationActivity.this, imageUri, requestCode);
                    } else {
                        ToastUtils.showShort(this, "设备没有SD卡！");
                    }
                } else {
                    ToastUtils.showShort(this, "请允许打开相机！！");
                }
                break;
        }
    }

    /**
     * Bound only to zaixian_kefu; calls getMobile on a new call instance.
     */
    @OnClick(R.id.zaixian_kefu)
    public void onViewClicked() {
        call caller = new call(this);
        caller.getMobile();
    }
}
