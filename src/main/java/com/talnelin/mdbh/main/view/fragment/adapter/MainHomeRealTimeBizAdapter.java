/*
 * Shows real-time business counters in list cells. When a value is present the cell animates the
 * number with a ValueAnimator, and a tap opens a web page. The first setData call stores the list
 * as given. Each later call builds a new four-entry list, keeps the previous entry wherever the
 * new value is empty, and copies the previous entries into lastObjects. Once the caller clears
 * isFirstLoadData, binding counts from the previous value to the new one; before that it counts up
 * from zero or from 50000 below the value. A tap appends an activeType parameter, chosen by the
 * item's keyId, to realTimeDataLocation.
 */
package com.talnelin.mdbh.main.view.fragment.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelin.mdbh.main.MDBHApplication;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.entity.RealTimeBizItemInfoEntity;
import com.talnelin.mdbh.main.view.WebviewExActivity;
import com.talnelin.mdbh.util.CommonExtKt;

import java.util.ArrayList;
import java.util.List;

public class MainHomeRealTimeBizAdapter extends BaseAdapter {
    private List<RealTimeBizItemInfoEntity> objects = new ArrayList();
    /**
     * Holds the entries that were at the same positions before the latest merge; binding reads
     * them by index as the start of the count.
     */
    private List<RealTimeBizItemInfoEntity> lastObjects = new ArrayList<>();
    private LayoutInflater layoutInflater;
    /**
     * Stays true until the caller clears it through setIsFirstLoadData; setData never changes it.
     */
    private boolean isFirstLoadData = true;
    /**
     * Base address opened on tap, set through setRealTimeDataLocation and read at tap time.
     */
    private String realTimeDataLocation = "";

    public MainHomeRealTimeBizAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 数字增长效果
     *
     * @param tv    textView显示控件
     * @param start 起始值
     * @param end   结束值
     */
    private void dance(final TextView tv, int start, int end) {
        // The app-wide setting is taken as seconds and multiplied by 1000 for milliseconds, so 3
        // gives a 3000 ms count.
        int value = MDBHApplication.getInstance().getCustomChangeValue();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);//前后值变换
        valueAnimator.setDuration(value * 1000L);//转换时间
        // Each frame writes the current integer as text, so the view ends on the end value.
        valueAnimator.addUpdateListener(animation -> {
            String sellValue = animation.getAnimatedValue().toString();//获取递增过程中数值
            tv.setText(sellValue);
        });
        valueAnimator.start();//执行转换
    }

    private void initializeViews(final View view, RealTimeBizItemInfoEntity realTimeBizItemInfoEntity,
                                 int i, ViewHolder holder) {
        if (realTimeBizItemInfoEntity != null && !TextUtils.isEmpty(realTimeBizItemInfoEntity.getRealTimeBizValue())) {
            // On later loads the count runs from the value this slot had before up to the new one.
            // Until setData has filled lastObjects for this index, the first-load count is shown.
            if (!this.isFirstLoadData && i < this.lastObjects.size()) {
                //非第一次进入重新刷新数据，带有数字增长效果
                int oldValue = CommonExtKt.safeParseInt(this.lastObjects.get(i).getRealTimeBizValue());
                int newValue = CommonExtKt.safeParseInt(realTimeBizItemInfoEntity.getRealTimeBizValue());
                dance(holder.tvOne, oldValue, newValue);
            } else {
                //第一次进入展示最新数量，以及初始数据数字变化
                int value = CommonExtKt.safeParseInt(realTimeBizItemInfoEntity.getRealTimeBizValue());
                // Large values skip most of the count: 120000 animates from 70000 to 120000, while
                // 3000 runs from 0 to 3000, so the visible span is at most 50000.
                if (value <= 50000) {
                    dance(holder.tvOne, 0, value);
                } else {
                    dance(holder.tvOne, value - 50000, value);
                }
            }
        }
        // Color and name are applied even when the value is empty, and in that case the number
        // text is left as it was.
        holder.tvOne.setTextColor(realTimeBizItemInfoEntity.getColor());
        holder.tvTwo.setText(realTimeBizItemInfoEntity.getRealTimeBizName());
        // The listener is rebuilt on each bind, so the keyId used belongs to the item now in this
        // cell; the location is read when tapped, so a later setRealTimeDataLocation affects cells
        // already shown.
        view.setOnClickListener(v -> {
            Intent intent = new Intent();
            String keyId = realTimeBizItemInfoEntity.getKeyId();
            String activeParam = "";
            // An unknown id leaves activeParam empty, and the base location is opened unchanged.
            switch (keyId) {
                case "order"://今日订单
                    activeParam = "activeType=_Order";
                    break;
                case "taking"://今日揽件
                    activeParam = "activeType=_Taking";
                    break;
                case "handon"://今日发件
                    activeParam = "activeType=_Handon";
                    break;
                case "signature"://今日签收
                    activeParam = "activeType=_Signature";
                    break;
            }
            String newUrl = realTimeDataLocation;
            if (!TextUtils.isEmpty(activeParam)) {
                // For example, base a/b with keyId order gives a/b?activeType=_Order, and a/b?x=1
                // gives a/b?x=1&activeType=_Order.
                if (newUrl.contains("?")) {
                    newUrl = newUrl + "&" + activeParam;
                } else {
                    newUrl = newUrl + "?" + activeParam;
                }
            }
            intent.putExtra("URL", newUrl);
            Log.d("nowMount", newUrl);
            intent.setClass(view.getContext(), WebviewExActivity.class);
            view.getContext().startActivity(intent);
        });
    }

    @Override
    public int getCount() {
        return this.objects.size();
    }

    @Override
    public Object getItem(int i) {
        return this.objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids change when the list changes.
        return i;
    }

    public String getRealTimeDataLocation() {
        return this.realTimeDataLocation;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = this.layoutInflater.inflate(R.layout.main_adapter_home_realtime_biz, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        initializeViews(view, (RealTimeBizItemInfoEntity) getItem(i), i, viewHolder);
        return view;
    }

    /**
     * Does not notify, so the caller must refresh the list view after calling it.
     */
    public void setData(List<RealTimeBizItemInfoEntity> list) {
        // While nothing is stored, the incoming list is kept by reference and lastObjects stays
        // empty, so binding falls back to the first-load count.
        if (this.objects.isEmpty()) {
            this.objects = list;
            return;
        }
        List arrayList = new ArrayList();
        lastObjects.clear();
        // The merge reads exactly four entries from both the new list and the stored list, so both
        // must hold at least four; any entries beyond the fourth are dropped.
        for (int i = 0; i < 4; i++) {
            RealTimeBizItemInfoEntity realTimeBizItemInfoEntity = list.get(i);
            RealTimeBizItemInfoEntity realTimeBizItemInfoEntity2 = this.objects.get(i);
            // Each stored entry is saved before it may be replaced, which gives binding the old
            // value to count from.
            this.lastObjects.add(realTimeBizItemInfoEntity2);

            // An empty incoming value keeps the old entry: old 12 and new empty keeps 12 and saves
            // 12 as the last value, so the count runs from 12 to 12.
            if (realTimeBizItemInfoEntity.getRealTimeBizValue() == null || realTimeBizItemInfoEntity.getRealTimeBizValue().isEmpty()) {
                arrayList.add(realTimeBizItemInfoEntity2);
            } else {
                arrayList.add(realTimeBizItemInfoEntity);
            }
        }
        // The merged list replaces the stored one, and it becomes the old side on the next call.
        this.objects = arrayList;
    }

    /**
     * Callers clear this after the first load so later binds animate from the previous values.
     */
    public void setIsFirstLoadData(boolean isFirstLoadData) {
        this.isFirstLoadData = isFirstLoadData;
    }

    public void setRealTimeDataLocation(String str) {
        this.realTimeDataLocation = str;
    }


    protected static class ViewHolder {
        private final TextView tvOne;
        private final TextView tvTwo;

        public ViewHolder(View view) {
            this.tvOne = view.findViewById(R.id.tv_one);
            this.tvTwo = view.findViewById(R.id.tv_two);
        }
    }
}
