package com.app.shanjiang.user.common;

import android.content.Context;

import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.user.model.MessageResponce;
import com.app.shanjiang.user.model.MessageTypeResponce;
import com.qiyukf.unicorn.api.pop.POPManager;
import com.qiyukf.unicorn.api.pop.Session;

import java.util.List;

import org.apache.http.Header;

public class MessageUtils {

    public void requestNoReadNumber(Context context,NoReadNumber noReadNumber) {
        StringBuffer sb = new StringBuffer();
        sb.append(JsonRequest.HOST).append("m=Message&a=SystemMsgCount");
        JsonRequest.get(MainApp.getAppInstance(), sb.toString(), new FastJsonHttpResponseHandler(context, MessageResponce.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Object responce) {
                dispatchUnreadCount(statusCode, headers,(MessageResponce) responce);
            }
            public void dispatchUnreadCount(int statusCode,
                                                     Header[] headers, MessageResponce response) {
                int value = 0;
                List<MessageTypeResponce> list = response.getNews();
                if (list != null && !list.isEmpty()) {
                    for (MessageTypeResponce messageTypeResponce : list) {
                        value += messageTypeResponce.getNumber();
                    }
                }
                noReadNumber.result(value+MessageUtils.this.isUnreadEmpty());
            }
        });
    }

    public String getNumber(int number){
        return number > 99 ? "99+" : String.valueOf(number);
    }

   public int isUnreadEmpty(){
       int num = 0;
       List<Session> list = POPManager.getSessionList();
       if (list != null && !list.isEmpty()) {
           for (Session session : list) {    //遍历当前会话列表
               int unreadNum = session.getUnreadCount();   //每个会话未读消息数
               if (unreadNum > 0) {
                   num += unreadNum;
               }
           }
           return num;
       }
       return num;
   }

    public interface NoReadNumber{
        void result(int num);
    }

}
