/*
 * Shows a change-password form of three masked fields and a confirm button, checks the input
 * locally, then posts the old and new password to the modifyPwd endpoint. The server's message is
 * shown as a toast, and the screen closes only when the server reports success, so a rejected
 * change leaves the form open for another try.
 */
package com.app.shanjiang.main;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.app.shanjiang.model.BaseResponce;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/** Change password: old password, new password twice (at least 6 characters, equal). */
public class ModiPwdActivity extends FrameScreenActivity {
    private EditText oldEt, newEt, againEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        column();
        oldEt = addPassword("原密码");
        newEt = addPassword("新密码（至少6位）");
        againEt = addPassword("确认新密码");
        addButton(column, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private EditText addPassword(String hint) {
        EditText et = new EditText(this);
        et.setHint(hint);
        // Combining the text class with the password variation masks the typed characters.
        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        column.addView(et);
        return et;
    }

    private void submit() {
        // All three values are trimmed first, so leading or trailing spaces never count toward the
        // length or the comparison.
        String oldPwd = oldEt.getText().toString().trim();
        String newPwd = newEt.getText().toString().trim();
        // Checks run in this order and stop at the first failure; e.g. a five-character new
        // password gets the length message even when the confirmation differs. Only the new
        // password has a minimum length.
        if (oldPwd.isEmpty() || newPwd.isEmpty()) {
            showToast("密码不能为空");
        } else if (newPwd.length() < 6) {
            showToast("密码不能少于6位");
        } else if (!newPwd.equals(againEt.getText().toString().trim())) {
            showToast("两次输入的密码不一致");
        } else {
            RequestParams params = new RequestParams();
            params.put("old_password", oldPwd);
            params.put("new_password", newPwd);
            JsonRequest.post(this, APIManager.HTTPS + "m=Safe&a=modifyPwd", params,
                    new FastJsonHttpResponseHandler<BaseResponce>(this, BaseResponce.class) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, BaseResponce response) {
                            // A null body is dropped without a toast.
                            if (response == null) {
                                return;
                            }
                            Toast.makeText(ModiPwdActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            if (response.success()) {
                                finish();
                            }
                        }
                    });
        }
    }

    @Override
    public String getTitleName() {
        return "修改密码";
    }
}
