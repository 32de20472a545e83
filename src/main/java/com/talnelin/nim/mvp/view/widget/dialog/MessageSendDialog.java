/*
 * Shows a confirmation dialog that previews content about to be sent and the recipients it will go
 * to. The caller builds it with the recipient list, picks the recipient layout and the content
 * type with the chained setters, and sets a button callback. The layout fields must be set before
 * show(), because onCreate inflates the view and initView reads them once. The previewed content
 * is read from the ContactCommonData held by the ContactsTextUtil singleton. Each button click
 * goes through CustomOnClickListener to the caller's OnClickListener, and then the dialog
 * dismisses itself.
 */
package com.talnelin.nim.mvp.view.widget.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.vo.MessageEntity;
import com.netease.nim.uikit.util.ViewParamsUtils;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.talnelin.nim.R;
import com.talnelin.nim.im.session.viewmode.ContactCommonData;
import com.talnelin.nim.im.session.viewmode.ContactsTextUtil;
import com.talnelin.nim.mvp.view.adapter.GridViewMessageAdapter;
import com.talnelin.nim.mvp.view.widget.RoundRectCornerImageView;

import java.util.List;

public class MessageSendDialog extends Dialog {

    /**
     * 0 显示单个接收者，其他值以网格显示全部接收者
     */
    int isLayout = 0;
    /**
     * 1是图片 0是文字  2分享链接 3 分享收藏图片 4分享收藏文件 5分享收藏视频 20分享消息
     */
    int isImgTextLayout = 0;
    String title;
    /**
     * 确定发送的文本
     */
    String ImgText;
    /**
     * 确定发送的图片
     */
    Bitmap ImgTextBt;

    String url;
    /**
     * Recipients of the send. Single-recipient mode reads only element 0, and the list size sets
     * the confirm button label.
     */
    private List<MessageEntity> dataList;
    /**
     * 上下文对象
     */
    private android.content.Context mContext;
    //控件
    RelativeLayout rl_message_number;
    GridView gv_message_number;
    TextView tv_message_content, tv_message_name;
    RoundRectCornerImageView iv_message_content;
    TextView tv_message_cancel;
    TextView tv_message_confirm;
    //    头像
    TextView tv_head;
    TextView tv_contacts_role;
    HeadImageView iv_head;

    /**
     * Uses the BottomDialog theme; the other constructors let the caller pick the theme or the
     * cancel behaviour.
     */
    public MessageSendDialog(android.content.Context context, List<MessageEntity> dataList) {
        super(context, R.style.BottomDialog);
        //初始化对象
        this.mContext = context;
        this.dataList = dataList;
    }

    public MessageSendDialog(android.content.Context context, int themeResId, List<MessageEntity> dataList) {
        super(context, themeResId);
        //初始化对象
        this.mContext = context;
        this.dataList = dataList;
    }

    protected MessageSendDialog(android.content.Context context, boolean cancelable, OnCancelListener cancelListener, List<MessageEntity> dataList) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        this.dataList = dataList;
    }

    /**
     * dp 转 px
     */
    private int dip2px(android.content.Context context, float dpValue) {
        // Converts dp to px with the screen density, adding 0.5 so the cast to int rounds half up.
        // Example: 30dp at density 2.75 gives 82.5 + 0.5 = 83px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Maps the clicked view id to the matching callback method. The dialog is dismissed after
     * every click, even when no listener is set or the id matches neither button.
     */
    private class CustomOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            //设置点击事件
            if (onClickListener != null) {
                int id = v.getId();
                if (id == R.id.tv_message_cancel) {
                    onClickListener.doCancel(v);
                } else if (id == R.id.tv_message_confirm) {
                    onClickListener.doConfirm(v);
                }
            }
            dismiss();
        }
    }


    /**
     * Must run after initView, because both button fields are only assigned there.
     */
    private void initLister() {
        //添加事件
        tv_message_cancel.setOnClickListener(new CustomOnClickListener());
        tv_message_confirm.setOnClickListener(new CustomOnClickListener());
    }

    /**
     * 初始化界面的控件
     */
    private void initView(View view) {
        // 获取Dialog布局的参数
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        // 设置Dialog宽度为屏幕宽度 - 30dp
        lp.width = view.getResources().getDisplayMetrics().widthPixels - dip2px(mContext, 30);

        // The new width takes effect only once the params are set back on the view. Example: a
        // 1080px screen at density 3 gives 1080 - 90 = 990px.
        view.setLayoutParams(lp);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);


        // Dialog.findViewById searches the content view, so these lookups depend on setContentView
        // having run in onCreate.
        rl_message_number = (RelativeLayout) findViewById(R.id.rl_message_number);
        gv_message_number = (GridView) findViewById(R.id.gv_message_number);
        tv_message_content = (TextView) findViewById(R.id.tv_message_content);
        iv_message_content = (RoundRectCornerImageView) findViewById(R.id.iv_message_content);

        tv_message_cancel = (TextView) findViewById(R.id.tv_message_cancel);
        tv_message_confirm = (TextView) findViewById(R.id.tv_message_confirm);
//        头像
        tv_head = (TextView) findViewById(R.id.tv_head);
        iv_head = (HeadImageView) findViewById(R.id.iv_head);
        tv_contacts_role = (TextView) findViewById(R.id.tv_contacts_role);
        tv_message_name = (TextView) findViewById(R.id.tv_message_name);
        // A value of 0 shows one recipient card and hides the grid; any other value shows every
        // recipient in the grid.
        if (isLayout == 0) {
            rl_message_number.setVisibility(View.VISIBLE);
            gv_message_number.setVisibility(View.GONE);
            //设置显示的数据状态
            if (dataList != null && dataList.size() > 0) {
                MessageEntity item = dataList.get(0);
                String userAlias = item.getUserName();

                // For a one-to-one chat the role text is "-" plus the department name, for example
                // "-Sales", or empty when there is no department.
                if (item.getSessionType() == SessionTypeEnum.P2P) {
                    tv_contacts_role.setText(TextUtils.isEmpty(item.getDepartName()) ? "" : "-" + item.getDepartName());

                } else if (item.getSessionType() == SessionTypeEnum.Team) {
                    // A team uses the image avatar in place of the text avatar.
                    tv_head.setVisibility(View.GONE);
                    iv_head.setVisibility(View.VISIBLE);
                    // The member count comes from the entity's user list when it has entries, for
                    // example 5 users gives "(5)". Otherwise it comes from the team provider
                    // looked up by userId, and the text is blank when no team is found.
                    if (item.getUserList() != null && item.getUserList().size() > 0) {
                        tv_contacts_role.setText("(" + item.getUserList().size() + ")");
                    } else {
                        Team team = NimUIKit.getTeamProvider().getTeamById(item.getUserId());
                        if (team != null) {
                            tv_contacts_role.setText("(" + team.getMemberCount() + ")");
                        } else {
                            tv_contacts_role.setText("");
                        }
                    }

                }

                // The name is replaced only when non-empty, so an empty alias leaves the layout's
                // default text in place.
                if (!TextUtils.isEmpty(userAlias)) {
                    tv_message_name.setText(userAlias);
                }


                // The avatar is sized from the head view's width in dp.
                ContactsTextUtil.getInstance().setProfilePic(ViewParamsUtils.getWidthDp(iv_head), iv_head, tv_head, item);

            }
        } else {
            rl_message_number.setVisibility(View.GONE);
            gv_message_number.setVisibility(View.VISIBLE);
            //适配器
            GridViewMessageAdapter gridViewAdapter = new GridViewMessageAdapter(mContext, dataList);
            //设置适配器
            gv_message_number.setAdapter(gridViewAdapter);
        }

        ContactCommonData contactCommonData = ContactsTextUtil.getInstance().getCommonData();
        //设置显示的数据
        if (isImgTextLayout == 0) {
            tv_message_content.setVisibility(View.VISIBLE);
            iv_message_content.setVisibility(View.GONE);
            if (contactCommonData != null) {
                if (!TextUtils.isEmpty(contactCommonData.getForwardUrl())) {
                    tv_message_content.setText(!TextUtils.isEmpty(contactCommonData.getForwardTitle()) ? "【链接】" + contactCommonData.getForwardTitle() : "");
                } else {
                    tv_message_content.setText(!TextUtils.isEmpty(contactCommonData.getForwardText()) ? contactCommonData.getForwardText() : "");
                }
            }
        } else if (isImgTextLayout == 1) {
            tv_message_content.setVisibility(View.GONE);
            iv_message_content.setVisibility(View.VISIBLE);
            if (contactCommonData != null && contactCommonData.getForwardImg() != null) {
                iv_message_content.setImageBitmap(contactCommonData.getForwardImg());
            }
        } else if (isImgTextLayout == 2) {
            tv_message_content.setVisibility(View.VISIBLE);
            iv_message_content.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(contactCommonData.getForwardUrl())) {
                tv_message_content.setText(!TextUtils.isEmpty(contactCommonData.getForwardTitle()) ? contactCommonData.getForwardTitle() + " " + contactCommonData.getForwardUrl() : contactCommonData.getForwardUrl());
            }
        } else if (isImgTextLayout == 3) {
            tv_message_content.setVisibility(View.GONE);
            iv_message_content.setVisibility(View.VISIBLE);

            if (contactCommonData != null) {
                try {
                    if (contactCommonData.getForwardUrl() != null) {
                        //                    本地图片地址
                        Bitmap bm = BitmapFactory.decodeFile(contactCommonData.getForwardUrl());
                        iv_message_content.setImageBitmap(bm);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (isImgTextLayout == 4) {
            tv_message_content.setVisibility(View.VISIBLE);
            iv_message_content.setVisibility(View.GONE);
            if (contactCommonData != null) {
                if (!TextUtils.isEmpty(contactCommonData.getForwardUrl())) {
                    tv_message_content.setText(!TextUtils.isEmpty(contactCommonData.getForwardTitle()) ? "【文件】" + contactCommonData.getForwardTitle() : "【文件】");
                }
            }
        } else if (isImgTextLayout == 5) {
            tv_message_content.setVisibility(View.VISIBLE);
            iv_message_content.setVisibility(View.GONE);
            tv_message_content.setText("【视频】");
        } else if (isImgTextLayout == 20) {
        tv_message_content.setVisibility(View.VISIBLE);
        iv_message_content.setVisibility(View.GONE);
        if (contactCommonData.getShareMsgAttachment() != null) {
            if (contactCommonData.getShareMsgAttachment().getShareContentType() == 1) {
                tv_message_content.setText("【链接】 " + contactCommonData.getForwardTitle());
            } else {
                tv_message_content.setText(contactCommonData.getForwardTitle());
            }
        } else {
            tv_message_content.setText(contactCommonData.getForwardTitle());
        }
    }

        // The count is shown only for more than one recipient, for example 3 recipients gives "发送
        // (3)", while 0 or 1 gives plain "发送".
        if (dataList != null&&dataList.size()>1) {
        tv_message_confirm.setText("发送 (" + dataList.size() + ")");
    }else {
        tv_message_confirm.setText("发送");
    }

}

    @Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set before initView, which reads its layout params and looks up
        // child views.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_message_send_item, null);
        setContentView(view);


        initView(view);
        initLister();
    }




    //对外的设置点击按钮事件(为外部提供的设置接口)
    public MessageSendDialog setButtonClick(MessageSendDialog.OnClickListener onClickListener) {
        // The listener is read at click time, so it can be set before or after the dialog is
        // shown.
        this.onClickListener = onClickListener;
        return this;
    }

    private MessageSendDialog.OnClickListener onClickListener = null;

    public MessageSendDialog setLayoutWhat(Integer layoutWhat) {
        // Read only in onCreate, so a change after the dialog is first shown has no effect on the
        // display.
        isLayout = layoutWhat;
        return this;
    }

    public MessageSendDialog setImgTextLayout(Integer layoutImgWhat) {
        // Takes one of the content type codes from the field comment. Like the layout value, it
        // must be set before the dialog is first shown.
        isImgTextLayout = layoutImgWhat;
        return this;
    }

    public MessageSendDialog setImgTextBt(Bitmap imgTextBt) {
        ImgTextBt = imgTextBt;
        return this;
    }

    /**
     * A String argument is more specific than Dialog's setTitle(CharSequence), so such calls
     * resolve to this overload, which only stores the value and returns this for chaining.
     */
    public MessageSendDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageSendDialog setImgText(String imgText) {
        ImgText = imgText;
        return this;
    }

    public MessageSendDialog setUrl(String url) {
        this.url = url;
        return this;
    }


    /**
     * 按钮点击回调，由外部实现
     */
    public interface OnClickListener {
        /**
         * Called on a cancel button click, before the dialog dismisses.
         */
        void doCancel(View view);

        /**
         * Called on a confirm button click, before the dialog dismisses.
         */
        void doConfirm(View view);
    }

}
