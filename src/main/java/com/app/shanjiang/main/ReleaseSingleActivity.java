/*
 * Lets the user publish a photo review of a bought item. onCreate builds the views and the upload
 * dialog, requests the user's item list through singleList and fills the item header from it.
 * Photos from the camera or from SelectPhotoActivity then collect in pathList, which
 * PicGridAdapter shows. Tapping the header opens SelectSingleActivity to switch items, and
 * publishing posts every photo with good_id, spec_id, user id and text through submit. good_id and
 * spec_id hold whatever showData, sinleFromOrderdetail or the 200 result set last; upDlg serves as
 * both the progress dialog and the success dialog.
 */
package com.app.shanjiang.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.shanjiang.R;
import com.app.shanjiang.adapter.PicGridAdapter;
import com.app.shanjiang.model.CommitResponce;
import com.app.shanjiang.model.ReleaseSingleResponce;
import com.app.shanjiang.model.ReleaseSingleResponce.ReleaseSingleData.GoodsData;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.photo.SelectPhotoActivity;
import com.app.shanjiang.tool.FileUtils;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.ImgGridView;
import com.app.shanjiang.util.PictureUtil;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.HttpClient;

public class ReleaseSingleActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	/**
	 * Absolute paths of the chosen photos, in grid order. The adapter, the picker-slot check,
	 * submit and the saved state all read it, and MainApp's photo count is set to its size after
	 * changes.
	 */
	private ArrayList<String> pathList = new ArrayList<String>(); 
	/**
	 * File the camera was told to write to; it joins pathList only when the camera returns
	 * RESULT_OK.
	 */
	private String mCurrentPhotoPath;
	private static final int REQUEST_CAMERA = 1;
	private PicGridAdapter adapter;
	private String localTempImgFileName;
	private String localTempImgDir;
	private ImgGridView mGridView;
	/**
	 * Copy of mCurrentPhotoPath that is saved across recreation and copied back into it in
	 * onCreate.
	 */
	private String photoPath;
	private TextView txt_name,txt_price,txt_size,txt_num,txt_date,txt_color;
	private EditText edtContent;
	private ImageView img_good;
	/**
	 * Built once in showUploadDialog; shown while submit posts, and turned into the success
	 * message by uploadSuccess.
	 */
	private Dialog upDlg;
	private TextView textView_msg,textView_btn;
	private LinearLayout linearLayout1;
	/**
	 * Goods id from the intent; above 0, the header shows the matching item instead of the first
	 * one.
	 */
	private int gsId ;
	/**
	 * From the intent: 1 hides the header's arrow once data arrives, and only 0 lets a header tap
	 * open SelectSingleActivity.
	 */
	private int isBask;
	private String spec_id;
	private String orderSpecId;
	private int good_id;
	private int upload_status;//上传成功 1  未传成功 0
	HttpClient httpclient;
	
	@Override
	protected void clearData() {
		mGridView = null;
		adapter = null;
		upDlg = null;
	}

	/**
	 * Keeps the photo list and the pending camera file, so a shot taken while the activity is
	 * recreated can still be added.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putStringArrayList("pathList", pathList);
		outState.putString("photoPath", photoPath);
		super.onSaveInstanceState(outState);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single);
		context = this;
		initView();
		initData();
		initListener();
		singleList();

		// pathList is replaced here after the adapter was built on the old list, so the new list
		// must be handed to the adapter below. mCurrentPhotoPath is restored from the saved
		// photoPath, so a pending camera shot is added by onActivityResult only when it succeeds.
		if (savedInstanceState != null) {
			pathList = savedInstanceState.getStringArrayList("pathList");
			photoPath = savedInstanceState.getString("photoPath");
			if (pathList != null) {
				mCurrentPhotoPath = photoPath;
				MainApp.getAppInstance().setPhotoNum(pathList.size());
				adapter.myNotifyDataSetChanged(pathList);
			}
		}
	}

	private void initData() {
		// Folder name given to PictureUtil.createImageFile for camera shots.
		localTempImgDir = "sdjj";
		// Without a gsId extra this is 0, which makes showData use the first list item.
		gsId=getIntent().getIntExtra("gsId", 0);
		isBask=getIntent().getIntExtra("isBask", 0);
		// An order line names the exact spec that was bought.
		orderSpecId=getIntent().getStringExtra("specId");
	}
	
	private void initListener() {
		findViewById(R.id.img_back).setOnClickListener(this);
		findViewById(R.id.layout_top).setOnClickListener(this);
		findViewById(R.id.btn_publish).setOnClickListener(this);
		// Only the slot just past the last photo opens the picker, and only while fewer than six
		// photos are held. With 2 photos, position 2 opens it and positions 0 and 1 do nothing;
		// with 6, no position does. An empty list opens it from any position.
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				if(pathList.size()==0||(pathList.size()<6&&position==pathList.size())){
					showDialog();
				}
			

			}
		});
		// On every edit the counter shows the current length out of 140, for example 37/140.
		edtContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				txt_num.setText(s.length()+ "/"+ "140");

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		upDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				// After a successful upload, cancelling closes the screen. Otherwise it shuts down
				// the HTTP connections of httpclient, when that is set.
				if (upload_status==1) {
					finish();
				}else if (httpclient != null) {
					httpclient.getConnectionManager().shutdown();
				}
			}
		});
	}

	/**
	 * showUploadDialog must run here, before initListener reaches upDlg; the adapter starts from
	 * the current pathList.
	 */
	private void initView() {
		mGridView = (ImgGridView) findViewById(R.id.gridView);
		img_good=(ImageView) findViewById(R.id.imageView1);
		txt_num=(TextView) findViewById(R.id.textView1);
		txt_name=(TextView) findViewById(R.id.textView2);
		txt_price=(TextView) findViewById(R.id.textView3);
		txt_size=(TextView) findViewById(R.id.txt_size);
		txt_color=(TextView) findViewById(R.id.txt_color);
		txt_date=(TextView) findViewById(R.id.textView4);
		edtContent=(EditText) findViewById(R.id.editText1);

		showUploadDialog();
		adapter = new PicGridAdapter(context, pathList);
		mGridView.setAdapter(adapter);
		
	}
	//单品列表
	private void singleList() {
		// GET of the user's goods with goods_id set to gsId and index 0; only a non-null,
		// successful response reaches showData.
		JsonRequest.get(this, JsonRequest.HOST+"m=bask_order&a=goods&user_id="+MainApp.getAppInstance().getUser_id()+"&goods_id="+String.valueOf(gsId)+"&index=0",
				new FastJsonHttpResponseHandler(this, ReleaseSingleResponce.class) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							Object responce) {
						handleSingleResponse(statusCode, headers,
								(ReleaseSingleResponce) responce);
					}

					public void handleSingleResponse(int statusCode, Header[] headers,
							ReleaseSingleResponce responce) {
						if (responce != null) {
							if (responce.success()) {
								showData(responce);
							}
						}

					}

				});

	}
	
	void showData(ReleaseSingleResponce responce){
		// The progress bar hides first, whatever the response. A total of 0 hides the item header
		// and returns, leaving good_id and spec_id unset.
		findViewById(R.id.progressBar1).setVisibility(View.GONE);
		if (responce==null) return;
		if (responce.getData().getTotals()==0) {
			findViewById(R.id.layout_top).setVisibility(View.GONE);
			return;
		}else {
			findViewById(R.id.layout_top).setVisibility(View.VISIBLE);
		}
		// A result of 1 fills the header from the item matching gsId when gsId is above 0, and
		// from the first item otherwise.
		if (Integer.parseInt(responce.getResult())==1) {
			List<GoodsData> list=responce.getData().getBaskList();
			if (gsId>0) {
				sinleFromOrderdetail(responce.getData().getBaskList(),gsId);
			}else {
				good_id=list.get(0).getGoodsId();
				spec_id=list.get(0).getSpecId();
				APIManager.loadUrlImage(list.get(0).getPic(), img_good);
				txt_name.setText(list.get(0).getGoodsName());
				txt_price.setText(list.get(0).getPrice()+getString(R.string.gs_yuan));
				// Colour and size are joined with two spaces: colour Red and skusize 38 give "Red
				// 38" plus the yard string. Either part may be missing.
				String size="";
				if (!Util.isEmpty(list.get(0).getColor())) {
					size=list.get(0).getColor();
				}
				if (!Util.isEmpty(list.get(0).getSkusize())) {
					size=size+"  "+list.get(0).getSkusize()+getString(R.string.gs_yard);
				}
				txt_size.setText(size);
				txt_date.setText(Util.getDataTime(list.get(0).getOrderTime()));
				// Stores in MainApp the list index of the item shown, here the first.
				MainApp.getAppInstance().setIsSelect(0);
			}
		
			if(isBask==1){
				findViewById(R.id.img_right).setVisibility(View.GONE);
			}
		}
	}
	//显示商品 id 对应的单品
	void sinleFromOrderdetail(List<GoodsData> list,int id){
		int size=list.size();
		for(int i=0;i<size;i++){
			if (id==list.get(i).getGoodsId()) {
				good_id=list.get(i).getGoodsId();
				spec_id=list.get(i).getSpecId();
				APIManager.loadUrlImage(list.get(i).getPic(), img_good);
				txt_name.setText(list.get(i).getGoodsName());
				txt_price.setText(list.get(i).getPrice()+getString(R.string.gs_yuan));
				String str="";
				if (!Util.isEmpty(list.get(i).getColor())) {
					str=list.get(i).getColor();
				}
				if (!Util.isEmpty(list.get(i).getSkusize())) {
					str=str+"  "+list.get(i).getSkusize()+getString(R.string.gs_yard);
				}
				txt_size.setText(str);
				txt_color.setText(list.get(i).getColor());
				txt_date.setText(Util.getDataTime(list.get(i).getOrderTime()));
				MainApp.getAppInstance().setIsSelect(i);
			}
		}
		if (!Util.isEmpty(orderSpecId)) {
			spec_id=orderSpecId;
		}
	}
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if(requestCode == 0){
			// Request 0 is handled whatever the result code. A missing intent or bundle throws,
			// the exception is caught, and the list stays as it was.
			try {
				pathList.addAll(intent.getExtras().getStringArrayList("photo_bundle"));
				adapter.myNotifyDataSetChanged(pathList);
			}catch (Exception e){
			}
		}else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, intent);
            try {
                if (mCurrentPhotoPath != null) {
                    pathList.add(mCurrentPhotoPath);
                    // Reaching six photos sets MainApp's max flag.
                    if (pathList.size() >= 6)
                        MainApp.getAppInstance().setMax(true);
                    adapter.myNotifyDataSetChanged(pathList);
                }
            }catch (Exception e){

            }
        }
		// 200 is the SelectSingleActivity request.
		if (requestCode==200&&resultCode==Activity.RESULT_OK) {
			if (intent==null) {
				return;
			}
			String size="";
			Bundle bundle=intent.getExtras();
			if (bundle!=null) {
				// good_id, spec_id and the header fields come from the returned extras. Price and
				// order_time are shown as given, without the yuan suffix or the date formatting
				// that showData applies.
				good_id=bundle.getInt("goods_id");
				spec_id=bundle.getString("spec_id");
				APIManager.loadUrlImage(bundle.getString("pic"), img_good);
				txt_name.setText(bundle.getString("goods_name"));
				txt_price.setText(bundle.getString("price"));
				if (!Util.isEmpty(bundle.getString("color"))) {
					size=bundle.getString("color");
				}
				if (!Util.isEmpty(bundle.getString("skusize"))) {
					size=size+"  "+bundle.getString("skusize")+getString(R.string.gs_yard);
				}
				txt_size.setText(size);
				txt_date.setText(bundle.getString("order_time"));
			}
		}
		
		// Runs for every request code, so the shared count always matches pathList after a return.
		MainApp.getAppInstance().setPhotoNum(pathList.size());
		if (upDlg.isShowing()) {
			upDlg.dismiss();
		}
	}
	
	/**
	 * Item 1 of camerae_choose starts the camera, and any other item opens SelectPhotoActivity.
	 * Before the camera launches, the file path goes into both mCurrentPhotoPath and photoPath so
	 * it survives recreation.
	 */
	private void showDialog() {
		String[] choose_items = getResources().getStringArray(R.array.camerae_choose);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.sel_image))
				.setItems(choose_items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 1) {
							try {
								// The name uses SystemClock.currentThreadTimeMillis, the calling
								// thread's CPU time in milliseconds.
								localTempImgFileName = "upload_img_"
										+ SystemClock.currentThreadTimeMillis();
								File file = PictureUtil.createImageFile(
										localTempImgDir, localTempImgFileName);
								mCurrentPhotoPath = file.getAbsolutePath();
								photoPath = mCurrentPhotoPath;
								// The camera writes through a FileProvider URI, and the read-grant
								// flag goes on the intent.
								Uri photoOutputUri = FileUtils.getUriByFileProvider(context, file);

								Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
								takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoOutputUri);
								takePictureIntent.putExtra("orientation", 0);
                                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
							} catch (ActivityNotFoundException e) {
								Toast.makeText(ReleaseSingleActivity.this,
										getString(R.string.not_found_memory_dir),
										Toast.LENGTH_LONG).show();
							}
						} else {
							MainApp.topPicNum=(7);
							Intent intent=new Intent(context, SelectPhotoActivity.class);
							startActivityForResult(intent, 0);
						}
						// This runs right after the launch, before any result; onActivityResult
						// syncs the count again later.
						MainApp.getAppInstance().setPhotoNum(pathList.size());
					}
				});
		builder.create().show();
	}

	private void submit() {
		RequestParams params = new RequestParams();
		// Every file goes under the same "uploadfile" key, one part each. If one cannot be added,
		// the whole submit stops with no request and a failure message.
		File[] files = new File[pathList.size()];
		for (int i = 0; i < files.length; i++) {
			files[i] = new File(pathList.get(i));
		}
		try {
			params.put("uploadfile", files);
		} catch (Exception e) {
			Toast.makeText(context, getString(R.string.submit_fail), Toast.LENGTH_SHORT).show();
			return;
		}
		params.add("goods_id", String.valueOf(good_id));
		params.add("spec_id", spec_id);
		params.add("user_id", MainApp.getAppInstance().getUser_id());
		params.add("comment", "" + edtContent.getText().toString().trim());
		// The upload dialog shows while the post runs; its result closes or updates it.
		upDlg.show();
		// A successful response turns the dialog into the success message through uploadSuccess. A
		// failed or null response closes the dialog and shows a toast.
		JsonRequest.post(this, new StringBuffer()
				.append(JsonRequest.HOST).append("m=bask_order&a=commit")
				.toString(), params, new FastJsonHttpResponseHandler(this, CommitResponce.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Object responce) {
            	handleCommitResponse(statusCode, headers, (CommitResponce) responce);
            }

            public void handleCommitResponse(int statusCode, Header[] headers, CommitResponce responce) {
            	if (responce != null) {
            		if (responce.success()) {
            			uploadSuccess(responce.getData().getCoin());
            		}else {
            			if (upDlg != null&&upDlg.isShowing()) {
            				upDlg.dismiss();
            			}
            			Toast.makeText(context, responce.getMessage(), Toast.LENGTH_SHORT).show();
            		}
            	}else {
            		if (upDlg != null&&upDlg.isShowing()) {
            			upDlg.dismiss();
            		}
            		Toast.makeText(context, getString(R.string.submit_fail), Toast.LENGTH_SHORT).show();
            	}

            }
        });
	}
	
	/**
	 * Sets upload_status so that cancelling the dialog now finishes the screen, hides the dialog's
	 * progress row, and rebinds its button to close and finish. The photo list and the shared
	 * count reset to empty before MainApp.getSingleList(0, null, null) is called.
	 */
	private void uploadSuccess(String coin) {
		upload_status=1;
		// The order list that opened this page reloads on RESULT_OK.
		setResult(RESULT_OK);
		linearLayout1.setVisibility(View.GONE);
		textView_msg.setText(getString(R.string.p_single_succ));
		textView_btn.setText(getString(R.string.sure));
		if (pathList.size()>0) {
			pathList.clear();
		}
		MainApp.getAppInstance().setPhotoNum(0);
		MainApp.getAppInstance().getSingleList(0, null, null);
		textView_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				upDlg.dismiss();
				finish();
			}
		});
	}
	
	/**
	 * Builds the dialog only once. It can be cancelled with back but not by a touch outside, and
	 * setParams sizes it to the screen below the status bar. The button's first listener closes
	 * the dialog and shuts down httpclient when it is set; uploadSuccess replaces that listener.
	 */
	void showUploadDialog() {
		if (upDlg == null) {
			upDlg = new Dialog(this, R.style.GoodDetDialog);
			upDlg.setContentView(R.layout.upimg_dialog);
			upDlg.setCanceledOnTouchOutside(false);
			upDlg.setCancelable(true);
			setParams(upDlg.getWindow().getAttributes());
			linearLayout1=(LinearLayout) upDlg.findViewById(R.id.linearLayout1);
			textView_msg=(TextView) upDlg.findViewById(R.id.textView_msg);
			textView_btn=(TextView) upDlg.findViewById(R.id.textView_btn);
			textView_btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					upDlg.dismiss();
					if (httpclient != null) {
						httpclient.getConnectionManager().shutdown();
					}
				}
			});
		}
	}
	/**
	 * Height is the display height minus the status bar, read as the top of the visible frame: a
	 * 1920 px display with a 72 px bar gives 1848. Width is the full display width.
	 */
	private void setParams(WindowManager.LayoutParams attributes) {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Rect rect = new Rect();
		View view = getWindow().getDecorView();
		view.getWindowVisibleDisplayFrame(rect);
		int statusBarHeight = rect.top;
		int contentViewHeight = dm.heightPixels
				- statusBarHeight;
		attributes.height = contentViewHeight;
		attributes.width = dm.widthPixels;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		// Publishing needs at least one photo; with none, the sel_image text shows as a toast.
		case R.id.btn_publish:
			if (pathList != null && pathList.size() > 0) {
				submit();
			} else {
				Toast.makeText(context, getString(R.string.sel_image), Toast.LENGTH_SHORT).show();
			}
			break;
		// The header switches items only when isBask is 0. The current good_id goes along, and the
		// choice comes back as request 200.
		case R.id.layout_top:
			if (isBask==0) {
			Intent intent=new Intent(context,SelectSingleActivity.class);
			intent.putExtra("gsId", good_id);
			startActivityForResult(intent, 200);
			}
			break;
		}
	}

}
