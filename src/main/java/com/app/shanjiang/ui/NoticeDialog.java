/*
 * Shows a notice popup built from a NoticeResponce, either as a title and text block or, when the
 * response has no words, as a picture that opens another screen when tapped. The constructors only
 * store the context, the response and an optional pre-decoded Bitmap. All view work happens in
 * init, which onStart calls, so the layout is inflated and bound each time the dialog starts. init
 * binds views through initView, attaches clicks through initListener, then picks the text or
 * picture layout.
 */
package com.app.shanjiang.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.PromotionDetailActivity;
import com.app.shanjiang.main.SpecialGoodsActivity;
import com.app.shanjiang.model.NoticeResponce;

import java.io.IOException;

public class NoticeDialog extends Dialog {

    private Context context;
    private NoticeResponce noticeResponce;
    private TextView titleTv;
    private TextView contentTv;
    private ImageView close;
    private ImageView imageClose;
    private ImageView imageNoticeIv;
    private LinearLayout contentLin;
    private LinearLayout picLin;
    /**
     * Pre-decoded image for the picture layout; when null, the picture block is still shown but is
     * neither sized nor given an image.
     */
    private Bitmap picNotice;

    public NoticeDialog(Context context, NoticeResponce noticeResponce) {
        super(context);
        this.context = context;
        this.noticeResponce = noticeResponce;
    }

    public NoticeDialog(Context context, int themeResId, NoticeResponce noticeResponce, Bitmap picNotice) {
        super(context, themeResId);
        this.context = context;
        this.noticeResponce = noticeResponce;
        this.picNotice = picNotice;
    }

    public NoticeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // init declares IOException, which onStart cannot throw, so it is caught and logged here.
        try {
            init();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void init() throws IOException {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notice, null);
        setContentView(view);
        // Besides the close icons, tapping outside also closes the dialog; a window animation
        // resource of 0 means it appears and disappears without animation.
        setCanceledOnTouchOutside(true);
        getWindow().setWindowAnimations(0);
        initView(view);
        initListener();
        // Text takes priority: when words are present, the picture block is hidden even if a
        // picture is also set.
        if (noticeResponce.getWords() != null) {
            titleTv.setText(noticeResponce.getWords().getTitle());
            contentTv.setText(noticeResponce.getWords().getContent());
            picLin.setVisibility(View.GONE);
        } else {
            // Picture mode hides the text block and its close icon, leaving imageClose inside
            // picLin and an outside tap as the ways to dismiss.
            contentLin.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
            picLin.setVisibility(View.VISIBLE);
            if (picNotice != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Width is 80% of the screen and height keeps the bitmap's aspect ratio: a 1080 px
                // screen gives 864, and a 600x900 bitmap gives 864*900/600 = 1296, which FIT_XY
                // then fills exactly.
                params.width = (int) (MainApp.getAppInstance().getScreenWidth() * 0.8);
                params.height = params.width * picNotice.getHeight() / picNotice.getWidth();
                imageNoticeIv.setScaleType(ImageView.ScaleType.FIT_XY);
                imageNoticeIv.setLayoutParams(params);
                imageNoticeIv.setImageBitmap(picNotice);
            }
        }
    }

    private void initListener() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imageNoticeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // The picture's type selects the target screen and its link id is forwarded; types
                // 1 and 3 build the same intent, and an unknown type starts nothing but still
                // dismisses.
                switch (noticeResponce.getPicture().getType()) {
                    case 0:   //商品详情
                        intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("fromPage", "公告");
                        intent.putExtra("GoodsDetailActivity_gsId", noticeResponce.getPicture().getLinkId() + "");
                        break;
                    case 1:
                        intent = new Intent(context, SpecialGoodsActivity.class);
                        intent.putExtra("fromType", context.getString(R.string.notice));
                        intent.putExtra("SpecialGoodsActivity_gsId", noticeResponce.getPicture().getLinkId() + "");
                        // SINGLE_TOP reuses a SpecialGoodsActivity already on top of the stack
                        // instead of adding another.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        break;
                    case 2:
                        intent = new Intent(context, PromotionDetailActivity.class);
                        // Unlike the other cases, the link id is put as it is rather than turned
                        // into a String, so the extra's type follows getLinkId.
                        intent.putExtra("PromotionDetailActivity_activeUrl", noticeResponce.getPicture().getLinkId());
                        break;
                    case 3:
                        intent = new Intent(context, SpecialGoodsActivity.class);
                        intent.putExtra("fromType", context.getString(R.string.notice));
                        intent.putExtra("SpecialGoodsActivity_gsId", noticeResponce.getPicture().getLinkId() + "");
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        break;
                    default:
                        break;
                }
                if (intent != null) {
                    context.startActivity(intent);
                }
                dismiss();
            }
        });
    }

    /**
     * Must run before initListener and the mode choice in init, since both use these fields.
     */
    protected void initView(View view) {
        contentTv = (TextView) view.findViewById(R.id.dialog_notice_text);
        titleTv = (TextView) view.findViewById(R.id.dialog_notice_title);
        close = (ImageView) view.findViewById(R.id.dialog_notice_close);
        imageNoticeIv = (ImageView) view.findViewById(R.id.dialog_notice_pic);
        contentLin = (LinearLayout) view.findViewById(R.id.dialog_notice_text_lin);
        picLin = (LinearLayout) view.findViewById(R.id.dialog_notice_pic_lin);
        imageClose = (ImageView) view.findViewById(R.id.dialog_notice_pic_close);
    }

}
