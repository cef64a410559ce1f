/*
 * Runs the loan home screen, starting each time the fragment starts. It fetches settings from
 * home/index, saves the returned tel and document URLs to LocalStorage, and offers an update when
 * the server version is above the stored installed version code. If a phone_token is stored, it
 * then fetches user/get_info to fill in credit amounts and the verification status. Every network
 * step is a message on mHandler, and each request names the message code its reply is handled
 * under, so the chain runs 5, 2, 4, 3. The click handler reads the v_status, can_borrow_amount and
 * is_apply_borrow fields that this chain leaves behind to choose between the login, verification,
 * repayment and borrowing screens. Accepting an update registers a download-complete receiver,
 * asks for storage permission, queues the APK with DownloadManager and opens the package installer
 * when the download finishes.
 */
package com.altebex.xinbandeng.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altebex.xinbandeng.ApproveActivity;
import com.altebex.xinbandeng.BorrowMoneyActivity;
import com.altebex.xinbandeng.BorrowOrderActivity;
import com.altebex.xinbandeng.EnterActivity;
import com.altebex.xinbandeng.R;
import com.altebex.xinbandeng.WebViewActivity;
import com.altebex.xinbandeng.entity.LocalStorage;
import com.altebex.xinbandeng.utils.HttpView;
import com.altebex.xinbandeng.utils.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class HomePageFragment extends Fragment {
    /**
     * Server version from the home/index reply, compared against the installed version code kept
     * in LocalStorage.
     */
    int version;
    @BindView(R.id.chaxun)
    LinearLayout chaxun;
    @BindView(R.id.huankuan)
    LinearLayout huankuan;
    @BindView(R.id.approve_ok)
    LinearLayout approveOk;
    @BindView(R.id.jiekuanmiji)
    LinearLayout jiekuanmiji;
    @BindView(R.id.undrawn)
    TextView undrawn;
    @BindView(R.id.remaining_undrawn)
    TextView remainingUndrawn;
    @BindView(R.id.borrow_money_ok)
    ImageView borrowMoneyOk;
    @BindView(R.id.approve_renz)
    TextView approveRenz;
    @BindView(R.id.approve_o)
    Button approveO;
    @BindView(R.id.approve_lin)
    LinearLayout approveLin;
    private DownloadManager dm;
    private long enqueue;
    /**
     * Registered on the activity by downloadApk and unregistered in onDestroy; it stays null until
     * the user accepts an update.
     */
    private BroadcastReceiver receiver;
    String packageVersionCode;
    String download_url;
    String update_msg;
    /**
     * These three are filled only by the user/get_info reply and stay null until that reply has
     * been handled; the click handler checks v_status for that case.
     */
    String v_status;
    String can_borrow_amount;
    String is_apply_borrow;
    /**
     * Built without a Looper argument, so it is bound to the looper of the thread that creates the
     * fragment, which lets case 3 touch views directly. Once the fragment is detached,
     * getActivity() is null and every message is dropped.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 5:
                    // The 2 passed here is the code of the case below that parses this reply.
                    List<NameValuePair> jsonah = new ArrayList<>();
                    HttpView client = new HttpView(getActivity(), mHandler, "home/index?", jsonah, 2);
                    client.getHttp();
                    break;
                case 2:
                    try {
                        JSONObject tJson = new JSONObject(String.valueOf(msg.obj));
                        // getInt and getString throw JSONException when a key is missing, and that
                        // skips the rest of this case, including the user-info request.
                        version = tJson.getInt("version");
                        download_url = tJson.getString("download_url");
                        update_msg = tJson.getString("update_msg");
                        String tel = tJson.getString("tel");
                        LocalStorage.set("tel_mobile", tel);
                        JSONObject urls = tJson.getJSONObject("urls");
                        String fee = urls.getString("fee");
                        LocalStorage.set("fee_mobile", fee);
                        String contract = urls.getString("contract");
                        LocalStorage.set("contract_mobile", contract);
                        String secret = urls.getString("secret");
                        LocalStorage.set("secret_mobile", secret);
                        String privacy = urls.getString("privacy");
                        LocalStorage.set("privacy_mobile", privacy);
                        // The installed code is stored as a String and must be a decimal number
                        // for parseInt. For example, server version 12 against a stored "11" shows
                        // the dialog, while "12" does not.
                        packageVersionCode = (String) LocalStorage.get("versionCode_packInfo");
                        int installedVersion = Integer.parseInt(packageVersionCode);
                        if (version > installedVersion) {
                            showUpdateDialog();
                        }
                        // User info is only requested when a non-empty login token is stored.
                        String phone_t = (String) LocalStorage.get("phone_token");
                        if (phone_t != null && !phone_t.equals("")) {
                            mHandler.sendEmptyMessage(4);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    List<NameValuePair> jsona = new ArrayList<>();
                    // The 3 passed here selects the case that fills the labels from this reply.
                    HttpView api = new HttpView(getActivity(), mHandler, "user/get_info?", jsona, 3);
                    api.getHttp();
                    break;
                case 3:
                    try {
                        JSONObject info = new JSONObject(String.valueOf(msg.obj));
                        String mobile = info.getString("mobile");
                        LocalStorage.set("secret_mobile_idd", mobile);
                        String name = info.getString("name");
                        LocalStorage.set("secret_name_na", name);
                        String credit_limit = info.getString("credit_limit");
                        can_borrow_amount = info.getString("can_borrow_amount");//可使用额度
                        // The amount labels change only when can_borrow_amount is non-empty;
                        // otherwise they keep their previous text.
                        if (can_borrow_amount!=null&&!"".equals(can_borrow_amount)) {
                            remainingUndrawn.setText("剩余可用额度（元）：" + can_borrow_amount);
                            undrawn.setText(credit_limit);
                        }
                        v_status = info.getString("v_status");
                        // Maps v_status to a label and colour. Only "yes" also hides the verify
                        // button, and any value not listed leaves the label unchanged.
                        if (v_status.equals("none")) {
                            approveRenz.setText("你尚未完成认证");
                            approveRenz.setTextColor(Color.parseColor("#518FD1"));
                        } else if (v_status.equals("waiting")) {
                            approveRenz.setText("正在认证中……");
                            approveRenz.setTextColor(Color.parseColor("#518FD1"));
                        } else if (v_status.equals("yes")) {
                            approveRenz.setText("完成认证");
                            approveRenz.setTextColor(Color.parseColor("#04AE29"));
                            approveO.setVisibility(View.GONE);
                        } else if (v_status.equals("")) {
                            approveRenz.setText("认证未通过");
                            approveRenz.setTextColor(Color.parseColor("#D44238"));
                        }
                        is_apply_borrow = info.getString("is_apply_borrow");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Shows a network-failure toast.
                case 404:
                    ToastUtils.showShort(getActivity(), "请求失败,网络异常");
                    break;
                case 888:
                    // This code carries a message string in obj, which is shown only when it is
                    // non-empty.
                    String data = (String) msg.obj;
                    if (data != null&&!"".equals(data)) {
                        ToastUtils.showShort(getActivity(), data);
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_homepage, container, false);
        // Fills the @BindView fields and wires the @OnClick method through
        // HomePageFragment_ViewBinding.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        // Restarts the whole request chain on every start, so the amounts and status are refreshed
        // whenever the screen comes back.
        mHandler.sendEmptyMessage(5);
        super.onStart();
    }

    /**
     * A single handler for all six clickable views, dispatched on the view id.
     */
    @OnClick({R.id.chaxun, R.id.huankuan, R.id.approve_ok, R.id.jiekuanmiji, R.id.borrow_money_ok, R.id.approve_o})
    public void onViewClicked(View  view) {
        switch (view.getId()) {
            case R.id.chaxun:
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // WebViewActivity receives web_id "1" as a string extra.
                intent.putExtra("web_id","1");
                startActivity(intent);
                break;
            case R.id.huankuan:
                // A non-empty phone_token counts as logged in; without one, the login screen
                // opens.
                String phone_t = (String) LocalStorage.get("phone_token");
                if (phone_t != null&&!"".equals(phone_t)) {
                    // Until the user-info reply has set v_status, this tap does nothing.
                    if (v_status!=null&&!"".equals(v_status)) {
                        if (v_status.equals("yes")) {
                            Intent intet = new Intent(getActivity(), BorrowOrderActivity.class);
                            startActivity(intet);
                        } else {
                            Toast.makeText(getActivity(), "您尚未完成认证，请先认证", Toast.LENGTH_LONG).show();
                            Intent int2 = new Intent(getActivity(), ApproveActivity.class);
                            startActivity(int2);
                        }
                    }
                }else {
                    Intent intent2 = new Intent(getActivity(), EnterActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.approve_ok:
                String phone_t3 = (String) LocalStorage.get("phone_token");
                if (phone_t3 != null&&!"".equals(phone_t3)) {
                    Intent inte4 = new Intent(getActivity(), ApproveActivity.class);
                    startActivity(inte4);
                }else {
                    Intent inte5 = new Intent(getActivity(), EnterActivity.class);
                    startActivity(inte5);
                }
                break;
            case R.id.jiekuanmiji:
                // Queues a refresh, but the checks below use the values already held, because the
                // new replies arrive later through the handler.
                mHandler.sendEmptyMessage(5);
                String      phone_t2 = (String) LocalStorage.get("phone_token");
                if (phone_t2 != null&&!"".equals(phone_t2)) {
                    if (v_status!=null&&!"".equals(v_status)) {
                        if (v_status.equals("yes")) {
                            // Checks run in this order: a remaining amount of exactly "0", then
                            // is_apply_borrow "no", and only then the borrowing screen opens.
                            if (can_borrow_amount.equals("0")) {
                                Toast.makeText(getActivity(), "您的额度已用完，请先还款。", Toast.LENGTH_LONG).show();
                                return;
                            }
                            if(is_apply_borrow.equals("no")){
                                Toast.makeText(getActivity(), "借款申请失败，如有疑问请联系客服！", Toast.LENGTH_LONG).show();
                                return;
                            }
                            Intent int2 = new Intent(getActivity(), BorrowMoneyActivity.class);
                            startActivity(int2);
                        } else {
                            Toast.makeText(getActivity(), "您尚未完成认证，请先认证", Toast.LENGTH_LONG).show();
                            Intent int2 = new Intent(getActivity(), ApproveActivity.class);
                            startActivity(int2);
                        }
                    }
                }else {
                    Intent inte6 = new Intent(getActivity(), EnterActivity.class);
                    startActivity(inte6);
                }
                break;
            case R.id.borrow_money_ok:
                // Same flow as the jiekuanmiji case, for the image button.
                mHandler.sendEmptyMessage(5);
                String phone_t4 = (String) LocalStorage.get("phone_token");
                if (phone_t4 != null&&!"".equals(phone_t4)) {
                    if (v_status!=null&&!"".equals(v_status)) {
                        if (v_status.equals("yes")) {
                            if (can_borrow_amount.equals("0")) {
                                Toast.makeText(getActivity(), "您的额度已用完，请先还款。", Toast.LENGTH_LONG).show();
                                return;
                            }
                             if(is_apply_borrow.equals("no")){
                                Toast.makeText(getActivity(), "借款申请失败，如有疑问请联系客服！", Toast.LENGTH_LONG).show();
                                return;
                            }
                            Intent int2 = new Intent(getActivity(), BorrowMoneyActivity.class);
                            startActivity(int2);
                        } else {
                            Toast.makeText(getActivity(), "您尚未完成认证，请先认证", Toast.LENGTH_LONG).show();
                            Intent int2 = new Intent(getActivity(), ApproveActivity.class);
                            startActivity(int2);
                        }
                    }
                }else {
                    Intent inte7 = new Intent(getActivity(), EnterActivity.class);
                    startActivity(inte7);
                }
                break;
            case R.id.approve_o:
                // Same flow as the approve_ok case, for the verify button.
                String phone_t5 = (String) LocalStorage.get("phone_token");
                if (phone_t5 != null&&!"".equals(phone_t5)) {
                    Intent inte4 = new Intent(getActivity(), ApproveActivity.class);
                    startActivity(inte4);
                }else {
                    Intent inte5 = new Intent(getActivity(), EnterActivity.class);
                    startActivity(inte5);
                }
                break;
        }
    }

    /**
     * The dialog is not cancelable, so back and outside touches do not close it; its only button
     * starts the update.
     */
    @SuppressWarnings("all")
    private void showUpdateDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setCancelable(false);
        dialog.setTitle("更新提示");
        dialog.setMessage(update_msg);//更新文字
        dialog.setPositiveButton("立刻更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    // Clear the private "mShowing" flag via reflection before dismissing
                    Field field = dialogInterface.getClass().getSuperclass()
                            .getDeclaredField("mShowing");
                    field.setAccessible(true);
                    field.set(dialogInterface, false);
                    dialogInterface.dismiss();
                    ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
                    downloadApk();  //启动更新
                } catch (Exception e) {
                }
            }
        });
        dialog.show();
    }

    /**
     * Registers the receiver before asking for permission, so it is already listening when the
     * download completes. It returns 1 on every path.
     */
    private int downloadApk() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Calls install for each download-complete broadcast that the receiver gets.
                install(context);//调用install方法，开始安装
            }
        };
        getActivity().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        RxPermissions.getInstance(getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isGranted) {
                        // If permission is denied, nothing is downloaded, and the receiver stays
                        // registered until onDestroy.
                        if (isGranted) {
                            startDownload(download_url);//启动下载
                        }
                    }
                });
        return 1;
    }

    public void install(Context context) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "msyqApp.apk");
        Intent ints;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            // NEW_TASK lets the context handed in by the receiver start an activity.
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ints = install;
        } else {
            Uri apkUri = FileProvider.getUriForFile(getActivity(), "com.altebex.xinbandeng.fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            ints = intent;
        }
        context.startActivity(ints);
    }

    @Override
    public void onDestroy() {
        // The receiver was registered on the activity, so it is removed there. This is skipped
        // when no update was ever started.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    //启动下载
    private void startDownload(String downUrl) {
        // The file is saved in the public Downloads directory as msyqApp.apk, which is the path
        // install opens. The notification stays visible after the download completes.
        dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downUrl));
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "msyqApp.apk");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("下载新版本");
        // The id returned for the queued download is kept in enqueue.
        enqueue = dm.enqueue(request);
    }
}
