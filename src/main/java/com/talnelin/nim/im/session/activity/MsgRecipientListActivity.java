package com.talnelin.nim.im.session.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.githang.statusbar.StatusBarCompat;
import com.google.android.material.tabs.TabLayout;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.session.extension.attachment.DingAttachment;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.talnelin.nim.im.session.adapter.AdapterTopPager;
import com.talnelin.nim.im.session.fragment.MsgRecipientListFragment;

import java.util.ArrayList;
import java.util.List;

/**查看消息接收明细
 * Activity
 */

public class MsgRecipientListActivity extends AppCompatActivity {

    public List<Fragment> fragments=new ArrayList<>();
    private AdapterTopPager mAdapterTopPager;
    private MsgRecipientListFragment unReadFragment;
    private MsgRecipientListFragment readFragment;
    TabLayout tabLayout;
    ViewPager viewPager;
    private LinearLayout ll_back ;
    public static IMMessage imMessage;
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            return false;
        }
    });
    public static String TIME_ID="";


    private List<String> filter(List<String> accounts) {
        List<String> pushList = imMessage.getMemberPushOption().getForcePushList();
        ArrayList<String> tdu = new ArrayList<>();
        for (int i = 0; i < accounts.size(); i++) {
            String s = accounts.get(i);
            if (pushList.contains(s)) {
                tdu.add(s);
            }
        }
        return tdu;
    }

    private void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.sliding_tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        ll_back=(LinearLayout)findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rl_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
        StatusBarCompat.setStatusBarColor(this, YtoNimCache.getThemeColor());
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setContentView(R.layout.msg_recepient_activity);
        initViews();
        imMessage = (IMMessage) getIntent().getSerializableExtra("account");
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        List<String> tabs = new ArrayList<>();
        tabs.add("未读");
        tabs.add("已读");
        unReadFragment = MsgRecipientListFragment.newInstance("未读");
        readFragment = MsgRecipientListFragment.newInstance("已读");
        fragments.add(unReadFragment);
        fragments.add(readFragment);

        for (String tab : tabs) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }

        mAdapterTopPager = new AdapterTopPager(getSupportFragmentManager(), fragments, tabs);
        viewPager.setAdapter(mAdapterTopPager);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestTeamInfo();
    }
    private boolean isEmpty(List<String> accounts) {
        return accounts == null || accounts.size() <= 0;
    }
    private void onRequestTeamInfoFailed(String message) {
        ToastHelper.showToast(this, "获取群组信息失败,错误：" + message);
    }
    private void requestTeamInfo() {
        if(imMessage!=null){
            NIMSDK.getTeamService().fetchTeamMessageReceiptDetail(imMessage).setCallback(new RequestCallback<TeamMsgAckInfo>() {

                @Override
                public void onSuccess(TeamMsgAckInfo teamMsgAckInfo) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            List<String> unReaduck=teamMsgAckInfo.getUnAckAccountList();
                            List<String> uack=teamMsgAckInfo.getAckAccountList();

                            if(imMessage.getAttachment() instanceof DingAttachment&&imMessage.getMemberPushOption()!=null){
                                List<String> forcePushList=imMessage.getMemberPushOption().getForcePushList();
                                if (!isEmpty(forcePushList)) {
                                    unReaduck = filter(unReaduck);
                                    uack = filter(uack);
                                }
                            }
                            unReadFragment.refreshView(unReaduck, teamMsgAckInfo.getTeamId());
                            readFragment.refreshView(uack, teamMsgAckInfo.getTeamId());
                            mAdapterTopPager.setPageTitle(0, "未读", unReaduck.size());
                            mAdapterTopPager.setPageTitle(1, "已读", uack.size());
                        }
                    });
                }

                @Override
                public void onFailed(int code) {
                    onRequestTeamInfoFailed(String.valueOf(code));
                }

                @Override
                public void onException(Throwable exception) {
                    onRequestTeamInfoFailed(exception.getMessage());
                }
            });
        }

    }
}
