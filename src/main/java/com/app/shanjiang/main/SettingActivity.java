/*
 * Settings screen that fills customer-service phone and mail, a merchant mail and an about link
 * from start data, and shows version, cache, contact, password and logout cells whose visibility
 * depends on the stored login and cached version info. Start data comes from the launching intent,
 * or later from MainApp through an observer, and the contact clicks do nothing until it exists.
 * All registered cell taps go through the single onClick switch, while showDialogMethod builds one
 * reusable dialog layout for update, forced update, already-latest and cache-clear cases. Cache
 * size is fetched asynchronously: getpkginfo asks PackageManager reflectively,
 * PackageStatsObserver posts the result to mHandler on the main thread, and the handler formats it
 * into infoString before opening the cache dialog. Update dialogs read the shared fields title,
 * remark and addressUrl, and the checkbox persists its state in the settingsUser preferences.
 */
package com.app.shanjiang.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.galnovel.statistics.activity.AnalysisSwipeBackActivity;
import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.data.VersionInfo;
import com.app.shanjiang.event.Event;
import com.app.shanjiang.event.EventPublish;
import com.app.shanjiang.model.StartResponce;
import com.app.shanjiang.model.VersionInfoResponce;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.statistics.api.AnalysisHttpClient;
import com.app.shanjiang.tool.DataCleanManager;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.util.SharedSetting;
import com.app.shanjiang.util.ToastUtils;
import com.app.shanjiang.util.VersionManage;

import org.apache.http.Header;

import java.lang.reflect.Method;

/**
 * Acts as its own click listener for every cell registered in initListener, so one switch on the
 * view id routes all taps.
 */
public class SettingActivity extends AnalysisSwipeBackActivity implements OnClickListener {
    private View layoutBg, layoutContact;
    private SharedPreferences settingsUser;
    /**
     * Cached SDK level, compared against GINGERBREAD_MR1 (API 10) both when the cache stats arrive
     * and when the cache dialog text is chosen.
     */
    private int sysVersion;

    /**
     * Dialog type codes for showDialogMethod; any value other than the first three falls into the
     * cache-clear branch there.
     */
    private static final int VERSION_UPDATE = 0;
    private static final int VERSION_UPDATE_FORCED = 1;
    private static final int VERSION_UPDATE_NOW = 2;
    private static final int CACH_CLEAR = 3;

    private Context context;
    private TextView checkBox;
    /**
     * Mirrors the "isAttetion" preference; loaded each time a dialog is built and flipped by the
     * checkbox click.
     */
    private boolean ischeck;
    /**
     * HTML body of the update dialog, passed through Html.fromHtml; it starts empty, which renders
     * as no text.
     */
    private String remark = "";
    private String title;
    private String addressUrl;

    /**
     * Null until the intent or the MainApp observer supplies it; the phone, mail, merchant-mail
     * and about-us cases check it before use.
     */
    private StartResponce startData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.setting_view);
        // Kept so that anonymous listeners and the network callback can reach the activity as a
        // Context.
        context = this;

        /**返回*/
        findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initView();
        initListener();
    }

    private void initView() {
        // getSerializableExtra returns null when the extra is absent, which selects the observer
        // path below.
        startData = (StartResponce) getIntent().getSerializableExtra("startData");
        // Without startData in the intent, the fields are filled later when MainApp delivers the
        // data to this observer. Until then startData stays null, and the phone, mail and about-us
        // clicks do nothing.
        if (null == startData) {
            MainApp.getAppInstance().setStartDataObservable(
                    new MeFragment.StartDataObservable() {

                        @Override
                        public void updateStartData(StartResponce data) {
                            // The field is assigned before the views are filled, so later taps on
                            // the contact cells find non-null data.
                            startData = data;
                            ((TextView) findViewById(R.id.tv_phone)).setText(startData.getCustomerPhone());
                            ((TextView) findViewById(R.id.tv_mail)).setText(startData.getCustomerEmail());
                            ((TextView) findViewById(R.id.settled_mail)).setText(String.format(getResources().getString(R.string.us_settled_mail), startData.getSettledEmail()));
                        }
                    }
            );
            // Loading starts only after the observer is registered, so the delivered data reaches
            // this screen.
            MainApp.getAppInstance().loadStartData();
        } else {
            ((TextView) findViewById(R.id.tv_phone)).setText(startData.getCustomerPhone());
            ((TextView) findViewById(R.id.tv_mail)).setText(startData.getCustomerEmail());
            ((TextView) findViewById(R.id.settled_mail)).setText(String.format(getResources().getString(R.string.us_settled_mail), startData.getSettledEmail()));
        }

        sysVersion = Build.VERSION.SDK_INT; /** 获得系统版本号*/
        // Above API 10 MODE_MULTI_PROCESS makes getSharedPreferences reload the file, so values
        // written by another process are seen; older versions fall back to MODE_PRIVATE.
        settingsUser = context.getSharedPreferences("com.app.shanjiang.main.user", Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 ? MODE_MULTI_PROCESS : MODE_PRIVATE);

        // Cached version info means a newer version is known, so the marker icon is shown instead
        // of the plain version text.
        if (MainApp.getAppInstance().getVersionInfo() != null) {
            findViewById(R.id.iv_version).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.txt_version).setVisibility(View.VISIBLE);
        }

        // Three login states: no user id hides both password and logout cells; an id without a
        // user name shows only logout; an id with a name shows both.
        if (!Util.isEmpty(SharedSetting.getUser_id(context, ""))) {
            if (Util.isEmpty(SharedSetting.getUser_name(context, ""))) {
                findViewById(R.id.cell_changepwd).setVisibility(View.GONE);
                findViewById(R.id.layout_logout).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.cell_changepwd).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_logout).setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.cell_changepwd).setVisibility(View.GONE);
            findViewById(R.id.layout_logout).setVisibility(View.GONE);
        }
        layoutBg = findViewById(R.id.layout_bg);
        layoutContact = findViewById(R.id.layout_contact);
    }

    /**
     * Formatted cache size written by mHandler and read by the cache dialog; it stays empty when
     * stats are null or the device is at API 10 or lower.
     */
    private String infoString = "";

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressLint("NewApi")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message code 1 is the only one handled and is the one PackageStatsObserver
                // sends.
                case 1:
                    PackageStats stats;
                    Bundle data = msg.getData();
                    stats = data.getParcelable(ATTR_PACKAGE_STATS);
                    if (stats != null) {
                        if (sysVersion > Build.VERSION_CODES.GINGERBREAD_MR1) {
                            infoString = formatFileSize(stats.externalCacheSize);
                        }
                    }
                    // The dialog opens even when stats are null; its text then uses whatever
                    // infoString held before.
                    showDialogMethod(CACH_CLEAR);
                    break;
            }
        }
    };

    /**
     * Receives the package size result on a binder thread and forwards it to mHandler, because
     * views must not be changed from that thread.
     */
    class PackageStatsObserver extends
            IPackageStatsObserver.Stub {
        @Override
        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
            Message msg = mHandler.obtainMessage(1);
            Bundle data = new Bundle();
            // Packed under ATTR_PACKAGE_STATS, the same key the handler reads back.
            data.putParcelable(ATTR_PACKAGE_STATS, pStats);
            msg.setData(data);
            mHandler.sendMessage(msg);
        }
    };

    private static final String ATTR_PACKAGE_STATS = "PackageStats";

    /**
     * Builds a new dialog on each call from update_dialog_view; type picks which parts are shown
     * and what the buttons do, and the listeners capture type as final.
     */
    private void showDialogMethod(final int type) {
        final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.update_dialog_view, null);
        LinearLayout layout_del = (LinearLayout) view.findViewById(R.id.layout_del);
        TextView txt_content = (TextView) view.findViewById(R.id.txt_content);
        TextView txt_version = (TextView) view.findViewById(R.id.txtversion);
        TextView btn_update = (TextView) view.findViewById(R.id.btn_update);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);

        View line_middle = view.findViewById(R.id.line_middle);
        checkBox = (TextView) view.findViewById(R.id.textview_check);
        // The checkbox image and ischeck are restored from the preference so that the dialog opens
        // in the saved state.
        if (settingsUser.getInt("isAttetion", 0) == 1) {
            Drawable img = getResources().getDrawable(R.drawable.login_checkbox_press);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            checkBox.setCompoundDrawables(img, null, null, null);
            ischeck = true;
        } else {
            Drawable img = getResources().getDrawable(R.drawable.login_checkbox);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            checkBox.setCompoundDrawables(img, null, null, null);
            ischeck = false;
        }
        LinearLayout layoutupdate = (LinearLayout) view.findViewById(R.id.layout_update);
        // VERSION_UPDATE shows title and remark; FORCED blocks cancelling, hides the checkbox and
        // turns cancel into exit; NOW hides the delete area, update area and middle line, leaving
        // only the hint, message and cancel button.
        if (type == VERSION_UPDATE) {
            txt_version.setText(title);
            txt_content.setText(Html.fromHtml(remark));
        } else if (type == VERSION_UPDATE_FORCED) {
            dialog.setCancelable(false);
            checkBox.setVisibility(View.GONE);
            btn_cancel.setText(getString(R.string.exit_app));
            txt_content.setText(Html.fromHtml(remark));
        } else if (type == VERSION_UPDATE_NOW) {
            txt_version.setText(getString(R.string.message_hint));
            layout_del.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.VISIBLE);
            layoutupdate.setVisibility(View.GONE);
            line_middle.setVisibility(View.GONE);
            txt_content.setText(getString(R.string.now_version));
        } else {
            txt_version.setText(getString(R.string.cache_clear));
            layout_del.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.VISIBLE);
            // At API 10 or lower infoString is never filled, so a generic message replaces the
            // size.
            if (sysVersion > Build.VERSION_CODES.GINGERBREAD_MR1) {
                txt_content.setText(getString(R.string.location_cache_data) + infoString);
            } else {
                txt_content.setText(getString(R.string.clear_location_pic_cache));
            }
            btn_update.setText(getString(R.string.imme_clear));
        }

        // Each tap toggles the image, ischeck and the stored preference together; commit writes
        // synchronously before the click returns.
        checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, 0);
                v.playSoundEffect(SoundEffectConstants.CLICK);
                Editor editor = settingsUser.edit();
                if (!ischeck) {
                    Drawable img = getResources().getDrawable(R.drawable.login_checkbox_press);
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                    checkBox.setCompoundDrawables(img, null, null, null);
                    ischeck = true;
                    editor.putInt("isAttetion", 1);
                    editor.commit();
                } else {
                    Drawable img = getResources().getDrawable(R.drawable.login_checkbox);
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                    checkBox.setCompoundDrawables(img, null, null, null);
                    ischeck = false;
                    editor.putInt("isAttetion", 0);
                    editor.commit();
                }
                if (type == VERSION_UPDATE_FORCED) {

                }
            }
        });
        dialog.setContentView(view);
        dialog.show();

        dialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        // For the forced type the first back press is consumed, so the dialog cannot be dismissed
        // by the back key; every other type returns false and keeps default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    if (type == VERSION_UPDATE_FORCED) {
                        return true;
                    }

                }
                return false;
            }
        });
        /** “立即更新”按钮 */
        btn_update.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before acting; the cache type clears external cache and
                // shows a toast, every other type opens addressUrl with ACTION_VIEW.
                dialog.dismiss();
                if (type == CACH_CLEAR) {
                    DataCleanManager.cleanExternalCache(context);
                    Toast.makeText(context, getString(R.string.clear_finish), Toast.LENGTH_SHORT).show();
                } else {
                    Uri uri = Uri.parse(addressUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });
        /** 点击“取消” */
        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the forced case cancelling also finishes this activity, so the user leaves
                // the screen instead of staying without updating.
                if (type == VERSION_UPDATE_FORCED) {
                    dialog.dismiss();
                    finish();
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Must run after initView, because layoutBg is assigned there and is used here without a null
     * check.
     */
    private void initListener() {
        layoutBg.setOnClickListener(this);
        findViewById(R.id.tv_mail).setOnClickListener(this);
        findViewById(R.id.settled_mail).setOnClickListener(this);
        findViewById(R.id.tv_phone).setOnClickListener(this);
        findViewById(R.id.cell_conn).setOnClickListener(this);
        findViewById(R.id.cell_cache).setOnClickListener(this);
        findViewById(R.id.cell_version).setOnClickListener(this);
        findViewById(R.id.cell_aboutus).setOnClickListener(this);
        findViewById(R.id.layout_logout).setOnClickListener(this);
        findViewById(R.id.cell_changepwd).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cell_changepwd:
                Intent intent = new Intent(this, ModiPwdActivity.class);
                startActivity(intent);
                break;

            // With cached version info the VersionManage dialog is shown for it; without any, the
            // already-latest dialog appears.
            case R.id.cell_version:
                if (MainApp.getAppInstance().getVersionInfo() != null) {
                    if (MainApp.getAppInstance().getVersionInfo() == null) {
                        getVersionInfo();
                    } else {
                        VersionManage manage = new VersionManage(context);
                        manage.showDialogMethod(context, MainApp.getAppInstance().getVersionInfo());
                    }
                } else {
                    showDialogMethod(VERSION_UPDATE_NOW);
                }
                break;

            case R.id.tv_phone:
                // Taps before start data arrives are ignored instead of dialling an empty number.
                if (startData == null) {
                    break;
                }
                Util.callPhone(context, startData.getCustomerPhone());
                break;

            case R.id.tv_mail:
                if (startData == null) {
                    break;
                }
                // startActivity throws when no app handles mailto, and the catch turns that into a
                // toast instead of a crash.
                try {
                    Intent data = new Intent(Intent.ACTION_SENDTO);
                    data.setData(Uri.parse("mailto:" + startData.getCustomerEmail()));
                    data.putExtra(Intent.EXTRA_SUBJECT, "");
                    data.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(data);
                } catch (Exception e) {
                    ToastUtils.showToast(getString(R.string.not_email));
                }
                break;

            // Shows the contact panel and its backdrop; clearAnimation first lets a repeated tap
            // restart the enter animation from the beginning.
            case R.id.cell_conn:
                layoutContact.setVisibility(View.VISIBLE);
                layoutContact.clearAnimation();
                layoutContact.startAnimation(AnimationUtils.loadAnimation(
                        this, R.anim.bot_conn_start));
                layoutBg.setVisibility(View.VISIBLE);
                layoutBg.clearAnimation();
                layoutBg.startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.bot_cnbg_start));
                break;

            // Tapping the backdrop closes the panel through closeConnBg.
            case R.id.layout_bg:
            case R.id.tv_cancel:
                closeConnBg();
                break;

            // This cell clears external cache directly, with no confirmation dialog and no size
            // lookup.
            case R.id.cell_cache:
                /**  清除缓存 */
                DataCleanManager.cleanExternalCache(context);
                Toast.makeText(context, getString(R.string.cache_clean),
                        Toast.LENGTH_SHORT).show();
                break;

            case R.id.settled_mail:
                if (startData == null) {
                    break;
                }
                try {
                    Intent data = new Intent(Intent.ACTION_SENDTO);
                    data.setData(Uri.parse("mailto:" + startData.getSettledEmail()));
                    data.putExtra(Intent.EXTRA_SUBJECT, "");
                    data.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(data);
                } catch (Exception e) {
                    ToastUtils.showToast(getString(R.string.not_email));
                }
                break;

            case R.id.cell_aboutus:
                if (startData == null) {
                    break;
                }
                Intent intentAbout = new Intent(this, AboutusActivity.class);
                // AboutusActivity receives the page address and a title through the "url" and
                // "title" extras.
                intentAbout.putExtra("url", startData.getAbout());
                intentAbout.putExtra("title", getResources().getString(R.string.us_about));
                startActivity(intentAbout);
                break;
            case R.id.layout_logout:
                loginout();
                break;

            case R.id.cell_appsuggest:
                Intent feedbackIntent = new Intent(this, FeedbackActivity.class);
                startActivity(feedbackIntent);
                break;
        }
    }

    /**
     * The views are set INVISIBLE right after starting the close animations; a view with a running
     * animation is still drawn, so the exit animation stays visible until it ends.
     */
    private void closeConnBg() {
        layoutContact.clearAnimation();
        layoutContact.startAnimation(AnimationUtils.loadAnimation(this,
                R.anim.bot_conn_close));
        layoutContact.setVisibility(View.INVISIBLE);
        layoutBg.clearAnimation();
        layoutBg.startAnimation(AnimationUtils.loadAnimation(this,
                R.anim.bot_cnbg_close));
        layoutBg.setVisibility(View.INVISIBLE);
    }

    /**
     * Clears the login through Util, publishes two events, drops the cached config links, reports
     * a device event and closes the screen.
     */
    private void loginout() {
        Util.loginout(context);
        EventPublish.sendEvent(new Event<Object>(65543));
        EventPublish.sendEvent(new Event<Object>(65544));
        MainApp.getAppInstance().setConfLinks(null);
        AnalysisHttpClient.sendDeviceEvent("6");
        finish();
    }

    /**
     * getPackageSizeInfo is reached by reflection; any failure is swallowed, so no size is
     * reported and no cache dialog opens. On success the result comes back asynchronously through
     * PackageStatsObserver and mHandler.
     */
    public void getpkginfo(String packageName) {
        PackageManager pm = getPackageManager();
        Method getPackageSizeInfo;
        try {
            getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo",
                    String.class, IPackageStatsObserver.class);
            getPackageSizeInfo.invoke(pm, packageName,
                    new PackageStatsObserver());
        } catch (Exception ex) {
        }

    }

    /**
     * Picks the largest binary unit the size reaches and keeps two decimals by padding with zeros
     * and cutting, which truncates instead of rounding: 1536 bytes gives 1.5, "1.5000" cut at dot
     * index plus three gives "1.50KB"; 2047 bytes gives 1.999..., which becomes "1.99KB".
     */
    public static String formatFileSize(long fileSize) {
        String fileSizeString = null;
        if (fileSize >= 1024 * 1024 * 1024) {
            float size = fileSize / (1024f * 1024f * 1024f);
            int index1 = String.valueOf(size).indexOf(".");
            String ss = size + "000";
            fileSizeString = ss.substring(0, index1 + 3) + "GB";
        } else if (fileSize >= 1024 * 1024) {
            float size = fileSize / (1024f * 1024f);
            int index1 = String.valueOf(size).indexOf(".");
            String ss = size + "000";
            fileSizeString = ss.substring(0, index1 + 3) + "MB";
        } else if (fileSize >= 1024) {
            float size = fileSize / 1024f;
            int index1 = String.valueOf(size).indexOf(".");
            String ss = size + "000";
            fileSizeString = ss.substring(0, index1 + 3) + "KB";
        } else if (fileSize < 1024) {
            fileSizeString = Long.toString(fileSize) + "B";
        }

        return fileSizeString;
    }

    /**
     * Queries the version endpoint with the app version and user id and caches the result in
     * MainApp for the version cell and marker.
     */
    private void getVersionInfo() {
        JPushInterface.getRegistrationID(this);
        String url = JsonRequest.HOST + "m=Other&a=version" +
                "&app=android" +
                "&version=" + MainApp.getVersion() +
                "&user_id=" + MainApp.getAppInstance().getUser_id();
        // FastJsonHttpResponseHandler parses the body into VersionInfoResponce before onSuccess
        // passes it on.
        JsonRequest.get(this, url, new FastJsonHttpResponseHandler(this, VersionInfoResponce.class) {
            @Override
            public void onSuccess(int i, Header[] headers, Object versionInfoResponce) {
                handleVersionResponse(i, headers, (VersionInfoResponce) versionInfoResponce);
            }

            public void handleVersionResponse(int statusCode, Header[] headers, VersionInfoResponce response) {
                if (response != null) {
                    if (response.success()) {
                        // Cached info is cleared first, so a reply reporting the installed version
                        // or no version removes stale update info.
                        MainApp.getAppInstance().setVersionInfo(null);
                        String now = response.getData().getNow();
                        if (!Util.isEmpty(now)) {
                            // Returns early when the server version matches the installed version
                            // name, ignoring case.
                            if (now.equalsIgnoreCase(Util.getVersionName(SettingActivity.this.context))) {
                                return;
                            }
                        } else {
                            return;
                        }

                        String vString[] = response.getData().getRemark();
                        String remarkText = "";
                        // Joins remark lines with "<p>" between them, so ["a","b","c"] becomes
                        // "a<p>b<p>c" for Html.fromHtml.
                        for (int i = 0; i < vString.length; i++) {
                            if (i == (vString.length - 1)) {
                                remarkText += vString[i];
                            } else {
                                remarkText += vString[i] + "<p>";
                            }
                        }
                        String title = response.getData().getTitle();
                        String address = response.getData().getAddress();
                        int type = response.getData().getType();

                        VersionInfo info = new VersionInfo();
                        info.setNow(now);
                        info.setType(type);
                        info.setTitle(title);
                        info.setRemark(remarkText);
                        info.setAddress(address);
                        // Type 0 returns before caching, so nothing is stored and the version cell
                        // shows the already-latest dialog.
                        if (type == 0) {
                            return;
                        }
                        // The dialog appears only when compare_version holds for the server and
                        // current versions and the type is not 1; type 1 is still cached below.
                        if (Util.compare_version(now, MainApp.getVersion()) && type != 1) {
                            VersionManage manage = new VersionManage(SettingActivity.this);
                            manage.showDialogMethod(SettingActivity.this, info);
                        }
                        // Reached for every nonzero type that passed the checks above, whether or
                        // not a dialog was shown.
                        MainApp.getAppInstance().setVersionInfo(info);
                    }

                }
            }
        });
    }

    @Override
    public String getCurrentPageCode() {
        RequestParams params = new RequestParams();
        params.put("page", "03600000000");
        String customerinfo = params.formJsonString();
        params.clear();
        return customerinfo;
    }

}
