/*
 * Shows the shared SearchShowActivity.RECENT_CONTACTS list as tags under a "recent" header.
 * initView turns each entry into a person tag or a station tag in list order, so the most recently
 * used entry, which other tabs put first, appears first. Tapping a station tag opens
 * StationShowActivity, and any other tag opens a peer-to-peer chat. The clear icon empties the
 * shared list, removes every tag and hides the section.
 */
package com.talnelin.nim.im.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.netease.nim.uikit.api.NimUIKit;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.UserStationBean;
import com.talnelin.nim.im.common.tagview.OnTagClickListener;
import com.talnelin.nim.im.common.tagview.OnTagDeleteListener;
import com.talnelin.nim.im.common.tagview.Tag;
import com.talnelin.nim.im.common.tagview.TagView;
import com.talnelin.nim.im.main.activity.SearchShowActivity;
import com.talnelin.nim.im.main.activity.StationShowActivity;

import java.util.List;

public class SearchTagFragment extends CustomFragment implements View.OnClickListener {

    RelativeLayout rl_recent_contact;

    ImageView tvClear;

    TagView tagView;

    private List<UserStationBean> items;

    public SearchTagFragment(String title) {
        super(title);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_tag_layout;
    }


    @Override
    public void initEventAndData() {
        super.initEventAndData();

        tagView.setOnTagClickListener(new OnTagClickListener() {
            public void onTagClick(int position, Tag tag) {

                // Only tags built with the true flag in initView are station tags; all other tags
                // are treated as people.
                if( tag != null && tag.isOrg) {
                    Intent intent = new Intent(mContext, StationShowActivity.class);
                    intent.putExtra("orgCode", tag.orgCode);
                    intent.putExtra("orgName", tag.tagname);
                    mContext.startActivity(intent);
                }else {
                    // For person tags, tag.account is used as the chat account.
                    NimUIKit.startP2PSession(getActivity(), tag.account);
                }
            }
        });
        tagView.setOnTagDeleteListener(new OnTagDeleteListener() {
            public void onTagDeleted(final int position, Tag tag) {
                // Only a toast is shown; the entry stays in RECENT_CONTACTS, so it comes back the
                // next time initView builds the tags.
                Toast.makeText(getActivity(), "delete tag id = " + tag.id + " position =" + position, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        rl_recent_contact = mView.findViewById(R.id.rl_recent_contact);
        tvClear = mView.findViewById(R.id.iv_clear_recent_contacts);
        tagView = mView.findViewById(R.id.tagview);
        // This fragment is the click handler only for the clear icon, so onClick needs no id
        // check.
        mView.findViewById(R.id.iv_clear_recent_contacts).setOnClickListener(this);

        //初始化历史记录数据
        if(SearchShowActivity.RECENT_CONTACTS.size()>0){
            rl_recent_contact.setVisibility(View.VISIBLE);
            int recentSize = SearchShowActivity.RECENT_CONTACTS.size();
            for(int i=0;i<recentSize;i++){
                UserStationBean userStationBean = SearchShowActivity.RECENT_CONTACTS.get(i);
                // The user code takes precedence: an entry with both codes becomes a person tag,
                // and an entry with neither is skipped.
                if(!TextUtils.isEmpty(userStationBean.getUserCode())){
                    Tag tag = new Tag(userStationBean.getUserName(), userStationBean.getUserCode());
                    tagView.addTag(tag);
                }else if(!TextUtils.isEmpty(userStationBean.getStationCode())){
                    // The third argument marks the tag as a station, which sends its clicks to
                    // StationShowActivity.
                    Tag tag = new Tag(userStationBean.getStationName(),userStationBean.getStationCode(),true);
                    tagView.addTag(tag);
                }
            }
        }

    }

    /**
     * Clears the static list shared with the contact and station tabs, so the entries they
     * recorded are lost too, not only the tags shown here.
     */
    @Override
    public void onClick(View view) {
        //清空最近联系人
        SearchShowActivity.RECENT_CONTACTS.clear();
        //清空数据
        tagView.removeAllTags();
        //隐藏
        rl_recent_contact.setVisibility(View.GONE);
    }
}
