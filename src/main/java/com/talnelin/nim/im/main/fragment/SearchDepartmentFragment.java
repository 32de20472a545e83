/*
 * Station search tab that lists UserStationBean entries by station name, with an empty-state
 * background. initView finds the views, initEventAndData gives the list a vertical layout, and
 * setDataList rebuilds the adapter and toggles the empty state. Tapping a row moves the station to
 * the front of SearchShowActivity.RECENT_CONTACTS, posts a sticky ChooseContactEvent("update"),
 * and opens StationShowActivity with the station's code and name as extras.
 */
package com.talnelin.nim.im.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.UserStationBean;
import com.talnelin.nim.im.event.ChooseContactEvent;
import com.talnelin.nim.im.main.activity.SearchShowActivity;
import com.talnelin.nim.im.main.activity.StationShowActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 部门
 */
public class SearchDepartmentFragment extends CustomFragment {
    RecyclerView recyclerView;
    View emptyBg;
    private static final String TAG = "SearchDeptFragment";

    private DepartmentAdapter myAdapter;

    /**
     * Set in onAttach and passed to each adapter built by setDataList.
     */
    private Context context;

    public SearchDepartmentFragment(String title) {
        super(title);
    }

    public SearchDepartmentFragment() {
        super("网点");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_department_layout;
    }

    @Override
    public void initEventAndData() {
        super.initEventAndData();

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = mView.findViewById(R.id.search_department_recycler_view);
        emptyBg = mView.findViewById(R.id.emptyBg);

        //默认显示
        emptyBg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The list is raw, but the adapter reads its elements as UserStationBean, so any other element
     * type fails with ClassCastException when the row is bound. Must run after initView, because
     * emptyBg is used directly.
     */
    public void setDataList(List dataList) {
        super.setDataList(dataList);

        if (dataList == null || dataList.size() == 0) {
            emptyBg.setVisibility(View.VISIBLE);
        } else {
            emptyBg.setVisibility(View.GONE);
        }

        myAdapter = new DepartmentAdapter(context, dataList);
        if (recyclerView != null) {
            recyclerView.setAdapter(myAdapter);
        }

        // A fresh adapter is set on every call, so the list reference it holds is always the
        // latest one passed in.
        myAdapter.notifyDataSetChanged();
    }

    /**
     * 部门适配器
     */
    private class DepartmentAdapter extends RecyclerView.Adapter<DepartmentHolder> {

        List<UserStationBean> dataList;
        Context context;

        public DepartmentAdapter(Context context, List<UserStationBean> dataList) {
            this.context = context;
            this.dataList = dataList;
        }

        @Override
        public int getItemCount() {
            int itemCount = 0;
            if(dataList != null){
                itemCount = dataList.size();
            }
            return itemCount;
        }

        @Override
        public void onBindViewHolder(DepartmentHolder holder, int position) {

            // Binding only happens for positions below getItemCount, so a null list never reaches
            // this line.
            UserStationBean userStationBean = dataList.get(position);

            holder.tvNickName.setText(userStationBean.getStationName());

            // The code and name are read when the row is tapped, not when it is bound.
            holder.itemView.setOnClickListener(view ->{
                String orgName = userStationBean.getStationName();
                String orgCode = userStationBean.getStationCode();

                // This record carries only station data; SearchTagFragment turns entries with an
                // empty user code and a station code into station tags.
                UserStationBean temp = new UserStationBean(orgCode, orgName);
                //移除重复
                SearchShowActivity.RECENT_CONTACTS.remove(temp);
                //将最新的添加到首位
                SearchShowActivity.RECENT_CONTACTS.addFirst(temp);

                Intent intent = new Intent(mContext, StationShowActivity.class);
                // Posted as sticky, so EventBus keeps it and still delivers it to a subscriber
                // that registers later with sticky delivery.
                EventBus.getDefault().postSticky(new ChooseContactEvent("update"));
                // StationShowActivity receives the station through the "orgCode" and "orgName"
                // extras; the same keys are used when a station tag is tapped in
                // SearchTagFragment.
                intent.putExtra("orgCode", orgCode);
                intent.putExtra("orgName", orgName);
                startActivity(intent);
            } );
        }

        @Override
        public DepartmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_search_department_item, parent, false);
            DepartmentHolder holder = new DepartmentHolder(view);
            return holder;
        }

    }

    class DepartmentHolder extends RecyclerView.ViewHolder {

        TextView tvHeadShow;
        TextView tvNickName;

        public DepartmentHolder(View itemView) {
            super(itemView);

            tvHeadShow = itemView.findViewById(R.id.tv_head);
            tvNickName = itemView.findViewById(R.id.tv_station_role_name);
        }
    }

}
