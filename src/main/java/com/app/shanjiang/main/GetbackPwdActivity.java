/*
 * First step of a password reset: the user enters a phone number, which is checked here on the
 * server. onClick requires the field to be non-empty and at least 11 characters. Then, when
 * Util.isUnableNetwork returns true, isExsitUser posts the number to checkFindpass while a
 * progress dialog shows. On success, a worker thread waits one second and then hands off to the UI
 * thread for sendSuccess. sendSuccess asks for an SMS code, opens ForgetPwdActivity with the
 * number and closes this screen.
 */
package com.app.shanjiang.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovel.statistics.aop.aspect.PageAspect;
import com.app.shanjiang.R;
import com.app.shanjiang.model.BaseResponce;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.CustomDialog;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 找回密码
 * */
public class GetbackPwdActivity extends BaseActivity implements View.OnClickListener{
    private EditText edt_phone;
    private TextView txt_sumbit;
    /**
     * Cannot be cancelled by the user. It is given to the response handler in isExsitUser.
     */
    private CustomDialog progressDialog;
    private Button btn_sumbit;
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getbackpwd_view);
        context=this;
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            private JoinPoint.StaticPart backFinishJoinPoint;

            /** aop **/
            {
                Factory factory = new Factory("GetbackPwdActivity.java", getClass());
                backFinishJoinPoint = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("1",
                        "finish", "com.app.shanjiang.main.GetbackPwdActivity", "", "", "", "void"), 51);
            }

            @Override
            public void onClick(View v) {
                JoinPoint jp = Factory.makeJP(backFinishJoinPoint, this, GetbackPwdActivity.this);
                PageAspect.aspectOf().onfinishJoinPoint(jp);
                finish();
            }
        });
        edt_phone=(EditText)findViewById(R.id.editText1);
        btn_sumbit=(Button)findViewById(R.id.button1);
        btn_sumbit.setOnClickListener(this);
        txt_sumbit=(TextView)findViewById(R.id.textView1);
        txt_sumbit.setOnClickListener(this);
        progressDialog = CustomDialog.createDialog(context);
        progressDialog.setCancelable(false);
    }
    @Override
    public void onClick(View v) {
        if(!checkEdit()){
            return;
        }
        // Counts characters, not digits. "12345678901" passes and "1234567890" shows the error.
        if(edt_phone.getText().toString().trim().length()<11){
            Toast.makeText(context, getString(R.string.error_phone), Toast.LENGTH_SHORT).show();
            return;
        }
        if(Util.isUnableNetwork(context)){
            isExsitUser();
        }
    }
    /**
     * Returns false only for an empty field. An empty entry also passes the inner length test (0 <
     * 11), so both toasts are queued.
     */
    private boolean checkEdit(){
        if(edt_phone.getText().toString().trim().equals("")){
            Toast.makeText(context, getString(R.string.not_empty_phone), Toast.LENGTH_SHORT).show();
            if(edt_phone.getText().toString().trim().length()<11){
                Toast.makeText(context, getString(R.string.error_phone), Toast.LENGTH_SHORT).show();
                return false;
            }
            return false;
        }
        return true;
    }
    /**
     * Sets the dialog text and posts the trimmed phone as "mobile" to Users/checkFindpass. Only a
     * successful response moves on to the next step. Otherwise its message is shown.
     */
    private void isExsitUser(){
        progressDialog.setMessage("加载中...");
        StringBuffer s = new StringBuffer();
        s.append(JsonRequest.HOST)
                .append("m=Users")
                .append("&a=checkFindpass");
        RequestParams params = new RequestParams();
        params.add("mobile",edt_phone.getText().toString().trim());
        JsonRequest.post(this, s.toString(), params, new FastJsonHttpResponseHandler(this, BaseResponce.class, progressDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Object response) {
                handleResponse(statusCode,headers,(BaseResponce) response);
            }
            public void handleResponse(int statusCode, Header[] headers, BaseResponce response){
                if(response!=null){
                    if(response.success()){
                        // The one-second wait runs on a worker thread so the UI thread is not
                        // blocked. runOnUiThread is needed because sendSuccess reads views and
                        // starts an activity.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                SystemClock.sleep(1000);
                                runOnUiThread(new Runnable() {
                                    
                                    @Override
                                    public void run() {
                                        sendSuccess();
                                    }
                                });
                            }
                        }).start();
                    }else{
                        Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
    /**
     * The code request goes out first. Then the next screen opens with the same trimmed phone
     * under "phone", and that screen starts its 60-second countdown right away. This activity then
     * finishes, so the back button does not return to it.
     */
    private void sendSuccess(){
        sendSMS();
        Intent intent=new Intent(context,ForgetPwdActivity.class);
        intent.putExtra("phone",edt_phone.getText().toString().trim());
        // The same join point is passed to both PageAspect start hooks before startActivity.
        JoinPoint jp = Factory.makeJP(startActivityJoinPoint, this, this, intent);
        PageAspect.aspectOf().onStartActivityJoinPoint(jp);
        PageAspect.aspectOf().onContextStartActivityJoinPoint(jp);
        startActivity(intent);
        JoinPoint jp2 = Factory.makeJP(finishJoinPoint, this, this);
        PageAspect.aspectOf().onfinishJoinPoint(jp2);
        finish();

    }
    /**
     * Same Safe/msg request as the resend in ForgetPwdActivity. Here only a failed response shows
     * its message, and a success is silent.
     */
    private void sendSMS(){
        String imei = Util.getDeviceId(this);
        StringBuffer s = new StringBuffer();
        s.append(APIManager.HTTPS)
                .append("m=Safe")
                .append("&a=msg")
                .append("&mobile_id=")
                .append(imei)
                .append("&operate=2");
        RequestParams params = new RequestParams();
        params.add("mobile", edt_phone.getText().toString().trim());
        JsonRequest.post(this, s.toString(), params, new FastJsonHttpResponseHandler(this,BaseResponce.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Object response) {
                handleResponse(statusCode, headers, (BaseResponce) response);
            }
            
            public void handleResponse(int statusCode, Header[] headers, BaseResponce response) {
                if(response!=null){
                    if(!response.success()){
                        Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Descriptors for the startActivity and finish calls in sendSuccess, built once when the class
     * loads.
     */
    private static JoinPoint.StaticPart startActivityJoinPoint;
    private static JoinPoint.StaticPart finishJoinPoint;

    /** aop **/
    static {
        Factory factory = new Factory("GetbackPwdActivity.java", GetbackPwdActivity.class);
        startActivityJoinPoint = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("1",
                "startActivity", "com.app.shanjiang.main.GetbackPwdActivity", "android.content.Intent", "intent", "", "void"), 144);
        finishJoinPoint = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("1",
                "finish", "com.app.shanjiang.main.GetbackPwdActivity", "","","", "void"), 145);
    }

    @Override
    public String getCurrentPageCode() {
        com.galnovel.statistics.http.RequestParams params=new com.galnovel.statistics.http.RequestParams();
        params.put("page", "00300000000");
        String jsonString = params.formJsonString();
        params.clear();
        return jsonString;
    }
}
