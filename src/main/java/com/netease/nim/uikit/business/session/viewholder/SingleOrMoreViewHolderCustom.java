/*
 * Binds a message card holding a list of title/content rows, an optional trailing row with the
 * total count, and an optional action button. Each row's title and content pass through
 * MoonUtil.replaceYtoBill; when its returned string is valid, tapping the text shows that string
 * in a BottomPopDialog. The button appears only when the attachment's channel list contains the
 * current channel from YtoNimCache. Tapping it hands the attachment's append string to the
 * callback held by CommonUtil. Messages from accounts that CommonUtil.isYTRobot accepts get a
 * different left bubble background.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.extension.attachment.SingleOrMoreAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.SingleOrMoreList;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.support.dialog.BottomPopDialog;
import com.talnelin.common.util.StringUtil;

public class SingleOrMoreViewHolderCustom extends MsgViewHolderBase {

    private LinearLayout ll_root;
    /**
     * Holds the rows; it is emptied on every bind because holders are reused.
     */
    private LinearLayout ll_add;
    private TextView tv_to;
    /**
     * Shown only when the button is visible and no count row was added.
     */
    private View viewWai;


    public SingleOrMoreViewHolderCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_singleormore_item_custom;
    }

    @Override
    public void inflateContentView() {
        ll_root = findViewById(R.id.ll_root);
        ll_add = findViewById(R.id.ll_add);
        tv_to = findViewById(R.id.tv_to);
        viewWai = findViewById(R.id.viewWai);
    }

    /**
     * The choice reads message, so it follows whichever message the holder is bound to; robot
     * senders get messageLeftZiBackground.
     */
    @Override
    protected int leftBackground() {
        //判断是否是机器人发送的消息
        if(CommonUtil.isYTRobot(message.getFromAccount())){
            return NimUIKitImpl.getOptions().messageLeftZiBackground;
        }
        return NimUIKitImpl.getOptions().messageLeftBackground;
    }

    @Override
    protected int rightBackground() {
        return NimUIKitImpl.getOptions().messageRightBackground;
    }

    @Override
    public void bindContentView() {
     try {

        SingleOrMoreAttachment attachment = null;
        if (message.getAttachment() instanceof SingleOrMoreAttachment) {
            attachment = (SingleOrMoreAttachment) message.getAttachment();
        }
        if (attachment == null) {
            ll_root.setVisibility(View.GONE);
            return;
        } else {
            ll_root.setVisibility(View.VISIBLE);
        }
        ll_root.setOnClickListener(v -> onItemClick());
        ll_root.setOnLongClickListener(longClickListener);
        ll_add.removeAllViews();
        // Set to 1 when the count row is added; it then keeps viewWai hidden even when the button
        // is shown.
        int count = 0;
        if (attachment.getContentList()!=null){
            for (int i = 0; i < attachment.getContentList().size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.nim_singleormore_item_custom_view, null);
                view.setOnLongClickListener(longClickListener);

                TextView tv_title = view.findViewById(R.id.tv_title);
                TextView tv_content = view.findViewById(R.id.tv_content);
                String title = attachment.getContentList().get(i).getTitle();
                String content = attachment.getContentList().get(i).getContent();
                //处理下title和content含有快递单号的情况
                final String bill1 = MoonUtil.replaceYtoBill(context, title, tv_title);
                // The returned string is captured as final for the listener; an invalid value
                // makes the tap do nothing.
                tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (StringUtil.isStringValid(bill1)) {
                            new BottomPopDialog(SingleOrMoreViewHolderCustom.this.view.getContext(),bill1).showBottomDialog();
                        }
                    }
                });
                tv_title.setOnLongClickListener(longClickListener);

                final String bill2 = MoonUtil.replaceYtoBill(context, content, tv_content);
                tv_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (StringUtil.isStringValid(bill2)) {
                            new BottomPopDialog(SingleOrMoreViewHolderCustom.this.view.getContext(),bill2).showBottomDialog();
                        }
                    }
                });
                tv_content.setOnLongClickListener(longClickListener);

                ll_add.addView(view);

            }
            // The count row is added only when the total exceeds the rows carried. For example,
            // count 8 with 3 rows shows the 3 rows and then a row reading "8", while a count equal
            // to or below the list size adds nothing.
            if (attachment.getCount()>attachment.getContentList().size()){
                View view = LayoutInflater.from(context).inflate(R.layout.nim_singleormore_item_custom_view_ddd, null);
                TextView tv2 = view.findViewById(R.id.tv2);
                tv2.setText(""+attachment.getCount());
                view.setOnLongClickListener(longClickListener);
                ll_add.addView(view);
                count = 1;
            }
        }

        tv_to.setText(attachment.getShowButtonTitle());
        //判断按钮是否展示
        if (attachment.getShowButtonChannels()!=null && attachment.getShowButtonChannels().contains(YtoNimCache.getChannel())){
            tv_to.setVisibility(View.VISIBLE);
            // With the button visible, viewWai is hidden if the count row was added and shown
            // otherwise.
            if (count == 1) {
                viewWai.setVisibility(View.GONE);
            } else {
                viewWai.setVisibility(View.VISIBLE);
            }
        }else{
            // A null channel list also takes this branch and hides both views.
            tv_to.setVisibility(View.GONE);
            viewWai.setVisibility(View.GONE);
        }
        //点击事件
        SingleOrMoreAttachment finalAttachment = attachment;
        // attachment is assigned twice, so the listener captures the final copy made just above
        // instead.
        tv_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TTT","SingleOrMoreViewHolderCustom onClick:"+finalAttachment.getAppend());
                // With no callback registered, the tap only logs.
                if (CommonUtil.getCommonCallback()!=null){
                    CommonUtil.getCommonCallback().ClickBtnCallback(finalAttachment.getAppend());
                }
            }
        });
        tv_to.setOnLongClickListener(longClickListener);


     }catch (Exception e){
         e.printStackTrace();
     }

    }

    /**
     * Fetched through CommonUtil.getCommonCallback(); ClickBtnCallback receives the attachment's
     * append string when the button is tapped.
     */
    public interface CommonCallback {
        //点击按钮回调
        void ClickBtnCallback(String append);
    }
}
