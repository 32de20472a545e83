package com.talnelin.nim.im.session.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.githang.statusbar.StatusBarCompat;
import com.google.android.material.tabs.TabLayout;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.vo.MessageEntity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.event.ContactItemClickEvent;
import com.talnelin.nim.entity.event.ContactMsgEvent;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.nim.im.session.adapter.AdapterTopPager;
import com.talnelin.nim.im.session.fragment.BaseContactPresentFragment;
import com.talnelin.nim.im.session.fragment.ContactPresentFragment;
import com.talnelin.nim.im.session.viewmode.ContactsTextUtil;
import com.talnelin.nim.mvp.view.widget.CustomContactsDialog;
import com.talnelin.nim.util.CollectionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

public class ContactSearchActivity extends BaseNimActivity {
    TabLayout tabLayout;
    private List<Fragment> fragments = new ArrayList<>();
    ViewPager viewPager;
    private BaseContactPresentFragment baseContactPresentFragment;
    private ContactPresentFragment singlePresentFragment;
    private ContactPresentFragment teamPresentFragment;
    EditText searchText;
    TextView cancelText;
    ImageView clearInput;
    TextView tvContactsButton;
    public static String keyWord="";
    public static boolean multiSelect;
    Button btnContactsSubmit;
    RelativeLayout rlSubmit;
    CustomContactsDialog mCustomContactsDialog;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.anim_finish);
    }

    @Override
    public int getLayout() {
        return R.layout.contact_search_activity;
    }
    private void initViews(){
        tabLayout= (TabLayout)findViewById(R.id.sliding_tab);
        viewPager= (ViewPager)findViewById(R.id.viewpager);
        searchText=(EditText)findViewById(R.id.et_main_search);
        searchText.setHint("搜索最近聊天");
        cancelText=(TextView) findViewById(R.id.tv_show_cancel);
        rlSubmit=(RelativeLayout) findViewById(R.id.rl_submit);
        clearInput=(ImageView) findViewById(R.id.iv_show_clear_input);
        tvContactsButton=findViewById(R.id.tv_contacts_button);
        btnContactsSubmit=(Button) findViewById(R.id.btn_contacts_submit);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        multiSelect=getIntent().getBooleanExtra("MULTI_SELECT",false);
        if(multiSelect){
            rlSubmit.setVisibility(View.VISIBLE);
            List<MessageEntity> selectedContacts= ContactsTextUtil.getInstance().getSelectedContacts();
            refreshButtom(selectedContacts);
        }else{
            rlSubmit.setVisibility(View.GONE);
        }
        List<String> tabs = Arrays.asList("全部","联系人","群组");
        baseContactPresentFragment =new BaseContactPresentFragment();
        singlePresentFragment= ContactPresentFragment.newInstance(SessionTypeEnum.P2P);
        teamPresentFragment=ContactPresentFragment.newInstance(SessionTypeEnum.Team);
        ContactsTextUtil.getInstance().queryRecentContacts(data->{
            refreshFragment("");
        });
        for (String tab : tabs) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        fragments.add(baseContactPresentFragment);
        fragments.add(singlePresentFragment);
        fragments.add(teamPresentFragment);
        AdapterTopPager adapter = new AdapterTopPager(getSupportFragmentManager(), fragments, tabs);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyWord=searchText.getText().toString();
                if(StringUtil.isEmpty(keyWord)){
                    keyWord="";
                }
                ContactSearchActivity.keyWord =keyWord;
                refreshFragment(keyWord);
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtil.isEmpty(searchText.getText().toString())){
                    clearInput.setVisibility(View.INVISIBLE);
                }else {
                    clearInput.setVisibility(View.VISIBLE);
                }
            }
        });
        clearInput.setOnClickListener(view -> searchText.setText(null) );
        cancelText.setOnClickListener(view -> finish());
        tvContactsButton.setOnClickListener(view -> {
            if(mCustomContactsDialog==null){
                mCustomContactsDialog=new CustomContactsDialog(ContactSearchActivity.this,ContactsTextUtil.getInstance().getSelectedContacts());
                mCustomContactsDialog.setCallBack(()->ContactsTextUtil.getInstance().confirmSend(this, ContactsTextUtil.getInstance().getSelectedContacts()));
            }
            mCustomContactsDialog.setOnCancelListener(dialog -> mCustomContactsDialog=null);
            mCustomContactsDialog.show();
        });
        btnContactsSubmit.setOnClickListener(view -> ContactsTextUtil.getInstance().confirmSend(this, ContactsTextUtil.getInstance().getSelectedContacts()));

    }


    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ContactMsgEvent event){
        if(!multiSelect){
            return;
        }
        List<MessageEntity> selectContacts = ContactsTextUtil.getInstance().getSelectedContacts();
        Observable.from(selectContacts).filter(m->m.getUserId().equals(event.messageEntity.getUserId())).toList().subscribe(sc->{
            if(event.isSelect){
                if(CollectionUtils.isEmpty(sc)){
                    event.messageEntity.setShowBox(true);
                    selectContacts.add(event.messageEntity);
                    refreshButtom(selectContacts);
                }
            }else{
                selectContacts.remove(sc.get(0));
                refreshButtom(selectContacts);
            }
        });
    }
    /**
     * 刷新底部
     * @param selectedContacts
     */
    @SuppressLint("SetTextI18n")
    private void refreshButtom(List<MessageEntity> selectedContacts){
        Observable.zip(Observable.from(selectedContacts).filter(m->m.getSessionType()== SessionTypeEnum.P2P).count(),
                Observable.from(selectedContacts).filter(m->m.getSessionType()== SessionTypeEnum.Team).count(),(s,t)->{
                    if((t==0)&&(s==0)){
                        tvContactsButton.setText("已选择:");
                    }else if(t==0){
                        tvContactsButton.setText("已选择:"+s+"人");
                    }else if(s==0){
                        tvContactsButton.setText("已选择:"+t+"群组");
                    }else{
                        tvContactsButton.setText("已选择:"+s+"人,"+t+"群组");
                    }
                    if(selectedContacts.size()>0){
                        tvContactsButton.setEnabled(true);
                        btnContactsSubmit.setEnabled(true);
                    }else{
                        tvContactsButton.setEnabled(false);
                        btnContactsSubmit.setEnabled(false);
                    }
                    btnContactsSubmit.setText("确定("+selectedContacts.size()+"/10)");
                    return 0;
                }).subscribe();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ContactItemClickEvent event){
        if(multiSelect){
            return;
        }
        if(event.getPosition()==null){
            return;
        }
        Observable.from(ContactsTextUtil.getInstance().getSelectedContacts()).firstOrDefault(null).collect(()->ContactsTextUtil.getInstance().getSelectedContacts(),(list, mm)->{
            MessageEntity m=event.getPosition();
            list.clear();
            list.add(m);
        }).subscribe(selectedContacts->{
            ContactsTextUtil.getInstance().confirmSend(ContactSearchActivity.this, selectedContacts);
        });
    }

    /**
     * 刷新fragment
     */
    private void refreshFragment(String keyWord){
        baseContactPresentFragment.search(keyWord);
        singlePresentFragment.search(keyWord);
        teamPresentFragment.search(keyWord);
    }
    @Override
    public void onViewCreated() {
        super.onViewCreated();
        initViews();
        StatusBarCompat.setStatusBarColor(this, YtoNimCache.getThemeColor());
    }
    public void setPage(int page){
        viewPager.setCurrentItem(page);
    }
}
