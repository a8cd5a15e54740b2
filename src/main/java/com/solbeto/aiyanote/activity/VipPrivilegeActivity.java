/*
 * Shows the VIP privilege page from a fixed layout. The contact link opens ContactUsActivity, and
 * the renewal link closes this page and opens RenewActivity with argument 0. The static
 * gotoActivity does not start this activity; it opens WebActivity on a fixed web page instead.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbeto.aiyanote.R;

public class VipPrivilegeActivity extends BaseActivity {
    private ImageView ivBack, ivWriteDynamic;
    private TextView tvContact, tvRenewal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_activity);
        initView();
    }

    public static void gotoActivity(Activity activity) {
        WebActivity.gotoActivity(activity,"https://m.notes.example/vip.html");
    }

    private void initView() {
        ivBack = findViewById(R.id.ivBack);
        ivWriteDynamic = findViewById(R.id.ivWriteDynamic);
        tvContact = findViewById(R.id.tvContact);
        tvRenewal = findViewById(R.id.tvRenewal);

        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactUsActivity.gotoActivity(activity);
            }
        });
        tvRenewal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish is called before the launch so this page leaves the back stack, and
                // pressing back from the renewal screen does not return here.
                finish();
                RenewActivity.gotoActivity(activity,0);
            }
        });
    }
}
