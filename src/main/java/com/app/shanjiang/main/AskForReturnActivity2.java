/*
 * Lets the shopper request a return for one order item: a quantity bounded by a maximum passed in
 * the intent, a reason index from a spinner, free text, and up to three photos from the camera or
 * a photo picker. Photos are tracked in three parallel structures: file paths, 100x100 grid
 * thumbnails ending in an add placeholder, and larger decoded bitmaps that are JPEG-compressed,
 * Base64-encoded and posted on commit. Decoding runs on worker threads, and message 103 on the
 * handler refreshes the grid. Saved state keeps the paths and the pending camera file, so the
 * photos are decoded again after recreation.
 */
package com.app.shanjiang.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.app.shanjiang.R;
import com.app.shanjiang.adapter.ReturnPicGridAdapter;
import com.app.shanjiang.model.ReturnResponce;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.pay.Base64;
import com.app.shanjiang.photo.BitmapUtil;
import com.app.shanjiang.photo.SelectPhotoActivity;
import com.app.shanjiang.tool.FileUtils;
import com.app.shanjiang.ui.ImgGridView;
import com.app.shanjiang.util.PictureUtil;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 申请退货
 */
@SuppressLint("HandlerLeak")
public class AskForReturnActivity2 extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the camera intent; the photo picker is started with request code 0, and
     * onActivityResult tells the two apart by these values.
     */
    private static final int REQUEST_CAMERA = 1;

    private TextView returnMoneyTV;//退货金额
    private TextView returnMoneyTopTV;
    private ImageView returnNumAddIV;//退货数量加
    private ImageView returnNumDeleIV;//退货数量减

    private TextView returnNumTV;//退货数量tv
    private TextView returnReasonTV;//退货原因
    private EditText returnIntroduceET;//退货原因具体介绍
    private Button commitBtn;//提交按钮
    /**
     * Defaults to 1 when the intent has no "returnNum" extra, so the plus button starts disabled
     * in that case.
     */
    private int topReturnNum=1;//最大退货数量

    HttpClient httpclient;

    Context context;

    /**
     * spinner下拉选择
     */
    private Spinner spinner;
    /**
     * spinner下拉选择集合
     */
    private List<String> strList;
    /**
     * Index 0 is treated as "no reason chosen": commit refuses to send while it stays 0, and the
     * index itself is sent as the cause.
     */
    public int selectPosition = 0;// spinner选择的position

    /**
     * 传递过来的数据
     */
    private String orderNo;
    private String goodsId;
    private String specId;
    /**
     * Paths of the attached photos; the grid adapter reads them, and they are saved across
     * recreation.
     */
    private ArrayList<String> pathList = new ArrayList<String>();

    private Dialog upDialog;// 上传状态dialog
    /**
     * Target file of the camera shot in progress; it is set before the camera starts and read in
     * onActivityResult.
     */
    private String mCurrentPhotoPath;

    private String localTempImgFileName;
    private String localTempImgDir;
    /**
     * Same path as mCurrentPhotoPath but saved in the bundle, so a shot taken while the activity
     * was destroyed can still be found in onCreate.
     */
    private String photoPath;
    private ArrayList<String> photoList;
    private ImgGridView mGridView;
    private ReturnPicGridAdapter adapter;
    /**
     * Grid thumbnails, newest first, with the add placeholder kept last until three photos are
     * held and the placeholder is dropped.
     */
    private List<Bitmap> bitmapList;
    /**
     * Decoded photos in the order they were added; its size is the photo count reported to
     * MainApp, and these bitmaps are what commit uploads.
     */
    private List<Bitmap> pathBitmapList;

    /**
     * Scratch fields reused by the camera path and the worker runnables, so each decode overwrites
     * the previous value.
     */
    private Bitmap myBitmap;
    private Bitmap minBitmap;

    private float returnPrice;// 退货单价

    /**
     * Runs on the main thread. 202 means a non-200 upload status, 102 means an image failed the
     * size check or could not be decoded, and 103 refreshes the grid and the app-wide photo count
     * from the full-size list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 202:
                    Toast.makeText(context, getString(R.string.p_single_fail), Toast.LENGTH_SHORT).show();
                    break;
                case 102:
                    Toast.makeText(context, getString(R.string.img_leak), Toast.LENGTH_SHORT).show();
                    break;
                case 103:
                    MainApp.getAppInstance().setPhotoNum(pathBitmapList.size());
                    adapter.myNotifyDataSetChanged(pathList);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Only the path list and the pending camera path are saved; bitmaps are rebuilt from the files
     * in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putStringArrayList("pathList", pathList);
        outState.putString("photoPath", photoPath);
        super.onSaveInstanceState(outState);
    }

    /**
     * Views, listeners and intent data must be set up before the saved paths are restored, because
     * restoring writes into lists that initView creates and hands to the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_for_return);
        context = this;
        initView();
        initSpinner();
        initListener();
        initData();
        if (savedInstanceState != null) {
            pathList = savedInstanceState.getStringArrayList("pathList");
            photoPath = savedInstanceState.getString("photoPath");
            if (pathList != null) {
                // initView already put a placeholder in bitmapList; both lists are emptied and a
                // placeholder is added again so that the decoded photos go in front of a single
                // trailing placeholder.
                bitmapList.removeAll(bitmapList);
                pathBitmapList.removeAll(pathBitmapList);
                ImageView img = new ImageView(context);
                img.setImageResource(R.drawable.photograph_pic_plus);
                bitmapList.add(((BitmapDrawable) img.getDrawable()).getBitmap());
                // Android calls onCreate before onActivityResult on recreation, and
                // mCurrentPhotoPath is not saved, so the camera branch would skip the shot; the
                // photo is taken here instead, but only if its file exists with data and is not
                // already listed.
                if (!TextUtils.isEmpty(photoPath) && !pathList.contains(photoPath)
                        && new File(photoPath).length() > 0) {
                    pathList.add(photoPath);
                }
                // Decodes every restored path off the main thread; the adapter still holds the
                // list it was built with, so message 103 passes it the restored list.
                new Thread(new MyRunnable2()).start();
            }
        }
    }

    /**
     * Parses the maximum quantity and the unit price from string extras; a non-numeric value
     * throws here. The display starts at quantity 1, so with a price of "19.9" both money labels
     * show 19.9.
     */
    private void initData() {
        String topReturnNumStr = getIntent().getStringExtra("returnNum");
        if (!TextUtils.isEmpty(topReturnNumStr)) {
            topReturnNum = Integer.parseInt(topReturnNumStr);
        }
        String priceStr = getIntent().getStringExtra("returnPrice");
        if (!TextUtils.isEmpty(priceStr)) {
            returnPrice = Float.parseFloat(priceStr);
        }
        orderNo = getIntent().getStringExtra("orderNo");
        goodsId = getIntent().getStringExtra("goodsId");
        specId = getIntent().getStringExtra("specId");

        int initNum = 1;
        float initMoney = initNum * returnPrice;
        String initMoneyStr = initMoney + "";
        returnNumTV.setText(initNum + "");
        returnMoneyTV.setText(String.format(context.getString(R.string.return_money), initMoneyStr));
        returnMoneyTopTV.setText(String.format(context.getString(R.string.return_money_top), initMoneyStr));
        // A maximum of 1 or less means the quantity can't go up from its starting value, so the
        // plus button is greyed out and made unclickable.
        if (initNum >= topReturnNum) {
            returnNumAddIV.setBackgroundResource(R.drawable.return_add_unable);
            returnNumAddIV.setClickable(false);
        }
    }

    private void initView() {
        spinner = (Spinner) findViewById(R.id.spinner);
        returnReasonTV = (TextView) findViewById(R.id.return_reason_tv);
        returnMoneyTV = (TextView) findViewById(R.id.return_money_tv);
        returnMoneyTopTV = (TextView) findViewById(R.id.return_money_tv2);

        returnNumDeleIV = (ImageView) findViewById(R.id.return_num_dele_iv);
        returnNumAddIV = (ImageView) findViewById(R.id.return_num_add_iv);
        returnNumTV = (TextView) findViewById(R.id.return_num_tv);
        returnIntroduceET = (EditText) findViewById(R.id.return_introduce_et);
        commitBtn = (Button) findViewById(R.id.commit_btn);

        mGridView = (ImgGridView) findViewById(R.id.return_gridView);

        // 生成一张图片
        bitmapList = new ArrayList<Bitmap>();
        // The placeholder drawable's bitmap is the only grid item at first, so clicking position 0
        // opens the chooser.
        pathBitmapList = new ArrayList<Bitmap>();
        ImageView img = new ImageView(context);
        img.setImageResource(R.drawable.return_photo);
        bitmapList.add(((BitmapDrawable) img.getDrawable()).getBitmap());

        // Resets the app-wide "photo limit reached" flag, which the grid click listener checks
        // before opening the chooser.
        MainApp.getAppInstance().setMax(false);
        localTempImgDir = "sdjj";
        // The adapter shares these list instances, so later changes to the lists show up once it
        // is told to refresh.
        adapter = new ReturnPicGridAdapter(context, bitmapList, pathBitmapList, pathList);

        mGridView.setAdapter(adapter);

    }

    /**
     * Copies the reason strings so the spinner listener can show the selected text by index.
     */
    private void initSpinner() {
        String[] returnStrs = getResources().getStringArray(R.array.return_reasons);
        strList = new ArrayList<String>();
        for (int i = 0; i < returnStrs.length; i++) {
            strList.add(returnStrs[i]);
        }
    }

    private void initListener() {
        findViewById(R.id.img_back).setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        returnNumAddIV.setOnClickListener(this);
        returnNumDeleIV.setOnClickListener(this);
        // Only the last grid item, the add placeholder while fewer than three photos are held,
        // opens the camera/picker chooser, and only while the limit flag is off.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                if (bitmapList.size() > 0) {
                    if (position == bitmapList.size() - 1) {
                        if (!MainApp.getAppInstance().isMax()) {
                            showDialog();
                        }
                    }
                }
            }
        });

        // Keeps the chosen index for commit and copies the matching reason text into its label.
        spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectPosition = position;
                returnReasonTV.setText(strList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 选择照片返回
        if (requestCode == 0) {
            // When the picker is cancelled, data can be null; the resulting exception is swallowed
            // and nothing is added.
            try {
                photoList = data.getExtras().getStringArrayList(
                        "photo_bundle");
                // Paths are added before decoding, so a picked image that later fails the size
                // check stays in pathList without a bitmap.
                pathList.addAll(photoList);
                new Thread(new MyRunnable()).start();
            } catch (Exception e) {
            }

        }
        // 拍照返回
        else if (requestCode == REQUEST_CAMERA) // 相机拍照
        {
            if (resultCode == RESULT_OK) { // 拍照...
                super.onActivityResult(requestCode, resultCode, data);

                try {

                    // mCurrentPhotoPath is only set by the chooser's camera branch; it is null
                    // after recreation, when onCreate has already handled the shot.
                    if (mCurrentPhotoPath != null) {
                        pathList.add(mCurrentPhotoPath);
                        // Decodes at one eighth of the width and height (getThumbBitmap always
                        // samples by 8 when the width argument is positive), and throws on an
                        // unreadable file so the catch below removes the path again and shows the
                        // size error.
                        myBitmap = getThumbBitmap(mCurrentPhotoPath, 1080);
                        if (myBitmap == null) {
                            throw new IOException("undecodable photo " + mCurrentPhotoPath);
                        }

                        minBitmap = PictureUtil.getSmallBitmap(
                                mCurrentPhotoPath, 100, 100);

                        // New thumbnails go in front so the placeholder stays last; when a fourth
                        // entry appears, the trailing placeholder is dropped and the limit flag is
                        // set.
                        bitmapList.add(0, minBitmap);

                        if (bitmapList.size() > 3) {
                            MainApp.getAppInstance().setMax(true);
                            bitmapList.remove(bitmapList.size() - 1);
                        }

                        pathBitmapList.add(myBitmap);

                        adapter.myNotifyDataSetChanged(pathList);
                    }
                } catch (Exception e) {
                    pathList.remove(mCurrentPhotoPath);
                    handler.sendEmptyMessage(102);
                }
            }
        }

        // Runs for every request code, including cancelled shots, so the app-wide count always
        // matches the decoded bitmaps.
        MainApp.getAppInstance().setPhotoNum(pathBitmapList.size());
    }

    /**
     * Reads only the image bounds first, then accepts it if its width is over 640 and height
     * divided by width, in integer division, is below 5. Example: 3000x4000 gives 1 and a width
     * over 1080, so it is decoded at 1/8 scale (375x500); an 800-wide image is decoded at full
     * size; a 600-wide image is rejected with message 102 and null is returned. Any exception also
     * gives null.
     */
    private Bitmap getResultBitmap(String path) {

        Bitmap result_bitmap = null;

        try {
            FileInputStream bitmapIS = new FileInputStream(new File(path));

            BitmapFactory.Options op = new BitmapFactory.Options();

            op.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(bitmapIS, null, op);
            bitmapIS.close();
            if (op.outHeight / op.outWidth < 5
                    && op.outWidth > 640) {

                if (op.outWidth > 1080) {
                    result_bitmap = getThumbBitmap(path, 1080);
                } else {
                    result_bitmap = getThumbBitmap(path, 0);
                }
            } else {
                handler.sendEmptyMessage(102);
            }

        } catch (Exception ex) {

        }
        return result_bitmap;
    }

    /**
     * With a positive width the image is decoded with inSampleSize 8, whatever the width value, so
     * each side is divided by 8; with 0 it is decoded at full size. The result and the path then
     * go to BitmapUtil.reviewPicRotate, whose return value is the method's result.
     */
    private Bitmap getThumbBitmap(String url, int pictureWidth)
            throws Exception {

        Bitmap bitMap = null;

        if (pictureWidth > 0) {
            BitmapFactory.Options op = new BitmapFactory.Options();

            op.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(url, op);

            op.inSampleSize = 8;

            op.inJustDecodeBounds = false;

            FileInputStream bitmapIS = new FileInputStream(new File(url));

            bitMap = BitmapFactory.decodeStream(bitmapIS, null, op);
            bitmapIS.close();
        } else {
            FileInputStream bitmapIS = new FileInputStream(new File(url));
            bitMap = BitmapFactory.decodeStream(bitmapIS, null, null);
            bitmapIS.close();

        }

        return BitmapUtil.reviewPicRotate(bitMap, url);
    }

    /**
     * Builds the chooser from the camerae_choose array; index 1 starts the camera and any other
     * index opens the photo picker.
     */
    private void showDialog() {
        String[] cities = getResources().getStringArray(R.array.camerae_choose);

        AlertDialog dlg = new AlertDialog.Builder(AskForReturnActivity2.this)
                .setTitle(getString(R.string.sel_image))
                .setItems(cities, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        if (which == 1)// 相机
                        {

                            try {
                                // SystemClock.currentThreadTimeMillis counts CPU time of the
                                // current thread, not wall-clock time, and it is used here only as
                                // part of the temp file name.
                                localTempImgFileName = "upload_img_"
                                        + SystemClock.currentThreadTimeMillis();

                                File f = PictureUtil.createImageFile(
                                        localTempImgDir, localTempImgFileName);
                                // Both path fields are set before the camera starts, so the result
                                // can be matched whether this instance survives or is recreated.
                                mCurrentPhotoPath = f.getAbsolutePath();
                                photoPath = mCurrentPhotoPath;

                                // The camera receives a content URI with read permission granted
                                // instead of a raw file path, and writes the photo into the file
                                // created above.
                                Uri contentUri = FileUtils.getUriByFileProvider(context, f);

                                Intent takePictureIntent = new Intent(
                                        MediaStore.ACTION_IMAGE_CAPTURE);

                                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                takePictureIntent.putExtra(
                                        MediaStore.EXTRA_OUTPUT, contentUri);
                                takePictureIntent.putExtra("orientation", 0);

                                startActivityForResult(
                                        takePictureIntent,
                                        REQUEST_CAMERA);

                            } catch (ActivityNotFoundException anfe) {
                                Toast.makeText(
                                        AskForReturnActivity2.this,
                                        getString(R.string.not_found_memory_dir),
                                        Toast.LENGTH_LONG).show();
                            }

                        } else // 相册
                        {
                            // Sets the static MainApp.topPicNum to 4 before SelectPhotoActivity
                            // starts; its result comes back with request code 0.
                            MainApp.topPicNum = 4;

                            Intent intent = new Intent(context, SelectPhotoActivity.class);

                            startActivityForResult(intent, 0);
                        }

                        // 刷新图片数量
                        MainApp.getAppInstance().setPhotoNum(pathBitmapList.size());

                    }
                }).create();
        dlg.show();
    }

    /**
     * Checks that a reason, a non-zero quantity and at least one decoded photo are present, then
     * shows the blocking progress dialog and posts the form.
     */
    private void commit() {
        String introduceStr = returnIntroduceET.getText().toString();
        // The quantity is read back from its label, which returnNumAdd and returnNumDele keep as a
        // plain integer string.
        int returnNum = Integer.parseInt(returnNumTV.getText().toString());

        if (selectPosition == 0 || returnNum == 0 || pathBitmapList.size() == 0) {
            Toast.makeText(this, "请填写必选项", Toast.LENGTH_SHORT).show();
            return;
        }
        showUploadDialog();
        RequestParams params = new RequestParams();
        // Each decoded photo is re-encoded as JPEG at quality 90 and Base64 text, under keys
        // image1, image2 and so on in list order.
        for (int i = 0; i < pathBitmapList.size(); i++) {
            Bitmap bm = pathBitmapList.get(i);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            String image = Base64.encode(outStream.toByteArray());
            params.put("image" + (i + 1), image);
        }
        params.add("order_no", orderNo);
        params.add("goods_id", goodsId);
        params.add("spec_id", specId);
        params.add("cause", selectPosition + "");
        params.add("number", returnNum + "");
        params.add("explain", introduceStr);

        // The response handler receives upDialog so it can close the dialog; a success toast shows
        // the server's return number, a failure toast shows the server message, and a null
        // response shows nothing.
        JsonRequest.post(this, JsonRequest.HOST + "m=returnedGoods&a=returnGoods", params,
                new FastJsonHttpResponseHandler(AskForReturnActivity2.this, ReturnResponce.class, upDialog) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, Object res) {
                        handleResponse(statusCode, headers, (ReturnResponce) res);
                    }

                    // The handler closes the progress dialog before a success or failure reaches here.
                    public void handleResponse(int statusCode, Header[] headers, ReturnResponce responce) {
                        if (null != responce) {
                            if (responce.success()) {
                                String returnNo = responce.getReturnNo();
                                Toast.makeText(context, "申请成功，跳转--" + returnNo, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, responce.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * 上传图片到服务器
     */
    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    void submit() {
        // Builds the same image1..imageN Base64 fields as commit and sends them as a URL-encoded,
        // chunked form on the calling thread, so it must run off the main thread.
        List<NameValuePair> list = new ArrayList<NameValuePair>(
                pathBitmapList.size());
        for (int i = 0; i < pathBitmapList.size(); i++) {
            Bitmap bm = pathBitmapList.get(i);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();

            bm.compress(Bitmap.CompressFormat.JPEG, 90, outStream);

            byte[] bytes = outStream.toByteArray();
            String image = Base64.encode(bytes);
            list.add(new BasicNameValuePair("image" + (i + 1), image));
        }

        try {
            // A new client with 20-second connect and read timeouts is stored in the field each
            // time this runs.
            httpclient = new DefaultHttpClient();

            httpclient.getParams().setParameter(
                    CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
            httpclient.getParams().setParameter(
                    CoreConnectionPNames.SO_TIMEOUT, 20000);
            HttpPost httpPost = new HttpPost("");
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "UTF-8");
            entity.setChunked(true);

            httpPost.setEntity(entity);

            HttpResponse response = httpclient.execute(httpPost);

            // Only HTTP 200 responses are parsed; any other status sends 202, which shows the
            // upload-failure toast.
            if (response.getStatusLine().getStatusCode() == 200) {
                String strResult = EntityUtils.toString(response
                        .getEntity());

                // The body goes through APIManager.decrypt; when result is 1 the bundle carries
                // the result and data.coin, otherwise the result and the server message.
                JSONObject jsonObject = APIManager.decrypt(strResult);

                Message msg = null;

                if (jsonObject != null) {
                    Bundle bd = new Bundle();

                    if (jsonObject.getInt("result") == 1) {
                        JSONObject jsonObject1 = jsonObject
                                .getJSONObject("data");

                        bd.putInt("result", jsonObject.getInt("result"));

                        bd.putString("coin", (jsonObject1.getString("coin")));

                    } else {
                        bd.putInt("result", jsonObject.getInt("result"));
                        bd.putString("msg", jsonObject.getString("message"));
                    }

                    msg = new Message();

                    msg.setData(bd);

                    msg.what = 200;

                    setResult(300, null);
                }

                // msg is still null when decryption returns null.
                handler.sendMessage(msg);

            } else {

                handler.sendEmptyMessage(202);
            }

        } catch (Exception e) {
            // Any exception on the way, network, JSON or encoding, ends up here and sends an empty
            // message with what 200.
            handler.sendEmptyMessage(200);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.return_num_dele_iv:
                returnNumDele();
                break;
            case R.id.return_num_add_iv:
                returnNumAdd();
                break;
            case R.id.commit_btn:
                commit();
                break;
            default:
                break;
        }
    }

    /**
     * Adds one, recomputes the total as quantity times unit price using float text (2 x 12.5 shows
     * "25.0"), re-enables the minus button, and disables plus once the maximum is reached.
     */
    private void returnNumAdd() {
        int returnNum = Integer.parseInt(returnNumTV.getText().toString());
        returnNum = returnNum + 1;
        float initMoney = returnNum * returnPrice;
        String initMoneyStr = initMoney + "";
        returnNumTV.setText(returnNum + "");
        returnMoneyTV.setText(String.format(context.getString(R.string.return_money), initMoneyStr));
        returnMoneyTopTV.setText(String.format(context.getString(R.string.return_money_top), initMoneyStr));
        if (returnNum > 0) {
            returnNumDeleIV.setBackgroundResource(R.drawable.return_sub_able);
            returnNumDeleIV.setClickable(true);
        }
        if (returnNum >= topReturnNum) {
            returnNumAddIV.setBackgroundResource(R.drawable.return_add_unable);
            returnNumAddIV.setClickable(false);
        }
    }

    /**
     * Subtracts one and recomputes the total, re-enables plus while below the maximum, and
     * disables minus at 0; commit also refuses to send a quantity of 0.
     */
    private void returnNumDele() {
        int returnNum = Integer.parseInt(returnNumTV.getText().toString());
        returnNum = returnNum - 1;
        float initMoney = returnNum * returnPrice;
        String initMoneyStr = initMoney + "";
        returnNumTV.setText(returnNum + "");
        returnMoneyTV.setText(String.format(context.getString(R.string.return_money), initMoneyStr));
        returnMoneyTopTV.setText(String.format(context.getString(R.string.return_money_top), initMoneyStr));
        if (returnNum < topReturnNum) {
            returnNumAddIV.setBackgroundResource(R.drawable.return_add_able);
            returnNumAddIV.setClickable(true);
        }
        if (returnNum == 0) {
            returnNumDeleIV.setBackgroundResource(R.drawable.return_sub_unable);
            returnNumDeleIV.setClickable(false);
        } else {
            returnNumDeleIV.setBackgroundResource(R.drawable.return_sub_able);
            returnNumDeleIV.setClickable(true);
        }
    }

    /**
     * Calls submit from doInBackground, so the blocking HTTP post runs on a background thread; the
     * other callbacks add nothing to the base behaviour.
     */
    public class UploadFileTask extends AsyncTask<Void, Void, Void> {
        public UploadFileTask() {

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            submit();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        }

    }

    /**
     * The dialog is built once and reused; it can't be cancelled by back or an outside touch, so
     * it stays up until the response handler closes it.
     */
    private void showUploadDialog() {
        if (upDialog == null) {
            upDialog = new Dialog(this, R.style.ReturnDialog);
            upDialog.setContentView(R.layout.return_up_dialog);
            upDialog.setCanceledOnTouchOutside(false);
            upDialog.setCancelable(false);
        }
        upDialog.show();
    }

    /**
     * Rebuilds thumbnails and decoded photos for every path in pathList after recreation; a path
     * whose large decode fails adds nothing, and its path stays in the list.
     */
    public class MyRunnable2 implements Runnable {

        @Override
        public void run() {
            // Runs on a worker thread and changes the shared lists directly, unlike MyRunnable,
            // which hands that work to the main thread.
            for (int i = 0; i < pathList.size(); i++) {
                try {
                    minBitmap = PictureUtil.getSmallBitmap(pathList.get(i), 100, 100);
                    myBitmap = getResultBitmap(pathList.get(i));

                    if (myBitmap != null) {
                        bitmapList.add(0, minBitmap);
                        pathBitmapList.add(myBitmap);
                    }

                    if (bitmapList.size() > 3) {// 不能超过三个
                        MainApp.getAppInstance().setMax(true);
                        bitmapList.remove(bitmapList.size() - 1);
                    }

                } catch (Exception e) {

                }
                // Sent once per path, so the grid and photo count refresh after each image instead
                // of once at the end.
                handler.sendEmptyMessage(103);
            }
        }

    }

    public class MyRunnable implements Runnable {

        @Override
        public void run() {
            // Handles only the paths just returned by the picker and refreshes the grid once at
            // the end. The lists are changed on the main thread through the handler, where the
            // grid redraws.
            for (int i = 0; i < photoList.size(); i++) {
                try {

                    minBitmap = PictureUtil.getSmallBitmap(photoList.get(i), 100, 100);
                    myBitmap = getResultBitmap(photoList.get(i));

                    final Bitmap thumb = minBitmap;
                    final Bitmap full = myBitmap;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (full != null && pathBitmapList.size() < 3) {
                                bitmapList.add(0, thumb);
                                pathBitmapList.add(full);
                            }

                            if (bitmapList.size() > 3) {
                                MainApp.getAppInstance().setMax(true);
                                bitmapList.remove(bitmapList.size() - 1);
                            }
                        }
                    });

                } catch (Exception e) {

                }
            }
            // Handler messages run in the order they were queued, so this refresh runs after every
            // list update posted in the loop above.
            handler.sendEmptyMessage(103);
        }

    }

    /**
     * Overrides the base activity hook with an empty body; this screen releases nothing extra
     * here.
     */
    @Override
    protected void clearData() {

    }
}
