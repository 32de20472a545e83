/*
 * Binds message search results to rows showing the sender's avatar, name, time and a content
 * preview, with the current keyword highlighted in text and custom messages. On each bind,
 * onBindViewHolder uses reflection to build a fresh content view holder of the factory's class for
 * that message and passes it to ViewHolder.setViews. initContent then inflates and binds that
 * holder's layout. If creating the holder failed and it is null, initContentInSimple draws a plain
 * text or image preview instead. The keyword is a static field, so setKeyword affects every
 * instance of this adapter. Tapping a row opens its P2P or team session at that message.
 */
package com.talnelin.nim.im.session.activity.sortsearch.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.helper.MessageHelper;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderAudio;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.util.ViewParamsUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.talnelin.common.util.StringUtil;
import com.talnelin.nim.R;
import com.talnelin.mdbh.main.nim.session.SessionHelper;
import com.talnelin.nim.view.activity.search_chat.util.SearchCustomMsgUtil;

import java.lang.reflect.Constructor;
import java.util.List;

public class GlobalSortSearchAdapter extends RecyclerView.Adapter<GlobalSortSearchAdapter.ViewHolder> {
    /**
     * The caller's list is kept by reference, so clearData also empties the caller's list; the
     * same list is handed to each MsgAdapter built in onBindViewHolder.
     */
    private List<IMMessage> mItems;
    /**
     * Used only as the RecyclerView argument of the MsgAdapter created on each bind.
     */
    private RecyclerView mRecyclerView;
    private Activity mContext;
    /**
     * Static, so the value set through one adapter applies to all of them until it is replaced; an
     * empty keyword turns highlighting off.
     */
    private static String mKeyword = "";

    public GlobalSortSearchAdapter(RecyclerView recyclerView, List<IMMessage> mItems, Activity context) {
        this.mItems = mItems;
        this.mContext = context;
        this.mRecyclerView = recyclerView;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private HeadImageView mAvatarHIV;
        private TextView mSessionNameTV;
        private TextView mDetailsTV;
        private TextView mTimeTV;
        private FrameLayout mContentContainer;
        private ImageView mDetailsIV;
        private MsgViewHolderBase mContentViewHolder;

        ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Child views are looked up again on every bind, and the given content holder, possibly
         * null, decides whether initContent takes the full or the simple path.
         */
        void setViews(IMMessage item, Activity context, MsgViewHolderBase msgViewHolderBase) {
            mContentViewHolder = msgViewHolderBase;
            findViews();
            initViews(item, context);

        }

        private void findViews() {
            mAvatarHIV = itemView.findViewById(R.id.message_item_portrait_left);
            mSessionNameTV = itemView.findViewById(R.id.tv_session_name);
            mDetailsTV = itemView.findViewById(R.id.tv_details);
            mDetailsIV = itemView.findViewById(R.id.img_details);
            mTimeTV = itemView.findViewById(R.id.tv_time);
            mContentContainer = itemView.findViewById(R.id.fl_content_container);
        }

        private void initViews(IMMessage item, Activity context) {
            mAvatarHIV.loadBuddyAvatar(item, ViewParamsUtils.getWidthDp(mAvatarHIV));
            // The display name is looked up as a P2P name for the sender's account, whatever the
            // message's session type; when no stored name exists, the raw account id is shown.
            String name = MessageHelper.getStoredNameFromSessionId(item.getFromAccount(), SessionTypeEnum.P2P);
            if (name == null) {
                name = item.getFromAccount();
            }
            mSessionNameTV.setText(name);
            long time = item.getTime();
            mTimeTV.setText(TimeUtil.getTimeShowString(time, true));
            initContent(item, context);

            // 整个Item的点击事件
            itemView.setOnClickListener(v -> {
                // The listener is replaced on every bind so it captures the current item; messages
                // that are neither P2P nor Team do nothing on tap.
                if (item.getSessionType() == SessionTypeEnum.P2P) {
                    SessionHelper.startP2PSession(123, mContext, item.getSessionId(), item);
                } else if (item.getSessionType() == SessionTypeEnum.Team) {
                    SessionHelper.startTeamSession(123, mContext, item.getSessionId(), item);
                }
            });
        }

        private void initContent(IMMessage item, Activity context) {
            if (mContentViewHolder == null) {
                initContentInSimple(item, context);
                return;
            }
            // The text and image previews are hidden first; for types other than text and custom
            // they stay hidden and only the inflated content shows.
            mDetailsTV.setVisibility(View.GONE);
            mDetailsIV.setVisibility(View.GONE);
            try {
                int resId = mContentViewHolder.getContentResId();
                // Rows are recycled, so the previous item's content views are removed before this
                // type's layout is inflated into the container.
                mContentContainer.removeAllViews();
                LayoutInflater.from(context).inflate(resId, mContentContainer, true);
                // The holder is bound to this row's view, the activity, the message and the
                // current layout position, and only then are its content views inflated and bound.
                mContentViewHolder.initParameter(itemView, context, item, getLayoutPosition());
                mContentViewHolder.inflateContentView();
                mContentViewHolder.bindContentView();
                // Audio messages also start an attachment download through the message service.
                if (mContentViewHolder instanceof MsgViewHolderAudio) {
                    NIMClient.getService(MsgService.class).downloadAttachment(item, false);
                }
                // Text messages discard the inflated content and use the plain text view, with no
                // background and 8dp top and bottom padding, so the keyword can be highlighted.
                if (MsgTypeEnum.text.equals(item.getMsgType())) {
                    mContentContainer.removeAllViews();
                    mDetailsTV.setVisibility(View.VISIBLE);
                    mDetailsIV.setVisibility(View.GONE);
                    mDetailsTV.setBackground(null);
                    mDetailsTV.setPadding(0, ScreenUtil.dip2px(8), 0, ScreenUtil.dip2px(8));
                    CharSequence cs;
                    // Content that StringUtil rejects becomes an empty string, which the
                    // highlighter returns as "".
                    String s = StringUtil.isStringValid(MessageHelper.getContent(item)) ? MessageHelper.getContent(item) : "";
                    // Content starting with this fixed prefix is rendered by MoonUtil instead,
                    // with no keyword highlighting.
                    if (s.startsWith("7lRIUbwSvJyLuJ/rAU6uOCNxcZX6+IkYPXSulw74Lc8=://")) {
                        Context contextN = NimUIKit.getContext();
                        MoonUtil.parseYtoCalendarMsg(contextN, mDetailsTV, s, 0);
                    } else {
                        cs = textWithColorByKeyword(s, mKeyword);
                        mDetailsTV.setText(cs);
                    }

                } else if (MsgTypeEnum.custom.equals(item.getMsgType())) {
                    mContentContainer.removeAllViews();
                    mDetailsTV.setVisibility(View.VISIBLE);
                    mDetailsIV.setVisibility(View.GONE);
                    mDetailsTV.setBackground(null);
                    mDetailsTV.setPadding(0, ScreenUtil.dip2px(8), 0, ScreenUtil.dip2px(8));
                    CharSequence cs;
                    // Custom content is taken from SearchCustomMsgUtil, and the overload taking
                    // the item adds the rich-text label before highlighting.
                    String s = SearchCustomMsgUtil.getcustomMsgContent(item);
                    cs = textWithColorByKeyword(s, mKeyword, item);
                    mDetailsTV.setText(cs);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Fallback used when no content holder could be built: a text preview for text and other
         * types, and an image preview for image and video messages.
         */
        private void initContentInSimple(IMMessage item, Activity context) {
            mContentContainer.removeAllViews();
            MsgTypeEnum type = item.getMsgType();
            if (MsgTypeEnum.text.equals(type)) {
                mDetailsTV.setVisibility(View.VISIBLE);
                mDetailsIV.setVisibility(View.GONE);
                CharSequence cs = textWithColorByKeyword(MessageHelper.getContent(item), mKeyword);
                mDetailsTV.setText(cs);
            } else if (MsgTypeEnum.image.equals(type)) {
                mDetailsTV.setVisibility(View.GONE);
                mDetailsIV.setVisibility(View.VISIBLE);
                // The cast relies on image messages carrying an ImageAttachment; Glide loads its
                // URL into the image preview.
                ImageAttachment attachment = (ImageAttachment) item.getAttachment();
                Glide.with(context).load(attachment.getUrl()).into(mDetailsIV);
            } else if (MsgTypeEnum.video.equals(type)) {
                mDetailsTV.setVisibility(View.GONE);
                mDetailsIV.setVisibility(View.VISIBLE);
                // For video messages, the thumbnail URL is shown, not the video itself.
                VideoAttachment attachment = (VideoAttachment) item.getAttachment();
                Glide.with(context).load(attachment.getThumbUrl()).into(mDetailsIV);
            } else {
                // Other types show MessageHelper's content text without keyword highlighting.
                mDetailsTV.setVisibility(View.VISIBLE);
                mDetailsIV.setVisibility(View.GONE);
                mDetailsTV.setText(MessageHelper.getContent(item));
            }
        }
    }

    /**
     * Empties the shared item list and redraws all rows.
     */
    public void clearData() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void setKeyword(String str) {
        mKeyword = str;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IMMessage msg = mItems.get(position);

        MsgViewHolderBase msgViewHolderBase = null;
        try {
            // 通过反射创建与消息类型对应的内容ViewHolder
            Constructor<?> constructor = MsgViewHolderFactory.getViewHolderByType(msg).getDeclaredConstructors()[0];
            constructor.setAccessible(true);
            msgViewHolderBase = (MsgViewHolderBase) constructor.newInstance(new MsgAdapter(mRecyclerView, mItems, new Container(mContext, null, null, null)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.setViews(msg, mContext, msgViewHolderBase);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only inflation happens here; child views are looked up on every bind in setViews.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_global_sort_search_item, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Colours only the first, case-sensitive occurrence of the keyword. Example: for "abcabc" and
     * "bc", index 1 gives a theme-coloured span over characters 1 to 3. Empty content returns "",
     * and an empty keyword returns the content unchanged.
     */
    private static CharSequence textWithColorByKeyword(String content, String keyword) {
        if (TextUtils.isEmpty(content)) {
            return "";
        } else if (TextUtils.isEmpty(keyword)) {
            return content;
        }
        int index = content.indexOf(keyword);
        if (index != -1) {
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            builder.setSpan(new ForegroundColorSpan(YtoNimCache.getThemeColor()), index, index +
                    keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        } else {
            return content;
        }
    }

    /**
     * Same highlighting as the two-argument overload, but for custom messages; rich-text messages
     * first get a "[富文本]" label in front of their content.
     */
    private static CharSequence textWithColorByKeyword(String content, String keyword, IMMessage item) {
        if (TextUtils.isEmpty(content)) {
            return "";
        } else if (TextUtils.isEmpty(keyword)) {
            return content;
        }
        int index = 0;
        if (SearchCustomMsgUtil.isRichTextMsg(item)) {
            content = "[富文本]" + content;
            // The label is five characters long, and the search starts at index 4, so a keyword
            // such as "文本" inside the label at index 2 is not highlighted; matches from the
            // closing bracket onward are.
            index = content.indexOf(keyword, 4);
        } else {
            index = content.indexOf(keyword);
        }
        if (index != -1) {
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            builder.setSpan(new ForegroundColorSpan(YtoNimCache.getThemeColor()), index, index +
                    keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        } else {
            return content;
        }
    }
}
