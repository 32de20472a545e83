/*
 * Shows the user's saved outlets in a list and lets them either pick one or remove it. On create
 * it wires CollectAdapter to likeList, which the activity owns and the adapter reads, and then
 * getLikeList fetches the saved outlets and refills that list. A row tap returns the chosen entry
 * to the caller and closes the screen. A swipe-menu tap calls cancelLike, which sends the outlet
 * to the server and drops it from likeList only after a successful reply. Both network paths
 * refresh the adapter and toggle the empty-state text.
 */
package com.talnelin.mdbh.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.adapter.CollectAdapter;
import com.talnelin.mdbh.main.databinding.ActivityLikePositionBinding;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.MDBHApiUtil;
import com.talnelin.mdbh.main.model.data.source.remote.RequestRangeDetails;
import com.talnelin.mdbh.main.model.data.source.remote.ResponseCollectOrg;
import com.talnelin.mdbh.main.model.data.source.remote.config.BaseNetObserver;
import com.talnelin.mdbh.main.model.data.source.remote.config.RxSchedulers;
import com.talnelin.mdbh.main.util.ItemTouchListener;
import com.talnelin.mdbh.main.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏网点：点击返回该网点（result=名称，key=网点），侧滑取消收藏
 */
public class LikePositionActivity extends BaseAppCompatActivity {
    private ActivityLikePositionBinding binding;
    /**
     * Shared with the adapter, so rows must change only through this list, followed by a notify
     * call.
     */
    private final List<ResponseCollectOrg.OrgList> likeList = new ArrayList<>();
    private CollectAdapter adapter;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_like_position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLikePositionBinding.bind(findViewById(R.id.ll_like_root));
        binding.ivBack.setOnClickListener(v -> finish());
        adapter = new CollectAdapter(this, likeList, true, new ItemTouchListener() {
            @Override
            public void onItemClick(String name, int position) {
                Intent intent = new Intent();
                intent.putExtra("result", name);
                // The position indexes likeList directly, so it must still match the adapter's
                // rows; the full OrgList entry travels as an extra next to its name.
                intent.putExtra("key", likeList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onRightMenuClick(String position) {
                // The swipe menu reports the row index as a String, so it must hold a plain
                // integer or parseInt throws.
                cancelLike(Integer.parseInt(position));
            }
        });
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleView.setAdapter(adapter);
        getLikeList();
    }

    /**
     * Builds the request body for both calls; the user id always comes from the cached login info,
     * and null org fields (as in getLikeList) leave the org unset.
     */
    private RequestRangeDetails request(String orgCode, String orgType) {
        RequestRangeDetails requestRangeDetails = new RequestRangeDetails();
        requestRangeDetails.setOrgCode(orgCode);
        requestRangeDetails.setOrgType(orgType);
        requestRangeDetails.setUserId(GlobalCache.getMdbhInfo().getEmpNo());
        return requestRangeDetails;
    }

    private void getLikeList() {
        MDBHApiUtil.getApi().getCollectOrgList(request(null, null))
                .compose(RxSchedulers.io2main())
                .subscribe(new BaseNetObserver<ResponseCollectOrg>(this, mRxLifecycleManage, true) {
                    @Override
                    protected void onHandleSuccess(ResponseCollectOrg response) {
                        // Clearing before adding makes a reload replace the rows; a null response
                        // or null org list leaves the list empty and shows the no-data text.
                        likeList.clear();
                        if (response != null && response.getOrgList() != null) {
                            likeList.addAll(response.getOrgList());
                        }
                        adapter.notifyDataSetChanged();
                        binding.tvNoData.setVisibility(likeList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    // 收藏接口对已收藏的网点即取消收藏
    private void cancelLike(int position) {
        ResponseCollectOrg.OrgList item = likeList.get(position);
        MDBHApiUtil.getApi().getOrgCollect(request(item.getOrgCode(), item.getOrgType()))
                .compose(RxSchedulers.io2main())
                .subscribe(new BaseNetObserver<String>(this, mRxLifecycleManage, true) {
                    @Override
                    protected void onHandleSuccess(String s) {
                        ToastUtil.show(s, Toast.LENGTH_SHORT);
                        // Removes the item captured before the request instead of its index, so
                        // the removal does not depend on the position still being valid when the
                        // reply arrives.
                        likeList.remove(item);
                        adapter.notifyDataSetChanged();
                        binding.tvNoData.setVisibility(likeList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
