/*
 * Screen that asks the user to grant usage-access permission to this app. onCreate puts the app's
 * own name into the instruction text, then initView fills a list with fixed entries from
 * initAppList. It also wires the button that opens the usage settings and closes this screen.
 */
package com.peldevo.scenemodule.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.scenemodule.R;
import com.peldevo.scenemodule.model.AppInfo;
import com.peldevo.scenemodule.util.AppUtil;
import com.peldevo.scenemodule.util.StringUtilMy;
import com.peldevo.taskcenter.adapter.AppinfoAdapter;
import com.peldevo.taskcenter.util.PermissUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用使用权限申请界面
 */

public class PackageUsageAct extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_usage);

        TextView tvAppName = (TextView) findViewById(R.id.tv_appname);
        String appname = AppUtil.getAppNameFromPackageName(this, getPackageName());
        // The instruction text is replaced only when StringUtilMy accepts the name; otherwise the
        // layout's default text stays.
        if (StringUtilMy.stringAvalable(appname)) {
            tvAppName.setText("请找到" + appname + ",并打开权限");
        }
        initView();
    }

    public void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView_appinfo);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the list field, so adding to that list and notifying refreshes the
        // display.
        adapter = new AppinfoAdapter(this, list);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.tv_open_permission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissUtil.openUSAGE_Setting(PackageUsageAct.this);
                // Finishing right after opening settings means returning from settings does not
                // land back on this screen.
                finish();
            }
        });

        List<AppInfo> appinfos = initAppList();
        if (appinfos != null && appinfos.size() > 0) {
            list.addAll(appinfos);
            adapter.notifyDataSetChanged();
        }
    }

    AppinfoAdapter adapter;
    List<AppInfo> list = new ArrayList<>();

    /**
     * Returns four hard-coded entries in a fixed order, typed as a raw List.
     */
    public List initAppList() {
        List<AppInfo> appinfos = new ArrayList<>();

        // A single try covers every entry, so if a drawable lookup throws, the entries added
        // before it are still returned.
        try {
            AppInfo app = new AppInfo();
            app.setAppName("便签");
            app.setAppIcon(getResources().getDrawable(R.drawable.icon_bianqian));
            appinfos.add(app);

            app = new AppInfo();
            app.setAppName("电话");
            app.setAppIcon(getResources().getDrawable(R.drawable.icon_phone));
            appinfos.add(app);

            app = new AppInfo();
            app.setAppName("文件管理");
            app.setAppIcon(getResources().getDrawable(R.drawable.icon_file));
            appinfos.add(app);

            app = new AppInfo();
            app.setAppName("微信");
            app.setAppIcon(getResources().getDrawable(R.drawable.icon_wechat));
            appinfos.add(app);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return appinfos;
    }

}
