/*
 * Second step of a password reset. It gets the phone number from the "phone" extra and sets a new
 * password for it. A 60-second countdown starts at once and keeps the resend-code text disabled.
 * When the countdown ends, the text re-enables, and tapping it calls sendSMS, which restarts the
 * countdown on success. The button and the submit text both go through onClick, which checks the
 * two passwords with isValidPsw, copies the code field and posts everything through submitMobile.
 * A successful reset finishes the screen.
 */
package com.app.shanjiang.main;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *重置密码
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener{
    private EditText edit_code,edit_password,edit_password_twice;
    private TextView txt_sumbit,txt_reset;
    private Button btn_sumbit;
    /**
     * The countdown now running. onDestroy cancels the one this field holds.
     */
    private CodeCountDownTimer time;
    /**
     * Phone number from the launching intent. It is sent as "mobile" when asking for a code and as
     * "user_name" when resetting.
     */
    private String strphone;
    /**
     * Filled from the code field only when the form is submitted, just before submitMobile reads
     * it.
     */
    private String code;
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgetpwd_view);
        context=this;
        strphone=getIntent().getStringExtra("phone");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            private JoinPoint.StaticPart finishJoinPoint;

            /** aop **/
            {
                // Call-site descriptor for the back button's finish call, built once per listener
                // instance.
                Factory factory = new Factory("ForgetPwdActivity.java", getClass());
                finishJoinPoint = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("1",
                        "finish", "com.app.shanjiang.main.ForgetPwdActivity", "", "", "", "void"), 47);
            }

            @Override
            public void onClick(View v) {
                JoinPoint jp = Factory.makeJP(finishJoinPoint, this, ForgetPwdActivity.this);
                PageAspect.aspectOf().onfinishJoinPoint(jp);
                finish();
            }
        });
        edit_code=(EditText)findViewById(R.id.editText2);
        txt_reset=(TextView)findViewById(R.id.textView2);
        edit_password=(EditText)findViewById(R.id.editText3);
        edit_password_twice=(EditText)findViewById(R.id.editText4);
        btn_sumbit=(Button)findViewById(R.id.button1);
        btn_sumbit.setOnClickListener(this);
        txt_sumbit=(TextView)findViewById(R.id.textView1);
        txt_sumbit.setOnClickListener(this);
        // 60000ms in 1000ms ticks. While it runs, the resend text shows the seconds left and
        // cannot be clicked.
        time=new CodeCountDownTimer(60000,1000);
        time.start();
        edit_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // This and the two listeners below only show a toast when focus leaves the field.
                // Submitting is decided by isValidPsw alone, which does not look at the code's
                // length.
                if(!hasFocus){
                    if(edit_code.getText().toString().trim().length()<6){
                        Toast.makeText(context, getString(R.string.error_code), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        edit_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    if(edit_password.getText().toString().trim().length()<6){
                        Toast.makeText(context, getString(R.string.error_password), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        edit_password_twice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    // Both fields are trimmed before the compare, so "abc123 " matches "abc123".
                    if(!edit_password_twice.getText().toString().trim().equals(edit_password.getText().toString().trim())){
                        Toast.makeText(context, getString(R.string.not_same_password), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        txt_reset.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                sendSMS();
            }
        });
    }
    /**
     * Posts the phone number as "mobile" to the HTTPS Safe/msg endpoint. The device id and
     * operate=2 go in the query string. If the response is not null, its message is shown whether
     * the request worked or not.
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
        params.add("mobile", strphone);
        JsonRequest.post(this, s.toString(), params, new FastJsonHttpResponseHandler(this, BaseResponce.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Object response) {
                handleResponse(statusCode, headers, (BaseResponce) response);
            }
            public void handleResponse(int statusCode, Header[] headers, BaseResponce response) {
                if(response!=null){
                    // Only a successful send restarts the countdown, which disables resending for
                    // another 60 seconds.
                    if(response.success()){
                        time=new CodeCountDownTimer(60000,1000);
                        time.start();
                    }
                    Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * onTick shows whole seconds left using integer division, so 59500ms shows "59秒". onFinish
     * puts back the resend label and background and makes the text clickable again.
     */
    class CodeCountDownTimer extends CountDownTimer{
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            txt_reset.setText(getString(R.string.reg_resetobtain));
            txt_reset.setBackgroundResource(R.drawable.radius_yellow01);
            txt_reset.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            txt_reset.setBackgroundResource(R.drawable.radius_yellow02);
            txt_reset.setClickable(false);
            txt_reset.setText(millisUntilFinished/1000+"秒");
        }
    }
    private boolean checkEdit(){
        if(edit_code.getText().toString().trim().equals("")){
            Toast.makeText(context, getString(R.string.not_empty_code), Toast.LENGTH_SHORT).show();
        }else if(edit_password.getText().toString().trim().equals("")){
            Toast.makeText(context, getString(R.string.not_empty_password), Toast.LENGTH_SHORT).show();
        }else {
            return true;
        }
        return false;
    }
    /**
     * Posts user_name, code and the trimmed new password to Users/findpass. The code field must
     * already be set, which onClick does just before this call.
     */
    private void submitMobile(){
        StringBuffer s = new StringBuffer();
        s.append(JsonRequest.HOST)
                .append("m=Users")
                .append("&a=findpass");
        RequestParams params = new RequestParams();
        params.add("user_name", strphone);
        params.add("code", code);
        params.add("password", edit_password.getText().toString().trim());
        JsonRequest.post(this, s.toString(), params, new FastJsonHttpResponseHandler(this, BaseResponce.class) {
            private JoinPoint.StaticPart finishJoinPoint;

            /** aop **/
            {
                // Call-site descriptor for the finish that follows a successful reset.
                Factory factory = new Factory("ForgetPwdActivity.java", getClass());
                finishJoinPoint = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("1",
                        "finish", "com.app.shanjiang.main.ForgetPwdActivity", "", "", "", "void"), 181);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, Object response) {
                handleResponse(statusCode, headers, (BaseResponce) response);
            }
            
            public void handleResponse(int statusCode, Header[] headers, BaseResponce response) {
                if(response!=null){
                    // On success, shows the message, reports the finish to PageAspect and closes
                    // the screen. On failure, only the message is shown. A null response does
                    // nothing.
                    if(response.success()){
                        Toast.makeText(ForgetPwdActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        JoinPoint jp = Factory.makeJP(finishJoinPoint, this, ForgetPwdActivity.this);
                        PageAspect.aspectOf().onfinishJoinPoint(jp);
                        finish();
                    }else{
                        Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
    /**
     * Shared by the button and the submit text. Nothing is sent unless both password fields pass
     * isValidPsw.
     */
    @Override
    public void onClick(View v) {
        if (isValidPsw()){
            code = edit_code.getText().toString().trim();
            submitMobile();
        }

    }
    /**
     * Checks in this order: both fields filled, both at least 6 characters after trimming, then
     * equal. Only the first check that fails shows its toast. For example, "abc" typed twice fails
     * the length check and never gets to the compare.
     */
    private boolean isValidPsw(){
        if (Util.isEmpty(edit_password.getText().toString().trim()) || Util.isEmpty(edit_password_twice.getText().toString().trim())){
            Toast.makeText(context, getString(R.string.not_empty_password), Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (edit_password.getText().toString().trim().length()<6 || edit_password_twice.getText().toString().trim().length()<6){
            Toast.makeText(context, getString(R.string.error_password), Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (!edit_password.getText().toString().trim().equals(edit_password_twice.getText().toString().trim())){
            Toast.makeText(context, getString(R.string.not_same_password), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from touching views after the activity is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    public String getCurrentPageCode() {
        com.galnovel.statistics.http.RequestParams param = new com.galnovel.statistics.http.RequestParams();
        param.put("page", "07800000000");
        String jsonString = param.formJsonString();
        param.clear();
        return jsonString;
    }
}
