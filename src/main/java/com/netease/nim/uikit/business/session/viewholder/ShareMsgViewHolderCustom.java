/*
 * Binds a shared-link message card showing title, content (optionally followed by the URL), source
 * name and a thumbnail, with a bundled icon when no image URL is valid. A tap does something only
 * when the attachment's support list contains "app" and the share type is 1. The URL then gets a
 * source query parameter and opens either in an in-app web page through CommonUtil's H5 listener
 * or in an external browser.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.session.extension.attachment.ShareMsgAttachment;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;

import java.util.ArrayList;

public class ShareMsgViewHolderCustom extends MsgViewHolderBase {

    private LinearLayout ll_root;
    private TextView tv_shareTitle;
    private TextView tv_shareContent;
    private TextView tv_sourceName;
    private ImageView iv_shareImage;


    public ShareMsgViewHolderCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_sharemsg_item_custom;
    }

    @Override
    public void inflateContentView() {
        ll_root = findViewById(R.id.ll_root);
        tv_shareTitle = findViewById(R.id.tv_shareTitle);
        tv_shareContent = findViewById(R.id.tv_shareContent);
        tv_sourceName = findViewById(R.id.tv_sourceName);
        iv_shareImage = findViewById(R.id.iv_shareImage);
    }

    @Override
    protected int leftBackground() {
        return NimUIKitImpl.getOptions().messageLeftBackground;
    }

    @Override
    protected int rightBackground() {
        return NimUIKitImpl.getOptions().messageRightBackground;
    }

    @Override
    public void bindContentView() {
     try {

        ShareMsgAttachment attachment = null;
        if (message.getAttachment() instanceof ShareMsgAttachment) {
            attachment = (ShareMsgAttachment) message.getAttachment();
        }
        if (attachment == null) {
            ll_root.setVisibility(View.GONE);
            return;
        } else {
            ll_root.setVisibility(View.VISIBLE);
        }
        ArrayList<String> supportList = attachment.getSupportList();
        //只有支持app的时候才处理点击
        ShareMsgAttachment finalAttachment = attachment;
        // attachment is assigned twice, so the lambda cannot capture it; it captures the final
        // copy made just above instead.
        ll_root.setOnClickListener(v -> {
            if (!supportList.contains("app")){
                return;
            }

            if (finalAttachment.getShareContentType() == 1) { //为url时点击处理
                String shareUrl = finalAttachment.getShareUrl();
                //增加参数
                String source = "";
                if (shareUrl.contains("http")) {
                    if (!shareUrl.contains("?")) {
                        source = "?source=" + YtoNimCache.getChannel();
                    } else {
                        if (!shareUrl.contains("&source=")) {
                            source = "&source=" + YtoNimCache.getChannel();
                        }
                    }
                }

                String scheme = Uri.parse(shareUrl).getScheme();
                boolean webScheme = TextUtils.isEmpty(scheme) || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);

                if (finalAttachment.isOpenInner() && webScheme && CommonUtil.getToH5Listener()!=null) {

                    CommonUtil.getToH5Listener().onH5Activity(shareUrl + source, "", true);

                } else {

                    if (TextUtils.isEmpty(Uri.parse(shareUrl).getScheme())) {      // 没有scheme时补上http
                        shareUrl = "http://" + shareUrl;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(shareUrl + source));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing component and selector leaves the intent to resolve only by action,
                    // category and data, that is, to a browsable handler.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // With no handler installed, the ActivityNotFoundException is printed and the
                    // tap does nothing.
                    try {
                        ll_root.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        ll_root.setOnLongClickListener(longClickListener);

        tv_shareTitle.setText(attachment.getShareTitle());
        String shareContent = attachment.getShareContent();
         // The URL is appended after a space only when isShowUrl is set.
         if (attachment.isShowUrl()){
             shareContent = shareContent + " "+ attachment.getShareUrl();
         }
        tv_shareContent.setText(shareContent);
        tv_sourceName.setText(attachment.getSourceName());
        if (StringUtil.isStringValid(attachment.getShareImage())){
            Glide.with(context).load(attachment.getShareImage()).into(iv_shareImage);

        }else{
            Glide.with(context).load(R.mipmap.icon_lianjie2).into(iv_shareImage);
        }
     }catch (Exception e){
         e.printStackTrace();
     }
     

    }

}
