/*
 * Builds a two-button confirmation dialog from an inflated layout, caching the message text,
 * title, cancel and exit buttons and a divider view. The constructor must run first, since every
 * setter writes to those cached views. Callers then set texts, visibility and click listeners
 * before showing it; the two-argument setTv can also append a colored suffix and a top icon to the
 * message.
 */
package com.solbeto.aiyanote.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.untils.Util;

public class ConstomDialog extends Dialog {
    /**
     * tv is bound to the view with id title and carries the message, while title is bound to
     * Tv_title.
     */
    private TextView tv, title;
    private Button button_cancel, button_exit;
    private View center_view;
    private Context context;


    public ConstomDialog(Context context) {
        super(context, R.style.my_dialog);
        // Inflating with a null root means the layout's root layout_ attributes get no parent
        // params, so sizing comes from the dialog style.
        @SuppressLint("InflateParams")
                View view = LayoutInflater.from(getContext()).inflate(R.layout.constom_dialog_layout, null);
        this.context = context;
        tv = view.findViewById(R.id.title);
        title = view.findViewById(R.id.Tv_title);

        button_cancel = view.findViewById(R.id.btn_cancel);
        button_exit = view.findViewById(R.id.btn_exit);
        center_view = view.findViewById(R.id.center_view);
        setContentView(view);
    }

    public void setbutton_cancel(String content) {
        button_cancel.setText(content);
    }

    public void setbutton_exit(String content) {
        button_exit.setText(content);
    }

    public void setbutton_ExitAndColor(String content) {
        button_exit.setText(content);
        button_exit.setTextColor(getContext().getResources().getColor(R.color.mainColor));
    }

    public void setTv(String content) {
        tv.setText(content);
    }

    public void setSpTv(SpannableStringBuilder content) {
        tv.setText(content);
        // A transparent highlight stops tapped spans from flashing a background, and
        // LinkMovementMethod is what lets clickable spans receive taps.
        tv.setHighlightColor(BaseApplication.getInstance().getResources().getColor(android.R.color.transparent));
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setTv(String content, String leftBottom) {
        SpannableStringBuilder str;
        str = new SpannableStringBuilder(content);
        // When Util.isLocal(leftBottom) is true, leftBottom is dropped and only content is shown.
        if (Util.isLocal(leftBottom)) {
            tv.setText(str);
            button_exit.setTextColor(Color.parseColor("#FFD138"));
        } else {
            SpannableString spanLeft = new SpannableString(leftBottom);
            ForegroundColorSpan colorSpanLeft = new ForegroundColorSpan(Color.parseColor("#FFD138"));
            // The span covers the whole suffix, so content "Pay " with leftBottom "10" shows "Pay
            // 10" with only "10" colored.
            spanLeft.setSpan(colorSpanLeft, 0, spanLeft.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.append(spanLeft);
            tv.setText(str);
            // 设置插图的icon
            Drawable drawable = context.getResources().getDrawable(R.mipmap.payment_intersperse_icon);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set here
            // or the icon has no size; it goes above the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, drawable, null, null);
            button_exit.setTextColor(Color.parseColor("#FFD138"));
        }

    }

    public void setCancelVis(boolean Visibility) {
        // The divider is hidden with the cancel button so the exit button stands alone.
        button_cancel.setVisibility(Visibility ? View.VISIBLE : View.GONE);
        center_view.setVisibility(Visibility ? View.VISIBLE : View.GONE);
    }

    public void setTitleShow(boolean Visibility) {
        title.setVisibility(Visibility ? View.VISIBLE : View.GONE);
    }

    public void setTitleTv(String content) {
        title.setText(content);
    }


    /**
     * This overloads Dialog's method with a View.OnClickListener, so it handles cancel-button
     * clicks, not dialog cancellation.
     */
    public void setOnCancelListener(View.OnClickListener listener) {
        button_cancel.setOnClickListener(listener);
    }

    public void setOnExitListener(View.OnClickListener listener) {
        button_exit.setOnClickListener(listener);
    }


}
