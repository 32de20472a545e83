/*
 * Shows search history results as rows and opens the chosen entry when a row is tapped. onBindView
 * colours each result's menu text with dealWithStr, then sets a click handler that first notifies
 * the hosting SearchOrderActivity. One fixed menu id opens the map location screen. For any other
 * result, its menu id is appended as a menuCode query parameter to its location, and the result
 * opens in the web view activity under the URL extra.
 */
package com.talnelin.mdbh.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.entity.SearchResult;
import com.talnelin.mdbh.main.view.AMapLocationCenterActivity;
import com.talnelin.mdbh.main.view.WebviewExActivity;
import com.talnelin.mdbh.main.view.activity.SearchOrderActivity;

import java.util.List;

public class SearchOrderAdapter extends MyRecyclerViewAdapter<SearchResult> {

    public SearchOrderAdapter(Context context) {
        super(context);
    }

    private void dealWithStr(TextView tv, String worth) {
        // Shows the part after "/" (or the whole text if there is none) in blue
        if (worth.contains("/")) {
            // Only the first two parts are kept; for example, "A/B/C" becomes "A/" followed by a
            // blue "B".
            String[] s = worth.split("/");
            tv.setText(Html.fromHtml(s[0] + "/<font color=\"#2482FC\">" + s[1] + "</font>"));
        } else {
            tv.setText(Html.fromHtml("<font color=\"#2482FC\">" + worth + "</font>"));
        }
    }

    public void setList(List<SearchResult> result) {
        // Replaces the shown rows through the base adapter's setData.
        setData(result);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        private final AppCompatTextView mOrderCode;

        public ViewHolder() {
            super(R.layout.item_history_search_order);
            mOrderCode = findViewById(R.id.tv_order_num);
        }

        @Override
        public void onBindView(int position) {
            SearchResult resultBean = getItem(position);
            // The text is set only when the result exists and has non-empty menu text.
            if (resultBean != null && !TextUtils.isEmpty(resultBean.getReturnMenu())) {
                dealWithStr(mOrderCode, resultBean.getReturnMenu());
            }
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((SearchOrderActivity) itemView.getContext()).onItemClick();
                    if (resultBean == null) {
                        return;
                    }
                    String url = resultBean.getLocation();
                    if(resultBean.getMenuId().equals("JSCYDD_YDD_CD_WLGL_WDDT")){
                        Intent intent = new Intent();
                        intent.setClass(itemView.getContext(), AMapLocationCenterActivity.class);
                        itemView.getContext().startActivity(intent);
                    }else {
                        // The separator depends on whether a query already exists: "page?a=1" with
                        // menu id M gives "page?a=1&menuCode=M", while "page" gives
                        // "page?menuCode=M".
                        if (url.contains("?")) {
                            url += "&menuCode=" + resultBean.getMenuId();
                        } else {
                            url += "?menuCode=" + resultBean.getMenuId();
                        }
                        Intent intent = new Intent();
                        intent.putExtra("URL", url);
                        intent.setClass(itemView.getContext(), WebviewExActivity.class);
                        itemView.getContext().startActivity(intent);
                    }
                }
                });
        }
    }
}
